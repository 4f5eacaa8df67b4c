/*
 * Each test gets its own stub server and SDK session in setUp, and its helpers build on one
 * another. sendToMyself uploads a file, creates a draft, fetches the field type ids and sends the
 * request with one signature field. pending lists the received rows, and openAsSigner opens a
 * signer session on one of them. Two response styles are bridged: callback-based SDK calls are
 * wrapped by await, and suspend repository calls returning ZSSDKNetworkResponse are unwrapped by
 * data(). Assertions check both the repository's answers and the stub's request map.
 */
package app.sign.repository

import android.graphics.Bitmap
import app.callback.ResponseCallback
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.editor.model.PagePositionModel
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.ZSSDKNetworkResponse
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.util.SignSdkUtil
import com.zoho.sign.zohosign.datastore.AppPreferences
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServer
import stubs.tinyPdf

/**
 * The creator's path through the SDK (upload, create, place a field, send), then the list, the
 * details, signing and declining, all through the SDK's own network client against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class SignRequestJobsTest {

    private val stub = StubServer().start()
    private lateinit var sdk: ZSSDK
    private val repository get() = sdk.zssdkRepository
    private val me get() = stub.state.user

    /** What the embedding app hands the SDK: here only the access token matters. */
    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        stub.pointApp(context)
        sdk = ZSSDK.getInstance(context)
        sdk.initialize("SignSDK.ZohoSign", StubSession(stub))
        // As the app does at start: the SDK takes its service URL from the app's own settings.
        sdk.setupServiceUrl(AppPreferences(context).serviceUrl)
        // Each test has its own server and tokens: the SDK fetches a fresh one on its first call.
        SignSdkUtil.getInstance().setAuthToken("")
    }

    @After
    fun stop() = stub.close()

    /**
     * Runs the callback-taking call inside runBlocking and keeps whichever of onSuccess or
     * onFailure fired last. If neither fires before runBlocking returns, result stays null and the
     * first !! throws. A failure rethrows its ZSSDKFailureException, and a success with a null
     * response also throws through the second !!.
     */
    private fun <T> await(call: suspend (ResponseCallback<T>) -> Unit): T {
        var result: Result<T?>? = null
        runBlocking {
            call(object : ResponseCallback<T> {
                override fun onInitiate(loadingMessage: String?) {}
                override fun onSuccess(message: String, response: T?) { result = Result.success(response) }
                override fun onFailure(exception: ZSSDKFailureException) { result = Result.failure(exception) }
            })
        }
        return result!!.getOrThrow()!!
    }

    /**
     * Fails the test with the response's text unless it is a Success with non-null data.
     */
    private fun <T> ZSSDKNetworkResponse<T>.data(): T = (this as? Success<T>)?.data ?: throw AssertionError("failed: $this")

    /** Upload a PDF, create a request with the user as its signer, place a signature field and send it. */
    private fun sendToMyself(name: String, pendingRequestId: String? = null, pendingActionId: String? = null): DomainDocumentDetails {
        val file = MultipartBody.Part.createFormData("file", "lease.pdf",
            tinyPdf(listOf("Lease")).toRequestBody("application/pdf".toMediaType()))
        val upload = await<DomainUploadDocumentModel> { sdk.uploadDocument(file, null, it) }
        val signer = RecipientDetails(recipientName = "${me.firstName} ${me.lastName}", recipientEmail = me.email)
        val draft = await<DomainDocumentDetails> {
            sdk.createOtherSignRequest(listOf(upload), name, "15", 0, false, "", "", "", "", false, "",
                listOf(signer), emptyList(), it)
        }
        assertEquals("draft", draft.requestStatus)
        // Maps each field type's name to its id, for example "Signature" to the stub's signature
        // type id; sendRequest receives this map along with the placed fields that name their
        // type.
        val fieldTypes = runBlocking { repository.getFieldTypes() }.data().associate { it.fieldTypeName to it.fieldTypeId }
        // The owner goes first and the signer second in the list given to sendRequest. The signer
        // takes its id and action id from the draft's first action, which is its only one, since
        // the draft was created with a single recipient.
        val owner = RecipientInfo("owner", "${me.firstName} ${me.lastName}")
        val recipient = RecipientInfo(draft.actions[0].actionId, signer.recipientName).apply {
            email = me.email
            actionId = draft.actions[0].actionId
            // The field is keyed 0, the same number the PagePositionModel below pairs with the
            // uploaded document.
            recipientFields[0] = DomainField(fieldName = "Signature", fieldTypeName = "Signature", width = 20.0, height = 5.0, isMandatory = true)
        }
        return runBlocking {
            // The pending ids are null unless a caller passes them; only the test for a request
            // sent while the owner still has one to sign does.
            repository.sendRequest(draft.requestId!!, name, false, "dd MMM yyyy", listOf(owner, recipient), fieldTypes,
                listOf(PagePositionModel(upload.documentId!!, 0)), false, emptyList(), false, false, false, null, null,
                null, pendingRequestId, pendingActionId)
        }.data()
    }

    /**
     * Unwraps with !! on the response itself rather than data(), so a null response throws here.
     * Callers pick rows with single, so each request id must appear exactly once in the list.
     */
    private fun pending() = runBlocking { repository.fetchPendingDocuments("1", "DESC", "created_time", "all") }!!.data

    /** The received row of a request, with the signer's session opened as the signing screens open it. */
    private fun openAsSigner(requestId: String) = pending().single { it.requestId == requestId }.also { row ->
        runBlocking { repository.requestStatelessSignature(row.actionId, row.signId, false) }.data()
    }

    @Test
    fun sentRequestIsInTheListAndInTheDetails() {
        val sent = sendToMyself("Lease 2026")
        assertEquals("inprogress", sent.requestStatus)

        // single fails if the sent request is missing from the received list or appears in it
        // twice.
        val row = pending().single { it.requestId == sent.requestId }
        assertEquals("Lease 2026", row.requestName)
        // The user is the only signer of a request they sent, so it shows as waiting on them.
        assertEquals("my_pending", row.myStatus)

        val details = runBlocking { repository.fetchRequestDetail(sent.requestId!!) }.data()
        assertEquals("Lease 2026", details.requestName)
        assertEquals(me.email, details.actions.single().recipientEmail)
        assertEquals(1, details.documentList.size)
    }

    @Test
    fun aRequestSentWhileTheOwnerStillHasToSignAnotherIsItselfSent() {
        // The owner has yet to sign the first request; the second is sent with it as the pending one
        val lease = sendToMyself("Lease 2026")
        val first = pending().single { it.requestId == lease.requestId }
        // The first request's row ids are passed as the pending pair that sendRequest takes last.
        val second = sendToMyself("Offer", first.requestId, first.actionId)
        assertEquals("Offer", second.requestName)
        // Read from the stub's state, so the status is the one the server stored, not the one the
        // SDK echoed.
        assertEquals("inprogress", stub.state.requests.getValue(second.requestId!!).status)
    }

    @Test
    fun signingAReceivedDocumentCompletesIt() {
        val sent = sendToMyself("Offer")
        val row = openAsSigner(sent.requestId!!)
        // Because openAsSigner has already opened the signer's session, the action reads "VIEWED"
        // here.
        val opened = runBlocking { repository.fetchReceivedDocumentDetails(sent.requestId!!, row.actionId!!, false) }.data()
        assertEquals("VIEWED", opened.actions.single().actionStatus)

        // The signer signs the request's signature field
        val field = opened.actions.single().fields.single().apply { fieldValue = "true" }
        // The signer carries the opened field, now valued "true", under key 0, the same key
        // sendToMyself placed it under.
        val signer = RecipientInfo(row.actionId, "${me.firstName} ${me.lastName}").apply { recipientFields[0] = field }
        val signature = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888)
        runBlocking {
            repository.submitSignature(row.actionId!!, sent.requestId!!, listOf(signer), signature, null, null, 0, null, null)
        }.data()
        // The stub keeps field values by field id, so the submitted "true" is looked up with the
        // opened field's id.
        assertEquals("true", stub.state.requests.getValue(sent.requestId!!).actions.single().fieldValues[field.fieldId])

        assertEquals("completed", runBlocking { repository.fetchRequestDetail(sent.requestId!!) }.data().requestStatus)
        // The same request id now reads "signed" in the received list instead of "my_pending".
        assertEquals("signed", pending().single { it.requestId == sent.requestId }.myStatus)
    }

    @Test
    fun decliningAReceivedDocumentDeclinesTheRequest() {
        val sent = sendToMyself("Quote")
        val row = openAsSigner(sent.requestId!!)
        // The reason is passed percent-encoded, and the stub stores it decoded: "Wrong%20amount"
        // becomes "Wrong amount", as checked below.
        runBlocking { repository.rejectGuestSigning(sent.requestId!!, row.actionId!!, "Wrong%20amount") }.data()

        val details = runBlocking { repository.fetchRequestDetail(sent.requestId!!) }.data()
        assertEquals("declined", details.requestStatus)
        assertEquals("DECLINED", details.actions.single().actionStatus)
        assertTrue(stub.state.requests.getValue(sent.requestId!!).declineReason == "Wrong amount")
    }
}
