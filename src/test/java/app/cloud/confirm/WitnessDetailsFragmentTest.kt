/*
 * Opens WitnessDetailsFragment over a SignViewModel with one signer action and an ActionState with
 * two pending sub-actions. It then fills the witness form through its view binding and presses
 * done. A submission reaches the test only through the witnesses-added listener, so a null capture
 * means the dialog rejected the input.
 */
package app.cloud.confirm

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.document.download.ActionState
import app.document.download.SignViewModel
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainSubActionDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.binding.FormBinding

/**
 * Witness details entered by the signer: the two pending witnesses go back with what was
 * typed, and a witness who is the document's signer is refused.
 */
@RunWith(RobolectricTestRunner::class)
class WitnessDetailsFragmentTest {

    /**
     * Returns the fragment together with a reader for the last list the listener received. The
     * reader is a lambda, so assertions see values captured after later clicks.
     */
    private fun open(): Pair<WitnessDetailsFragment, () -> List<DomainSubActionDetail>?> {
        ZSSDK.getInstance(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(app.resources.R.style.FullScreenDialogTheme)
        val editorState = ViewModelProvider(activity)[SignViewModel::class.java].apply {
            initFromIntent(android.content.Intent().putExtra("is_guest", true), null)
            // The single action gives the document a signer, whose name and address the first test
            // reuses as witness 2.
            documentDetails = DomainDocumentDetails(
                actions = listOf(DomainAction(recipientName = "Sam Signer", recipientEmail = "sam@example.com", signingOrder = 1)),
            )
        }
        // ActionState is built by its factory from the same SignViewModel. The two pending
        // sub-actions w1 and w2 are the witnesses the form asks for, which is why the second
        // witness block is visible.
        ViewModelProvider(activity, ActionState.Factory(editorState))[ActionState::class.java].pendingSubActions =
            listOf(DomainSubActionDetail(actionId = "w1"), DomainSubActionDetail(actionId = "w2"))
        WitnessDetailsFragment.show(activity.supportFragmentManager, false)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("witnessDetailsEntryBySignerFragment") as WitnessDetailsFragment
        var added: List<DomainSubActionDetail>? = null
        fragment.setOnWitnessesAddedListener { added = it }
        return fragment to { added }
    }

    private fun WitnessDetailsFragment.form() = FormBinding.bind(requireView())

    @Test
    fun bothWitnessesAreSubmittedAndTheSignerIsRefused() {
        val (fragment, added) = open()
        fragment.form().apply {
            assertEquals(android.view.View.VISIBLE, witness2Container.visibility)
            witness1EmailAutoTV.setText("ann@example.com")
            witness1NameAutoTV.setText("Ann")
            witness2EmailAutoTV.setText("sam@example.com")
            witness2NameAutoTV.setText("Sam Signer")
            doneButton.performClick()
        }
        // Witness 2 duplicates the signer, so nothing is submitted.
        assertNull(added())

        // Only witness 2 is changed, and witness 1 keeps the values typed in the first attempt.
        fragment.form().apply {
            witness2EmailAutoTV.setText("bob@example.com")
            witness2NameAutoTV.setText("Bob")
            witness2MessageEditTV.setText("Thanks")
            doneButton.performClick()
        }
        val witnesses = added()!!
        // The result follows the order of the pending sub-actions, each carrying its entered
        // address and name. Only witness 2 got a message.
        assertEquals(listOf("w1", "w2"), witnesses.map { it.actionId })
        assertEquals(listOf("ann@example.com", "bob@example.com"), witnesses.map { it.recipientEmail })
        assertEquals(listOf("Ann", "Bob"), witnesses.map { it.recipientName })
        assertEquals("Thanks", witnesses[1].message)
    }

    @Test
    fun anInvalidEmailKeepsTheDialogOpenWithAnError() {
        val (fragment, added) = open()
        fragment.form().apply {
            witness1EmailAutoTV.setText("not-a-mail")
            witness1NameAutoTV.setText("Ann")
            doneButton.performClick()
            assertEquals(true, witness1EmailTxtLayout.error != null)
        }
        assertNull(added())
    }
}
