package com.zoho.sign.zohosign.signdeeplinking.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resources.IntResourceIds
import app.resources.ResourceIds
import app.resources2.ResIdsPrimary
import app.resources2.ViewIds
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.util.SignSdkUtil
import com.zoho.sign.zohosign.docs.received.details.ReceivedDocumentDetailsFragment
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.allViews
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.SignServerState
import stubs.StubServer
import stubs.tinyPdf

/**
 * A recipient without an account opens the signing link of a mail. The link goes to the
 * deep-link screen as the manifest routes it; the screen takes the service URL from the link,
 * asks the server for the signing request and shows what is to be signed.
 */
@RunWith(RobolectricTestRunner::class)
class GuestSigningLinkJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    /** A request the owner sent to one outside signer, whose only field is a signature. */
    private fun sentToGuest(name: String, email: String = "guest@outside.test"): SignServerState.Action = with(stub.state) {
        val r = SignServerState.Request(nextId(), name, now())
        r.documentIds += addFile("nda.pdf", tinyPdf(listOf(name))).id
        r.actions += SignServerState.Action(nextId(), "SIGN", "Guest Signer", email, 1)
        addField(r.actions.single(), r.documentIds[0], "Signature", "Signature", true, 55.0, 80.0, 30.0, 6.0)
        requests[r.id] = r
        submit(r)
        r.actions.single()
    }

    private fun open(signId: String): List<String> = visibleText(openLink(signId).window.decorView)

    private fun openLink(signId: String, awaited: String = "Lease"): ZSDeepLinkingActivity {
        // The mail's link is https; the manifest sends it to this screen.
        val mailLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://sign.mail.test/zsguest?sign_id=$signId"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val routed = app.packageManager.resolveActivity(mailLink, 0)?.activityInfo?.name
        assertEquals(ZSDeepLinkingActivity::class.java.name, routed)

        // The same link as served by the stand-in (plain http on this machine).
        val link = Intent(mailLink).setData(Uri.parse("${stub.baseUrl}/zsguest?sign_id=$signId"))
        val activity = Robolectric.buildActivity(ZSDeepLinkingActivity::class.java, link).setup().get()
        SignedInStart.await { visibleText(activity.window.decorView).any { it.contains(awaited) } }
        return activity
    }

    private fun visibleText(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun aSigningLinkOpensTheRequestToBeSigned() {
        val open = sentToGuest("Lease 2026")
        val shown = open(open.signId)
        assertTrue(shown.toString(), shown.contains("Lease 2026"))
        assertTrue(shown.toString(), shown.any { it.contains(stub.state.user.email) })
        assertTrue(shown.toString(), shown.contains(stub.state.user.orgName))
        // Opening the link only reads it: the signer has not opened the document yet.
        assertEquals("UNOPENED", open.status)
    }

    /** The link of an expired request shows only why it cannot be signed, with no empty labels or buttons. */
    @Test
    fun anExpiredRequestsLinkSaysSo() {
        val open = sentToGuest("Lease 2026")
        stub.state.requests.values.single().expireBy = 1
        stub.state.expireOverdue()
        val expired = app.getString(IntResourceIds.expiredRequestMessage)
        val screen = openLink(open.signId, expired)
        assertEquals(listOf(expired), visibleText(screen.window.decorView))
    }

    /**
     * The recipient signs in through the link's screen, as the link requires; the link then goes on
     * through the launcher to home, the request's received details and the signing editor.
     */
    @Test
    fun theRecipientSignsInFromTheLinkAndGoesOnToTheRequestsDetailsAndTheEditor() {
        val open = sentToGuest("Lease 2026", stub.state.user.email)
        SignedInStart.point(stub)
        val screen = openLink(open.signId)
        // No account of the recipient's is on this device: the screen offers to sign in as the recipient
        val signIn = screen.findViewById<TextView>(ViewIds.screenButtonSecondary)
        signIn.performClick()
        SignedInStart.followAccountsPage(stub)
        val launcherIntent = SignedInStart.awaitStarted(screen, LauncherScreenActivity::class.java)
        SignedInStart.point(stub)
        val launcher = Robolectric.buildActivity(LauncherScreenActivity::class.java, launcherIntent).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignedInStart.awaitStarted(launcher, HomeActivity::class.java)).setup().get()
        SignedInStart.awaitFragment(home.supportFragmentManager, ReceivedDocumentDetailsFragment::class.java)
        val editor = SignedInStart.awaitStarted(home, ZSSDKEditorActivity::class.java)
        assertEquals(stub.state.requests.values.single().id, editor.getStringExtra("request_id"))
        assertEquals(open.signId, editor.getStringExtra("access_code"))
    }

    /**
     * The recipient is the account signed in on this device: the link's screen offers to go on as
     * that account, through the launcher and home to the editor, where the recipient signs.
     */
    @Test
    fun theSignedInRecipientGoesOnFromTheLinkToTheEditorAndSigns() {
        val open = sentToGuest("Lease of the sloop 2032", stub.state.user.email)
        val signature = open.fields.single()
        SignedInStart.home(stub)
        SignSdkUtil.getInstance().setSignatureBitmap(Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888), stub.state.user.zuid)
        val screen = openLink(open.signId)
        val goOn = screen.findViewById<TextView>(ViewIds.screenButtonPrimary)
        // The one button shown goes on as the recipient, and says so
        val buttons = screen.window.decorView.allViews().filter { it is Button && it.isShown }
        assertEquals(listOf(goOn), buttons)
        assertEquals(app.getString(ResIdsPrimary.loginButtonText), goOn.text.toString())
        goOn.performClick()
        val launcher = Robolectric.buildActivity(LauncherScreenActivity::class.java, SignedInStart.awaitStarted(screen, LauncherScreenActivity::class.java)).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignedInStart.awaitStarted(launcher, HomeActivity::class.java)).setup().get()
        val editor = Robolectric.buildActivity(ZSSDKEditorActivity::class.java, SignedInStart.awaitStarted(home, ZSSDKEditorActivity::class.java)).setup().get()
        var field: View? = null
        SignedInStart.awaitFrames {
            val key = editor.signerState.documentFieldMap.entries.firstOrNull { it.value?.fieldId == signature.get("field_id").asString }?.key
            field = editor.binding.editorViewPager.allViews().firstOrNull { it.tag == key && key != null }
            field != null && editor.supportFragmentManager.findFragmentByTag("document_summary") != null
        }
        (editor.supportFragmentManager.findFragmentByTag("document_summary") as DialogFragment).dismiss()
        // Start, take the profile's signature into the field, finish
        val tap = { view: View -> listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(0, 10, it, 1f, 1f, 0)) } }
        tap(editor.binding.primaryButton)
        tap(field!!.findViewById(ResourceIds.contentView))
        SignedInStart.awaitFrames { synchronized(stub.state) { open.fieldValues[signature.get("field_id").asString] == "true" } && editor.binding.primaryButton.isEnabled }
        tap(editor.binding.primaryButton)
        SignedInStart.awaitFrames { synchronized(stub.state) { open.status == "SIGNED" } }
    }
}
