package com.zoho.sign.zohosign.signdeeplinking.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.SignServerState
import stubs.StubServer
import stubs.tinyPdf

/**
 * Job 10: a recipient without an account opens the signing link of a mail. The link goes to the
 * deep-link screen as the manifest routes it; the screen takes the service URL from the link,
 * asks the server for the signing request and shows what is to be signed.
 */
@RunWith(RobolectricTestRunner::class)
class GuestSigningLinkJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    /** A request the owner sent to one outside signer. */
    private fun sentToGuest(name: String): SignServerState.Action = with(stub.state) {
        val r = SignServerState.Request(nextId(), name, now())
        r.documentIds += addFile("nda.pdf", tinyPdf(listOf(name))).id
        r.actions += SignServerState.Action(nextId(), "SIGN", "Guest Signer", "guest@outside.test", 1)
        requests[r.id] = r
        submit(r)
        r.actions.single()
    }

    private fun open(signId: String): List<String> {
        // The mail's link is https; the manifest sends it to this screen.
        val mailLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://sign.mail.test/zsguest?sign_id=$signId"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val routed = app.packageManager.resolveActivity(mailLink, 0)?.activityInfo?.name
        assertEquals(ZSDeepLinkingActivity::class.java.name, routed)

        // The same link as served by the stand-in (plain http on this machine).
        val link = Intent(mailLink).setData(Uri.parse("${stub.baseUrl}/zsguest?sign_id=$signId"))
        val activity = Robolectric.buildActivity(ZSDeepLinkingActivity::class.java, link).setup().get()
        var text = emptyList<String>()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            text = visibleText(activity.window.decorView)
            if (text.any { it.contains("Lease") }) return text
            Thread.sleep(25)
        }
        return text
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
}
