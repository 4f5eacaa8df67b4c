/*
 * Loads the recipients of one signing group, keeps them in the recipients list and reports the
 * outcome of each load through networkState. A new fetch cancels the one before it. The list is
 * replaced only when a response succeeds, so a failure leaves the last good list in place.
 */
package app.signing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientDetails
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SigningGroupRecipientsViewModel : ViewModel() {

    private val repository = ZSSDK.getInstance().zssdkRepository

    private var fetchJob: Job? = null

    /**
     * It is written with postValue before launch and with value inside the coroutine, which runs
     * on the main dispatcher of viewModelScope.
     */
    val networkState = MutableLiveData<NetworkState>()

    var loaded = false

    /**
     * List of domain recipient details
     */
    var recipients = ArrayList<DomainRecipientDetails>()

     fun fetchRecipients(signingGroupId: String){
        if(!isNetworkConnected()){
            networkState.postValue(NetworkState.NO_INTERNET)
            return
        }

        // Cancelling first means that only the result for the most recent group id is meant to
        // update the list.
        fetchJob?.cancel()

        networkState.postValue(NetworkState.LOADING)
        fetchJob = viewModelScope.launch {
            // Success carries the recipient list and Failure carries the exception.
            when(val result = repository.getSigningGroupRecipients(signingGroupId)){
                is Success -> {

                    // The old list is cleared on every successful response, so an empty response
                    // leaves the list empty.
                    if (recipients.isNotEmpty()){
                        recipients.clear()
                    }

                    // For example, a list of 3 recipients followed by a response of 2 ends with
                    // just those 2.
                    recipients.addAll(result.data)

                    // The data in the success state is the same response list that was just added
                    // to recipients.
                    networkState.value = NetworkState.success(
                        message = result.message,
                        apiName = "api_sign_group_recipient_details",
                        data = result.data,
                    )
                }
                is Failure -> networkState.value = NetworkState.error(
                    signSDKException = result.e,
                    apiName = "api_sign_group_recipient_details",
                )
            }
        }
    }
}
