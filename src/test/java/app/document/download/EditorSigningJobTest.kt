/*
 * Runs the signing of a received document against a local stub server through the SDK and the
 * editor's state holders. The first test sets up the SDK against the stub and sends a one-field
 * request to the user themself. It then finds that request in the pending list and opens it
 * through SignViewModel and ActionState. Finally it submits a signature through SigningViewModel
 * and checks that the stub marks the request completed with the field's value. A second test
 * evaluates a DayDiff formula with the default time zone moved to New York.
 */
package app.document.download

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.lifecycle.LiveData
import app.callback.ResponseCallback
import app.sign.repository.StubSession
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.editor.model.PagePositionModel
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.domainmodel.DomainCallExpression
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainIdentifier
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.util.SignSdkUtil
import com.zoho.sign.zohosign.datastore.AppPreferences
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import stubs.tinyPdf
import java.util.TimeZone

/**
 * Sign a received document in the editor: the editor's state holders load the received
 * request under its request and action ids, and the signer's submission completes it.
 */
@RunWith(RobolectricTestRunner::class)
class EditorSigningJobTest {

    /**
     * The stub starts when the test class is built and is closed after each test.
     */
    private val stub = StubServer().start()
    /**
     * A getter, so each read returns the stub's current user.
     */
    private val me get() = stub.state.user

    @After
    fun stop() = stub.close()

    /**
     * Unwraps a repository result: a Success gives its data, and anything else, or a null payload,
     * fails with the result in the message. The cast is unchecked because T is erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.data(): T = (this as? Success<T>)?.data ?: throw AssertionError("failed: $this")

    /** Waits for the first state past LOADING, letting posted values reach the main thread. */
    private fun LiveData<NetworkState>.settled(): NetworkState {
        // A ten-second deadline, so a call that never settles fails with "no result" instead of
        // hanging.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Idling the main looper delivers values posted from background threads. Without it,
            // value could stay at LOADING.
            shadowOf(Looper.getMainLooper()).idle()
            val state = value
            if (state != null && state.status != NetworkStatus.LOADING) return state
            // Short pauses give the background work time between polls.
            Thread.sleep(20)
        }
        throw AssertionError("no result")
    }

    @Test
    fun receivedDocumentIsSignedThroughTheEditorState() {
        val context = RuntimeEnvironment.getApplication()
        // Points the app at the stub before the SDK is set up, so the service URL read from
        // AppPreferences below goes to the stub.
        stub.pointApp(context)
        val sdk = ZSSDK.getInstance(context)
        sdk.initialize("SignSDK.ZohoSign", StubSession(stub))
        sdk.setupServiceUrl(AppPreferences(context).serviceUrl)
        SignSdkUtil.getInstance().setAuthToken("")
        val repository = sdk.zssdkRepository

        // A request the user sent to themself, with one signature field.
        val file = MultipartBody.Part.createFormData("file", "offer.pdf",
            tinyPdf(listOf("Offer")).toRequestBody("application/pdf".toMediaType()))
        var upload: DomainUploadDocumentModel? = null
        var draft: DomainDocumentDetails? = null
        // The result callbacks must have fired by the time each suspending call returns, since
        // upload and draft are dereferenced right after.
        runBlocking {
            sdk.uploadDocument(file, null, callback { upload = it })
            val signer = RecipientDetails(recipientName = "${me.firstName} ${me.lastName}", recipientEmail = me.email)
            // The only signer is the signed-in user, so the same account can later find the
            // request among its pending documents.
            sdk.createOtherSignRequest(listOf(upload!!), "Offer", "15", 0, false, "", "", "", "", false, "",
                listOf(signer), emptyList(), callback { draft = it })
        }
        // Maps each field type name to its id, which sendRequest needs to place the signature
        // field.
        val fieldTypes = runBlocking { repository.getFieldTypes() }.data<List<com.zoho.sign.sdk.network.domainmodel.DomainFieldType>>()
            .associate { it.fieldTypeName to it.fieldTypeId }
        // The recipient is tied to the draft's first action, so the field below belongs to that
        // action.
        val recipient = RecipientInfo(draft!!.actions[0].actionId, me.firstName).apply {
            email = me.email
            actionId = draft!!.actions[0].actionId
            recipientFields[0] = DomainField(fieldName = "Signature", fieldTypeName = "Signature", width = 20.0, height = 5.0, isMandatory = true)
        }
        runBlocking {
            // The list starts with a RecipientInfo labelled "owner" ahead of the signer. The
            // single page position places the field on page 0 of the uploaded document.
            repository.sendRequest(draft!!.requestId!!, "Offer", false, "dd MMM yyyy", listOf(RecipientInfo("owner", me.firstName), recipient),
                fieldTypes, listOf(PagePositionModel(upload!!.documentId!!, 0)), false, emptyList(), false, false, false,
                null, null, null, null, null)
        }.data<DomainDocumentDetails>()
        // single fails if the request is missing from the pending list or appears more than once.
        val row = runBlocking { repository.fetchPendingDocuments("1", "DESC", "created_time", "all") }!!.data
            .single { it.requestId == draft!!.requestId }
        runBlocking { repository.requestStatelessSignature(row.actionId, row.signId, false) }.data<Any>()

        // The editor opens the received request and the signer submits.
        val editorState = SignViewModel()
        // The editor state reads the request, the action and whether the user must sign from these
        // intent extras, as a launching screen would pass them.
        editorState.initFromIntent(Intent()
            .putExtra("request_id", row.requestId)
            .putExtra("action_id", row.actionId)
            .putExtra("has_to_sign", true), null)
        val documentState = ActionState(editorState)
        documentState.fetchReceivedDocumentDetails()
        // Loading must succeed before signing, or the recipient's fields below would not be
        // filled.
        assertEquals(NetworkStatus.SUCCESS, documentState.networkState.settled().status)

        // The signer's signature fills the request's signature field
        editorState.signatureBitmap = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888)
        // single asserts the loaded recipient has exactly the one signature field the request was
        // sent with.
        val field = editorState.getCurrentRecipient().fields.values.single()!!.apply { fieldValue = "true" }

        val signing = SigningViewModel(editorState)
        signing.submitSigningDocument("Signing")
        val result = signing.getNetworkState().settled()
        assertEquals(NetworkStatus.SUCCESS, result.status)
        // The state reports which API the submission used: the guest signing call.
        assertEquals("guest_signing_document", result.apiName)
        assertEquals("completed", runBlocking { repository.fetchRequestDetail(row.requestId!!) }.data<DomainDocumentDetails>().requestStatus)
        // The stub records the submitted value under the field's id on the request's one action.
        assertEquals("true", stub.state.requests.getValue(row.requestId!!).actions.single().fieldValues[field.fieldId])
    }

    /** A DayDiff formula over the signer's two date fields counts calendar days, even across the spring clock change. */
    @Test
    fun dayDiffCountsTheDaysAcrossTheSpringClockChange() {
        val zone = TimeZone.getDefault()
        // The default zone is changed for the whole JVM, so the finally block puts it back for
        // later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            ZSSDK.getInstance(RuntimeEnvironment.getApplication())
            val fields = listOf("Start" to "09 Mar 2024", "End" to "11 Mar 2024").map { (label, date) ->
                DomainField(fieldName = label, fieldLabel = label, fieldTypeName = "Date", dateFormat = "dd MMM yyyy", dateValue = date)
            }
            // DayDiff over the Start and End fields. New York's clocks move forward an hour
            // between the two dates, so the span is 47 hours. A count by elapsed time would round
            // down to 1, while calendar days give 2.
            val dayDiff = DomainCallExpression(DomainIdentifier("DayDiff"), listOf(DomainIdentifier("Start"), DomainIdentifier("End")))
            assertEquals("2", SigningViewModel(SignViewModel()).evaluateFormulaRule(dayDiff, fields))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /**
     * Makes a ResponseCallback that passes the response to onData and turns any failure into an
     * AssertionError thrown from the callback. onInitiate does nothing.
     */
    private fun <T> callback(onData: (T?) -> Unit) = object : ResponseCallback<T> {
        override fun onInitiate(loadingMessage: String?) {}
        override fun onSuccess(message: String, response: T?) = onData(response)
        override fun onFailure(exception: ZSSDKFailureException) {
            throw AssertionError(exception)
        }
    }
}
