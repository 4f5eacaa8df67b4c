package app.credentials

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.binding.DetailBinding2
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.binding
import com.zoho.sign.zohosign.login.LoginActivity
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

/** Job 3: sign out from the settings list; the session ends and the app starts again at sign-in. */
@RunWith(RobolectricTestRunner::class)
class SignOutJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun signingOutFromSettingsEndsTheSessionAndRestartsAtSignIn() {
        val home = SignedInStart.home(stub)
        val app = RuntimeEnvironment.getApplication() as ZSApplication
        val issued = stub.state.refreshTokens - stub.state.refreshToken
        assertEquals(1, issued.size)

        // The "More" sheet's settings item
        val list = SignedInStart.settingsList(home)
        val rows = list.binding<DetailBinding2>()
        rows.middleRow.root.performClick()

        var confirm: DialogFragment? = null
        SignedInStart.await {
            confirm = list.childFragmentManager.findFragmentByTag("zs_sdk_alert_dialog") as? DialogFragment
            confirm?.dialog?.isShowing == true
        }
        (confirm!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The app starts again at the launcher, which, with no one signed in, opens sign-in
        val restart = SignedInStart.awaitStarted(home, LauncherScreenActivity::class.java)
        assertTrue(app.accountsHelper.getUsers().isNullOrEmpty())
        assertFalse(app.repository.isUserLoggedIn())
        assertTrue("the session's refresh token is revoked", stub.state.refreshTokens.none { it in issued })

        // Signing out resets the app's service URLs to its defaults; the stand-in's are pointed at again
        SignedInStart.point(stub)
        // Robolectric keeps every activity started so far and hands out the newest first
        while (shadowOf(home).nextStartedActivityForResult != null) Unit
        val again = Robolectric.buildActivity(LauncherScreenActivity::class.java, restart).setup().get()
        var opened: android.content.Intent? = null
        SignedInStart.await { shadowOf(again).nextStartedActivityForResult?.also { opened = it.intent } != null }
        assertEquals(LoginActivity::class.java.name, opened!!.component?.className)
    }
}
