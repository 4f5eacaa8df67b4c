package com.zoho.sign.zohosign.jobs

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import app.resources2.ViewIds
import app.settings.privacy.SecuritySettingsFragment
import app.ui.binding.FlipperScreenBinding
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.applock.activity.AppLockActivity
import com.zoho.sign.zohosign.applock.activity.AppLockEntryActivity
import com.zoho.sign.zohosign.applock.activity.AppLockState
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.binding
import com.zoho.sign.zohosign.launcher.reading
import com.zoho.sign.zohosign.launcher.tap
import com.zoho.sign.zohosign.launcher.tappable
import com.zoho.sign.zohosign.launcher.texts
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
 * App lock, on a phone-sized window: from home, settings → security turns the lock on and
 * sets a PIN with finger taps on the PIN screen (a mismatched confirmation is refused) and the delay
 * list's row picks five minutes, which it marks; left for two minutes the app opens unlocked, left
 * for six it shows the lock screen: a wrong PIN keeps it, the right one unlocks; the switch then
 * turns the lock off with the current PIN, tapped on the PIN screen.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLockJobTest {

    private val app get() = RuntimeEnvironment.getApplication() as ZSApplication
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aPinSetOnThePinScreenIsAskedForAfterTheKeepAlivePeriod() {
        val opened = SignedInStart.awaitStarted(SignedInStart.signIn(stub), HomeActivity::class.java)
        processFromHere()
        val home = Robolectric.buildActivity(HomeActivity::class.java, opened).setup()
        val list = SignedInStart.settingsList(home.get())
        list.requireView().tappable("Security and privacy").performClick()
        val security = SignedInStart.awaitFragment(list.requireParentFragment().childFragmentManager,
            SecuritySettingsFragment::class.java)
        val lockSwitch = security.requireView().tappable("App lock")

        // Set: the PIN, a mismatched confirmation (error shown, nothing stored), then the match
        lockSwitch.performClick()
        pinScreen(home.get()) { pin ->
            pin.inputText.setText("2468")
            pin.actionButton.tap()
            pin.searchField.setText("1357")
            pin.cancelButton.tap()
            assertEquals(View.VISIBLE, pin.labelText.visibility)
            assertEquals("", app.repository.getAppLockPin())
            pin.searchField.setText("2468")
            pin.cancelButton.tap()
        }
        assertTrue(app.repository.isAppLockEnabled())
        assertEquals("2468", app.repository.getAppLockPin())

        // The delay: a finger on the list's row reading "After 5 minutes", scrolled to; the app keeps it
        var row: View? = null
        SignedInStart.awaitFrames { row = security.requireView().reading("After 5 minutes"); (row?.height ?: 0) > 0 }
        row!!.requestRectangleOnScreen(Rect(0, 0, row!!.width, row!!.height), true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        row!!.tap()
        assertEquals(5 * 60 * 1000, app.repository.getKeepAlivePeriod())
        // and marks it with its check image
        SignedInStart.awaitFrames { security.requireView().reading("After 5 minutes")?.let { (it.parent as View).findViewById<View>(ViewIds.itemImage) }?.run { isShown && width > 0 } == true }

        // Away for two minutes, within those five: home comes back with no lock screen
        home.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        home.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(generateSequence { shadowOf(home.get()).nextStartedActivity }
            .none { it.component?.className == AppLockEntryActivity::class.java.name })

        // Away for six minutes: home pauses and stops, the clock moves on, home comes back and
        // opens the lock screen, which asks for that PIN
        home.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)
        home.restart().resume()
        val lock = Robolectric.buildActivity(AppLockEntryActivity::class.java,
            SignedInStart.awaitStarted(home.get(), AppLockEntryActivity::class.java)).setup().get()
        val entry = findEditText(lock.window.decorView)
        assertTrue("Enter your PIN" in lock.window.decorView.texts())
        entry.setText("1357")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(lock.isFinishing)
        entry.setText("2468")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(lock.isFinishing)
        assertFalse(AppLockState.getInstance().isLocked())

        // Off: the switch asks for the current PIN, which clears the lock
        lockSwitch.performClick()
        pinScreen(home.get()) { pin ->
            pin.secondaryInput.setText("2468")
            pin.submitButton.tap()
        }
        assertFalse(app.repository.isAppLockEnabled())
        assertEquals("", app.repository.getAppLockPin())
    }

    /**
     * The process lifecycle as a new process has it, counting the activities opened from here on:
     * the startup library attaches it once per class loader, to the first test's application, and
     * the finished sign-in activities are never stopped here as the system would stop them.
     */
    private fun processFromHere() {
        val process = ProcessLifecycleOwner.get()
        listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
        ProcessLifecycleInitializer().create(app)
    }

    /** Opens the PIN screen that [host] started, runs [enter] on it and hands its result back to [host]. */
    private fun pinScreen(host: Activity, enter: (FlipperScreenBinding) -> Unit) {
        val started = generateSequence { shadowOf(host).nextStartedActivityForResult }
            .first { it.intent.component?.className == AppLockActivity::class.java.name }
        val controller = Robolectric.buildActivity(AppLockActivity::class.java, started.intent).setup()
        val screen = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("pinAuthenticationTag")!!
        enter(dialog.binding())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        controller.pause().stop().destroy()
        shadowOf(host).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findEditText(view: View): EditText =
        view as? EditText ?: (view as ViewGroup).let { group ->
            (0 until group.childCount).firstNotNullOf { runCatching { findEditText(group.getChildAt(it)) }.getOrNull() }
        }
}
