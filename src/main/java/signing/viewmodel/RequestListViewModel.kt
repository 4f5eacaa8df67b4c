/*
 * Drives the dashboard list of requests: selection positions, a network-state stream and the
 * repository's requests list. Construction already starts a fetch, so the screen gets loading and
 * then success or error without asking. Later calls to requestData repeat the same connectivity
 * check, main-thread loading state and IO fetch. Going offline deletes the stored requests before
 * reporting noNetwork.
 */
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
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RequestListViewModel : ViewModel() {
    var viewHeight = 0
    var viewWidth = 0
    var selectedListItemPosition = -1
    var lastSelectedListItemPosition = -1
    private val networkState = MutableLiveData<ZSNetworkState>()

    private val helper = AppUtils.getInstance()

    private val repository = ZSApplication.instance.repository

    init {
        // Runs during construction, so the view model must be created on the main thread, where
        // requestData's setValue is allowed.
        requestData("api_request", false)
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
        repository.deleteRequests()
    }

    fun requestData(apiName: String, forceFetch: Boolean) {
        if (!isNetworkConnected()) {
            // When offline, the launch below is skipped; refresh runs first, so observers of
            // requests see its effect together with the noNetwork state.
            refresh()
            networkState.setValue(ZSNetworkState.noNetwork(apiName))
            return
        }
        networkState.setValue(ZSNetworkState.loading(apiName = apiName))
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.countInProgressRequests(forceFetch)) {
                is Success -> {
                    // Posted from the IO thread; response.data travels along with the message.
                    networkState.postValue(ZSNetworkState.success(response.message, apiName, response.data))
                }
                is Failure -> {
                    networkState.postValue(ZSNetworkState.error(response.e, apiName))
                }
            }
        }
    }

    // The dashboard table that countInProgressRequests fills
    val requests: LiveData<List<DomainRequest>>
        get() = repository.requests

    override fun onCleared() {
        super.onCleared()
        // Resets only the current selection; the last position is kept.
        clearSelectedPosition()
    }
}
