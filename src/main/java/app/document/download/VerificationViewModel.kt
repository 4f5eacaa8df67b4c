/*
 * Drives the code-verification step of a signing flow: loadArguments copies the screen's Bundle
 * into fields, requestVerification asks the repository to send a code, and verifyCode submits what
 * the user typed. loadArguments must run first, because both network calls read signId, and
 * verifyCode also reads actionId and isFromSms. The two network calls report on separate streams:
 * requests go to networkState and submissions go to verificationState, so their results never
 * share an observer. Both calls run on Dispatchers.IO and publish with postValue.
 */
package app.document.download

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources.IntResourceIds
import app.screen.OneShotLiveData
import app.sign.repository.SignRepository
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.util.SignSdkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VerificationViewModel : ViewModel() {
    /**
     * Only requestVerification's coroutine is kept here, so that a newer request can cancel an
     * older one; verifyCode launches untracked.
     */
    private var job: Job? = null
    private val repository: SignRepository = ZSSDK.getInstance().zssdkRepository
    private val sdkHelper: SignSdkUtil = SignSdkUtil.getInstance()

    val networkState = OneShotLiveData<NetworkState?>()
    val verificationState = MutableLiveData<NetworkState?>()

    private var verificationType: String? = ""
        private set
    private var signId: String? = ""
        private set
    private var requestId: String? = ""
        private set
    private var actionId: String? = ""
        private set
    var isFromSms = false
        private set
    var isHost = false
        private set

    private var requestName: String? = ""
    private var recipientName: String? = ""
    private var recipientEmail: String? = ""
    private var inPersonEmail: String? = ""
    var ownerEmail: String? = ""
        private set
    var phoneNumber: String? = ""
        private set

    var countryCode: String? = ""
        private set

    private var ownerFirstName: String? = ""
    private var ownerLastName: String? = ""

    /**
     * Public and writable, but nothing in this class reads it.
     */
    var canResend: Boolean = true
    /**
     * Set to true only after a code request succeeds, not after a submitted code is accepted.
     */
    private var verified = false

    fun setVerified(verified: Boolean) {
        this.verified = verified
    }

    fun getVerificationType(): String? {
        return verificationType
    }

    fun getSignId(): String? {
        return signId
    }

    fun getRequestId(): String? {
        return requestId
    }

    fun getActionId(): String? {
        return actionId
    }

    fun getRequestName(): String? {
        return requestName
    }

    fun getRecipientName(): String? {
        return recipientName
    }

    fun getRecipientEmail(): String? {
        return recipientEmail
    }

    fun isVerified(): Boolean {
        return verified
    }

    /**
     * Missing string keys become empty strings through nullToEmpty, and missing booleans become
     * false, which is Bundle.getBoolean's default. Callers must use these exact keys, including
     * the camel-case "inPersonEmail".
     */
    fun loadArguments(arguments: Bundle) {
        verificationType = nullToEmpty(arguments.getString("verification_type"))
        signId = nullToEmpty(arguments.getString("sign_id"))
        requestId = nullToEmpty(arguments.getString("request_id"))
        actionId = nullToEmpty(arguments.getString("action_id"))
        isFromSms = arguments.getBoolean("is_from_sms")
        isHost = arguments.getBoolean("is_host")
        inPersonEmail = nullToEmpty(arguments.getString("inPersonEmail"))
        requestName = nullToEmpty(arguments.getString("request_name"))
        recipientName = nullToEmpty(arguments.getString("recipient_name"))
        recipientEmail = nullToEmpty(arguments.getString("recipient_email"))
        ownerEmail = nullToEmpty(arguments.getString("owner_email"))
        phoneNumber = nullToEmpty(arguments.getString("phone_number"))
        countryCode = nullToEmpty(arguments.getString("country_code"))
        ownerFirstName = nullToEmpty(arguments.getString("owner_first_name"))
        ownerLastName = nullToEmpty(arguments.getString("owner_last_name"))
    }

    /**
     * The space is added only when there is a last name. For example, "A" and "B" give "A B", and
     * "A" with an empty last name gives "A". An empty first name with last name "B" gives " B".
     */
    fun getOwnerName(): String? {
        if (nullToEmpty(ownerLastName).isNotEmpty()) {
            return ownerFirstName + " " + ownerLastName
        } else {
            return nullToEmpty(ownerFirstName)
        }
    }

    fun getDisplayEmail(): String? {
        // A host sees the in-person signer's email; anyone else sees the recipient email.
        return nullToEmpty(if (isHost) inPersonEmail else recipientEmail)
    }

    fun verifyCode(verificationCode: String) {
        // When offline, the method returns before any loading state, so observers get NO_INTERNET
        // with no loading first.
        if (!isNetworkConnected) {
            verificationState.setValue(NetworkState.NO_INTERNET)
            return
        }
        verificationState.setValue(
            NetworkState.loading(
                sdkHelper.getStringResource(
                    IntResourceIds.verifyingCode
                )
            )
        )
        // Work runs on the IO dispatcher, which is why the results below use postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.submitVerificationCode(
                nullToEmpty(actionId), signId!!, verificationCode, isFromSms
            )
            when (response) {
                is Success<*> -> {
                    verificationState.postValue(NetworkState.success(response.message))
                }

                is Failure -> {
                    // The failure's exception is forwarded unchanged, unlike requestVerification,
                    // which builds a new one.
                    verificationState.postValue(NetworkState.error(response.e))
                }
            }
        }
    }

    fun requestVerification() {
        if (!isNetworkConnected) {
            networkState.setValue(NetworkState.NO_INTERNET)
        } else {
            // Cancelling the previous job means that when the user asks again, only the latest
            // request posts a result.
            job?.cancel()
            networkState.setValue(NetworkState.LOADING)
            job = viewModelScope.launch(Dispatchers.IO) {
                val response = repository.requestVerificationCode(
                    signId!!, isFromSms
                )
                when (response) {
                    is Success<*> -> {
                        // Marks the flow verified as soon as a code has been sent successfully.
                        setVerified(true)
                        networkState.postValue(NetworkState.success(response.message))
                    }

                    is Failure -> {
                        // Builds a new ZSSDKFailureException from the failure's error code,
                        // message, logout flag and toast flag, and posts it as the error.
                        networkState.postValue(
                            NetworkState.error(
                                ZSSDKFailureException(
                                    response.e.errorCode, response.e.getErrorMessage(),
                                    response.e.haveToLogout, response.e.showAsToast
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
