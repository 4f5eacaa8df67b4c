/*
 * Holds the state of a paged, filterable list of received requests and runs the network calls
 * behind it. Loads go through loadMyRequests, which reads the filter fields, asks the repository
 * for one page on an IO coroutine and advances the paging fields from the result. The list itself
 * is observed from the repository, not returned by the load. Every network call reports through
 * the single networkState LiveData, tagged with an API name, so observers tell calls apart by that
 * name. LiveData values are set directly only on the main thread and posted from IO coroutines.
 */
package com.zoho.sign.zohosign.docs.received.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zoho.sign.sdk.bottomsheetdialogfragment.DomainActionType
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orFalse
import com.zoho.sign.sdk.extension.orZero
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.Status

import app.resources.IntResourceIds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyRequestsViewModel : ViewModel() {


    /**
     * A SupervisorJob keeps one failed coroutine from cancelling the others, and cancelling it in
     * onCleared stops every coroutine started on scope.
     */
    private val viewModelJob = SupervisorJob()
    private val scope = CoroutineScope(viewModelJob + Dispatchers.Main)
    /**
     * Only the latest list load is kept here, so a new load can cancel one still running.
     */
    private var loadJob: Job? = null
    private val repository = ZSApplication.getInstance().repository
    private val appUtils = AppUtils.getInstance()
    /**
     * Passed to the repository as the start position: it begins at 1 and grows by the number of
     * rows each successful load returns.
     */
    private var pageNumber = 1
    /**
     * Set from each successful load; loadNextPage does nothing while it is false, and reload or
     * refresh reset it.
     */
    private var hasMoreRows = false
    /**
     * -1 means no item is selected, and clearSelection restores that value.
     */
    private var selectedListItemPosition = -1
    private var lastSelectedListItemPosition = -1
    /**
     * Index into the filter labels; loadMyRequests turns it into the status filter on every load.
     */
    private var filterPosition = 0
    /**
     * Null means no status filter, which is what the ALL status maps to.
     */
    private val statusFilter = MutableLiveData<String>()
    /**
     * Empty until a requester is picked; while empty, getRequesterName reports the default label.
     */
    private var requesterName = ""
    /**
     * True only from refresh() until the load it starts succeeds or fails.
     */
    private var refreshing = false

    /**
     * With a null action type, loads send no action filter to the repository.
     */
    var selectedActionType = DomainActionType(null, appUtils.getString(IntResourceIds.defaultActionTitle), -1)
    var title = appUtils.getString(IntResourceIds.defaultRequesterLabel)


    fun setLastSelectedListItemPosition(lastSelectedListItemPosition: Int){
        this.lastSelectedListItemPosition = lastSelectedListItemPosition
    }

    fun setFilterPosition(selectedFilterItemPosition: Int){
        this.filterPosition = selectedFilterItemPosition
    }

    fun setSelectedListItemPosition(selectedListItemPosition: Int){
        this.selectedListItemPosition = selectedListItemPosition
    }

    /**
     * Sets both positions in one call, the current position first.
     */
    fun updateSelection(selectedListItemPosition: Int, lastSelectedListItemPosition: Int){
        setSelectedListItemPosition(selectedListItemPosition)
        setLastSelectedListItemPosition(lastSelectedListItemPosition)
    }

    fun setRequesterName(selectedRequesterName: String){
        this.requesterName = selectedRequesterName
    }

    /**
     * The mail of the requester picked in the filter; the list compares picks by mail.
     */
    var requesterMail: String = appUtils.getString(IntResourceIds.allUsers)
        private set

    /**
     * The only way callers can change requesterMail, because its setter is private.
     */
    fun setRequesterMail(mail: String) {
        requesterMail = mail
    }
    /**
     * Only the current selection is reset; the last selected position is kept.
     */
    private fun clearSelection(){
        this.selectedListItemPosition = -1
    }

    fun getSelectedListItemPosition(): Int{
        return selectedListItemPosition
    }

    fun getLastSelectedListItemPosition(): Int{
        return lastSelectedListItemPosition
    }

    fun getRequesterName(): String{
        if(requesterName.isEmpty())
        {
            return appUtils.getString(IntResourceIds.defaultRequesterLabel)
        }
        return requesterName
    }

    fun getFilterLabel():String{
        return appUtils.getLabelByPosition(filterPosition)
    }

    fun getFilterPosition():Int{
        return filterPosition
    }

    /**
     * Writes LiveData.value, so it must run on the main thread. The ALL status clears the filter
     * to null, and any other string is stored as it is.
     */
    fun setStatusFilter(status: String){
        if(Status.ALL.status == status)
        {
            this.statusFilter.value = null
            return
        }
        this.statusFilter.value = status
    }

    fun getCurrentPage():Int{
        return pageNumber
    }

    fun getCanLoadMore():Boolean{
        return hasMoreRows
    }

    private val networkState = MutableLiveData<ZSNetworkState>()

    fun getNetworkState(): LiveData<ZSNetworkState> {
        return networkState
    }
    fun setPageNumber(pageNumber: Int) {
         this.pageNumber = pageNumber
    }

    fun clearOnlineRequests() {
        // Runs on IO without reporting through networkState, so callers get no signal when it
        // finishes.
        scope.launch(Dispatchers.IO) { repository.clearMyRequests() }
    }

    /**
     * Without a connection it reports noNetwork and launches nothing; otherwise it reports loading
     * at once and posts success or error from the IO coroutine.
     */
    fun deleteDocument(myRequestId: String) {
        if(!isNetworkConnected()){
            networkState.value =  ZSNetworkState.noNetwork("api_delete_received_document")
            return
        }
        networkState.value =  ZSNetworkState.loading(apiName = "api_delete_received_document")
        scope.launch (Dispatchers.IO) {
            val result = repository.deleteReceivedRequest(myRequestId)
            when (result) {
                is Success -> {
                    networkState.postValue(ZSNetworkState.success(apiName = "api_delete_received_document", data = result.data))
                }
                is Failure -> {
                    networkState.postValue(ZSNetworkState.error(result.e, "api_delete_received_document"))
                }
            }
        }
    }

    /**
     * Must run on the main thread because it sets networkState and statusFilter directly.
     */
    private fun loadMyRequests() {
        // Cancels any load still running before the connection check, so even a no-network call
        // stops the previous load.
        loadJob?.cancel()
        if(!isNetworkConnected()){
            networkState.value =  ZSNetworkState.noNetwork("api_my_request")
            return
        }
        networkState.value = ZSNetworkState.loading("", "api_my_request")
        // The status filter is rebuilt from filterPosition here, so a value set earlier through
        // setStatusFilter does not survive a load.
        setStatusFilter(appUtils.getLabelByPosition(filterPosition))
        loadJob = scope.launch(Dispatchers.IO) {
            val status = this@MyRequestsViewModel.statusFilter.value
            // The third argument is true only when loading from position 1, that is after reload
            // or refresh.
            val result = repository.refreshMyRequests(
                getCurrentPage(),
                status,
                getCurrentPage() == 1,
                // the default requester label means no requester filter
                if (requesterName == appUtils.getString(IntResourceIds.defaultRequesterLabel)) null else requesterName,
                selectedActionType.actionType?.name
            )
            when (result) {
                is Success -> {
                    if(refreshing){
                        refreshing = false
                    }
                    val rowCount = result.data?.rowCount
                    hasMoreRows = result.data?.hasMoreRows.orFalse()

                    // For example, a load starting at 1 that returns 25 rows moves the start to
                    // 26; a null rowCount leaves it unchanged.
                    setPageNumber(getCurrentPage() + rowCount.orZero())
                    networkState.postValue(ZSNetworkState.success(result.message, "api_my_request", result.data))
                }
                is Failure -> {
                    if(refreshing){
                        refreshing = false
                    }
                    networkState.postValue(ZSNetworkState.error(result.e, "api_my_request"))
                }
            }
        }
    }

    /**
     * Follows the same no-network, loading, then success or error pattern as deleteDocument, under
     * its own API name.
     */
    fun mailDocument(myRequestId: String) {
        if(!isNetworkConnected()){
            networkState.value =  ZSNetworkState.noNetwork("api_mail_received_document")
            return
        }
        networkState.value =  ZSNetworkState.loading(apiName = "api_mail_received_document")
        scope.launch (Dispatchers.IO) {
            val result = repository.receiveMailedDocument(myRequestId)
            when (result) {
                is Success -> {
                    networkState.postValue(ZSNetworkState.success(apiName = "api_mail_received_document", data = result.data))
                }
                is Failure -> {
                    networkState.postValue(ZSNetworkState.error(result.e, "api_mail_received_document"))
                }
            }
        }
    }

    /**
     * Same pattern again, tagged so observers can tell a restore result from a delete or mail
     * result.
     */
    fun restoreDocument(myRequestId: String){
        if(!isNetworkConnected()){
            networkState.value =  ZSNetworkState.noNetwork("api_restore_received_document")
            return
        }
        networkState.value =  ZSNetworkState.loading(apiName = "api_restore_received_document")
        scope.launch (Dispatchers.IO) {
            val result = repository.restoreReceivedDocument(myRequestId)
            when (result) {
                is Success -> {
                    networkState.postValue(ZSNetworkState.success(apiName = "api_restore_received_document", data = result.data))
                }
                is Failure -> {
                    networkState.postValue(ZSNetworkState.error(result.e, "api_restore_received_document"))
                }
            }
        }
    }

    /**
     * The list comes from the repository's stored data, so loads change it only indirectly.
     */
    fun getMyRequests(): LiveData<List<DomainMyRequest>> {
        return repository.observeMyRequests()
    }

    fun getOfflineDocumentCount(): Int {
        return repository.countOfflineDocuments()
    }

    /**
     * Starts again from position 1 and differs from refresh only in leaving the refreshing flag
     * false.
     */
    fun reload() {
        refreshing = false
        hasMoreRows = false
        setPageNumber(1)
        loadMyRequests()
    }

    fun refresh(){
        // Set before the load starts so isRefreshing is already true while it runs.
        refreshing = true
        hasMoreRows = false
        setPageNumber(1)
        loadMyRequests()
    }

    fun isRefreshing(): Boolean{
        return refreshing
    }

    /**
     * Skipped while any call is loading, because every call shares networkState. Otherwise the
     * next start is recomputed from the stored count, so 40 stored requests give a start of 41.
     */
    fun loadNextPage(){
        scope.launch (Dispatchers.IO){
            if(networkState.value?.status == NetworkStatus.LOADING){
                return@launch
            }
            if(hasMoreRows){
                // next page starts after the requests already stored
                setPageNumber(repository.getMyRequestCount() + 1)
                // loadMyRequests sets LiveData values directly, so it is called back on the main
                // thread.
                withContext(Dispatchers.Main){
                    loadMyRequests()
                }
            }

        }
    }

    fun saveAppPauseTime(pauseTime: Long) {
        repository.setAppPauseTime(pauseTime)
    }

    fun getMyRequest(myRequestId: String): DomainMyRequest? {
        return  repository.getDashboardMyRequest(myRequestId)
    }

    /**
     * Cancelling viewModelJob stops every coroutine on scope, including any load in progress.
     */
    override fun onCleared() {
        super.onCleared()
        clearSelection()
        viewModelJob.cancel()
    }


}
