package com.zoho.sign.zohosign.launcher

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.docs.detail.DocumentDetailFragment
import app.docs.host.DocumentTabsFragment
import app.resources2.ViewIds
import com.zoho.sign.zohosign.docs.sent.details.fragment.DetailsFragment
import com.zoho.sign.zohosign.home.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.SignServerState
import stubs.StubServer
import java.time.Duration

/**
 * The launcher with a signed-in user loads the organization and the user and opens home;
 * the dashboard's "Out for signature" tab shows the user's request in progress on a card, which
 * sends a reminder and opens the request, tapped by a finger.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aSignedInUserStartsAtTheLauncherAndReachesHome() {
        val lease = with(stub.state) {
            SignServerState.Request(nextId(), "Lease agreement", now()).also { r ->
                r.actions += SignServerState.Action(nextId(), "SIGN", "Outside Signer", "signer@outside.test", 1)
                requests[r.id] = r
                submit(r)
            }
        }
        SignedInStart.signIn(stub).finish()
        shadowOf(Looper.getMainLooper()).idle()

        val launcher = Robolectric.buildActivity(LauncherScreenActivity::class.java).setup().get()
        val home = SignedInStart.awaitStarted(launcher, HomeActivity::class.java)
        val screen = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        // The dashboard's list is on screen, with the rail beside it leading to the other places
        val tabs = SignedInStart.awaitFragment(screen.supportFragmentManager, DocumentTabsFragment::class.java)
        assertEquals(View.VISIBLE, screen.findViewById<View>(ViewIds.navigationRail).visibility)

        // "Out for signature": the request's card; its remind row asks, and the sheet's button sends the reminder
        tabs.requireView().reading("Out for signature")!!.tap()
        var card: View? = null
        SignedInStart.awaitFrames {
            card = SignedInStart.find(tabs.childFragmentManager, DocumentDetailFragment::class.java)?.view
            card?.reading("Lease agreement") != null
        }
        card!!.findViewById<View>(ViewIds.fragmentActionRow).tap()
        var send: View? = null
        SignedInStart.awaitFrames {
            send = (SignedInStart.find(tabs.childFragmentManager, DocumentDetailFragment::class.java)!!.childFragmentManager
                .findFragmentByTag("reminder_bottom_sheet") as? DialogFragment)?.view?.findViewById(ViewIds.dialogActionButton)
            send?.isShown == true
        }
        // the sheet slides up from the bottom
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        send!!.tap()
        SignedInStart.await { lease.reminders == 1 }

        // The card's open row opens the request's details
        card!!.findViewById<View>(ViewIds.fragmentTagRow).tap()
        SignedInStart.awaitFrames {
            SignedInStart.find(screen.supportFragmentManager, DetailsFragment::class.java)?.view?.texts()?.contains("Outside Signer") == true
        }
    }
}
