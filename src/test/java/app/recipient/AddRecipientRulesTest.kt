/*
 * Drives the recipient form under Robolectric against the stub server. Each test opens the dialog
 * through AddRecipientFragment.showRecipientDialog, types into the bound form fields and clicks
 * the form button. It then reads back either the error shown under a field or the RecipientDetails
 * that the save listener received. A refused submit leaves the listener's value unset, so null
 * means the form held the recipient back.
 */
package app.recipient

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.resources.StringIds
import app.sign.repository.StubSession
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.network.domainmodel.DomainVerificationType
import com.zoho.sign.zohosign.datastore.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import ui.binding.FormFieldsBinding

/**
 * The creator's recipient form (AddRecipientFragment, opened as the recipient list opens
 * it) refuses a recipient until its rules hold: a typed email must be valid and come with a name,
 * an ordered send needs a signing order, SMS verification needs a phone number, and a template
 * recipient needs a role or a full contact.
 */
@RunWith(RobolectricTestRunner::class)
class AddRecipientRulesTest {

    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * Started when the test instance is built, and JUnit builds one per test method, so each test
     * gets its own stub server.
     */
    private val stub = StubServer().start()

    @Before
    fun setUp() {
        // pointApp runs before setupServiceUrl, which reads the service URL from AppPreferences
        // for the same context.
        stub.pointApp(ctx)
        val sdk = ZSSDK.getInstance(ctx)
        sdk.initialize("SignSDK.ZohoSign", StubSession(stub))
        sdk.setupServiceUrl(AppPreferences(ctx).serviceUrl)
    }

    @After
    fun stop() = stub.close()

    /**
     * submit clicks the button and drains the main looper so posted work finishes, then returns
     * whatever the listener has stored by that point.
     */
    private class Form(val fields: FormFieldsBinding, private val saved: () -> RecipientDetails?) {
        fun submit(): RecipientDetails? {
            fields.formButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return saved()
        }

        fun submitValid(): RecipientDetails = submit() ?: throw AssertionError("the form refused a valid recipient")
    }

    /**
     * Shows the dialog in a fresh activity and idles the looper so the fragment transaction and
     * view creation complete. It then finds the fragment under the tag addWitnessRecipientFragment
     * and hooks a listener that keeps the last saved recipient.
     */
    private fun open(recipient: RecipientDetails, inOrder: Boolean = false, fromTemplate: Boolean = false): Form {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the dialog is shown, so the fragment inflates its views with it.
        activity.setTheme(app.resources.R.style.FullScreenDialogTheme)
        AddRecipientFragment.showRecipientDialog(activity.supportFragmentManager, fromTemplate, recipient, false, false, inOrder)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("addWitnessRecipientFragment") as AddRecipientFragment
        var saved: RecipientDetails? = null
        fragment.setListener(object : AddRecipientFragment.OnRecipientSavedListener {
            override fun onRecipientSaved(recipientDetails: RecipientDetails) { saved = recipientDetails }
        })
        return Form(FormFieldsBinding.bind(fragment.requireView())) { saved }
    }

    private fun text(id: Int) = ctx.getString(id)

    @Test
    fun aTypedEmailMustBeValidAndComeWithAName() {
        val form = open(RecipientDetails(signingOrder = -1))
        form.fields.apply {
            // The address without a domain suffix is refused with INVALID_EMAIL even though a name
            // is present.
            firstDropdown.setText("bob@example")
            secondDropdown.setText("Bob")
            assertNull(form.submit())
            assertEquals(text(StringIds.INVALID_EMAIL), firstDropdownLayout.error?.toString())

            firstDropdown.setText("bob@example.com")
            secondDropdown.setText("")
            assertNull(form.submit())
            assertEquals(text(StringIds.NAME_REQUIRED), secondDropdownLayout.error?.toString())

            // An empty email is reported as invalid, not as missing.
            firstDropdown.setText("")
            secondDropdown.setText("Bob")
            assertNull(form.submit())
            assertEquals(text(StringIds.INVALID_EMAIL), firstDropdownLayout.error?.toString())

            firstDropdown.setText("bob@example.com")
        }
        // With both fields valid, the saved recipient carries them and is marked as specified.
        val saved = form.submitValid()
        assertEquals("bob@example.com", saved.recipientEmail)
        assertEquals("Bob", saved.recipientName)
        assertTrue(saved.recipientSpecified)
    }

    @Test
    fun anOrderedSendNeedsASigningOrder() {
        // The stored order 2 is cleared in the input below and refused, then 3 is saved, so the
        // check reads what the field holds, not the RecipientDetails value.
        val form = open(RecipientDetails(signingOrder = 2), inOrder = true)
        form.fields.apply {
            firstDropdown.setText("bob@example.com")
            secondDropdown.setText("Bob")
            eighthFieldInput.setText("")
            assertNull(form.submit())
            assertEquals(text(StringIds.SIGNING_ORDER_REQUIRED), eighthFieldLayout.error?.toString())
            eighthFieldInput.setText("3")
        }
        assertEquals(3, form.submitValid().signingOrder)
    }

    @Test
    fun smsVerificationNeedsAPhoneNumber() {
        // Starting with SMS verification makes the phone field required, and the saved recipient
        // has verifyRecipient set.
        val form = open(RecipientDetails(signingOrder = -1, verificationType = DomainVerificationType(VerificationType.SMS)))
        form.fields.apply {
            firstDropdown.setText("bob@example.com")
            secondDropdown.setText("Bob")
            sixthFieldInput.setText("")
            assertNull(form.submit())
            assertEquals(text(StringIds.PHONE_NUMBER_REQUIRED), sixthFieldLayout.error?.toString())
            sixthFieldInput.setText("5550100")
        }
        val saved = form.submitValid()
        assertEquals("5550100", saved.recipientPhoneNumber)
        assertTrue(saved.verifyRecipient)
    }

    @Test
    fun aTemplateRecipientNeedsARoleOrAFullContact() {
        val form = open(RecipientDetails(signingOrder = -1), fromTemplate = true)
        form.fields.apply {
            // A template recipient with nothing typed is refused with the error under the role
            // field. A role alone is then enough, and the recipient is saved as not specified.
            assertNull(form.submit())
            assertEquals(text(StringIds.ROLE_OR_EMAIL_REQUIRED), secondFieldLayout.error?.toString())
            secondFieldInput.setText("Tenant")
        }
        val saved = form.submitValid()
        assertEquals("Tenant", saved.role)
        assertEquals(false, saved.recipientSpecified)
    }
}
