/*
 * Runs the self-sign launcher shortcut before sign-in: an ACTION_VIEW intent carrying the
 * shortcut's ordinal starts AppShortcutsActivity, the intent that activity started is taken from
 * the application's shadow and built in turn, and the launcher's own next start is then polled.
 * Each test instance starts its own StubServer, which is closed after the test.
 */
package com.zoho.sign.zohosign.jobs

import android.content.Intent
import com.zoho.sign.zohosign.appshortcuts.AppShortcutsActivity
import com.zoho.sign.zohosign.appshortcuts.AppShortcutsActivity.AppShortcutsRedirectActivity
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/**
 * Launcher shortcuts, before sign-in: the self-sign shortcut's intent reaches the shortcut
 * trampoline, which sends the user to the launcher (and on to sign-in) with the shortcut it came from.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherShortcutJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun theSelfSignShortcutGoesToSignInFirst() {
        stub.pointApp(app)
        // The extra carries the enum's ordinal, not its name, so reordering
        // AppShortcutsRedirectActivity's entries changes both the value sent here and the one
        // expected on the forwarded intent.
        val shortcut = Intent(app, AppShortcutsActivity::class.java).setAction(Intent.ACTION_VIEW)
            .putExtra("redirectShortcutsActivityExtra", AppShortcutsRedirectActivity.SELF_SIGN.ordinal)
        val trampoline = Robolectric.buildActivity(AppShortcutsActivity::class.java, shortcut).setup().get()
        // By the end of setup(), which takes the activity through create, start and resume, the
        // trampoline must already be finishing, having started the launcher.
        assertTrue(trampoline.isFinishing)

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(LauncherScreenActivity::class.java.name, opened.component?.className)
        // The default of -1 means a missing extra fails the check instead of passing for a real
        // ordinal.
        assertEquals(AppShortcutsRedirectActivity.SELF_SIGN.ordinal, opened.getIntExtra("redirectShortcutsActivityExtra", -1))
        Robolectric.buildActivity(LauncherScreenActivity::class.java, opened).setup()
        // nextStarted idles the main looper and retries up to 100 times, 50 ms apart (about five
        // seconds), before failing, because this start waits on the server.
        assertEquals(LoginActivity::class.java.name, nextStarted(app).component?.className)
    }
}
