/*
 * Backs a paged, searchable list of received requests and the delete, mail and restore actions on
 * single entries. Three filter LiveData fields watch themselves, so once observed, a new filter
 * value resets the search and runs it again through the base class hooks. Each load calls the
 * repository on the IO dispatcher, advances the page cursor by the returned row count, and posts
 * either the new page alone or the new page appended to the current items into the shared list
 * state. Row actions check the network first and report on their own action state, so their
 * results never replace the list state.
 */
package com.zoho.sign.zohosign.docs.received.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.sign.ui2.ListItem
import app.sign.ui2.SearchListViewModel
import com.zoho.sign.sdk.bottomsheetdialogfragment.DomainActionType
import com.zoho.sign.sdk.extension.booleanOrDefault
import com.zoho.sign.sdk.extension.intOrDefault
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.Strings

/**
 * ViewModel for the "Received documents" list.
 */
/** Rows asked for per page of the received search. */
private const val PAGE_SIZE = 25

class ReceivedDocumentsViewModel : SearchListViewModel<DomainMyRequest>() {

    // ---------------------------------------------------------------------------
    // State
    // ---------------------------------------------------------------------------

    private var requesterEmail = ""

    /**
     * Separate from the list's network state so that a delete, mail or restore result does not
     * overwrite the loaded items.
     */
    private val _actionState = MutableLiveData<ZSNetworkState>()
    val actionState: LiveData<ZSNetworkState> get() = _actionState

    val sortIndex = MediatorLiveData<Int>(0)
    /**
     * The null action type makes the lookup in loadRequests yield null, so no action filter is
     * sent until another type is chosen.
     */
    val actionType = MediatorLiveData<DomainActionType>(
        DomainActionType(null, preferences.getString(Strings.allActionTypes), -1)
    )
    /**
     * The all-requesters label works as a marker: loadRequests compares against it and sends no
     * requester email while it is set.
     */
    val requesterEmailLive = MediatorLiveData<String>(preferences.getString(Strings.allRequesters))

    var sortLabel: String = preferences.getString(Strings.allRequesters)

    // Each filter restarts the search on change, skipping the value it starts with.
    init {
        var sortIndexInitial = true
        // A MediatorLiveData only observes its sources while it has active observers, and on
        // activation it receives the current value; the flag swallows that first delivery so that
        // showing the screen does not restart the search.
        sortIndex.addSource(sortIndex) {
            if (sortIndexInitial) {
                sortIndexInitial = false
                return@addSource
            }
            resetSearch()
            searchIfChanged()
        }

        var actionTypeInitial = true
        actionType.addSource(actionType) {
            if (actionTypeInitial) {
                actionTypeInitial = false
                return@addSource
            }
            resetSearch()
            searchIfChanged()
        }

        var requesterEmailInitial = true
        requesterEmailLive.addSource(requesterEmailLive) {
            if (requesterEmailInitial) {
                requesterEmailInitial = false
                return@addSource
            }
            resetSearch()
            searchIfChanged()
        }
    }

    // ---------------------------------------------------------------------------
    // Sort / filter
    // ---------------------------------------------------------------------------

    fun resetSort() {
        // setValue always notifies, even with an equal value, so while the filters are observed
        // each of these two assignments restarts the search.
        sortIndex.value = 0
        requesterEmailLive.value = preferences.getString(Strings.allRequesters)
    }

    fun getSortName(): String = preferences.getSortLabel(sortIndex.value.intOrDefault())

    // ---------------------------------------------------------------------------
    // Loading
    // ---------------------------------------------------------------------------

    override fun performSearch() = loadRequests()

    /**
     * Despite its name, this loads the next page: it does nothing while a load is in progress or
     * when the last response reported no more rows.
     */
    override fun clearResults() {
        viewModelScope.launch(Dispatchers.IO) {
            if (mutableNetworkState.value?.status == NetworkStatus.LOADING) return@launch
            if (canLoadMore) {
                // Start indexes are one-based, so with 25 items already shown the next request
                // starts at 26.
                page = items.size + 1
                // loadRequests sets LiveData with setValue, which must run on the main thread,
                // hence the switch back from IO.
                withContext(Dispatchers.Main) { loadRequests(true) }
            }
        }
    }

    private fun loadRequests(loadMore: Boolean = false) {
        // Cancelling the earlier job keeps a slower, outdated response from posting over the
        // newest one.
        searchJob?.cancel()

        mutableNetworkState.value = ZSNetworkState.loading("", "api_my_request")

        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // Index 0 sends no sort state
            val sortByStateLabel = when (val index = sortIndex.value) {
                0 -> null
                else -> preferences.getSortLabel(index.intOrDefault())
            }

            // Replaces the all-requesters marker with null, so the criteria below carry no
            // requester email.
            val email = requesterEmailLive.value.let { if (it == preferences.getString(Strings.allRequesters)) null else it }
            val searchCriteria: Map<String, String?> = mapOf(
                "my_request_name" to searchQuery.value,
                "requester_email" to email
            )

            // The mapNotNull step drops null criteria; with no query and all requesters, the
            // search map is empty.
            when (val result = repository.fetchMyRequests(
                startIndex = page,
                requestStatus = sortByStateLabel,
                loadSize = PAGE_SIZE,
                searchQuery = searchCriteria.mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
                actionType = actionType.value?.actionType?.name
            )) {
                is Success -> {
                    val pageContext = result.data.second
                    val count = pageContext?.rowCount
                    // A missing page context counts as no more rows, which also stops clearResults
                    // from requesting further pages.
                    canLoadMore = pageContext?.hasMoreRows.booleanOrDefault()
                    // The cursor moves by the rows actually returned: starting at 1 with 25 rows,
                    // the next start is 26.
                    page += count.intOrDefault()

                    val newItems = result.data.first
                    // On a load-more, the new rows are appended to the current items; any other
                    // load replaces them.
                    mutableNetworkState.postValue(
                        ZSNetworkState.success(
                            message = result.message,
                            apiName = "api_my_request",
                            data = if (loadMore) items + newItems else newItems
                        )
                    )
                }
                is Failure -> mutableNetworkState.postValue(
                    ZSNetworkState.error(result.e, "api_my_request")
                )
            }
        }
    }

    /**
     * Walks the items in order and inserts a header item wherever buildHeader reports that a
     * separator is needed, carrying the last header forward to compare against. For example, three
     * items where the first two share a header and the third gets a new one give header, item,
     * item, header, item.
     */
    override fun buildListItems(items: List<DomainMyRequest>): List<ListItem<DomainMyRequest>> {
        val result = ArrayList<ListItem<DomainMyRequest>>()
        var lastHeader = ""
        items.forEachIndexed { index, item ->
            val (header, needsSeparator) = buildHeader(items[index].requestedTime, lastHeader)
            lastHeader = header
            if (needsSeparator) result += ListItem.HeaderItem(header)
            result += ListItem.DataItem(item)
        }
        return result
    }

    // ---------------------------------------------------------------------------
    // Delete / mail / restore actions
    // ---------------------------------------------------------------------------

    fun deleteReceivedDocument(myRequestId: String) {
        // Without a connection, the no-network state is set right away and no request is made.
        if (!isNetworkConnected()) {
            _actionState.value = ZSNetworkState.noNetwork("api_delete_received_document")
            return
        }
        // The loading state is set synchronously on the caller's thread; the outcome arrives later
        // through postValue from the IO coroutine.
        _actionState.value = ZSNetworkState.loading(apiName = "api_delete_received_document")
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.deleteReceivedRequest(myRequestId)) {
                is Success -> _actionState.postValue(
                    ZSNetworkState.success(
                        apiName = "api_delete_received_document",
                        data = result.data
                    )
                )
                is Failure -> _actionState.postValue(
                    ZSNetworkState.error(result.e, "api_delete_received_document")
                )
            }
        }
    }

    /**
     * Same flow as deleteReceivedDocument, but it calls receiveMailedDocument and reports under
     * its own API name.
     */
    fun mailReceivedDocument(myRequestId: String) {
        if (!isNetworkConnected()) {
            _actionState.value = ZSNetworkState.noNetwork("api_mail_received_document")
            return
        }
        _actionState.value = ZSNetworkState.loading(apiName = "api_mail_received_document")
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.receiveMailedDocument(myRequestId)) {
                is Success -> _actionState.postValue(
                    ZSNetworkState.success(
                        apiName = "api_mail_received_document",
                        data = result.data
                    )
                )
                is Failure -> _actionState.postValue(
                    ZSNetworkState.error(result.e, "api_mail_received_document")
                )
            }
        }
    }

    /**
     * Same flow again for restoring an entry; observers tell the three actions apart by the API
     * name on each state.
     */
    fun restoreReceivedDocument(myRequestId: String) {
        if (!isNetworkConnected()) {
            _actionState.value = ZSNetworkState.noNetwork("api_restore_received_document")
            return
        }
        _actionState.value = ZSNetworkState.loading(apiName = "api_restore_received_document")
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.restoreReceivedDocument(myRequestId)) {
                is Success -> _actionState.postValue(
                    ZSNetworkState.success(
                        apiName = "api_restore_received_document",
                        data = result.data
                    )
                )
                is Failure -> _actionState.postValue(
                    ZSNetworkState.error(result.e, "api_restore_received_document")
                )
            }
        }
    }

    // ---------------------------------------------------------------------------
    // Session
    // ---------------------------------------------------------------------------

    fun setPauseTime(pauseTime: Long) = repository.setAppPauseTime(pauseTime)
}
