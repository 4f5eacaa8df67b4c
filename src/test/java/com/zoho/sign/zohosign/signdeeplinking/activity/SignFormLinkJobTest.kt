package com.zoho.sign.zohosign.signdeeplinking.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.FormBinding2
import androidx.core.view.isVisible
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.allViews
import com.zoho.sign.zohosign.launcher.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
 * Someone opens the public link of a sign form. The manifest routes the link to the
 * sign-form screen, which loads the form, takes the signer's name and email, has the server make
 * a document from the form's template and opens the SDK editor on it to sign, as a guest.
 */
@RunWith(RobolectricTestRunner::class)
class SignFormLinkJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun aSignerFillsThePublicFormAndGetsADocumentToSign() = fillTheFormAndSign()

    @Test
    fun aSignedInUserFillsThePublicFormAndGetsADocumentToSign() {
        SignedInStart.awaitStarted(SignedInStart.signIn(stub), HomeActivity::class.java)
        fillTheFormAndSign()
    }

    /** An inactive form is refused: the screen shows why in its error view instead of the signer's fields. */
    @Test
    fun anInactiveFormShowsWhyInItsErrorView() {
        val form = with(stub.state) { addSignForm(addTemplate("Membership", "membership.pdf", "Member").id, "Club membership") }
        form.status = "inactive"
        val (_, screen) = open(form)
        waitFor("the error message") { screen.errorMessage.text.isNotEmpty() }
        assertTrue(screen.errorView.isVisible)
        assertEquals(listOf(app.getString(R.string.sign_form_not_allowed)), screen.errorView.texts().filter { it.isNotEmpty() })
        assertFalse(screen.signerDetailsContainer.isVisible)
    }

    /** Opens the form's public link, fills in the signer and sends it; the editor opens on the request, whose only field is a signature. */
    private fun fillTheFormAndSign() {
        val form = with(stub.state) {
            val template = addTemplate("Membership", "membership.pdf", "Member")
            addField(template.actions.single(), template.documentIds[0], "Signature", "Signature", true, 55.0, 80.0, 30.0, 6.0)
            addSignForm(template.id, "Club membership")
        }
        val (activity, screen) = open(form)
        waitFor("the form") { screen.toolbar.title == "Club membership" }
        assertEquals("Member", screen.roleText.text.toString())

        // The signer's fields, found by their labels as a user finds them
        screen.root.fieldLabelled(app.getString(R.string.name_hint)).setText("Pat Member")
        screen.root.fieldLabelled(app.getString(R.string.email_address_hint)).setText("pat@member.test")
        screen.continueButton.performClick()
        // The started activities may hold the launcher's home first
        var editor: Intent? = null
        waitFor("the editor") {
            editor = generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent }
                .firstOrNull { it.component?.className == ZSSDKEditorActivity::class.java.name }
            editor != null
        }

        val request = stub.state.requests.values.single()
        assertEquals("Club membership", request.formName)
        assertEquals("inprogress", request.status)
        assertEquals("pat@member.test", request.actions.single().email)
        assertEquals(listOf("Signature"), request.actions.single().fields.map { it.get("field_type_name").asString })
        assertEquals(1, form.responseCount)

        val opened = editor!!
        assertEquals(request.id, opened.getStringExtra("request_id"))
        assertEquals(request.actions.single().signId, opened.getStringExtra("access_code"))
        assertTrue(opened.getBooleanExtra("is_guest", false))
        assertNotNull(opened.getStringExtra("action_id"))
    }

    /** The shown text field inside this view whose label reads [label]. */
    private fun View.fieldLabelled(label: String): EditText =
        allViews().filterIsInstance<TextInputLayout>().single { it.isShown && it.hint == label }.editText!!

    /** Opens the form's public link on the screen the manifest routes it to. */
    private fun open(form: SignServerState.SignForm): Pair<ZSSignFormDeepLinkingActivity, FormBinding2> {
        val publicLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://sign.forms.test/signform?form_link=${form.link}"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(ZSSignFormDeepLinkingActivity::class.java.name,
            app.packageManager.resolveActivity(publicLink, 0)?.activityInfo?.name)

        // The same link as served by the stand-in (plain http on this machine).
        val link = Intent(publicLink).setData(Uri.parse("${stub.baseUrl}/signform?form_link=${form.link}"))
        val activity = Robolectric.buildActivity(ZSSignFormDeepLinkingActivity::class.java, link).setup().get()
        return activity to (ZSSignFormDeepLinkingActivity::class.java.getDeclaredField("binding")
            .apply { isAccessible = true }.get(activity) as FormBinding2)
    }
}
