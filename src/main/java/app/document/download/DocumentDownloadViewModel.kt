/*
 * Downloads page-position data for a list of documents from one of five sources (guest, in-person,
 * owner, version attachment, template) and reports status and progress through LiveData. Each
 * public method checks connectivity and an empty list on the caller's thread, posts LOADING, then
 * fetches the documents one at a time in an IO coroutine. Each fetch gets a listener that maps the
 * reported id back to a list index and feeds reportProgress. When every fetch has finished, the
 * results are merged into a map keyed by document id, written to a JSON file and posted as
 * success, or a failure is posted as an error. Every run ends by clearing the download network,
 * setting isDownloading and zeroing progress, a counter that all five methods share.
 */
package app.document.download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ProgressListener
import app.resources.IntResourceIds
import app.screen.OneShotLiveData
import app.sign.repository.SignRepository
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.editor.model.DocumentPageModel
import com.zoho.sign.sdk.editor.model.PagePositionModel
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.toJsonPagePositions
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkProvider
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.ZSSDKNetworkResponse
import com.zoho.sign.sdk.util.SignSdkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * A ViewModel, so it survives configuration changes, and the coroutines it launches in
 * viewModelScope are cancelled when it is cleared.
 */
class DocumentDownloadViewModel : ViewModel() {

    /**
     * Taken from the ZSSDK singleton; each download method makes its per-document fetch through
     * it.
     */
    private val repository: SignRepository =
        ZSSDK.getInstance().zssdkRepository

    val utils : SignSdkUtil = SignSdkUtil.getInstance()

    /**
     * Early outcomes are set with value on the caller's thread and later ones with postValue from
     * the coroutine; every error and success carries a tag string naming the operation that
     * produced it.
     */
    val networkStateLiveData = MutableLiveData<NetworkState>()

    /**
     * Each Triple is (overall percentage, number of documents, 1-based position of the document
     * that reported).
     */
    val progressLiveData = OneShotLiveData<Triple<Int, Int, Int>>()

    /**
     * Running sum of the shares of documents that have reported 100, shared by all five methods
     * and zeroed in each run's finally block.
     */
    private var progress = 0

    /**
     * Set to true when each run ends. The first progress update of the next run that comes with
     * progress 0 clears it again.
     */
    var isDownloading = false

    // Each document contributes an equal share of the overall percentage.
    private fun reportProgress(percentage: Int, totalDocuments: Int, index: Int) {
        // Any exception from the calculation or the post is printed and dropped, so progress
        // reporting cannot end a download.
        try {
            // Guards the division below; the callers pass documentMap.size, which is never 0
            // because they return early on an empty list.
            if (totalDocuments == 0) return
            // The else belongs to the inner if. While isDownloading is true, an update returns
            // unless progress is 0. In that case the flag is cleared and the update is posted.
            if (isDownloading) if (progress != 0) return
            else isDownloading = false

            // Once the accumulated sum is above 100, updates are ignored.
            if (progress <= 100) {
                // Integer division: 50 percent with 4 documents gives a share of 12, and 100
                // percent with 3 documents gives 33.
                val p = percentage / totalDocuments
                // Only a finished document adds its share to progress for good; a partial one is
                // shown on top of the sum without being stored. With 4 documents, index 0 reaching
                // 100 stores 25 and posts (25, 4, 1), then index 1 at 40 posts (35, 4, 2) while
                // progress stays 25.
                if (percentage == 100) {
                    progress += p
                    progressLiveData.postValue(Triple(progress, totalDocuments, index + 1))
                } else progressLiveData.postValue(Triple(progress + p, totalDocuments, index + 1))
            }
        } catch (e: Exception) {
            // The stack trace is only printed; no error state is posted for a failed progress
            // update.
            e.printStackTrace()
        }
    }

    /**
     * Guest variant: passes requestId and actionId with each documentId to
     * fetchGuestAttachmentPagePositions and tags its states "guest_document_download".
     */
    fun downloadGuestDocuments(
        requestId: String, actionId: String, documentsPageModel: ArrayList<DocumentPageModel>
    ) {
        // With no connection, NO_INTERNET is set and nothing is launched, so progress and
        // isDownloading are left as they were.
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        // An empty list is reported as a ZSSDKFailureException with code 17 and the
        // empty-documents message, without starting a coroutine.
        if (documentsPageModel.isEmpty()) {
            networkStateLiveData.value = NetworkState.error(
                ZSSDKFailureException(
                    17,
                    utils.getStringResource(IntResourceIds.emptyDocumentsMessage)
                ),
                "guest_document_download"
            )
            return
        }
        // Setting value directly requires the main thread under LiveData's rules, so these methods
        // must be called from it.
        networkStateLiveData.value = NetworkState.LOADING

        // A copy of the caller's list, so the coroutine iterates a list that later changes to the
        // ArrayList do not reach.
        val documentMap = documentsPageModel.toList()
        // documentId to list index, used by the listener to turn a reported id into a position; if
        // two documents share an id, the later index wins.
        val uploadMap = documentMap.mapIndexed { index, document ->
            document.documentId to index
        }.toMap()

        // Filled only from successful responses; a repeated document id overwrites the earlier
        // entry.
        val documentPagePointSize = HashMap<String, ArrayList<PagePositionModel>>()

        // Network and file work run on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Responses are kept in document order and are only inspected after every document
                // has been fetched.
                val documentPagePointSizeResponse =
                    ArrayList<ZSSDKNetworkResponse<Pair<String, ArrayList<PagePositionModel>>>>()
                for (document in documentMap) {
                    val documentId = document.documentId

                    val response = async {
                        repository.fetchGuestAttachmentPagePositions(
                            requestId,
                            actionId,
                            documentId,
                            object : ProgressListener {
                                // The id the repository reports is looked up among the document
                                // ids; an id not in uploadMap produces no progress update.
                                override fun downloadProgress(percentage: Int, uploadId: String) {
                                    val index = uploadMap[uploadId]
                                    if (index != null) {
                                        reportProgress(percentage, documentMap.size, index)
                                    }
                                }
                            })
                    }
                    // A Failure result does not stop the loop, so the remaining documents are
                    // still fetched.
                    documentPagePointSizeResponse.add(response.await())
                }

                // The first Failure in document order throws its exception, so no file is written,
                // no success is posted, and later results are not merged.
                for (response in documentPagePointSizeResponse) {
                    when (response) {
                        is Success -> {
                            val documentId = response.data.first
                            val pagePositionList = response.data.second

                            documentPagePointSize[documentId] = pagePositionList
                        }

                        is Failure -> throw response.e
                    }
                }
                // Writes the merged map as JSON under requestId with the fixed name
                // documentPagePointSize.txt; this happens before success is posted.
                utils.writeJsonFile(requestId, toJsonPagePositions(documentPagePointSize),"documentPagePointSize.txt")
                // The success state carries the message, the operation tag and the merged map
                // itself.
                networkStateLiveData.postValue(
                    NetworkState.success(
                        utils.getStringResource(IntResourceIds.downloadSuccessMessage),
                        "guest_document_download",
                        documentPagePointSize
                    )
                )

            } catch (e: ZSSDKFailureException) {
                // Only ZSSDKFailureException is turned into an error state; any other exception
                // leaves the coroutine without posting one, though finally still runs.
                networkStateLiveData.postValue(NetworkState.error(e, "guest_document_download"))
            } finally {
                // Runs after success, after failure and on cancellation, so the shared state is
                // reset at the end of every launched run.
                NetworkProvider.clearDownloadNetwork()
                isDownloading = true
                // Zeroing the sum lets the next run's shares start again from nothing.
                progress = 0
            }
        }
    }

    /**
     * In-person variant: same flow as the guest download, but calls downloadInPersonDocument and
     * tags its states "inperson_document_download".
     */
    fun downloadInPersonDocuments(
        requestId: String, actionId: String, documentsPageModel: ArrayList<DocumentPageModel>
    ) {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        if (documentsPageModel.isEmpty()) {
            networkStateLiveData.value = NetworkState.error(
                ZSSDKFailureException(
                    17,
                    utils.getStringResource(IntResourceIds.emptyDocumentsMessage)
                ),
                "inperson_document_download"
            )
            return
        }
        networkStateLiveData.value = NetworkState.LOADING

        val documentMap = documentsPageModel.toList()
        val uploadMap = documentMap.mapIndexed { index, document ->
            document.documentId to index
        }.toMap()

        val documentPagePointSize = HashMap<String, ArrayList<PagePositionModel>>()

        // Coroutine launched on the IO dispatcher in viewModelScope, as in the guest variant.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val documentPagePointSizeResponse =
                    ArrayList<ZSSDKNetworkResponse<Pair<String, ArrayList<PagePositionModel>>>>()
                for (document in documentMap) {
                    val documentId = document.documentId

                    val response = async {
                        repository.downloadInPersonDocument(requestId, actionId, documentId,
                            object : ProgressListener {
                                override fun downloadProgress(percentage: Int, uploadId: String) {
                                    val index = uploadMap[uploadId]
                                    if (index != null) {
                                        reportProgress(percentage, documentMap.size, index)
                                    }
                                }
                            })
                    }
                    documentPagePointSizeResponse.add(response.await())
                }

                // As in the guest variant, the first Failure in order throws and skips the file
                // write and success post.
                for (response in documentPagePointSizeResponse) {
                    when (response) {
                        is Success -> {
                            val documentId = response.data.first
                            val pagePositionList = response.data.second

                            documentPagePointSize[documentId] = pagePositionList
                        }

                        is Failure -> throw response.e
                    }
                }
                // Writes under requestId; actionId is used only for the repository call.
                utils.writeJsonFile(requestId, toJsonPagePositions(documentPagePointSize),"documentPagePointSize.txt")
                networkStateLiveData.postValue(
                    NetworkState.success(
                        utils.getStringResource(IntResourceIds.downloadSuccessMessage),
                        "inperson_document_download",
                        documentPagePointSize
                    )
                )
            } catch (e: ZSSDKFailureException) {
                // Error state tagged for the in-person operation; non-ZSSDK exceptions post
                // nothing.
                networkStateLiveData.postValue(NetworkState.error(e, "inperson_document_download"))
            } finally {
                // Same reset as the other variants, on every way out of the run.
                NetworkProvider.clearDownloadNetwork()
                isDownloading = true
                progress = 0
            }
        }
    }

    /**
     * Owner variant: needs only requestId and each documentId, calls downloadOwnerDocument and
     * tags its states "owner_document_download".
     */
    fun downloadOwnerDocuments(
        requestId: String, documentsPageModel: ArrayList<DocumentPageModel>
    ) {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        if (documentsPageModel.isEmpty()) {
            networkStateLiveData.value = NetworkState.error(
                ZSSDKFailureException(
                    17,
                    utils.getStringResource(IntResourceIds.emptyDocumentsMessage)
                ),
                "owner_document_download"
            )
            return
        }
        networkStateLiveData.value = NetworkState.LOADING

        val documentMap = documentsPageModel.toList()
        val uploadMap = documentMap.mapIndexed { index, document ->
            document.documentId to index
        }.toMap()

        val documentPagePointSize = HashMap<String, ArrayList<PagePositionModel>>()

        // Same sequential fetch, merge, write and post steps as the other variants.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val documentPagePointSizeResponse =
                    ArrayList<ZSSDKNetworkResponse<Pair<String, ArrayList<PagePositionModel>>>>()
                for (document in documentMap) {
                    val documentId = document.documentId

                    val response = async {
                        repository.downloadOwnerDocument(requestId, documentId,
                            object : ProgressListener {
                                override fun downloadProgress(percentage: Int, uploadId: String) {
                                    val index = uploadMap[uploadId]
                                    if (index != null) {
                                        reportProgress(percentage, documentMap.size, index)
                                    }
                                }
                            })
                    }
                    documentPagePointSizeResponse.add(response.await())
                }

                // Merging stops at the first Failure, which is thrown to the catch below.
                for (response in documentPagePointSizeResponse) {
                    when (response) {
                        is Success -> {
                            val documentId = response.data.first
                            val pagePositionList = response.data.second

                            documentPagePointSize[documentId] = pagePositionList
                        }

                        is Failure -> throw response.e
                    }
                }
                // Written under requestId with the same fixed file name as the other variants.
                utils.writeJsonFile(requestId, toJsonPagePositions(documentPagePointSize),"documentPagePointSize.txt")
                networkStateLiveData.postValue(
                    NetworkState.success(
                        utils.getStringResource(IntResourceIds.downloadSuccessMessage),
                        "owner_document_download",
                        documentPagePointSize
                    )
                )
            } catch (e: ZSSDKFailureException) {
                networkStateLiveData.postValue(NetworkState.error(e, "owner_document_download"))
            } finally {
                // Clears the download network and resets the shared flag and progress sum whatever
                // the outcome.
                NetworkProvider.clearDownloadNetwork()
                isDownloading = true
                progress = 0
            }
        }
    }

    /**
     * Version variant: accepts any List, passes versionId with each documentId to
     * downloadVersionAttachment and tags its states "version_attachment_download".
     */
    fun downloadVersionAttachments(
        requestId: String, versionId: String, documentsPageModel: List<DocumentPageModel>,
    ) {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        if (documentsPageModel.isEmpty()) {
            networkStateLiveData.value = NetworkState.error(
                ZSSDKFailureException(
                    17,
                    utils.getStringResource(IntResourceIds.emptyDocumentsMessage)
                ),
                "version_attachment_download"
            )
            return
        }
        networkStateLiveData.value = NetworkState.LOADING

        val documentMap = documentsPageModel.toList()
        val uploadMap = documentMap.mapIndexed { index, document ->
            document.documentId to index
        }.toMap()

        val documentPagePointSize = HashMap<String, ArrayList<PagePositionModel>>()

        // Same sequential fetch and merge as the other variants, on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val documentPagePointSizeResponse =
                    ArrayList<ZSSDKNetworkResponse<Pair<String, ArrayList<PagePositionModel>>>>()
                for (document in documentMap) {
                    val documentId = document.documentId

                    val response = async {
                        repository.downloadVersionAttachment(requestId, versionId, documentId,
                            object : ProgressListener {
                                override fun downloadProgress(percentage: Int, uploadId: String) {
                                    val index = uploadMap[uploadId]
                                    if (index != null) {
                                        reportProgress(percentage, documentMap.size, index)
                                    }
                                }
                            })
                    }
                    documentPagePointSizeResponse.add(response.await())
                }

                // The first Failure throws and skips both the file write and the success post.
                for (response in documentPagePointSizeResponse) {
                    when (response) {
                        is Success -> {
                            val documentId = response.data.first
                            val pagePositionList = response.data.second

                            documentPagePointSize[documentId] = pagePositionList
                        }

                        is Failure -> throw response.e
                    }
                }
                // The file goes under requestId; versionId takes no part in the write.
                utils.writeJsonFile(requestId, toJsonPagePositions(documentPagePointSize),"documentPagePointSize.txt")
                networkStateLiveData.postValue(
                    NetworkState.success(
                        utils.getStringResource(IntResourceIds.downloadSuccessMessage),
                        "version_attachment_download",
                        documentPagePointSize
                    )
                )
            } catch (e: ZSSDKFailureException) {
                networkStateLiveData.postValue(NetworkState.error(e, "version_attachment_download"))
            } finally {
                // Shared reset at the end of every run, as in the other variants.
                NetworkProvider.clearDownloadNetwork()
                isDownloading = true
                progress = 0
            }
        }
    }

    /**
     * Template variant: needs only templateId, which is used both for downloadTemplateDocument and
     * for the file write, and tags its states "template_document_download".
     */
    fun downloadTemplateDocuments(templateId : String, documentsPageModel: List<DocumentPageModel>) {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        if (documentsPageModel.isEmpty()) {
            networkStateLiveData.value = NetworkState.error(
                ZSSDKFailureException(
                    17,
                    utils.getStringResource(IntResourceIds.emptyDocumentsMessage)
                ),
                "template_document_download"
            )
            return
        }
        networkStateLiveData.value = NetworkState.LOADING

        val documentMap = documentsPageModel.toList()
        val uploadMap = documentMap.mapIndexed { index, document ->
            document.documentId to index
        }.toMap()

        val documentPagePointSize = HashMap<String, ArrayList<PagePositionModel>>()

        // Same IO coroutine flow as the other four methods.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val documentPagePointSizeResponse =
                    ArrayList<ZSSDKNetworkResponse<Pair<String, ArrayList<PagePositionModel>>>>()
                for (document in documentMap) {
                    val documentId = document.documentId

                    val response = async {
                        repository.downloadTemplateDocument(templateId, documentId,
                            object : ProgressListener {
                                override fun downloadProgress(percentage: Int, uploadId: String) {
                                    val index = uploadMap[uploadId]
                                    if (index != null) {
                                        reportProgress(percentage, documentMap.size, index)
                                    }
                                }
                            })
                    }
                    documentPagePointSizeResponse.add(response.await())
                }

                // As elsewhere, the first Failure in list order throws and no partial map is
                // written or posted.
                for (response in documentPagePointSizeResponse) {
                    when (response) {
                        is Success -> {
                            val documentId = response.data.first
                            val pagePositionList = response.data.second

                            documentPagePointSize[documentId] = pagePositionList
                        }

                        is Failure -> throw response.e
                    }
                }
                // Written under templateId rather than a request id, with the same fixed file
                // name.
                utils.writeJsonFile(templateId, toJsonPagePositions(documentPagePointSize),"documentPagePointSize.txt")
                networkStateLiveData.postValue(
                    NetworkState.success(
                        utils.getStringResource(IntResourceIds.downloadSuccessMessage),
                        "template_document_download",
                        documentPagePointSize
                    )
                )
            } catch (e: ZSSDKFailureException) {
                networkStateLiveData.postValue(NetworkState.error(e, "template_document_download"))
            } finally {
                // Resets the network, the flag and the progress sum after success, error or
                // cancellation.
                NetworkProvider.clearDownloadNetwork()
                isDownloading = true
                progress = 0
            }
        }
    }
}
