/*
 * Fetches the audit record of one request and publishes its progress as network states through
 * LiveData. A caller sets the request id, observes getState and then calls fetchAudit. That call
 * emits NO_INTERNET or loading at once, then success or error later from a main-thread coroutine.
 * The coroutine runs under a supervisor job that onCleared cancels.
 */
package app.requests2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.nullOnEmpty
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AuditViewModel : ViewModel() {
    /**
     * Empty until setRequestId is called; the coroutine reads it when it runs, not when fetchAudit
     * is called.
     */
    private var requestId = ""

    private val state = MutableLiveData<ZSNetworkState>()
    private val parentJob = SupervisorJob()
    private val coroutineScope = CoroutineScope(parentJob + Dispatchers.Main)
    private val api = ZSApplication.getInstance().repository
    private val prefs = AppUtils.getInstance()

    fun getState(): LiveData<ZSNetworkState> {
        return state
    }

    fun fetchAudit() {
        if (!isNetworkConnected()) {
            state.value = ZSNetworkState.NO_INTERNET
            return
        }
        state.value = ZSNetworkState.loading(apiName = "api_fetch_audit")

        coroutineScope.launch {
            try {
                var msg: String? = null
                val itemsResponse = api.fetchAudit(requestId = requestId)
                if (itemsResponse != null) {
                    msg = itemsResponse.message
                }
                // A null response still counts as success, with null data and an empty message.
                state.value = ZSNetworkState.success(data = itemsResponse?.data, apiName = "api_fetch_audit", message = msg.orEmpty())

            } catch (exception: SignException) {
                // Only SignException is caught; any other exception from the call leaves the state
                // at loading.
                state.value = ZSNetworkState.error(zsFailureException = exception, apiName = "api_fetch_audit")
            }
        }
    }

    fun setRequestId(requestId: String) {
        this.requestId = requestId
    }

    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }
}
