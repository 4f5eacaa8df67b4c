/*
 * Loads the version list of one request and the detail of a single version, publishing both
 * through one LiveData of network states. Each fetch emits NO_INTERNET and stops when offline.
 * Otherwise it emits loading at once, then success or error when its coroutine in viewModelScope
 * finishes. The api name in every state tells observers which call a state belongs to. Because
 * both calls share one state, a later call's states replace an earlier one's.
 */
package app.requests2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.nullOnEmpty
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import kotlinx.coroutines.launch

class VersionViewModel : ViewModel() {
    private var requestId = ""
    private var selectedPosition = -1

    private val state = MutableLiveData<ZSNetworkState>()
    private val api = ZSApplication.getInstance().repository
    private val prefs = AppUtils.getInstance()

    fun getState(): LiveData<ZSNetworkState> {
        return state
    }

    fun fetchVersions() {
        if (!isNetworkConnected()) {
            state.value = ZSNetworkState.NO_INTERNET
            return
        }
        state.value = ZSNetworkState.loading(apiName = "api_fetch_versions")

        // viewModelScope is cancelled when the view model is cleared, so a pending fetch then
        // posts no result.
        viewModelScope.launch {
            try {
                var msg: String? = null
                val itemsResponse = api.fetchVersions(requestId = requestId)
                if (itemsResponse != null) {
                    msg = itemsResponse.message
                }
                // A null response still yields success, with null data and an empty message.
                state.value = ZSNetworkState.success(data = itemsResponse?.data, apiName = "api_fetch_versions", message = msg.orEmpty())

            } catch (exception: SignException) {
                // Only SignException is turned into an error state; other exceptions leave the
                // state at loading.
                state.value = ZSNetworkState.error(zsFailureException = exception, apiName = "api_fetch_versions")
            }
        }
    }

    /**
     * loadingMessage is carried only by the loading state; versionId is sent together with the
     * stored requestId.
     */
    fun fetchSpecificVersionDetail(loadingMessage: String, versionId: String) {
        if (!isNetworkConnected()) {
            state.value = ZSNetworkState.NO_INTERNET
            return
        }
        state.value = ZSNetworkState.loading(loadingMessage, "api_fetch_specific_version_detail")

        viewModelScope.launch {
            try {
                var msg: String? = null
                val itemsResponse = api.fetchVersionDetail(requestId = requestId, versionId = versionId)
                if (itemsResponse != null) {
                    msg = itemsResponse.message
                }
                // Same api name as the loading state above, so observers can match the result to
                // this call.
                state.value = ZSNetworkState.success(data = itemsResponse?.data, apiName = "api_fetch_specific_version_detail", message = msg.orEmpty())

            } catch (exception: SignException) {
                state.value = ZSNetworkState.error(zsFailureException = exception, apiName = "api_fetch_specific_version_detail")
            }
        }
    }

    fun getRequestId(): String {
        return this.requestId
    }

    fun setRequestId(requestId: String) {
        this.requestId = requestId
    }
}
