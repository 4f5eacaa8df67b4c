package signing.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import app.repository.RequestRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MyRequestListViewModel : ViewModel() {
    var viewHeight = 0
    var viewWidth = 0
    private val repository: RequestRepository = ZSApplication.instance.repository

    /**
     * -1 means no row is selected, and clearSelectedPosition puts this value back.
     */
    var selectedListItemPosition = -1
    var lastSelectedListItemPosition = -1

    private val networkState = MutableLiveData<ZSNetworkState>()

    /**
     * Observers see LOADING before any requestData call.
     */
    init {
        networkState.setValue(ZSNetworkState.LOADING)
    }

    val networkStateLiveData: LiveData<ZSNetworkState>
        get() = networkState

    private fun clearSelectedPosition() {
        selectedListItemPosition = -1
    }

    fun setSelectedPositions(selectedListItemPosition: Int, lastSelectedListItemPosition: Int) {
        this.selectedListItemPosition = selectedListItemPosition
        this.lastSelectedListItemPosition = lastSelectedListItemPosition
    }

    fun refresh() {
        repository.clearOnlineMyRequests()
    }

    fun requestData(apiName: String, forceFetch: Boolean) {
        // When offline, the fetch is skipped and stored requests stay in place, so requests keeps
        // showing the cached rows.
        if (!isNetworkConnected()) {
            networkState.setValue(ZSNetworkState.noNetwork(apiName))
            return
        }
        // setValue runs on the calling thread, so requestData must be called on the main thread;
        // results inside the IO coroutine go through postValue.
        networkState.setValue(ZSNetworkState.loading(apiName = apiName))
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.fetchMyRequests(forceFetch)) {
                is Success -> {
                    networkState.postValue(ZSNetworkState.success(response.message, apiName, response.data))
                }
                is Failure -> {
                    networkState.postValue(ZSNetworkState.error(response.e, apiName))
                }
            }
        }
    }

    val requests: LiveData<List<DomainMyRequest>>
        get() = repository.observeMyRequests2()

    override fun onCleared() {
        super.onCleared()
        // Only the current selection is reset; lastSelectedListItemPosition keeps its value.
        clearSelectedPosition()
    }

    /**
     * Read synchronously on each access.
     */
    val requestCount: Int
        get() = repository.getOfflineDocumentsCount()
}
