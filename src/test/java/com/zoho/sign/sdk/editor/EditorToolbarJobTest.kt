package com.zoho.sign.sdk.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.callback.ResponseCallback
import app.sign.repository.StubSession
import app.cloud.confirm.DocumentSummaryFragment
import app.cloud.confirm.ForwardRequestFragment
import app.cloud.confirm.WitnessDetailsFragment
import app.resources.ResourceIds
import app.resources2.ResIdsPrimary
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.editor.model.PagePositionModel
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainFieldType
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.util.SignSdkUtil
import chooser.ChooseTypeSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.allViews
import com.zoho.sign.zohosign.launcher.item
import com.zoho.sign.zohosign.launcher.reading
import com.zoho.sign.zohosign.launcher.tap
import dialogs.TextInputDialogFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.SignServerState
import stubs.StubServer
import stubs.obj
import ui.binding.DetailsLayoutBinding
import ui.binding.FormBinding
import ui.binding.ListPanelBinding
import stubs.tinyPdf
import ui.binding.DialogInputBinding

/**
 * Decline and forward from the editor's toolbar: the editor opens a received request as
 * the received-document details screen does, its options menu shows the signer's actions, and
 * each action reaches the server through the sheet it opens. (Signing from the editor is
 * EditorFieldsJobTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditorToolbarJobTest {

    private val stub = StubServer().start()
    private val me get() = stub.state.user

    @After
    fun stop() = stub.close()

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.data(): T = (this as? Success<T>)?.data ?: throw AssertionError("failed: $this")

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A request the user sent to themself, opened in the editor as its signer (their action as [prepare] leaves it). */
    private fun openReceivedRequest(prepare: (SignServerState.Action) -> Unit = {}): Pair<String, ZSSDKEditorActivity> {
        val context = RuntimeEnvironment.getApplication()
        stub.pointApp(context)
        val sdk = ZSSDK.getInstance(context)
        sdk.initialize("SignSDK.ZohoSign", StubSession(stub))
        sdk.setupServiceUrl(AppPreferences(context).serviceUrl)
        SignSdkUtil.getInstance().setAuthToken("")
        val repository = sdk.zssdkRepository
        val file = MultipartBody.Part.createFormData("file", "offer.pdf",
            tinyPdf(listOf("Offer")).toRequestBody("application/pdf".toMediaType()))
        var upload: DomainUploadDocumentModel? = null
        var draft: DomainDocumentDetails? = null
        runBlocking {
            sdk.uploadDocument(file, null, callback { upload = it })
            val signer = RecipientDetails(recipientName = "${me.firstName} ${me.lastName}", recipientEmail = me.email)
            sdk.createOtherSignRequest(listOf(upload!!), "Offer", "15", 0, false, "", "", "", "", false, "",
                listOf(signer), emptyList(), callback { draft = it })
        }
        val fieldTypes = runBlocking { repository.getFieldTypes() }.data<List<DomainFieldType>>()
            .associate { it.fieldTypeName to it.fieldTypeId }
        val recipient = RecipientInfo(draft!!.actions[0].actionId, me.firstName).apply {
            email = me.email
            actionId = draft!!.actions[0].actionId
            recipientFields[0] = DomainField(fieldName = "Signature", fieldTypeName = "Signature", width = 20.0, height = 5.0)
        }
        runBlocking {
            repository.sendRequest(draft!!.requestId!!, "Offer", false, "dd MMM yyyy", listOf(RecipientInfo("owner", me.firstName), recipient),
                fieldTypes, listOf(PagePositionModel(upload!!.documentId!!, 0)), false, emptyList(), false, false, false,
                null, null, null, null, null)
        }.data<DomainDocumentDetails>()
        val row = runBlocking { repository.fetchPendingDocuments("1", "DESC", "created_time", "all") }!!.data
            .single { it.requestId == draft!!.requestId }
        synchronized(stub.state) { prepare(stub.state.requests.getValue(row.requestId!!).actions.single { it.id == row.actionId }) }
        runBlocking { repository.requestStatelessSignature(row.actionId, row.signId, false) }.data<Any>()

        val intent = Intent(context, ZSSDKEditorActivity::class.java)
            .putExtra("request_id", row.requestId)
            .putExtra("action_id", row.actionId)
            .putExtra("access_code", row.signId)
            .putExtra("is_host", false)
            .putExtra("has_to_sign", true)
        val editor = Robolectric.buildActivity(ZSSDKEditorActivity::class.java, intent).setup().get()
        idleUntil { editor.actionState.documentDetails.value != null }
        // The document's details open with it; Back closes them
        SignedInStart.awaitFragment(editor.supportFragmentManager, DocumentSummaryFragment::class.java).dialog!!.onBackPressed()
        SignedInStart.awaitFrames { editor.supportFragmentManager.findFragmentByTag("document_summary") == null }
        return row.requestId!! to editor
    }

    private fun ZSSDKEditorActivity.toolbarItem(words: String) = binding.editorToolBar.menu.item(words)!!

    /** A finger on the toolbar's More, then on the row of its pop-up (a window of its own) that reads [words]. */
    private fun ZSSDKEditorActivity.tapMore(words: String) {
        binding.editorToolBar.reading("More")!!.tap()
        val global = Class.forName("android.view.WindowManagerGlobal")
        var row: View? = null
        SignedInStart.awaitFrames {
            @Suppress("UNCHECKED_CAST")
            val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
            row = windows.last().allViews().filterIsInstance<ListView>().singleOrNull()?.reading(words)
            row != null
        }
        row!!.tap()
    }

    @Test
    fun aSignerWithAWitnessOpensTheWitnessDetailsFromTheToolbar() {
        val (_, editor) = openReceivedRequest {
            it.type = "WITNESSSIGN"
            it.subActions += obj("action_type" to "WITNESS", "recipient_name" to "Wendy Hale", "recipient_email" to "wendy@example.com")
        }
        idleUntil { editor.binding.editorToolBar.menu.item("Witness details")?.isVisible == true }
        assertTrue(editor.binding.editorToolBar.menu.performIdentifierAction(editor.toolbarItem("Witness details").itemId, 0))
        idleUntil { (editor.supportFragmentManager.findFragmentByTag("witnessDetailsEntryBySignerFragment") as? WitnessDetailsFragment)?.view != null }
        val sheet = FormBinding.bind(editor.supportFragmentManager.findFragmentByTag("witnessDetailsEntryBySignerFragment")!!.requireView())
        assertEquals(listOf("wendy@example.com", "Wendy Hale"), listOf(sheet.countryDropdown, sheet.stateDropdown).map { it.text.toString() })
    }

    @Test
    fun theSignerDeclinesFromTheToolbarWithAReason() {
        val (requestId, editor) = openReceivedRequest()
        assertTrue(editor.toolbarItem("Decline").isVisible)
        assertFalse(editor.binding.editorToolBar.menu.findItem(ResourceIds.menuForward).isVisible)

        editor.tapMore("Decline")
        var dialog: TextInputDialogFragment? = null
        SignedInStart.awaitFrames { dialog = editor.supportFragmentManager.findFragmentByTag("decline_reason_dialog") as? TextInputDialogFragment; dialog?.dialog?.isShowing == true }
        val input = DataBindingUtil.findBinding<DialogInputBinding>(dialog!!.dialog!!.findViewById(ResourceIds.dialogInputEditText))!!
        assertEquals("Reason for declining", input.inputLayout.hint?.toString())
        // An empty reason is refused with the words that say so
        input.secondaryButton.tap()
        assertEquals(editor.getString(ResIdsPrimary.emptyReasonError), input.inputLayout.error?.toString())
        input.inputField.setText("Wrong amount")
        input.secondaryButton.tap()

        val request = stub.state.requests.getValue(requestId)
        idleUntil { request.status == "declined" }
        assertEquals("Wrong amount", request.declineReason)
        // The sheet after it says the request is declined
        SignedInStart.awaitFrames { editor.supportFragmentManager.findFragmentByTag("signed_status_sheet")?.view != null }
        val sheet = ListPanelBinding.bind(editor.supportFragmentManager.findFragmentByTag("signed_status_sheet")!!.requireView())
        assertEquals("This request has been declined.", sheet.titleView.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSignerOpensTheDocumentDetailsAndTheSignatureChooserFromTheToolbar() {
        // A second signer waits after the user
        val (_, editor) = openReceivedRequest { mine ->
            stub.state.requests.values.single { mine in it.actions }.actions += SignServerState.Action(stub.state.nextId(), "SIGN", "Dana Lee", "dana@example.com", 2)
        }
        editor.tapMore("Document details")
        val details = SignedInStart.awaitFragment(editor.supportFragmentManager, DocumentSummaryFragment::class.java)
        val sheet = DetailsLayoutBinding.bind(details.requireView())
        assertEquals("Offer", sheet.subtitleText.text.toString())
        // Each value stands on a line of its own under its caption, inside the window, each line below the one before
        val window = details.dialog!!.window!!.decorView
        SignedInStart.awaitFrames { (details.dialog as BottomSheetDialog).behavior.state == BottomSheetBehavior.STATE_EXPANDED }
        save(window, "document-details")
        val lines = sheet.scrollView.allViews().filterIsInstance<TextView>().filter { it.isShown }
        assertEquals(listOf("Document name", "Sender", "Organization", "Request type", "Pages", "Notes", "Private note", "Expires on", "Submitted on"),
            lines.chunked(2).map { it[0].text.toString() })
        assertTrue(lines.all { it.text.isNotBlank() && it.lineCount == 1 })
        val boxes = lines.map { line -> IntArray(2).also(line::getLocationInWindow).let { Rect(it[0], it[1], it[0] + line.width, it[1] + line.height) } }
        assertTrue(boxes.all { it.height() > 0 && it.left >= 0 && it.top >= 0 && it.right <= window.width && it.bottom <= window.height })
        assertTrue(boxes.zipWithNext().all { (above, below) -> above.bottom <= below.top })
        details.dialog!!.onBackPressed()
        // Once signing starts (the document's pages shown), the signature the signer signs with can be changed
        SignedInStart.awaitFrames { editor.binding.primaryButton.isShown && editor.binding.primaryButton.height > 0 }
        editor.binding.primaryButton.tap()
        // Share and Remind, which nothing here handles, are not shown
        assertEquals(listOf(false, false), listOf(ResourceIds.menuShare, ResourceIds.menuRemind).map { editor.binding.editorToolBar.menu.findItem(it).isVisible })
        editor.tapMore("Change signature")
        SignedInStart.awaitFragment(editor.supportFragmentManager, ChooseTypeSheet::class.java)
    }

    @Test
    fun theSignerForwardsFromTheToolbarToAnotherRecipient() {
        val (requestId, editor) = openReceivedRequest()
        val action = stub.state.requests.getValue(requestId).actions.single { it.email == me.email }
        assertTrue(editor.toolbarItem("Forward").isVisible)

        assertTrue(editor.binding.editorToolBar.menu.performIdentifierAction(editor.toolbarItem("Forward").itemId, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = editor.supportFragmentManager.findFragmentByTag("forward_request_bottom_sheet") as ForwardRequestFragment
        val form = ui.binding.LoginFormBinding.bind(sheet.requireView())
        form.countryDropdown.setText("Dana Lee")
        form.cityDropdown.setText("not-a-mail")
        form.submitButton.performClick()
        assertTrue(form.cityLayout.isErrorEnabled)

        form.cityDropdown.setText("dana@example.com")
        form.submitButton.performClick()
        idleUntil { action.email == "dana@example.com" }
        assertEquals("Dana Lee", action.name)
    }

    private fun save(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(File("target/start").apply { mkdirs() }, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun <T> callback(onData: (T?) -> Unit) = object : ResponseCallback<T> {
        override fun onInitiate(loadingMessage: String?) {}
        override fun onSuccess(message: String, response: T?) = onData(response)
        override fun onFailure(exception: ZSSDKFailureException) {
            throw AssertionError(exception)
        }
    }
}
