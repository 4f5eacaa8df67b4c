package com.zoho.sign.zohosign.jobs

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.applock.activity.AppLockEntryActivity
import com.zoho.sign.zohosign.applock.activity.AppLockState
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import java.time.Duration

/**
 * Job 22, app lock: with the lock on, a PIN set and a one-minute keep-alive, the app opened again
 * after two minutes away shows the lock screen; a wrong PIN keeps it, the right one unlocks.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockJobTest {

    private val app get() = RuntimeEnvironment.getApplication() as ZSApplication
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun afterTheKeepAlivePeriodTheLockScreenAsksForThePin() {
        stub.pointApp(app)
        app.repository.apply {
            setAppLockEnabled(true)
            setAppLockPin("2468")
            setKeepAlivePeriod(60_000)
            setAppPauseTime(SystemClock.elapsedRealtime())
        }
        AppLockState.getInstance().lock()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))

        Robolectric.buildActivity(LauncherScreenActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val lockIntent: Intent = started.single { it.component?.className == AppLockEntryActivity::class.java.name }

        val lock = Robolectric.buildActivity(AppLockEntryActivity::class.java, lockIntent).setup().get()
        val pin = findEditText(lock.window.decorView)
        pin.setText("1357")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(lock.isFinishing)
        assertTrue(AppLockState.getInstance().isLocked())

        pin.setText("2468")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(lock.isFinishing)
        assertFalse(AppLockState.getInstance().isLocked())
        assertEquals(0L, app.repository.appPauseTime)
    }

    private fun findEditText(view: View): EditText =
        view as? EditText ?: (view as ViewGroup).let { group ->
            (0 until group.childCount).firstNotNullOf { runCatching { findEditText(group.getChildAt(it)) }.getOrNull() }
        }
}
