package com.zoho.sign.zohosign.login

import android.net.Uri
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.resources.ResourceIds
import com.zoho.accounts.zohoaccounts.SdkConfig
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.reading
import com.zoho.sign.zohosign.launcher.tap
import com.zoho.sign.zohosign.launcher.tappable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServer

/**
 * Sign-up, on a phone-sized window: on a fresh install a finger on the view reading "Sign up"
 * opens the accounts sign-up page; the new user, who has no organization yet, names one in the
 * launcher's create-organization page, taps "Create organization" and reaches home in it.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
class SignUpJobTest {

    private val app get() = RuntimeEnvironment.getApplication() as ZSApplication
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aNewUserSignsUpCreatesAnOrganizationAndReachesHome() {
        SignedInStart.point(stub)
        // The default data centre's sign-up page, moved onto the stand-in (getInstance is package-private)
        val base = Uri.parse(stub.baseUrl)
        val config = SdkConfig::class.java.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null) as SdkConfig
        config.defaultAccount.apply {
            signUPURL = Uri.parse(signUPURL).buildUpon().scheme(base.scheme).encodedAuthority(base.encodedAuthority).build().toString()
        }

        val launcher = SignedInStart.signIn(stub) { it.window.decorView.tappable("Sign up") }

        var createOrg: DialogFragment? = null
        SignedInStart.await {
            createOrg = launcher.supportFragmentManager.findFragmentByTag("createOrgTag") as DialogFragment?
            createOrg?.view != null
        }
        createOrg!!.requireView().findViewById<EditText>(ResourceIds.emailInput).setText("  New Org ")
        val page = createOrg!!.requireView()
        SignedInStart.awaitFrames { (page.reading("Create organization")?.width ?: 0) > 0 }
        page.reading("Create organization")!!.tap()

        val restart = SignedInStart.awaitStarted(launcher, LauncherScreenActivity::class.java)
        val next = Robolectric.buildActivity(LauncherScreenActivity::class.java, restart).setup().get()
        val home = SignedInStart.awaitStarted(next, HomeActivity::class.java)
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()

        assertEquals(listOf("New Org"), stub.state.orgs.values.toList())
        assertEquals(stub.state.orgs.keys.single(), app.repository.getCurrentOrgId())
        assertEquals(stub.state.user.zuid, app.accountsHelper.getCurrentUser()?.zuid)
    }
}
