package app.credentials

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.resources.R as ResourceIds
import app.resources2.ViewIds
import app.ui.binding.ComposeHostBinding
import com.google.android.material.navigation.NavigationBarView
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.docs.sent.fragment.SentDocumentListFragment
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.binding
import com.zoho.sign.zohosign.launcher.tappable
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
import stubs.SignServerState
import stubs.StubServer

/**
 * Sign out from the settings list; the session ends and the app starts again at sign-in.
 * Add an account: the settings list's account badge opens the accounts sheet, whose add-account row
 * signs in a second user; the app restarts as that user and home loads each user's own documents;
 * the sheet's list switches back to the first.
 */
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
        list.requireView().tappable("Sign out").performClick()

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

    @Test
    fun aSecondAccountAddedFromTheAccountSheetIsSignedInWithItsOwnDocumentsAndTheFirstSwitchedBackTo() {
        val state = stub.state
        val second = SignServerState.TestUser("70000002", state.user.zsoid, "second@stub.test", "Second", "User", state.user.orgName)
        state.users += second
        sentBy(state.user, "Lease from the owner")
        sentBy(second, "Offer from the second")
        val app = RuntimeEnvironment.getApplication() as ZSApplication

        var home = SignedInStart.home(stub)
        assertEquals(setOf("Lease from the owner"), sentDocuments(home, "Lease from the owner"))

        // The sheet's row reading "Add account" opens the sign-in page, where the second user signs in
        home = SignedInStart.addAccount(home, stub, second)
        assertEquals(second.zuid, app.repository.getCurrentZuid())
        assertEquals(setOf("Offer from the second"), sentDocuments(home, "Offer from the second"))

        // Back to the first: its row in the sheet's list (tapped on its picture)
        val first = app.getString(ResourceIds.string.profile_picture_description, "${state.user.firstName} ${state.user.lastName}")
        SignedInStart.tapCompose(SignedInStart.accountSheet(home).binding<ComposeHostBinding>().composeView, first)
        home = SignedInStart.restarted(home, stub)
        assertEquals(state.user.zuid, app.repository.getCurrentZuid())
        assertEquals(setOf("Lease from the owner"), sentDocuments(home, "Lease from the owner"))
    }

    /** A document [owner] sent to someone outside. */
    private fun sentBy(owner: SignServerState.TestUser, name: String) = with(stub.state) {
        val r = SignServerState.Request(nextId(), name, now()).also { it.owner = owner }
        r.actions += SignServerState.Action(nextId(), "SIGN", "Outside Signer", "signer@outside.test", 1)
        requests[r.id] = r
        submit(r)
    }

    /** The sent list that home's documents item opens, once it shows [name]: the names of its rows. */
    private fun sentDocuments(home: HomeActivity, name: String): Set<String> {
        home.findViewById<NavigationBarView>(ViewIds.navigationRail).selectedItemId = R.id.documents_nav_item
        var list: SentDocumentListFragment? = null
        SignedInStart.await { list = SignedInStart.find(home.supportFragmentManager, SentDocumentListFragment::class.java); list?.view != null }
        val recycler = list!!.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        var names = emptySet<String>()
        SignedInStart.await {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 1920)
            names = (0 until recycler.childCount).mapNotNull { recycler.getChildAt(it).findViewById<TextView>(ViewIds.progressPageSummary)?.text?.toString() }.toSet()
            name in names
        }
        return names
    }
}
