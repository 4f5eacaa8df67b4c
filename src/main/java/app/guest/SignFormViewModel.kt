/*
 * Runs a guest signing flow that starts from a deep link. handleSignFormUrl or handleSignFormLink
 * takes the guest service base URL from the link, parses its parameters into prefills and
 * recipient fields, and starts a fetch. Sign-form, details, create-document and stateless-auth
 * results all arrive on networkState, told apart by their apiName. buildFieldsJson checks the form
 * fields and stores the JSON that createDocument later sends. A successful createDocument replaces
 * requestData, which the code-sending, code-checking and stateless-auth calls read for the sign id
 * and first action. Every call checks connectivity first and posts its results from an IO
 * coroutine.
 */
package app.guest

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ResponseCallback
import app.documents.fields.DocumentFieldType
import app.documents.fields.toDocumentFieldType
import app.repository.RequestRepository
import app.resources.IntResourceIds
import app.resources2.ResIdsPrimary
import app.screen.OneShotLiveData
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.orFalse
import com.zoho.sign.sdk.network.gson
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.NetworkCreateDocument
import com.zoho.sign.zohosign.network.domainmodel.DomainRequestFromSignFormUrl
import com.zoho.sign.zohosign.network.domainmodel.DomainSignFormDetailsFromUrl
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.ErrorMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SignFormViewModel : ViewModel() {

    // ── External navigation inputs ────────────────────────────────────────────
    var deepLink: Uri? = null
    /**
     * Read by the verification calls, stateless auth and the owner and signer getters, which do
     * nothing or return empty values while it is null; a successful createDocument overwrites it.
     */
    var requestData: DomainRequestFromSignFormUrl? = null

    // ── Public state ─────────────────────────────────────────────────────────
    var formLink: String? = null
        /**
         * Assigned only by readFormLinkParam, from the form_link query parameter; it stays null
         * when the link has no such parameter.
         */
        private set
    /**
     * Nothing in this class assigns it; buildFieldsJson reads its fields and createDocument reads
     * its signFormId.
     */
    var formDetails: DomainSignFormDetailsFromUrl? = null

    // ── Internal state ────────────────────────────────────────────────────────
    private var fieldsJson: String? = null
    /**
     * Holds only the send-code coroutine, so a repeated send cancels the launch still in flight.
     */
    private var job: Job? = null
    var requiresVerification: Boolean = false

    var firstLoad: Boolean = true
        private set

    // API helpers
    private val api: RequestRepository = ZSApplication.getInstance().repository
    private val app: ZSApplication = ZSApplication.getInstance()

    // Guest network state
    val networkState = OneShotLiveData<ZSNetworkState>()
    /**
     * Sending and checking codes have their own LiveData so that their loading, success and error
     * states don't mix with networkState.
     */
    val sendCodeState = OneShotLiveData<ZSNetworkState>()
    val verifyCodeState = OneShotLiveData<ZSNetworkState>()

    // ── Guest URL state ───────────────────────────────────────────────────────
    private var guestServiceUrl: String = ""
    /**
     * parseQueryParams fills these two from recipient_email and recipient_name; createDocument
     * sends them as the recipient.
     */
    var recipientEmail: String = ""
    var recipientName: String = ""
    /**
     * This class never assigns the mobile, country and in-person fields; createDocument only reads
     * them.
     */
    var signerMobile: String = ""
    var signerCountry: String = ""
    var inPersonName: String = ""

    /** Set once a verification code has been sent; the resend button clears it. */
    var isCodeSent: Boolean = false

    /**
     * Codes the server sends by SMS or email are digits only; an offline code comes from the
     * sender and is taken as typed.
     */
    val isNumericCode: Boolean
        get() = requestData?.actions?.firstOrNull()?.verificationType.let {
            // Uses the first action's type. A null requestData or an empty actions list gives
            // null, which matches neither type, so the result is false.
            it == VerificationType.SMS.type || it == VerificationType.EMAIL.type
        }

    /** Flat string map of all query-param and fragment-param leaf values from the deep-link URL. */
    private var prefilledValues: Map<String, String> = emptyMap()

    private val appSettings: AppUtils = AppUtils.getInstance()

    /**
     * Query values come back already decoded by Uri, and blank ones are dropped. Fragment pairs
     * are decoded with URLDecoder and are kept even when empty. Because fragment pairs are written
     * second, they overwrite query values with the same key. As side effects the method updates
     * recipientEmail and recipientName and replaces prefilledValues.
     */
    private fun parseQueryParams(uri: Uri): HashMap<String, String> {
        val params = HashMap<String, String>()
        for (key in uri.queryParameterNames) {
            // handleSignFormUrl reads "i" separately as the device id, so it is kept out of the
            // prefills.
            if (key == "i") continue
            val value = uri.getQueryParameter(key)
            if (!value.isNullOrBlank()) {
                params[key] = value
                if (key == "recipient_email") recipientEmail = value
                else if (key == "recipient_name") recipientName = value
            }
        }
        val fragment = uri.fragment
        // A fragment with no "=" is treated as a plain anchor and ignored.
        if (!fragment.isNullOrBlank() && fragment.contains("=")) {
            for (param in fragment.split("&")) {
                val parts = param.split("=")
                // "a=b=c" splits into three parts and is skipped, while "a=" gives ["a", ""] and
                // stores an empty value. The key is not decoded.
                if (parts.size == 2) {
                    val key = parts[0]
                    // Form-style decoding, so a '+' becomes a space and "%40" becomes "@".
                    val value = java.net.URLDecoder.decode(parts[1], "UTF-8")
                    if (key != "i") {
                        params[key] = value
                        if (key == "recipient_email") recipientEmail = value
                        else if (key == "recipient_name") recipientName = value
                    }
                }
            }
        }
        prefilledValues = params
        return params
    }

    private fun readFormLinkParam() {
        // The !! throws if deepLink was never set.
        formLink = deepLink!!.getQueryParameter("form_link")
    }

    /**
     * For segments [zsfl, abc, x] the index is 0 and the result is "abc". If "zsfl" is the last
     * segment, or missing, the result is null. The match ignores case.
     */
    private fun findSegmentAfterZsfl(uri: Uri): String? {
        val segments = uri.pathSegments
        val index = segments.indexOfFirst { it.equals("zsfl", ignoreCase = true) }
        return if (index != -1 && index < segments.size - 1) segments[index + 1] else null
    }

    private fun fetchSignFormUrl(
        deviceId: String,
        pathSuffix: String,
        params: HashMap<String, String>
    ) {
        if (!isNetworkConnected()) {
            networkState.value = ZSNetworkState.NO_INTERNET
            return
        }
        // The loading state is set at once on the calling thread; the IO result is posted later
        // under the same apiName.
        networkState.value = ZSNetworkState.loading(apiName = "api_sign_form_url")

        viewModelScope.launch(Dispatchers.IO) {
            val response = api.fetchSignFormUrl(pathSuffix, deviceId, params)
            when (response) {
                is Success -> networkState.postValue(
                    ZSNetworkState.success(
                        response.message,
                        "api_sign_form_url",
                        response.data
                    )
                )

                is Failure -> networkState.postValue(
                    ZSNetworkState.error(response.e, "api_sign_form_url")
                )
            }
        }
    }

    /**
     * Does nothing without requestData. actions.get(0) throws if the request has no actions.
     */
    fun loadStatelessAuth() {
        requestData?.let { req ->
            if (!isNetworkConnected()) {
                networkState.value = ZSNetworkState.NO_INTERNET
                return
            }
            viewModelScope.launch(Dispatchers.IO) {
                app.zssdk
                    .getStatelessAuth(nullToEmpty(req.signId), nullToEmpty(req.actions.get(0).actionId), object :
                        ResponseCallback<String>{
                        override fun onInitiate(loadingMessage: String?) {
                            // Unlike the other loading states here, this one carries no apiName.
                            networkState.postValue(ZSNetworkState.loading())
                        }

                        override fun onSuccess(message: String, response: String?) {
                            networkState.postValue(ZSNetworkState.success(message, "api_get_stateless_auth"))
                        }

                        override fun onFailure(exception: ZSSDKFailureException) {
                            networkState.postValue(
                                ZSNetworkState.error(ErrorMapper.map(exception), "api_get_stateless_auth"))
                        }

                    })

            }
        }
    }

    fun sendVerificationCode() {
        requestData?.let { req ->
            if (!isNetworkConnected()) {
                sendCodeState.value = ZSNetworkState.NO_INTERNET
                return
            }
            // Only one send request runs at a time; the older coroutine is cancelled before a new
            // one starts.
            job?.cancel()
            job = viewModelScope.launch(Dispatchers.IO) {
                app.zssdk
                    .sendVerifyCode(nullToEmpty(req.signId), object:ResponseCallback<String>{
                        override fun onInitiate(loadingMessage: String?) {
                            sendCodeState.postValue(ZSNetworkState.loading())
                        }

                        override fun onSuccess(message: String, response: String?) {
                            // The flag is set before the success is posted, so observers already
                            // see it as true.
                            isCodeSent = true
                            sendCodeState.postValue(ZSNetworkState.success(message))
                        }

                        override fun onFailure(exception: ZSSDKFailureException) {
                            val zsNetworkState=ZSNetworkState.error(ErrorMapper.map(exception))
                            sendCodeState.postValue(zsNetworkState)
                        }
                    })
            }
        }
    }

    /**
     * Returns the required-field message with false at the first mandatory field that lacks a
     * value. Otherwise it stores the JSON and returns an empty message with true. For text,
     * dropdown and date fields a URL prefill wins over defaultValue; radio and checkbox fields use
     * only the prefill. Fields are matched to prefills by fieldLabel.
     */
    fun buildFieldsJson(): Pair<String, Boolean> {
        val textData = LinkedHashMap<String, String>()
        val checkData = LinkedHashMap<String, Boolean>()
        val dateData = LinkedHashMap<String, String>()
        val radioData = LinkedHashMap<String, String>()

        // With no formDetails every map stays empty and validation still passes.
        formDetails?.documentFields?.let { documentFields ->
            for (documentField in documentFields) {
                documentField.fields?.forEach { field ->
                    var sfValue = field.defaultValue
                    // Prefill from URL params (parseQueryParams) takes priority over defaultValue
                    val prefilled = prefilledValues[field.fieldLabel]

                    // A field whose type can't be resolved becomes null and falls into the else
                    // branch, so it is left out of the JSON.
                    val type: DocumentFieldType? = try {
                        field.toDocumentFieldType()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        null
                    }

                    when (type) {
                        DocumentFieldType.TEXTFIELD, DocumentFieldType.DROPDOWN -> {
                            if (field.isMandatory && prefilled.isNullOrEmpty() && sfValue.isEmpty()) {
                                return Pair(
                                    app.getString(
                                        ResIdsPrimary.fieldRequiredMessage, field.fieldLabel
                                    ), false
                                )
                            }
                            textData[field.fieldLabel] = if (!prefilled.isNullOrEmpty()) prefilled else sfValue
                        }

                        DocumentFieldType.RADIOGROUP -> {
                            // Radio groups ignore defaultValue, so a mandatory one passes only
                            // with a non-empty prefill.
                            if (field.isMandatory && prefilled.isNullOrEmpty()) {
                                return Pair(
                                    app.getString(
                                        ResIdsPrimary.fieldRequiredMessage, field.fieldLabel
                                    ), false
                                )
                            }
                            radioData[field.fieldLabel] = nullToEmpty(prefilled)
                        }

                        DocumentFieldType.CHECKBOX -> {
                            // A mandatory checkbox must be checked. The nullable toBoolean is true
                            // only for "true" in any case: "TRUE" passes, while "yes" or a missing
                            // value gives false.
                            if (field.isMandatory && !prefilled.toBoolean()) {
                                return Pair(
                                    app.getString(
                                        ResIdsPrimary.fieldRequiredMessage, field.fieldLabel
                                    ), false
                                )
                            }
                            checkData[field.fieldLabel] = prefilled.toBoolean()
                        }

                        DocumentFieldType.CUSTOMDATE -> {
                            if (field.isMandatory && prefilled.isNullOrEmpty() && sfValue.isEmpty()) {
                                return Pair(
                                    app.getString(
                                        ResIdsPrimary.fieldRequiredMessage, field.fieldLabel
                                    ), false
                                )
                            }
                            // Dates are stored as the raw string from the prefill or the default;
                            // no format is checked here.
                            dateData[field.fieldLabel] = if (!prefilled.isNullOrEmpty()) prefilled else sfValue
                        }

                        else -> {}
                    }
                }
            }
        }

        val fieldData = NetworkCreateDocument.FieldData(
            textData, checkData, dateData, radioData, null
        )
        // fieldsJson changes only on success, so a failed check leaves any earlier JSON in place
        // for createDocument.
        fieldsJson = gson.toJson(fieldData)
        return Pair("", true)
    }

    fun submitVerificationCode(verificationCode: String) {
        requestData?.let { req ->
            if (!isNetworkConnected()) {
                verifyCodeState.value = ZSNetworkState.NO_INTERNET
                return
            }
            viewModelScope.launch(Dispatchers.IO) {
                app.zssdk.validateVerificationCode(verificationCode, nullToEmpty(req.signId), nullToEmpty(req.actions.get(0).actionId), object :
                    ResponseCallback<String>{
                    override fun onInitiate(loadingMessage: String?) {
                        // The loading state here carries a message from resources, unlike the
                        // send-code loading.
                        verifyCodeState.postValue(ZSNetworkState.loading(appSettings.getString(IntResourceIds.verifyingCodeMessage)))                    }

                    override fun onSuccess(message: String, response: String?) {
                        verifyCodeState.postValue(ZSNetworkState.success(message))
                    }

                    override fun onFailure(exception: ZSSDKFailureException) {
                        verifyCodeState.postValue(ZSNetworkState.error(ErrorMapper.map(exception)))
                    }

                })
            }
        }
    }

    /**
     * Run buildFieldsJson first; otherwise fields is sent as an empty string. The values are read
     * inside the coroutine, so changes made before it runs are picked up.
     */
    fun createDocument() {
        if (!isNetworkConnected()) {
            networkState.value = ZSNetworkState.NO_INTERNET
            return
        }
        networkState.value =
            ZSNetworkState.loading(apiName = "api_create_document_from_sign_form_url")

        viewModelScope.launch(Dispatchers.IO) {
            val signFormId = nullToEmpty(formDetails?.signFormId)
            val formLinkVal = nullToEmpty(formLink)
            val name = nullToEmpty(recipientName)
            val email = nullToEmpty(recipientEmail)
            val mobile = signerMobile
            val country = signerCountry
            val inPerson = inPersonName
            val fields = nullToEmpty(fieldsJson)

            when (val response = api.createDocumentFromSignFormUrl(
                signFormId,
                formLinkVal,
                email,
                name,
                country,
                mobile,
                inPerson,
                fields
            )) {
                is Success -> {
                    // requestData is set from the IO thread before the success is posted. This
                    // lets observers reacting to the success use the new request for verification.
                    requestData = response.data as DomainRequestFromSignFormUrl
                    networkState.postValue(
                        ZSNetworkState.success(
                            response.message,
                            "api_create_document_from_sign_form_url",
                            response.data
                        )
                    )
                }

                is Failure -> networkState.postValue(
                    ZSNetworkState.error(
                        response.e, "api_create_document_from_sign_form_url"
                    )
                )
            }
        }
    }

    // ── API calls ─────────────────────────────────────────────────────────────
    fun handleSignFormUrl() {

        // The link must contain "/zsfl". The base is everything before the first occurrence, for
        // example the scheme and host in front of "/zsfl/abc".
        val deepLinkString = deepLink.toString()
        val base = deepLinkString.substring(0, deepLinkString.indexOf("/zsfl"))
        guestServiceUrl = base
        // The repository and the SDK both get the base, so later guest calls from either one go to
        // the same host.
        api.setGuestServiceUrl(guestServiceUrl)
        app.zssdk.setGuestServiceUrl(guestServiceUrl)
        // The device id comes from "i" and is sent as an empty string when that parameter is
        // missing.
        val deviceId = deepLink!!.getQueryParameter("i")
        val path = findSegmentAfterZsfl(deepLink!!)
        // Parsing here fills prefilledValues and the recipient fields before the fetch starts.
        val map = parseQueryParams(deepLink!!)
        fetchSignFormUrl(nullToEmpty(deviceId), "/zsfl/$path", map)
    }

    /**
     * The same flow as handleSignFormUrl, but it splits on "/signform" and fetches the form
     * details by form_link instead of by path.
     */
    fun handleSignFormLink() {
        val deepLinkString = deepLink.toString()
        val base = deepLinkString.substring(0, deepLinkString.indexOf("/signform"))
        guestServiceUrl = base
        api.setGuestServiceUrl(guestServiceUrl)
        app.zssdk.setGuestServiceUrl(guestServiceUrl)

        parseQueryParams(deepLink!!)
        fetchSignFormDetails()
    }

    fun fetchSignFormDetails() {

        // The form link is read before the connectivity check, so formLink is set even when the
        // device is offline.
        readFormLinkParam()

        if (!isNetworkConnected()) {
            networkState.value = ZSNetworkState.NO_INTERNET
            return
        }
        networkState.value = ZSNetworkState.loading(apiName = "api_sign_form_details_from_url")

        viewModelScope.launch(Dispatchers.IO) {
            val formLinkVal = nullToEmpty(formLink)
            when (val response = api.fetchSignFormDetails(formLinkVal)) {
                is Success -> networkState.postValue(
                    ZSNetworkState.success(
                        response.message, "api_sign_form_details_from_url", response.data
                    )
                )

                is Failure -> networkState.postValue(
                    ZSNetworkState.error(response.e, "api_sign_form_details_from_url")
                )
            }
        }
    }

    /**
     * For first "A" and last "B" the result is "A B". With no last name it is the first name
     * alone, or "" when that is null too.
     */
    fun getOwnerName(): String {
        return if (nullToEmpty(requestData?.ownerLastName).isNotEmpty()) {
            requestData?.ownerFirstName + " " + requestData?.ownerLastName
        } else {
            nullToEmpty(requestData?.ownerFirstName)
        }
    }
    /**
     * When the first action is a host (in-person) action, its inPersonEmail is used; otherwise its
     * recipientEmail. A missing value gives "".
     */
    fun getSignerEmail(): String {
        return nullToEmpty(if (requestData?.actions?.get(0)?.isHost.orFalse()) requestData?.actions?.get(0)?.inPersonEmail else requestData?.actions?.get(0)?.recipientEmail)
    }
}
