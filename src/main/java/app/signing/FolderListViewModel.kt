/*
 * Loads request folders page by page, filtered by folderName, and reports progress through
 * folderState while the folder rows are observed from the repository. fetchFolders requests the
 * page at pageIndex and advances the paging fields from the response. loadNextPage repeats it only
 * when no load is running and more rows exist. resetPaging rewinds to the first page, and the
 * private scope is cancelled in onCleared.
 */
package app.signing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.ZSSDKDomainPageContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FolderListViewModel : ViewModel() {

    private val mutableFolderState = MutableLiveData<NetworkState>()
    val folderState: LiveData<NetworkState> get() = mutableFolderState
    val folderName = MutableLiveData<String>()
    var searchText = ""



    private val repository = ZSSDK.getInstance().zssdkRepository


    /**
     * The getter calls observeRequestFolders on every access, so each read asks the repository
     * again.
     */
    val folderList : LiveData<List<DomainRequestFolder>> get() = repository.observeRequestFolders()

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later pages can still
     * load.
     */
    private val job: Job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)


    /**
     * Starts false, so loadNextPage does nothing until a fetchFolders response reports more rows.
     */
    var moreRows = false
    var pageIndex = 1

    var totalCount = 1

    fun loadNextPage() {
        scope.launch(Dispatchers.IO){
            // Skips while a load is in flight; fetchFolders sets the loading state before it
            // launches.
            if (mutableFolderState.value?.status == NetworkState.LOADING.status) return@launch
            if (!moreRows) return@launch
            // fetchFolders uses setValue, so it must be called on the main thread.
            withContext(Dispatchers.Main) {
                fetchFolders( )
            }
        }

    }

    fun fetchFolders() {

        if(!isNetworkConnected()) {
            mutableFolderState.value = NetworkState.noNetwork("fetchFolders")
            return
        }

       mutableFolderState.value = NetworkState.loading("","fetchFolders")
        scope.launch {
            try {
                // The second argument is true only for the first page, when pageIndex is 1.
                val response =   repository.getFolders(pageIndex,pageIndex==1,mapOf("folder_name" to folderName.value))
                // The response data is a pair whose second element holds the paging details
                val pageContext = (response?.data as Pair<*, *>).second as ZSSDKDomainPageContext
                val rowCount = pageContext.rowCount

                moreRows = pageContext.hasMoreRows.orDefaultBoolean()
                // pageIndex becomes the start row of the next page: from 1 with a rowCount of 25
                // it becomes 26.
                pageIndex+=rowCount.orDefaultInt()
                totalCount = pageContext.totalCount.orDefaultInt()
                mutableFolderState.postValue(NetworkState.success(response.message.orDefaultString(), "fetchFolders", pageContext))
            } catch (e: ZSSDKFailureException) {
                mutableFolderState.postValue(NetworkState.error(e,"fetchFolders"))

            }
        }
    }

    /**
     * A caller then has to call fetchFolders to load the first page again, because loadNextPage
     * does nothing while moreRows is false.
     */
    fun resetPaging() {
        pageIndex = 1
        moreRows = false
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }




}
