/*
 * Loads the verification type for a signing action and requests stateless authentication,
 * reporting each result through one-shot live data. readArguments must run first, since both
 * network calls read the sign id, user zuid, request ids and SMS flag it fills in. A successful
 * loadVerificationType stores the result in action, and requestStatelessAuth later reads the
 * action id from it. When the fetch fails with error 4076, a fresh sign id may be fetched,
 * published on signIdState and passed to the sign callback before one retry.
 */
package app.document.download

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.verificationTypeOrNone
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.ZSSDKNetworkResponse
import com.zoho.sign.sdk.network.domainmodel.DomainActionVerificationType
import com.zoho.sign.sdk.util.SignSdkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.screen.OneShotLiveData

class DomainActionViewModel : ViewModel() {
    private val repository = ZSSDK.getInstance().zssdkRepository
    private val preferences = SignSdkUtil.getInstance()

    val verificationState = OneShotLiveData<NetworkState>()
    val statelessAuthState = OneShotLiveData<NetworkState>()
    val signIdState = OneShotLiveData<String>()

    var busy = false
    var action: DomainActionVerificationType? = null
    /**
     * Written only by checkRecipientEmail, so it keeps its old value on any path that skips the
     * email check.
     */
    var needsVerification = false

    var fromSms = false
        private set
    var signId = ""
        private set
    var requestId = ""
        private set
    private var requestHostId = ""
    private var userZuid = ""

    var requestStatus = ""
        private set
    var requestName = ""
        private set

    var recipientName = ""
        private set
    var recipientEmail = ""
        private set

    /** The verification type of the current action. */
    fun verificationTypeName(): String = action?.verificationType.verificationTypeOrNone()

    /**
     * Returns the first response unless all retry conditions hold. In that case it makes exactly
     * one further attempt with the new sign id. If fetching the new id fails, that failure is
     * returned instead of the original 4076 error.
     */
    private suspend fun fetchVerificationType(): ZSSDKNetworkResponse<DomainActionVerificationType> {
        val response = repository.fetchVerificationType(signId, userZuid, fromSms)

        val gotNothing = response is Failure &&
                response.e.errorCode == 4076

        // On error 4076, fetch a fresh sign id for the request and try again with it.
        val retry = gotNothing && requestId.isNotEmpty() && !fromSms &&
                preferences.signCallback?.hasPendingRequests().orDefaultBoolean()

        if (!retry) return response
        val fresh = repository.fetchSignIdFromRequest(requestId, requestHostId, signId)
        return when (fresh) {
            is Success -> {
                // The callback is given the old sign id before the field is overwritten, so it can
                // map the old id to the new one.
                preferences.signCallback?.replaceSignId(requestId, signId, fresh.data)
                signId = fresh.data
                signIdState.postValue(fresh.data)
                repository.fetchVerificationType(signId, userZuid, fromSms)
            }
            is Failure -> Failure(fresh.e)
        }
    }

    /**
     * Checks the recipient email with the server and sets [needsVerification] from the answer.
     */
    private fun checkRecipientEmail(email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.verifyRecipientEmail(email)) {
                is Success -> {
                    // The server's boolean is inverted: an answer of true leaves needsVerification
                    // false, and false sets it true.
                    needsVerification = !response.data
                    // Success is posted only after needsVerification is set, so observers that
                    // react to success read the updated flag.
                    verificationState.postValue(NetworkState.success(response.message))
                }
                is Failure -> verificationState.postValue(NetworkState.error(response.e))
            }
        }
    }

    fun loadVerificationType(loadingMessage: String) {
        if (!isNetworkConnected()) {
            // These synchronous setValue calls assume the caller is on the main thread. Results
            // from the IO coroutine use postValue instead.
            verificationState.value = NetworkState.NO_INTERNET
            return
        }
        verificationState.value = NetworkState.loading(loadingMessage)
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = fetchVerificationType()) {
                is Success -> {
                    // The action is stored before branching, because checkRecipientEmail and
                    // requestStatelessAuth both depend on it.
                    action = response.data
                    if (preferences.signCallback?.hasPendingRequests().orDefaultBoolean() &&
                        action?.recipientEmail == preferences.clientCallback.getUserEmail().orDefaultString()
                    ) {
                        // No success is posted on this branch. verificationState reports success
                        // or error only once the email check has finished.
                        checkRecipientEmail(action?.recipientEmail.orDefaultString())
                    } else {
                        verificationState.postValue(NetworkState.success(response.message))
                    }
                }
                is Failure -> verificationState.postValue(NetworkState.error(response.e))
            }
        }
    }

    fun requestStatelessAuth() {
        if (!isNetworkConnected()) {
            statelessAuthState.value = NetworkState.NO_INTERNET
            return
        }
        statelessAuthState.value = NetworkState.loading(apiName = "api_get_stateless_auth")
        viewModelScope.launch(Dispatchers.IO) {
            // If loadVerificationType has not succeeded yet, action is null and a null action id
            // is sent.
            when (val response = repository.requestStatelessSignature(action?.actionId, signId, fromSms)) {
                is Success -> statelessAuthState.postValue(
                    NetworkState.success(response.message, "api_get_stateless_auth"))
                is Failure -> statelessAuthState.postValue(
                    NetworkState.error(response.e, "api_get_stateless_auth"))
            }
        }
    }

    /**
     * Any missing string argument falls back to orDefaultString's default. A missing is_from_sms
     * flag reads as false.
     */
    fun readArguments(arguments: Bundle) {
        signId = arguments.getString("sign_id").orDefaultString()
        userZuid = arguments.getString("zuid").orDefaultString()
        requestId = arguments.getString("my_request_id").orDefaultString()
        requestHostId = arguments.getString("my_request_host_id").orDefaultString()
        requestStatus = arguments.getString("request_status").orDefaultString()
        requestName = arguments.getString("request_name").orDefaultString()
        recipientName = arguments.getString("recipient_name").orDefaultString()
        recipientEmail = arguments.getString("recipient_email").orDefaultString()
        fromSms = arguments.getBoolean("is_from_sms")
    }
}
