/*
 * Backs a paged, filterable list of requests and the row actions on it. Five MediatorLiveData
 * filters observe themselves, and any change after the first value resets the search and calls
 * searchIfChanged. performSearch runs refreshRequests(false), which sends the filters to
 * repository.fetchRequestPage and publishes a fresh list through mutableNetworkState. clearResults
 * starts the next page with refreshRequests(true), which appends to the current items. Delete,
 * recall, remind and restore report on a separate requestActionState, and each carries its own api
 * tag so one observer can tell them apart.
 */
package app.requestlist2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources.IntResourceIds
import app.sign.ui2.ListItem
import app.sign.ui2.SearchListViewModel
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * page, items, canLoadMore, searchJob, searchQuery, mutableNetworkState, preferences and
 * repository are not declared here, so they come from SearchListViewModel and are shared with its
 * search flow.
 */
class RequestListViewModel : SearchListViewModel<DomainRequest>() {
    var user: DomainUser? = null

    /**
     * Each read returns the application-wide current-user LiveData, so every screen sees the same
     * user.
     */
    val userLiveData: LiveData<DomainUser>
        get() = ZSApplication.getInstance().currentUserLiveData

    var request: DomainRequest? = null
    var selectedRequestId: String? = null
    var selectedFolderPosition: Int = -1

    /**
     * The id "-1" means no folder filter. refreshRequests then sends a null folder_name, and
     * clearFilters restores this value.
     */
    val folderId = MediatorLiveData<String>("-1")

    var selectedIndex: Int = -1

    /**
     * Uses the same "-1" sentinel as folderId, for the request type filter.
     */
    val requestTypeId = MediatorLiveData<String>("-1")

    /** Delete permanently, delete sent request, recall, remind, restore sent request (list screen). */
    private val mutableRequestActionState = MutableLiveData<ZSNetworkState>()

    val requestActionState: LiveData<ZSNetworkState>
        get() = mutableRequestActionState

    /**
     * Holds a position that refreshRequests turns into request_status through
     * preferences.getIconTextByPosition. clearFilters resets it to 0.
     */
    val sortOptionId = MediatorLiveData<Int>(0)

    // Folder/filter name caches
    var folderName: String = preferences.getString(IntResourceIds.resLowerY5)

    var requestTypeName: String = preferences.getString(IntResourceIds.resUpperG8)
    /**
     * Starts as a preference default string. While the value still equals that string, no
     * owner_email filter is sent.
     */
    val ownerEmail = MediatorLiveData<String>(preferences.getString(IntResourceIds.resLowerT))

    val recipientEmail = MediatorLiveData<String>(preferences.getString(IntResourceIds.resLowerU))

    init {
        // Restart the search whenever a filter changes; the value each source holds when first observed is skipped
        var isFirstFolderId = true
        // The source observer runs only while the mediator itself has active observers, so filter
        // changes made while unobserved start no search.
        folderId.addSource(folderId) {
            if (isFirstFolderId) {
                isFirstFolderId = false
            } else {
                resetSearch()
                searchIfChanged()
            }
        }
        // Each of the remaining filter blocks repeats the pattern above, each with its own
        // first-value flag.
        var isFirstRequestTypeId = true
        requestTypeId.addSource(requestTypeId) {
            if (isFirstRequestTypeId) {
                isFirstRequestTypeId = false
            } else {
                resetSearch()
                searchIfChanged()
            }
        }
        var isFirstSortOptionId = true
        sortOptionId.addSource(sortOptionId) {
            if (isFirstSortOptionId) {
                isFirstSortOptionId = false
            } else {
                resetSearch()
                searchIfChanged()
            }
        }
        var isFirstOwnerEmail = true
        ownerEmail.addSource(ownerEmail) {
            if (isFirstOwnerEmail) {
                isFirstOwnerEmail = false
            } else {
                resetSearch()
                searchIfChanged()
            }
        }
        var isFirstRecipientEmail = true
        recipientEmail.addSource(recipientEmail) {
            if (isFirstRecipientEmail) {
                isFirstRecipientEmail = false
            } else {
                resetSearch()
                searchIfChanged()
            }
        }
    }


    /**
     * isLoadMore chooses whether fetched rows replace the list or are appended to it. The page
     * offset is read from the shared page field.
     */
    private fun refreshRequests(isLoadMore: Boolean) {
        // Cancels the previous fetch so an older response cannot overwrite the results of a newer
        // filter or search.
        searchJob?.cancel()
        // Set synchronously on the calling thread, which must be the main thread for setValue.
        // clearResults checks this LOADING status to avoid a second fetch.
        mutableNetworkState.value = ZSNetworkState.loading("", "api_request")
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // The status the sheet picked, sent as the sent list sends its status (request_status)
            val requestStatus = preferences.getIconTextByPosition(sortOptionId.value!!)


            // A null value marks a filter as unset. For example, with folderId "-1" and ownerEmail
            // still at its default, both folder_name and owner_email are null.
            val selections = mapOf(
                "request_name" to searchQuery.value,
                "owner_email" to if (ownerEmail.value!! == preferences.getString(IntResourceIds.resLowerT)) null else ownerEmail.value,
                "recipient_email" to if (recipientEmail.value!! == preferences.getString(IntResourceIds.resLowerU)) null else recipientEmail.value,
                "folder_name" to if (folderId.value == "-1") null else folderName,
                "request_type_name" to if (requestTypeId.value == "-1") null else requestTypeName
            )

            val result = repository.fetchRequestPage(
                page = page,
                requestStatus = requestStatus,
                selections = selections
            )

            when (result) {
                is Success -> {
                    // Load-more stays possible only while the server reports more rows.
                    canLoadMore = result.data.second.hasMoreRows.orDefaultBoolean()
                    // page works as a row offset. For example, page 1 with a rowCount of 25
                    // becomes 26 for the next fetch.
                    page += result.data.second.rowCount.orDefaultInt()
                    // On load-more the new rows follow the existing items. Otherwise the list is
                    // replaced.
                    val newItems = if (isLoadMore) items + result.data.first else result.data.first
                    mutableNetworkState.postValue(
                        ZSNetworkState.success(
                            result.message,
                            "api_request",
                            newItems
                        )
                    )
                }

                is Failure -> {
                    // A failure publishes only the error, so the old list is left unchanged.
                    mutableNetworkState.postValue(ZSNetworkState.error(result.e, "api_request"))
                }
            }
        }

    }

    /**
     * Each assignment below notifies its mediator's source observer when observed, so one reset
     * can start several searches in a row. Each new refreshRequests cancels the previous one,
     * which leaves the last one, after requestTypeId, with every filter reset.
     */
    fun clearFilters() {

        sortOptionId.value = 0

        // The names are reset before the ids, so any search triggered later reads the default
        // names.
        folderName = preferences.getString(IntResourceIds.resLowerY5)
        requestTypeName = preferences.getString(IntResourceIds.resUpperG8)

        ownerEmail.value = preferences.getString(IntResourceIds.resLowerT)
        recipientEmail.value = preferences.getString(IntResourceIds.resLowerU)

        folderId.value = "-1"
        requestTypeId.value = "-1"
    }


    /**
     * Every action method follows the same order. It reports no network synchronously and returns,
     * or it sets loading on the main thread and then posts the repository result from IO.
     */
    fun deletePermanently(deleteRequestId: String) {
        if (!isNetworkConnected()) {
            mutableRequestActionState.value = ZSNetworkState.noNetwork("api_delete_permanently_document")
            return
        }
        mutableRequestActionState.value = ZSNetworkState.loading("", "api_delete_permanently_document")

        // Not stored in searchJob, so an action is never cancelled by a new search.
        viewModelScope.launch(Dispatchers.IO) {

            val result = repository.deleteRequestPermanently(deleteRequestId)

            when (result) {
                is Success -> {
                    // The success state carries result.data for observers of this tag.
                    mutableRequestActionState.postValue(
                        ZSNetworkState.success(
                            "", "api_delete_permanently_document", result.data
                        )
                    )
                }

                is Failure -> {
                    mutableRequestActionState.postValue(
                        ZSNetworkState.error(result.e, "api_delete_permanently_document")
                    )
                }
            }
        }

    }

    fun deleteSentRequest(requestId: String) {
        if (!isNetworkConnected()) {
            mutableRequestActionState.value = ZSNetworkState.noNetwork("api_delete_sent_document")
            return
        }
        mutableRequestActionState.value = ZSNetworkState.loading("", "api_delete_sent_document")

        viewModelScope.launch(Dispatchers.IO) {

            val result = repository.deleteSentRequest(requestId)

            when (result) {
                is Success -> {
                    mutableRequestActionState.postValue(
                        ZSNetworkState.success(
                            "", "api_delete_sent_document", result.data
                        )
                    )
                }

                is Failure -> {
                    mutableRequestActionState.postValue(
                        ZSNetworkState.error(result.e, "api_delete_sent_document")
                    )
                }
            }
        }
    }

    /**
     * loadingMessage is shown as the loading state's message, and reason is passed to the
     * repository.
     */
    fun recallRequest(requestId: String, loadingMessage: String, reason: String) {
        if (!isNetworkConnected()) {
            // Posts the shared NO_INTERNET value, not a noNetwork state tagged with this action.
            mutableRequestActionState.value = ZSNetworkState.NO_INTERNET
            return
        }
        mutableRequestActionState.value =
            ZSNetworkState.loading(loadingMessage, "api_recall_request")

        viewModelScope.launch(Dispatchers.IO) {

            val result = repository.recallRequest(requestId, reason)

            when (result) {
                is Success -> {
                    // Only the server message is published; no data is attached.
                    mutableRequestActionState.postValue(
                        ZSNetworkState.success(
                            result.message, "api_recall_request"
                        )
                    )
                }

                is Failure -> {
                    mutableRequestActionState.postValue(
                        ZSNetworkState.error(result.e, "api_recall_request")
                    )
                }
            }
        }
    }

    fun remindRequest(requestId: String, loadingMessage: String) {
        if (!isNetworkConnected()) {
            mutableRequestActionState.value = ZSNetworkState.NO_INTERNET
            return
        }
        mutableRequestActionState.value =
            ZSNetworkState.loading(loadingMessage, "api_remind_request")
        viewModelScope.launch(Dispatchers.IO) {

            // Only the request id is sent; this action has no extra parameters.
            val result = repository.sendReminder(requestId)

            when (result) {
                is Success -> {
                    mutableRequestActionState.postValue(
                        ZSNetworkState.success(
                            result.message, "api_remind_request"
                        )
                    )
                }

                is Failure -> {
                    mutableRequestActionState.postValue(
                        ZSNetworkState.error(result.e, "api_remind_request")
                    )
                }
            }
        }
    }

    fun restoreSentRequest(requestId: String) {
        if (!isNetworkConnected()) {
            mutableRequestActionState.value = ZSNetworkState.noNetwork("api_restore_sent_document")
            return
        }
        mutableRequestActionState.value = ZSNetworkState.loading("", "api_restore_sent_document")

        viewModelScope.launch(Dispatchers.IO) {

            // Its result is tagged api_restore_sent_document, which sets it apart from the delete
            // tags on the same LiveData.
            val result = repository.restoreRequest(requestId)

            when (result) {
                is Success -> {
                    mutableRequestActionState.postValue(
                        ZSNetworkState.success(
                            "", "api_restore_sent_document", result.data
                        )
                    )
                }

                is Failure -> {
                    mutableRequestActionState.postValue(
                        ZSNetworkState.error(result.e, "api_restore_sent_document")
                    )
                }
            }
        }
    }

    /**
     * Passes the given time straight to the repository; no state in this ViewModel changes.
     */
    fun updatePauseTime(pauseTime: Long) {
        repository.setAppPauseTime(pauseTime)
    }

    /**
     * Interleaves header items with request rows, keeping the submitted order of the requests.
     */
    override fun buildListItems(submittedList: List<DomainRequest>): List<ListItem<DomainRequest>> {
        val result = mutableListOf<ListItem<DomainRequest>>()

        var lastHeader = ""
        // buildHeader gets each request's modifiedTime and the previous header, so it can choose
        // whether a new header is needed before this row.
        submittedList.forEachIndexed { index, request ->

            val (header, shouldAddHeader) = buildHeader(
                submittedList[index].modifiedTime,
                lastHeader
            )

            // The header is remembered even when it is not added, so the next row is compared with
            // it.
            lastHeader = header

            if (shouldAddHeader) {
                result.add(ListItem.HeaderItem(header))
            }

            // Every request becomes exactly one DataItem, whether or not a header was added before
            // it.
            result.add(ListItem.DataItem(request))
        }

        return result
    }

    // ── Request-specific search/load-more wiring ────────────────────────────

    override fun performSearch() = refreshRequests(false)

    /**
     * Fetches the next page of requests, and only when no fetch is loading and the server reported
     * more rows.
     */
    override fun clearResults() {
        viewModelScope.launch(Dispatchers.IO) {
            // Returning while LOADING keeps repeated triggers from starting overlapping page
            // fetches.
            if (mutableNetworkState.value?.status == NetworkStatus.LOADING) return@launch
            if (canLoadMore) {
                // Recomputes the offset from the loaded count. For example, 50 items give page 51,
                // replacing the value advanced in refreshRequests.
                page = items.size + 1
                // Switches to the main thread because refreshRequests sets
                // mutableNetworkState.value and launches its own job.
                withContext(Dispatchers.Main) {
                    refreshRequests(true)
                }
            }
        }
    }
}
