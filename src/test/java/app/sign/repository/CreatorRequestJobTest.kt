/*
 * Drives the repository's draft-editing calls against a fresh stub server, passing the ids each
 * call returns into the next one. The upload's document id goes into the draft, the new folder's
 * and type's ids go into the update, and the draft's request id goes into replace, detail and
 * submit. Each response is unwrapped by a helper that fails the test on anything but a Success.
 * The last step reads the stub's in-memory state directly rather than asking the repository.
 */
package app.sign.repository

import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.ZSSDKNetworkResponse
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
 * The creator's edit path through the repository against the stub server: a draft gets a new
 * folder and type, its document replaced, then it is sent; a stray upload is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class CreatorRequestJobTest {

    private val stub = StubServer().start()
    private lateinit var repository: SignRepository
    private val me get() = stub.state.user

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // The stub is pointed at before the SDK is initialized and before it reads the app's
        // preferences below, so whatever pointApp sets on the context is in place when the service
        // URL is taken.
        stub.pointApp(context)
        val sdk = ZSSDK.getInstance(context)
        sdk.initialize("SignSDK.ZohoSign", StubSession(stub))
        sdk.setupServiceUrl(AppPreferences(context).serviceUrl)
        SignSdkUtil.getInstance().setAuthToken("")
        repository = sdk.zssdkRepository
    }

    @After
    fun stop() = stub.close()

    /**
     * A Failure, or any response that is not a Success, throws an AssertionError carrying the
     * response's text, so a failed call fails the test at that step. A Success whose data is null
     * throws too, through the elvis operator.
     */
    private fun <T> ZSSDKNetworkResponse<T>.data(): T = (this as? Success<T>)?.data ?: throw AssertionError("failed: $this")

    /**
     * Builds a multipart part named "file", with a filename of the text plus ".pdf" and a one-line
     * PDF of that text, so each upload in the test can be told apart.
     */
    private fun pdf(text: String) = MultipartBody.Part.createFormData("file", "$text.pdf",
        tinyPdf(listOf(text)).toRequestBody("application/pdf".toMediaType()))

    @Test
    fun editedDraftIsFiledReplacedAndSent() = runBlocking {
        val upload = repository.uploadDocumentPart(pdf("Lease")).data()
        val signer = RecipientDetails(recipientName = "${me.firstName} ${me.lastName}", recipientEmail = me.email)
        val draft = repository.submitOtherSignRequest(listOf(upload), "Lease", "15", 0, false, "", "", "", "",
            false, "", listOf(signer), emptyList()).data()

        val folder = repository.createFolder("Leases").data()
        val type = repository.createRequestType("Rental").data()
        assertEquals("Leases", folder.folderName)
        assertEquals("Rental", type.typeName)
        // The update reuses the same upload list and passes the ids of the folder and type just
        // created; the assertions below check that the returned request carries them back.
        val edited = repository.updateOtherSignRequest(draft.requestId!!, listOf(upload), "Lease 2027", "20", 2,
            true, type.typeId, folder.folderId, "", "", false, "", emptyList(), emptyList()).data()
        assertEquals("Lease 2027", edited.requestName)
        assertEquals(folder.folderId, edited.folderId)
        assertEquals(type.typeId, edited.requestTypeId)

        val replaced = repository.replaceDocument(draft.requestId!!, upload.documentId, pdf("Lease v2"), true).data()
        val afterReplace = repository.fetchRequestDetail(draft.requestId!!).data()
        // After the replace, the request lists only the replacement's document id, so the first
        // upload's id is gone from it.
        assertEquals(listOf(replaced.documentId), afterReplace.documentList.map { it.documentId })

        // Submitting moves the draft to "inprogress", which is the state in which the next replace
        // must fail.
        assertEquals("inprogress", repository.submitRequest(draft.requestId!!).data().requestStatus)
        // A sent request's document can no longer be replaced.
        assertTrue(repository.replaceDocument(draft.requestId!!, replaced.documentId, pdf("Late"), true) is Failure)

        val stray = repository.uploadDocumentPart(pdf("Stray")).data()
        repository.deleteDocument(stray.documentId).data()
        // Checked against the stub's own files map, so the delete is confirmed on the server side
        // and not only by the repository's answer.
        assertTrue(stray.documentId !in stub.state.files)
    }
}
