/*
 * Holds the state behind a list of signing requests and runs the network actions for it through
 * the application repository. The state covers filter choices (status position, folder, type,
 * owner, recipient, search text), paging counters and the current selection. fetchRequests reads
 * those fields on an IO coroutine and asks the repository for one page. It then moves pageIndex
 * forward by the returned row count and records whether more rows exist, which
 * checkAndLoadNextPage uses to request the next page. The list itself is observed through
 * repository.observeRequests, not taken from the fetch result. Every action checks connectivity,
 * sets a loading state with setValue, then posts success or error with postValue, each tagged with
 * an api name so observers of getNetworkState can tell which call a state belongs to.
 */
package app.requestlist2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.toBooleanOrDefault
import com.zoho.sign.sdk.extension.toIntOrDefault
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.StringResources

class RequestViewModel : ViewModel() {

    /**
     * Job of the latest page fetch; fetchRequests cancels it before launching another, so only the
     * newest fetch keeps running to its result.
     */
    private var fetchJob: Job? = null
    private val repository =
        (ZSApplication.getInstance()).repository

    private val resources = AppUtils.getInstance()
    var filterPosition = 0
    var searchText: String? = null
    var selectedRequest: DomainRequest? = null
    /**
     * True while a fetch started by loadMore is pending; fetchRequests sets it back to false on
     * both success and failure.
     */
    var isLoadingMore = false
        private set
    /**
     * Taken from the server's hasMoreRows after each successful fetch, and cleared by loadMore and
     * refreshRequests; checkAndLoadNextPage fetches only while it is true.
     */
    var isHasMore = false
        private set
    var selectedUser: DomainUser? = null

    /**
     * Empty means nothing chosen; the public getters then fall back to the default label strings.
     */
    private var folderName = ""
    private var typeName = ""
    private var ownerEmail=""
    var ownerLabel: String = resources.getString(StringResources.default_owner_label)
    private var recipientEmail=""
    var allRecipientsLabel: String = resources.getString(StringResources.default_recipient_label)

    // "-1" means no folder / type filter is applied
    var folderId = "-1"
    var typeId = "-1"
    var recipientIndex = -1
    var ownerIndex = -1
    var selectedItemPosition = -1
    var lastSelectedItemPosition =-1

    /**
     * Id of a request the list scrolls to once it shows up (after the creator or editor returns);
     * empty when there is none.
     */
    var scrollToRequestId = ""

    /**
     * Null stands for the ALL status, so the fetch sends no status filter.
     */
    private val statusFilter = MutableLiveData<String?>()
    /**
     * One-based row index where the next page starts. After a successful fetch it advances by
     * rowCount: 1 plus 25 rows gives 26.
     */
    var pageIndex = 1
    var filterValue=""
    private var pendingFilter: String = ""
    /**
     * Set once at construction from whether zsHelper reports a count above zero.
     */
    private val hasSentDocuments: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Shared by every action in this class, so a loading state from one call is seen by
     * checkAndLoadNextPage as busy for all of them.
     */
    private val networkState = MutableLiveData<ZSNetworkState>()

    init {
        loadInitialState()
    }

    /**
     * Called only from onCleared; it puts paging, selection and the pending filter back to their
     * starting values.
     */
    private fun resetState() {
        filterPosition = 0
        selectedItemPosition = -1
        pageIndex = 1
        isLoadingMore = false
        isHasMore = false
        pendingFilter = ""
    }

    private fun loadInitialState() {
        hasSentDocuments.value = ZSApplication.getInstance().zsHelper.getCount() > 0
    }

    fun getOwnerEmail(): String = ownerEmail.ifEmpty {
        resources.getString(StringResources.default_owner_label)
    }

    fun getRecipientEmail(): String = recipientEmail.ifEmpty {
        resources.getString(StringResources.default_recipient_label)
    }

    fun getFilterLabel(): String = resources.getIconTextByPosition(filterPosition)

    fun getTypeName(): String = typeName.ifEmpty {
        resources.getString(StringResources.default_type_label)
    }

    /**
     * Skips actions that are not signing groups. It returns false at the first group whose group
     * object is null or whose name is empty. An empty list, or one with no groups, yields true.
     */
    fun hasNamedSigningGroups(actions: List<DomainAction>): Boolean {
        for (action in actions) {
            if (!action.isSigningGroup) continue
            val group = action.signingGroup
            if (group?.signingGroupName.isNullOrEmpty()) return false
        }
        return true
    }

    /**
     * Like refreshRequests, but marks the fetch as load-more until the response clears
     * isLoadingMore.
     */
    fun loadMore() {
        isLoadingMore = true
        isHasMore = false
        pageIndex = 1
        fetchRequests()
    }

    /**
     * Starts a fresh fetch from row 1 with paging flags cleared.
     */
    fun refreshRequests() {
        isLoadingMore = false
        isHasMore = false
        pageIndex = 1
        fetchRequests()
    }

    /**
     * The displayed list comes from the repository's stored requests, so fetch results reach the
     * UI through this stream, not through networkState.
     */
    fun getRequestsStream(): LiveData<List<DomainRequest>> {
        return repository.observeRequests()
    }

    fun recallRequest(requestId: String, loadingMessage: String, reason: String) {
        // When offline this posts NO_INTERNET and makes no call, whereas the restore and delete
        // actions use noNetwork with their api name.
        if (!isNetworkConnected()) {
            networkState.setValue(ZSNetworkState.NO_INTERNET)
            return
        }

        // setValue runs on the calling main thread, so observers see loading before the coroutine
        // starts. Results come from the IO thread and so use postValue.
        networkState.setValue(
            ZSNetworkState.loading(
                loadingMessage,
                "api_recall_request"
            )
        )

        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.recallRequest(requestId, reason)
            when (response) {
                is Success -> {
                    networkState.postValue(
                        ZSNetworkState.success(
                            response.message,
                            "api_recall_request"
                        )
                    )
                }

                is Failure -> {
                    networkState.postValue(ZSNetworkState.error(response.e, "api_recall_request"))
                }
            }
        }
    }

    fun remindRequest(requestId: String, loadingMessage: String) {
        if (!isNetworkConnected()) {
            networkState.setValue(ZSNetworkState.NO_INTERNET)
            return
        }

        networkState.setValue(ZSNetworkState.loading(loadingMessage, "api_remind_request"))

        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.sendReminder(requestId)
            when (response) {
                is Success -> {
                    networkState.postValue(
                        ZSNetworkState.success(
                            response.message,
                            "api_remind_request"
                        )
                    )
                }
                is Failure -> {
                    networkState.postValue(
                        ZSNetworkState.error(
                            response.e,
                            "api_remind_request"
                        )
                    )
                }
            }

        }
    }

    /**
     * On success the state carries response.data, unlike recall and remind, which carry only the
     * message.
     */
    fun restoreSentDocument(requestId: String) {
        if (!isNetworkConnected()) {
            networkState.setValue(ZSNetworkState.noNetwork("api_restore_sent_document"))
            return
        }

        networkState.setValue(
            ZSNetworkState.loading(apiName = "api_restore_sent_document")
        )

        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.restoreRequest(requestId)
            when (response) {
                is Success -> {
                    networkState.postValue(
                        ZSNetworkState.success(
                            apiName = "api_restore_sent_document",
                            data = response.data
                        )
                    )
                }
                is Failure -> {
                    networkState.postValue(
                        ZSNetworkState.error(
                            response.e,
                            "api_restore_sent_document"
                        )
                    )
                }
            }

        }
    }

    /**
     * Passes the pause time straight to the repository; nothing else here reads it.
     */
    fun applyPauseTime(pauseTime: Long) {
        repository.setAppPauseTime(pauseTime)
    }

    fun setSelectedFolderName(selectedFolderName: String) {
        this.folderName = selectedFolderName
    }

    fun setSelectedPositions(
        selectedListItemPosition: Int,
        lastSelectedListItemPosition: Int
    ) {
        this.selectedItemPosition = selectedListItemPosition
        this.lastSelectedItemPosition = lastSelectedListItemPosition
    }

    fun setOwnerEmail(selectedOwnerEmail: String) {
        this.ownerEmail = selectedOwnerEmail
    }


    fun setRecipientEmail(selectedRecipientEmail: String) {
        this.recipientEmail = selectedRecipientEmail
    }

    /**
     * Selecting ALL clears the filter to null instead of storing the ALL status text.
     */
    fun setStatusFilter(status: String) {
        if (Status.ALL.status==status) {
            statusFilter.value = null
            return
        }
        statusFilter.setValue(status)
    }

    fun setTypeName(selectedTypeName: String) {
        this.typeName = selectedTypeName
    }

    fun deletePermanently(deleteRequestId: String) {
        if (!isNetworkConnected()) {
            networkState.setValue(ZSNetworkState.noNetwork("api_delete_permanently_document"))
            return
        }

        networkState.setValue(
            ZSNetworkState.loading(apiName = "api_delete_permanently_document")
        )
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.deleteRequestPermanently(deleteRequestId)
            when (response) {
                is Success -> {
                    networkState.postValue(
                        ZSNetworkState.success(
                            apiName = "api_delete_permanently_document",
                            data = response.data
                        )
                    )
                }
                is Failure -> {
                    networkState.postValue(ZSNetworkState.error(response.e, "api_delete_permanently_document"
                    ))
                }
            }

        }
    }

    /**
     * Resets paging and selection fields when the ViewModel is destroyed; viewModelScope
     * coroutines are cancelled by the framework at the same point.
     */
    override fun onCleared() {
        super.onCleared()
        resetState()
    }

    fun deleteSentDocument(requestId: String) {
        if (!isNetworkConnected()) {
            networkState.setValue(ZSNetworkState.noNetwork("api_delete_sent_document"))
            return
        }

        networkState.setValue(ZSNetworkState.loading(apiName = "api_delete_sent_document"))

        viewModelScope.launch(Dispatchers.IO) {

            val response = repository.deleteSentRequest(requestId)

            when (response) {
                is Success -> {
                    networkState.postValue(
                        ZSNetworkState.success(
                            apiName = "api_delete_sent_document",
                            data = response.data
                        )
                    )
                }
                is Failure -> {
                    networkState.postValue(
                        ZSNetworkState.error(
                            response.e,
                            "api_delete_sent_document"
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns without fetching while any call is loading. Otherwise, if more rows exist, the next
     * page starts after the rows already stored: with 40 stored, pageIndex becomes 41.
     */
    fun checkAndLoadNextPage() {
        viewModelScope.launch(Dispatchers.IO) {
            if (networkState.value?.status == NetworkStatus.LOADING) return@launch

            if (isHasMore) {
                pageIndex=repository.getStoredRequestsCount()+1
                // fetchRequests calls setValue on LiveData, which has to happen on the main
                // thread.
                withContext(Dispatchers.Main) {
                    fetchRequests()
                }
            }
        }
    }

    fun getCurrentUserStream(): LiveData<DomainUser> {
        return ZSApplication.getInstance().currentUserLiveData
    }

    fun getNetworkState(): LiveData<ZSNetworkState> = networkState

    fun getFolderName(): String=folderName.ifEmpty {
        resources.getString(StringResources.default_folder_label)
    }

    private fun fetchRequests() {
        fetchJob?.cancel()
        if (!isNetworkConnected()) {
            // With no connection the stored requests are deleted, so the observed list becomes
            // empty along with the noNetwork state.
            repository.deleteAllRequests()
            networkState.setValue(ZSNetworkState.noNetwork("api_request"))
            return
        }

        networkState.setValue(ZSNetworkState.loading("", "api_request"))
        // Turns the selected filter position into its status text and stores it through
        // setStatusFilter, so ALL becomes null before the coroutine reads statusFilter.
        setStatusFilter(resources.getIconTextByPosition(filterPosition))

        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            // Captures the page start once, so the request uses the index as it was when the fetch
            // began.
            val returnPageIndex = pageIndex
            val statusValue = statusFilter.value
            // Passed as true only for a fetch that starts at row 1.
            val isFolderExists = pageIndex == 1
            // An id of "-1" sends no folder or type filter; otherwise the stored name is sent, not
            // the id.
            val folderValue: String? = if (folderId == "-1") null else folderName
            val typeValue: String? = if (typeId == "-1") null else typeName
            // An owner or recipient equal to the default label text counts as no filter and is
            // sent as null.
            val ownerValue = if(ownerEmail== resources.getString(StringResources.default_owner_label)) null else ownerEmail
            val recipientValue = if(recipientEmail== resources.getString(StringResources.default_recipient_label)) null else recipientEmail

            when (val resourceResult = repository.getRequestList(returnPageIndex, statusValue,
                    isFolderExists, folderValue, typeValue, ownerValue, recipientValue, searchText)) {
                is Success -> {
                        if (isLoadingMore) isLoadingMore = false
                        (resourceResult.data as DomainPageContext).run {
                            // rowCount and hasMoreRows are strings parsed with defaults; with
                            // pageIndex 1 and rowCount "25", pageIndex becomes 26.
                            this@RequestViewModel.pageIndex += rowCount.toIntOrDefault()
                            isHasMore = hasMoreRows.toBooleanOrDefault()
                        }
                        networkState.postValue(
                            ZSNetworkState.success(
                                resourceResult.message,
                                "api_request",
                                resourceResult.data
                            )
                        )
                    }


                is Failure -> {
                        // On failure only the load-more flag is cleared; pageIndex and isHasMore
                        // keep their earlier values.
                        if (isLoadingMore) isLoadingMore = false
                        networkState.postValue(
                            ZSNetworkState.error(
                                resourceResult.e,
                                "api_request"
                            )
                        )
                    }
            }
        }

    }
}
