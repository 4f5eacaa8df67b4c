/*
 * Keeps the paging, status filter, folder and list-selection state for a template list, and loads
 * template pages through the shared repository. The list itself is read from the repository's
 * stored templates via getTemplates, so fetched pages reach the UI through that LiveData. Each
 * network call (load, delete, permanent delete, restore) reports its progress through one
 * ZSNetworkState LiveData, tagged with an api name where the call is not a load. The offline and
 * loading states are set synchronously with value, so these methods must be called on the main
 * thread. Results are posted from IO coroutines.
 */
package app.templates2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.RequestRepository
import app.resources.IntResourceIds
import app.resources2.ResIdsPrimary
import com.zoho.sign.sdk.extension.booleanOrDefault
import com.zoho.sign.sdk.extension.intOrDefault
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainTemplate
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplateListViewModel2 : ViewModel() {


    private val repository: RequestRepository = ZSApplication.getInstance().repository
    private val utils: AppUtils = AppUtils.getInstance()
    private var application: ZSApplication = ZSApplication.getInstance()
    /**
     * Used as the start index for the next fetch, not as a page number. After a successful load it
     * grows by the returned row count, so starting at 1 with 25 rows gives 26.
     */
    private var currentPage : Int = 1
    /**
     * Only stored and returned here; loadTemplates does not read it.
     */
    private var sortOrder : String = ""
    private var selectedFilterPosition = 0
    /**
     * Compared with the all-folders string in loadTemplates; any other value is sent as the owner
     * name.
     */
    private var selectedFolderName: String = utils.getString(IntResourceIds.initialFolderName)
    /**
     * Both positions start at -1 and are only stored and returned by this class.
     */
    private var selectedListPosition = -1
    private var lastSelectedListPosition = -1
    /**
     * Set true only by reloadWithResetPending and cleared when that load finishes, whether it
     * succeeds or fails.
     */
    private var resetPending = false
    private var hasMoreRows = false
    /**
     * Holds the status sent with each fetch; null means no status filter.
     */
    private val statusLiveData = MutableLiveData<String?>()
    private val networkStateLiveData = MutableLiveData<ZSNetworkState>()

    /**
     * Handle to the most recent load, kept so a newer load can cancel it.
     */
    private var loadJob: Job? = null

    fun setHasMoreRows(hasMoreRows: Boolean) {
        this.hasMoreRows = hasMoreRows
    }

    fun setLastSelectedListPosition(lastSelectedListItemPosition: Int) {
        lastSelectedListPosition = lastSelectedListItemPosition
    }

    fun setResetPending(resetPending: Boolean) {
        this.resetPending = resetPending
    }
    fun setSelectedFilterPosition(selectedFilterItemPosition: Int) {
        selectedFilterPosition = selectedFilterItemPosition
    }

    fun setSelectedListPosition(selectedListItemPosition: Int) {
        selectedListPosition = selectedListItemPosition
    }

    fun setSelectedPositions(
        selectedListItemPosition: Int,
        lastSelectedListItemPosition: Int
    ) {
        setSelectedListPosition(selectedListItemPosition)
        setLastSelectedListPosition(lastSelectedListItemPosition)
    }

    fun setSelectedFolderName(selectedFolderName: String) {
        this.selectedFolderName = selectedFolderName
    }

    fun setStatusFilter(status: String) {
        // The ALL status is stored as null, so the fetch is sent without a status filter.
        if (Status.ALL.status == status) {
            statusLiveData.value = null
            return
        }
        statusLiveData.value = status
    }

    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    fun setSortOrder(sortOrder: String){
        this.sortOrder = sortOrder
    }

    fun deleteTemplate(templateId: String) {
        // When offline, the noNetwork state carries the api name and the request is not attempted.
        if (!isNetworkConnected()) {
            networkStateLiveData.value = ZSNetworkState.noNetwork("api_delete_template")
            return
        }
        networkStateLiveData.value = ZSNetworkState.loading(apiName = "api_delete_template")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.deleteTemplate(templateId)) {
                is Success -> {
                    networkStateLiveData.postValue(
                        ZSNetworkState.success(apiName = "api_delete_template", data = response.data))
                }
                is Failure -> {
                    networkStateLiveData.postValue(
                        ZSNetworkState.error(zsFailureException = response.e, apiName = "api_delete_template"))
                }
            }
        }
    }

    /**
     * Resumes from the number of templates already stored plus one, not from currentPage. For
     * example, 50 stored rows give a start index of 51.
     */
    fun checkNextPage(){
        viewModelScope.launch(Dispatchers.IO) {
            if(hasMoreRows){
                setCurrentPage(repository.templatesCount()+1)
                // loadTemplates sets LiveData.value, which must happen on the main thread, so
                // control switches back from IO.
                withContext(Dispatchers.Main) {
                    loadTemplates()
                }
            }
        }
    }

    fun loadTemplates() {

        // Cancelling first keeps an older, slower fetch from posting its results after a newer
        // one.
        loadJob?.cancel()

        if (!isNetworkConnected()) {
            // Going offline clears the stored templates, so observers of getTemplates see an empty
            // list.
            repository.deleteAllTemplates()
            networkStateLiveData.value = ZSNetworkState.NO_INTERNET
            return
        }

        networkStateLiveData.value = ZSNetworkState.loading("")
        // The filter label is recomputed from the saved position on every load, so a filter change
        // takes effect on the next load.
        setStatusFilter(utils.getSortLabel(selectedFilterPosition))

        loadJob = viewModelScope.launch(Dispatchers.IO) {

            // Only a first-page fetch asks the repository to clear stored rows, so reloads replace
            // the list while later pages append to it.
            val sync = currentPage == 1

            when (val response = repository.fetchTemplates(
                startIndex = currentPage,
                requestStatus = statusLiveData.value,
                isDbDeletionNeeded = sync,
                ownerName = if(selectedFolderName==utils.getString(ResIdsPrimary.allFoldersName)) null else selectedFolderName
            )
            ) {

                is Success -> {

                    if (resetPending) {
                        resetPending = false
                    }

                    val data: DomainPageContext = response.data
                    // With currentPage 26 and 25 returned rows, the next fetch starts at 51.
                    currentPage += data.rowCount.intOrDefault()
                    // checkNextPage reads this flag to decide whether another page is requested.
                    hasMoreRows = data.hasMoreRows.booleanOrDefault()

                    networkStateLiveData.postValue(
                        ZSNetworkState.success(data = data, message = response.message))
                }

                is Failure -> {

                    // Cleared on failure as well, so a failed reset does not leave the flag set.
                    if (resetPending) {
                        resetPending = false
                    }

                    networkStateLiveData.postValue(
                        ZSNetworkState.error(zsFailureException = response.e))
                }
            }
        }
    }

    fun getCurrentUser() : LiveData<DomainUser> {
        return application.currentUserLiveData
    }

    fun getHasMoreRows(): Boolean {
        return hasMoreRows
    }

    fun getLastSelectedListPosition(): Int {
        return lastSelectedListPosition
    }

    fun getNetworkState(): LiveData<ZSNetworkState> {
        return networkStateLiveData
    }

    fun getSelectedListPosition(): Int {
        return selectedListPosition
    }

    fun getSelectedFolderName(): String {
        return selectedFolderName
    }

    fun getSelectedFilterPosition(): Int {
        return selectedFilterPosition
    }

    fun getCurrentPage(): Int {
        return currentPage
    }

    fun getSortOrder(): String {
        return sortOrder
    }

    fun getResetPending(): Boolean {
        return resetPending
    }

    /**
     * Returns false at the first action that is flagged as a signing group but has no group or a
     * group with an empty name. Unflagged actions are skipped, so an empty list returns true.
     */
    fun hasValidSigningGroups(actions: List<DomainTemplate.Action>): Boolean {

        actions.forEach { action ->

            val signingGroup = action.signingGroup

            if (action.isSigningGroup) {
                if (signingGroup == null) {
                    return false
                }
                if(signingGroup.signingGroupName.isEmpty()){
                    return false
                }
            }
        }

        return true
    }

    /**
     * Restarts paging from index 1, which makes the next fetch clear the stored rows. Unlike
     * reloadWithResetPending, it leaves resetPending false.
     */
    fun resetAndReload() {
        currentPage = 1
        resetPending = false
        hasMoreRows = false
        loadTemplates()
    }

    /**
     * Returns the repository's LiveData of stored templates; a network load updates it only
     * through the repository.
     */
    fun getTemplates(): LiveData<List<DomainTemplate>> {
        return repository.loadAllTemplates()
    }

    /**
     * Same restart as resetAndReload, but keeps resetPending true until the load completes, so
     * getResetPending can report that a reset is in progress.
     */
    fun reloadWithResetPending() {
        currentPage = 1
        resetPending = true
        hasMoreRows = false
        loadTemplates()
    }

    /**
     * Follows the same offline, loading, then success or error sequence as deleteTemplate, tagged
     * with its own api name.
     */
    fun deletePermanently(templateId: String) {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = ZSNetworkState.noNetwork("api_delete_permanently_template")
            return
        }
        networkStateLiveData.value =
            ZSNetworkState.loading(apiName = "api_delete_permanently_template")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.permanentlyDeleteTemplate(templateId)) {
                is Success -> {
                    networkStateLiveData.postValue(
                        ZSNetworkState.success(
                            data = response.data,
                            apiName = "api_delete_permanently_template"
                        ))
                }
                is Failure -> {
                    networkStateLiveData.postValue(
                        ZSNetworkState.error(
                            zsFailureException = response.e,
                            apiName = "api_delete_permanently_template"
                        ))
                }
            }
        }
    }

    /**
     * Restore uses the same state sequence, so observers tell the three template actions apart
     * only by their api names.
     */
    fun restoreTemplate(templateId: String) {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = ZSNetworkState.noNetwork(apiName = "api_restore_template")
            return
        }
        networkStateLiveData.value = ZSNetworkState.loading(apiName = "api_restore_template")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.restoreTemplate(templateId)) {
                is Success -> {
                    networkStateLiveData.postValue(
                        ZSNetworkState.success(data = response.data, apiName = "api_restore_template"))
                }
                is Failure -> {
                    networkStateLiveData.postValue(
                        ZSNetworkState.error(zsFailureException = response.e, apiName = "api_restore_template"))
                }
            }
        }
    }

    /**
     * Only passes the pause time to the repository; nothing else in this class reads it.
     */
    fun pauseSync(pauseTime: Long) {
        repository.setAppPauseTime(pauseTime)
    }
}
