/*
 * Fetches the legal terms for an access code and publishes loading, success, error or no-internet
 * states through one LiveData. readArguments must run before fetchLegalTerms, because the fetch
 * reads the access code and SMS flag that it stores. Until then the code is an empty string and
 * the flag is false. Each fetch cancels the previous job, so only the newest request is left
 * running, and onCleared cancels any job that is still running.
 */
package app.signing

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.extension.toDisplayMessage
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LegalTermsViewModel : ViewModel() {

    private val repository = ZSSDK.getInstance().zssdkRepository

    /**
     * Job for loading legal terms
     */
    private var fetchJob: Job? = null

    /**
     * The mutable holder stays private, and callers observe it only through the read-only
     * networkState.
     */
    private val legalTermsState = MutableLiveData<NetworkState>()

    val networkState: LiveData<NetworkState>
        get() = legalTermsState

    /**
     * Access code for which the legal terms are fetched
     */
    private var accessCode = ""

    /**
     * It is filled from the arguments for the screen to read and has no effect on the fetch.
     */
    var positiveButtonText = ""

    var showCancelButton = false

    private var isFromSms: Boolean = false

    /**
     * Fetch legal terms of the accessCode passed
     */
    fun fetchLegalTerms() {

        // This returns before fetchJob is touched, so an earlier fetch still in flight is left
        // running.
        if(!isNetworkConnected()){
            legalTermsState.postValue(NetworkState.NO_INTERNET)
            return
        }

        fetchJob?.cancel()

        val apiTag = "get_legal_terms"
        // The same apiTag is used for the loading, success and error states so that observers can
        // match all three to this call.
        legalTermsState.postValue(NetworkState.loading(apiName = apiTag))
        fetchJob = viewModelScope.launch(Dispatchers.IO) {

            // Both the access code and the SMS flag go to the repository, which returns either a
            // Success with data and a message or a Failure with the exception.
            when(val result = repository.getLegalTerms(accessCode,isFromSms)){
                is Success -> {
                    // Runs on the IO dispatcher, so the value has to be posted
                    legalTermsState.postValue(NetworkState.success(
                        message = result.message.toDisplayMessage(),
                        apiName = apiTag,
                        data = result.data,
                    ))
                }
                is Failure ->{
                    legalTermsState.postValue(NetworkState.error(
                        signSDKException = result.e,
                        apiName = apiTag,
                    ))
                }
            }
        }
    }

    fun readArguments(arguments: Bundle) {
        // Missing keys fall back to an empty string or false.
        accessCode = arguments.getString("access_code", "")
        positiveButtonText = arguments.getString("positiveButtonText", "")

        showCancelButton = arguments.getBoolean("showCancelButton", false)
        isFromSms = arguments.getBoolean("is_from_sms",false)
    }

    override fun onCleared() {
        // This cancels any fetch still in flight before the ViewModel is torn down.
        fetchJob?.cancel()

        super.onCleared()
    }
}
