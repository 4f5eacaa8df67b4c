/*
 * Runs a knowledge-based authentication flow for one signer. It reads the signer and document ids
 * from fragment arguments, then calls the SDK repository to start a session, fetch questions,
 * submit answers, request a stateless signature and finish the session. Each call first checks
 * connectivity, sets a loading state, runs on the IO dispatcher and posts a success or error state
 * tagged with an api name, so observers of networkState can tell the calls apart. Answers gathered
 * by addOrUpdateAnswer go into one shared list that submitKbaAnswers sends, and allAnswersValid
 * reports when that list reaches requiredCount.
 */
package app.document.download

import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources.IntResourceIds
import app.sign.repository.SignRepository
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.editor.model.DomainKBAAnswersModel
import com.zoho.sign.sdk.editor.model.DomainKBAPersonalDetails
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.splitFirstWord
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.util.SignSdkUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class KbaViewModel : ViewModel() {

    var requestId: String? = null
        private set
    var actionId: String? = null
        private set
    var signId: String? = null
        private set
    var isHost = false
        private set
    var isFromSms = false
        private set
    /**
     * Set through setUniqueId; the fetch and submit calls pass uniqueId.orDefault(), so an unset
     * id is replaced by that fallback rather than sent as null.
     */
    private var uniqueId: Long? = null

    /**
     * The getter applies orDefault to the backing field, so readers get that fallback instead of
     * the raw null before restoreArguments has run.
     */
    var signerFirstName: String? = null
        get() = field.orDefault()
        private set
    var signerLastName: String? = null
        get() = field.orDefault()
        private set

    /**
     * addOrUpdateAnswer compares the number of distinct answered prompts against this value to
     * decide allAnswersValid.
     */
    var requiredCount: Int = 0

    var isRetryAllowed: Boolean = false

    var isTimerActive: Boolean = false

    /**
     * Set only by a successful initiateKbaSession and cleared only by a successful finishSession,
     * so finishSession makes no call for a session that was never opened.
     */
    private var isSessionActive: Boolean = false

    var timer: CountDownTimer? = null
    var timeoutMillis: Long = 0L

    private val _networkState = MutableLiveData<NetworkState>()
    val networkState: LiveData<NetworkState>
        get() = _networkState

    /**
     * Starts false through postValue, so even that first value reaches observers asynchronously on
     * the main thread.
     */
    val allAnswersValid = MutableLiveData<Boolean>().apply { postValue(false) }

    /**
     * Holds at most one entry per promptId; submitKbaAnswers sends this same list, not a copy made
     * at submit time.
     */
    val answers = ArrayList<DomainKBAAnswersModel>()

    private val repository: SignRepository = ZSSDK.getInstance().zssdkRepository

    private val signSdkUtil = SignSdkUtil.getInstance()

    // Used for finishing the session, independent of the ViewModel's own scope
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun setUniqueId(uniqueId: Long) {
        this.uniqueId = uniqueId
    }

    /**
     * Arguments are read only on a fresh start; when savedInstanceState is present, the fields
     * this ViewModel already holds are left as they are.
     */
    fun restoreArguments(savedInstanceState: Bundle?, requireArguments: Bundle) {
        if (savedInstanceState == null) {
            actionId = requireArguments.getString("action_id")
            signId = requireArguments.getString("sign_id")
            requestId = requireArguments.getString("request_id")
            isHost = requireArguments.getBoolean("is_host")
            isFromSms = requireArguments.getBoolean("is_from_sms")

            val signerName = requireArguments.getString("signerName").orDefault()
            // The pair from splitFirstWord supplies the first and last name, so any name parsing
            // happens in that extension.
            val nameParts = signerName.splitFirstWord()
            signerFirstName = nameParts.first
            signerLastName = nameParts.second
        }
    }

    fun initiateKbaSession(apiName: String = "api_initiate_kba_session") {
        if (!isNetworkConnected()) {
            _networkState.value = NetworkState.NO_INTERNET
            return
        }
        // The loading state is set with value on the calling thread, so this method must be called
        // on the main thread; results use postValue because they arrive from IO.
        _networkState.value = NetworkState.loading(
            signSdkUtil.getStringResource(IntResourceIds.loadingMessage), "api_initiate_kba_session"
        )
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.initiateKbaSession(actionId.orDefault(), signId.orDefault())) {
                is Success -> {
                    // Marks the session as open so that a later finishSession actually calls the
                    // repository.
                    isSessionActive = true
                    _networkState.postValue(NetworkState.success(response.message, apiName, response.data))
                }

                is Failure -> _networkState.postValue(NetworkState.error(response.e, apiName))
            }
        }
    }

    fun startStatelessAuth() {
        if (!isNetworkConnected()) {
            _networkState.value = NetworkState.NO_INTERNET
            return
        }
        _networkState.value =
            NetworkState.loading(apiName = "api_get_stateless_auth")
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike the other calls, actionId and signId are passed here without orDefault, so
            // they may be null.
            when (val response = repository.requestStatelessSignature(
                actionId,
                signId,
                isFromSms
            )) {
                is Success -> _networkState.postValue(
                    NetworkState.success(response.message, "api_get_stateless_auth")
                )
                is Failure -> _networkState.postValue(
                    NetworkState.error(response.e, "api_get_stateless_auth")
                )
            }
        }
    }

    fun fetchKbaQuestions(
        isRetry: Boolean = false,
        details: DomainKBAPersonalDetails? = null,
        apiName: String = "api_get_kba_questions"
    ) {
        if (!isNetworkConnected()) {
            _networkState.value = NetworkState.NO_INTERNET
            return
        }
        _networkState.value = NetworkState.loading(
            signSdkUtil.getStringResource(IntResourceIds.loadingMessage), "api_get_kba_questions"
        )
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.fetchKbaQuestions(
                requestId.orDefault(), actionId.orDefault(), isRetry, details, uniqueId.orDefault()
            )) {
                is Success -> _networkState.postValue(NetworkState.success(response.message, apiName, response.data))
                is Failure -> _networkState.postValue(NetworkState.error(response.e, apiName))
            }
        }
    }

    fun submitKbaAnswers(isFinal: Boolean = false, apiName: String = "api_submit_kba_answers") {
        if (!isNetworkConnected()) {
            _networkState.value = NetworkState.NO_INTERNET
            return
        }
        _networkState.value = NetworkState.loading(
            signSdkUtil.getStringResource(IntResourceIds.loadingMessage), "api_submit_kba_answers"
        )
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.submitKbaAnswers(
                requestId.orDefault(), actionId.orDefault(), isFinal, answers, uniqueId.orDefault()
            )) {
                is Success -> _networkState.postValue(NetworkState.success(response.message, apiName, response.data))
                is Failure -> _networkState.postValue(NetworkState.error(response.e, apiName))
            }
        }
    }

    fun finishSession(apiName: String = "api_finish_kba_session") {
        // Without an open session this returns silently and leaves networkState unchanged.
        if (!isSessionActive) return
        if (!isNetworkConnected()) {
            _networkState.value = NetworkState.NO_INTERNET
            return
        }
        _networkState.value = NetworkState.loading(
            signSdkUtil.getStringResource(IntResourceIds.loadingMessage), apiName
        )
        // This uses the class's own scope so the call is not cancelled when onCleared cancels
        // viewModelScope.
        scope.launch(Dispatchers.IO) {
            // The fetchGuestInfo result decides whether the session is marked closed; the success
            // state carries no data.
            when (val response = repository.fetchGuestInfo()) {
                is Success -> {
                    isSessionActive = false
                    _networkState.postValue(NetworkState.success(response.message, apiName))
                }

                is Failure -> _networkState.postValue(NetworkState.error(response.e, apiName))
            }
        }
    }


    /**
     * A new promptId is appended, and a known one has only its selected value replaced. For
     * example, with requiredCount 2, answering A and then B posts false and then true. Answering A
     * again returns early and posts nothing, so the last posted value stays.
     */
    fun addOrUpdateAnswer(domainKBAAnswersModel: DomainKBAAnswersModel) {
        if (answers.isEmpty()) {
            answers.add(domainKBAAnswersModel)
        } else if (answers.isNotEmpty()) {
            answers.forEach {
                if (it.promptId == domainKBAAnswersModel.promptId) {
                    // Existing answer updated; the answer count stays the same
                    it.selected = domainKBAAnswersModel.selected
                    return
                }
            }
            answers.add(domainKBAAnswersModel)
        }
        // This is reached only when an entry was appended, so the validity flag changes only when
        // the list grows.
        allAnswersValid.postValue(answers.size == requiredCount)
    }
}
