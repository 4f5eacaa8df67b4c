/*
 * Loads request types as soon as the ViewModel is created and reports only the outcome of that
 * load. The types themselves are read from the repository's own LiveData through
 * getRequestTypesLiveData. The work runs in a private scope on the main dispatcher, tied to
 * rootJob, which onCleared cancels.
 */
package app.signing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RequestTypesViewModel : ViewModel() {

    private val networkStateData = MutableLiveData<NetworkState>()

    /**
     * List of request types
     */
    val requestTypes = ArrayList<DomainRequestType>()

    /**
     * A SupervisorJob keeps a failing child from cancelling the scope itself.
     */
    private val rootJob = SupervisorJob()
    private val scope = CoroutineScope(rootJob + Dispatchers.Main)

    private val repository = ZSSDK.getInstance().zssdkRepository

    val networkState: LiveData<NetworkState>
        get() = networkStateData

    init {
        // This runs in init, so each new instance issues one fetch, and the class offers no public
        // way to reload.
        loadRequestTypes()
    }

    private fun loadRequestTypes(){
        if(!isNetworkConnected()){
            networkStateData.postValue(NetworkState.NO_INTERNET)
            return
        }

        // The fetched types arrive through repository.requestTypes, not a return value. LOADED
        // only signals that the call finished, and only ZSSDKFailureException becomes an error
        // state.
        scope.launch {
            try {
                repository.fetchRequestTypes()

                networkStateData.postValue(NetworkState.LOADED)
            }catch (e: ZSSDKFailureException){
                // Only ZSSDKFailureException is caught, so any other exception propagates out of
                // the coroutine.
                networkStateData.postValue(NetworkState.error(e))
            }
        }
    }

    /**
     * It returns the repository's LiveData as is, and the fetched types reach observers only
     * through it.
     */
    fun getRequestTypesLiveData(): LiveData<List<DomainRequestType>> {
        return repository.requestTypes
    }

    override fun onCleared() {
        super.onCleared()
        rootJob.cancel()
    }
}
