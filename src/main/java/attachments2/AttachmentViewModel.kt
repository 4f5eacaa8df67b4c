/*
 * Holds the state of one attachment screen and runs its network work through a shared repository.
 * loadFromIntent fills the request and action ids, field id and role flags that every later
 * repository call reads, so it has to run before any upload, delete or download. Uploads report to
 * uploadState, deletes to actionState, and page-position downloads report to stateChannel, with
 * their percentages going to progressChannel. loadAttachmentPages chooses the guest, host or owner
 * download path from isHost and isOwner. All three paths share progressBase and isProgressStarted
 * through postProgress and reset them when they finish.
 */
package attachments2

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ProgressListener
import app.resources.IntResourceIds
import app.screen.OneShotLiveData
import app.upload2.UploadProgressListener
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.editor.model.DocumentPageModel
import com.zoho.sign.sdk.editor.model.DomainAttachmentModel
import com.zoho.sign.sdk.editor.model.PagePositionModel
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.bytesToMb
import com.zoho.sign.sdk.extension.getCurrentTimeMillis
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orEmptyString
import com.zoho.sign.sdk.extension.toJsonPagePositions
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkProvider
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.ZSSDKNetworkResponse
import com.zoho.sign.sdk.util.CacheFileUtils
import com.zoho.sign.sdk.util.SignSdkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.mapping.toDatabaseAttachment
import okhttp3.MultipartBody

class AttachmentViewModel : ViewModel(){
    /**
     * Set to true in every download's finally block. While it is true, postProgress drops
     * callbacks until one arrives with progressBase at 0 and a percentage below 100, and that
     * callback clears the flag.
     */
    private var isProgressStarted = false
    /**
     * Running total of the shares of the documents that have finished. postProgress adds to it
     * when a document reaches 100, and each download batch resets it to 0 when it ends.
     */
    private var progressBase: Int = 0
    /**
     * Holds only the most recent upload coroutine, because each upload call overwrites it.
     */
    var uploadJob: Job? = null
        private set
    /**
     * A successful delete subtracts the deleted file's size from this total on the main thread.
     */
    var totalFileSizeInMB: Float = 0F
    private var fieldId: String? = null
    var actionId: String? = null
        private set
    var requestId: String? = null
        private set
    val resourceProvider = SignSdkUtil.getInstance()
    private val _uploadState: MutableLiveData<NetworkState> = MutableLiveData()
    val uploadState: LiveData<NetworkState>
        get() = _uploadState
    private var requestStatus: String = ""
    private var isCompleted = false
    var uploadedAttachmentCount = 0
    var isOwner = false
        private set
    var isHost = false
        private set
    var isSigned = false
        private set
    private val repository = ZSSDK.getInstance().zssdkRepository
    private val _actionState: MutableLiveData<NetworkState> = MutableLiveData()
    val actionState: LiveData<NetworkState>
        get() = _actionState
    /**
     * Receives the values from postProgress, which are whole-batch percentages built from each
     * document's share.
     */
    private val progressChannel = OneShotLiveData<Int>()
    /**
     * Carries the download results: no-internet, loading, success with the page-position map, or
     * error.
     */
    private val stateChannel = OneShotLiveData<NetworkState>()
    private var uploadedPages = 0
    var totalPages = 0
        private set
    var isAttachmentSaved = false
    var attachment: DomainAttachmentModel? = null
    var attachmentId: String = ""
        private set
    var attachmentName: String = ""
        private set

    companion object

    /**
     * Sets LOADING synchronously, then uploads on the IO dispatcher. Results are posted with
     * postValue because the coroutine is off the main thread. On failure, the error also carries
     * the local attachment found by uploadId, which lets observers tell which queued item failed.
     */
    fun uploadGuestAttachment(
        part: MultipartBody.Part?,
        callback: UploadProgressListener,
        uploadId: String,
        attachmentId: String? = null,
        apiName: String = "upload_guest_attachment"
    ) {
        // LiveData's value setter must be called on the main thread, so callers invoke this method
        // from there.
        _uploadState.value = NetworkState.LOADING

        uploadJob = viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.uploadAttachment(
                requestId = requestId.orEmptyString(),
                actionId = actionId.orEmptyString(),
                attachmentId = attachmentId,
                fieldId = fieldId.orEmptyString(),
                fileName = part,
                progressListener = callback,
                uploadId = uploadId
            )) {
                is Success -> {
                    _uploadState.postValue(NetworkState.success(response.message, apiName))
                }

                is Failure -> {
                    val attachment = repository.findAttachmentByLocalId(uploadId)
                    _uploadState.postValue(NetworkState.error(response.e, apiName, attachment))
                }
            }
        }
    }

    /**
     * Follows the same flow as uploadGuestAttachment but calls repository.uploadHostAttachment,
     * and tags results with a different default apiName.
     */
    fun uploadHostAttachment(
        part: MultipartBody.Part?,
        callback: UploadProgressListener,
        uploadId: String,
        attachmentId: String? = null,
        apiName: String = "upload_host_attachment"
    ) {
        _uploadState.value = NetworkState.LOADING

        uploadJob = viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.uploadHostAttachment(
                requestId = requestId.orEmptyString(),
                actionId = actionId.orEmptyString(),
                attachmentId = attachmentId,
                fieldId = fieldId.orEmptyString(),
                fileName = part,
                progressListener = callback,
                uploadId = uploadId
            )) {
                is Success -> {
                    _uploadState.postValue(NetworkState.success(response.message, apiName))
                }

                is Failure -> {
                    val attachment = repository.findAttachmentByLocalId(uploadId)
                    _uploadState.postValue(NetworkState.error(response.e, apiName, attachment))
                }
            }
        }
    }


    /**
     * True while the repository reports attachments that are still uploading.
     */
    fun isRepositoryActive() = repository.hasUploadingAttachments()

    /**
     * Removes a guest attachment through repository.removeAttachment. The running size total is
     * reduced only when the server call succeeds, so a failed delete leaves totalFileSizeInMB
     * unchanged.
     */
    fun deleteGuestAttachment(
        fileSize: Long,
        attachmentId: String,
        loadingMessage: String = resourceProvider.getStringResource(IntResourceIds.deleteLoadingMessage),
        apiName: String = "delete_guest_attachment"
    ) {
        _actionState.value = NetworkState.loading(loadingMessage, apiName)
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.removeAttachment(
                requestId = requestId.orEmptyString(),
                actionId = actionId.orEmptyString(),
                attachmentId = attachmentId
            )) {
                is Success -> {
                    // Switches to Main so the size total changes on the main thread before the
                    // success state is posted.
                    withContext(Dispatchers.Main) { totalFileSizeInMB -= fileSize.bytesToMb() }
                    _actionState.postValue(NetworkState.success(response.message, apiName))
                }

                is Failure -> {
                    _actionState.postValue(NetworkState.error(response.e, apiName))
                }
            }
        }
    }

    /**
     * Same as deleteGuestAttachment except that it calls repository.deleteAttachment.
     */
    fun deleteHostAttachment(
        fileSize: Long,
        attachmentId: String,
        loadingMessage: String = resourceProvider.getStringResource(IntResourceIds.deleteLoadingMessage),
        apiName: String = "delete_host_attachment"
    ) {
        _actionState.value = NetworkState.loading(loadingMessage, apiName)
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.deleteAttachment(
                requestId = requestId.orEmptyString(),
                actionId = actionId.orEmptyString(),
                attachmentId = attachmentId
            )) {
                is Success -> {
                    withContext(Dispatchers.Main) { totalFileSizeInMB -= fileSize.bytesToMb() }
                    _actionState.postValue(NetworkState.success(response.message, apiName))
                }

                is Failure -> {
                    _actionState.postValue(NetworkState.error(response.e, apiName))
                }
            }
        }
    }

    /**
     * Returns true whenever isCompleted is true. Otherwise it returns true only if requestStatus
     * matches none of the five listed statuses. For example, with isCompleted false and
     * requestStatus equal to the EXPIRED status, the result is false.
     */
    fun isEditable(): Boolean {
        return isCompleted || !(requestStatus == RequestStatus.COMPLETED.status ||
                requestStatus == RequestStatus.IN_PROGRESS.status ||
                requestStatus == RequestStatus.RECALLED.status ||
                requestStatus == RequestStatus.EXPIRED.status ||
                requestStatus == RequestStatus.DECLINED.status)
    }

    // Each document contributes an equal share of the overall download progress.
    private fun postProgress(percentage: Int, totalPageCount: Int) {
        // Each callback is scaled by integer division. With 3 documents, 50% posts progressBase +
        // 16. A document reaching 100 adds 33 to the base and posts it, so after all three finish
        // the base is 99, not 100.
        try {
            if (totalPageCount != 0) {
                // Callbacks that arrive after a batch ends are ignored while the base is non-zero
                // or the percentage is 100. The first low callback on a zero base starts tracking
                // again.
                if (isProgressStarted) {
                    if (progressBase != 0 || percentage == 100) {
                        return
                    }
                    isProgressStarted = false
                }
                // Once the base goes past 100, nothing more is posted until the finally block of a
                // download resets it.
                if (progressBase <= 100) {
                    val progress = progressBase + percentage / totalPageCount
                    if (percentage == 100) {
                        progressBase += percentage / totalPageCount
                        progressChannel.postValue(progressBase)
                    } else {
                        progressChannel.postValue(progress)
                    }
                }

            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed here, so progress reporting can never fail
            // the download coroutine.
            e.printStackTrace()
        }
    }

    /**
     * Guest path. It checks connectivity, rejects an empty document list with error code 17, posts
     * loading, and clears the download network. It then fetches each document's page positions
     * with the action id, writes them all to a JSON file and posts the map.
     */
    private fun downloadGuestAttachmentPages(
        loadingMessage: String,
        documentsPageModel: ArrayList<DocumentPageModel>,
        apiName: String = "download_guest_attachment"
    ) {

        if (!isNetworkConnected()) {
            stateChannel.value = NetworkState.NO_INTERNET
            return
        }
        if (documentsPageModel.isEmpty()) {
            stateChannel.value =
                NetworkState.error(
                    ZSSDKFailureException(
                        17,
                        resourceProvider.getStringResource(IntResourceIds.noDocumentsError)
                    ), apiName
                )
            return
        }
        // The loading state is set only when there are documents to download.
        stateChannel.value = NetworkState.loading(loadingMessage, apiName)

        NetworkProvider.clearDownloadNetwork()

        val documentMap = HashMap<String, ArrayList<PagePositionModel>>()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val requests = mutableListOf<ZSSDKNetworkResponse<Pair<String, ArrayList<PagePositionModel>>>>()
                for (document in documentsPageModel) {
                    // Each async is awaited right after it starts, so documents download one after
                    // another, not in parallel.
                    val response = async {
                        repository.getGuestAttachmentPagePositions(
                            documentId = document.documentId,
                            requestId = requestId.orEmptyString(),
                            actionId = actionId.orEmptyString(),
                            progressListener = object : ProgressListener {
                                override fun downloadProgress(
                                    percentage: Int,
                                    uploadId: String
                                ) {
                                    postProgress(percentage, documentsPageModel.size)
                                }
                            }
                        )
                    }
                    requests.add(response.await())
                }

                // Results are checked only after every request has returned. The first Failure's
                // exception is thrown, which skips the file write and the success post.
                for (request in requests) {
                    when (request) {
                        is Success -> {
                            // Keyed by the first element of the returned pair. If a key repeats,
                            // the later document's positions replace the earlier ones.
                            documentMap[request.data.first] = request.data.second
                        }

                        is Failure -> throw request.e
                    }
                }
                // The positions are written to documentPagePointSize.txt under the request id
                // before success is posted, so observers of success can read the file.
                resourceProvider.writeJsonFile(
                    requestId.orEmptyString(),
                    toJsonPagePositions(documentMap), "documentPagePointSize.txt"
                )
                stateChannel.postValue(
                    NetworkState.success(
                        resourceProvider.getStringResource(IntResourceIds.pagesDownloadedMessage),
                        apiName,
                        documentMap
                    )
                )

            } catch (e: ZSSDKFailureException) {
                stateChannel.postValue(NetworkState.error(e, apiName))
            } finally {
                // Runs on success and on failure alike. It releases the download network, resets
                // progressBase to 0 and sets isProgressStarted so that late callbacks are ignored.
                NetworkProvider.clearDownloadNetwork()
                isProgressStarted = true
                progressBase = 0
            }
        }
    }

    /**
     * Host path. It uses repository.downloadPagePositions and otherwise matches the guest flow,
     * except that it clears the download network only in finally, not before launching.
     */
    private fun downloadHostAttachmentPages(
        loadingMessage: String,
        documentsPageModel: ArrayList<DocumentPageModel>,
        apiName: String = "download_host_attachment"
    ) {
        if (!isNetworkConnected()) {
            stateChannel.value = NetworkState.NO_INTERNET
            return
        }
        if (documentsPageModel.isEmpty()) {
            stateChannel.value =
                NetworkState.error(
                    ZSSDKFailureException(
                        17,
                        resourceProvider.getStringResource(IntResourceIds.noDocumentsError)
                    ), apiName
                )
            return
        }
        stateChannel.value = NetworkState.loading(loadingMessage, apiName)


        val documentMap = HashMap<String, ArrayList<PagePositionModel>>()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val requests = mutableListOf<ZSSDKNetworkResponse<Pair<String, ArrayList<PagePositionModel>>>>()

                for (document in documentsPageModel) {
                    val deferred = async {
                        repository.downloadPagePositions(
                            requestId = requestId.orEmptyString(),
                            actionId = actionId.orEmptyString(),
                            documentId = document.documentId,
                            progressListener = object : ProgressListener {
                                override fun downloadProgress(
                                    percentage: Int,
                                    uploadId: String
                                ) {
                                    postProgress(percentage, documentsPageModel.size)
                                }
                            }
                        )
                    }
                    requests.add(deferred.await())
                }

                for (request in requests) {
                    when (request) {
                        is Success -> {
                            documentMap[request.data.first] = request.data.second
                        }
                        is Failure -> throw request.e
                    }
                }
                resourceProvider.writeJsonFile(
                    requestId.orEmptyString(),
                    toJsonPagePositions(documentMap), "documentPagePointSize.txt"
                )
                stateChannel.postValue(
                    NetworkState.success(
                        resourceProvider.getStringResource(IntResourceIds.pagesDownloadedMessage),
                        apiName,
                        documentMap
                    )
                )

            } catch (e: ZSSDKFailureException) {
                stateChannel.postValue(NetworkState.error(e, apiName))
            } finally {
                NetworkProvider.clearDownloadNetwork()
                isProgressStarted = true
                progressBase = 0
            }
        }
    }

    /**
     * Owner path. It calls repository.downloadPages with only the request and document ids,
     * because no action id is sent.
     */
    private fun downloadOwnerAttachmentPages(
        loadingMessage: String = resourceProvider.getStringResource(IntResourceIds.downloadLoadingMessage),
        documentsPageModel: ArrayList<DocumentPageModel>,
        apiName: String = "download_owner_attachment"
    ) {
        if (!isNetworkConnected()) {
            stateChannel.value = NetworkState.NO_INTERNET
            return
        }
        if (documentsPageModel.isEmpty()) {
            stateChannel.value =
                NetworkState.error(
                    ZSSDKFailureException(
                        17,
                        resourceProvider.getStringResource(IntResourceIds.noDocumentsError)
                    ), apiName
                )
            return
        }
        stateChannel.value = NetworkState.loading(loadingMessage, apiName)

        NetworkProvider.clearDownloadNetwork()

        val documentMap = HashMap<String, ArrayList<PagePositionModel>>()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val requests = mutableListOf<ZSSDKNetworkResponse<Pair<String, ArrayList<PagePositionModel>>>>()

                for (document in documentsPageModel) {
                    val response = async {
                        repository.downloadPages(
                            documentId = document.documentId,
                            requestId = requestId.orEmptyString(),
                            progressListener = object : ProgressListener {
                                override fun downloadProgress(
                                    percentage: Int,
                                    uploadId: String
                                ) {
                                    postProgress(percentage, documentsPageModel.size)
                                }
                            }
                        )
                    }
                    requests.add(response.await())
                }

                for (request in requests) {
                    when (request) {
                        is Success -> {
                            documentMap[request.data.first] = request.data.second
                        }

                        is Failure -> throw request.e
                    }
                }
                resourceProvider.writeJsonFile(
                    requestId.orEmptyString(),
                    toJsonPagePositions(documentMap), "documentPagePointSize.txt"
                )
                stateChannel.postValue(
                    NetworkState.success(
                        resourceProvider.getStringResource(IntResourceIds.pagesDownloadedMessage),
                        apiName,
                        documentMap
                    )
                )

            } catch (e: ZSSDKFailureException) {
                stateChannel.postValue(NetworkState.error(e, apiName))
            } finally {
                NetworkProvider.clearDownloadNetwork()
                isProgressStarted = true
                progressBase = 0
            }
        }
    }

    /**
     * Builds an id from the prefix Local_ followed by the current time in milliseconds.
     */
    fun createLocalAttachmentId() = "Local_${getCurrentTimeMillis()}"

    fun attachments() = repository.observeAttachments()

    /**
     * Matches by substring, ignoring case. A fileType containing any supported extension anywhere
     * in it passes, and a null fileType returns false.
     */
    fun isSupportedFileType(fileType: String?): Boolean {
        fileType?.let {
            val extensions = CacheFileUtils.supportedExtensions
            return extensions
                .any { extension -> it.contains(extension, ignoreCase = true) }
        }
        return false
    }

    fun reportUploadProgress(bytesWritten: Long, contentLength: Long, uploadId: String) {
        // The multiplication happens before the division so that Long division does not truncate
        // small fractions to 0. For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
        repository.updateAttachmentProgress(uploadId, (100 * bytesWritten / contentLength).toInt())
    }

    /**
     * Stores the ids and role flags that the upload, delete and download methods read.
     */
    private fun setRequestDetails(
        requestId: String?,
        actionId: String?,
        fieldId: String?,
        isHost: Boolean,
        isOwner: Boolean,
        isSigned: Boolean,
        uploadedAttachmentCount: Int,
    ) {
        this.requestId = requestId
        this.actionId = actionId
        this.fieldId = fieldId
        this.isHost = isHost
        this.isOwner = isOwner
        this.isSigned = isSigned
        this.uploadedAttachmentCount = uploadedAttachmentCount
    }

    /**
     * A missing string extra becomes null, a missing flag becomes false, and a missing count
     * becomes 0.
     */
    fun loadFromIntent(intent: Intent) {
        setRequestDetails(
            intent.getStringExtra("request_id"),
            intent.getStringExtra("action_id"),
            intent.getStringExtra("field_id"),
            intent.getBooleanExtra("is_host", false),
            intent.getBooleanExtra("is_owner", false),
            intent.getBooleanExtra("is_signed", false),
            intent.getIntExtra("uploaded_attachment_count", 0)
        )
    }

    /**
     * Converts the model to its database form and saves it on IO without waiting for the result.
     */
    fun saveDocument(uploadDocument: DomainAttachmentModel) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveAttachment(uploadDocument.toDatabaseAttachment())
        }
    }

    /**
     * Only clears the cached item in the repository and makes no server call.
     */
    fun deleteAttachment(attachmentId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.clearCachedItem(attachmentId)
        }
    }

    /**
     * Runs on viewModelScope, so finish is called only after deleteUnuploadedAttachments returns.
     * If the scope is cancelled first, finish never runs.
     */
    fun runOnFinished(finish: () -> Unit) {
        viewModelScope.launch {
            repository.deleteUnuploadedAttachments()
            withContext(Dispatchers.Main) {
                finish()
            }
        }
    }

    /**
     * Records the attachment's id, name and page count and resets uploadedPages before starting
     * the download.
     */
    fun loadAttachmentPages(
        attachment: DomainAttachmentModel,
        documentsPageModel: ArrayList<DocumentPageModel>,
        loadingMessage: String
    ) {
        attachmentId = attachment.attachmentId
        attachmentName = attachment.attachmentName
        uploadedPages = 0
        totalPages = attachment.totalPages
        // Neither host nor owner takes the guest path, host without owner takes the host path, and
        // any owner takes the owner path.
        when {
            !isHost && !isOwner -> {
                downloadGuestAttachmentPages(loadingMessage, documentsPageModel)
            }
            isHost && !isOwner -> {
                downloadHostAttachmentPages(loadingMessage, documentsPageModel)
            }
            else -> {
                downloadOwnerAttachmentPages(loadingMessage, documentsPageModel)
            }
        }
    }

    /** A signer who is neither the host nor the owner (the guest endpoints serve them). */
    val isGuest: Boolean
        get() = !isHost && !isOwner
}
