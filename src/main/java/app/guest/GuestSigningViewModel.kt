package app.guest

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.RequestRepository
import app.resources2.ResIdsPrimary
import app.screen.OneShotLiveData
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.ZSNetworkState.Companion.NO_INTERNET
import com.zoho.sign.zohosign.network.ZSNetworkState.Companion.error
import com.zoho.sign.zohosign.network.ZSNetworkState.Companion.loading
import com.zoho.sign.zohosign.network.ZSNetworkState.Companion.success
import com.zoho.sign.zohosign.network.domainmodel.DomainVerification
import com.zoho.sign.zohosign.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel holding the state and network calls of the guest signing flow.
 *
 * Signing-URL, verification and new-link results are surfaced as [ZSNetworkState] values.
 * The log-out result is surfaced the same way via [logOutState].
 */
class GuestSigningViewModel : ViewModel() {

    var uri: Uri? = null

    /**
     * The base service URL parsed from the incoming deep-link.
     */
    private var guestServiceUrl: String = ""

    /**
     * The sign ID taken from the `sign_id` query parameter in [handleGuestLink].
     * Sent with [requestVerification] and [requestNewLink].
     */
    var signId: String? = null
        private set

    /**
     * The domain verification record, set by the caller.
     */
    var verification: DomainVerification? = null

    /**
     * The recipient's email from [verification], kept for the sign-in and signing intents.
     */
    var pathSuffix: String? = null

    /**
     * Whether the short-URL (encrypted) flow is used.
     *
     * When true, [encRandomId] and [searchable] are read from the link and sent with [requestNewLink].
     */
    var encrypted: Boolean = false

    /** Identifier extracted from the short-URL query parameter `?enc_random_id=`. Null for unencrypted mode. */
    var encRandomId: String? = null
        private set

    /**
     * Applies only to the short-URL (encrypted) flow.
     * Set from `?is_searchable=` in [handleGuestLink] and forwarded into [requestNewLink].
     */
    var searchable: Boolean? = null
        private set

    /**
     * Guest ID held for the caller; empty until set.
     */
    var guestId: String = ""

    private val repository: RequestRepository = ZSApplication.getInstance().repository
    private val app: ZSApplication = ZSApplication.getInstance()

    /**
     * Outcome of the async signing-URL and domain-verification requests, surfaced as a [ZSNetworkState].
     */
    val signingUrlState = OneShotLiveData<ZSNetworkState>()

    /**
     * Outcome of the async log-out request, surfaced as a [ZSNetworkState].
     */
    val logOutState = MutableLiveData<ZSNetworkState>()

    /**
     * Outcome of the async new-link request, surfaced as a [ZSNetworkState].
     */
    val newLinkState = OneShotLiveData<ZSNetworkState>()

    /**
     * Extracts the ZSL deep-link path that starts with "/zsl" from [mailUri].
     *
     * A regex match on "/zsl[^?]+" captures everything from the "/zsl" marker until the
     * first "?" and returns an empty string when no such marker is present.
     */
    private fun extractZslPath(mailUri: String): String =
        Regex("/zsl[^?]+").find(mailUri)?.value.nullToEmpty()

    // ---------------------------------------------------------------------------
    // signing URL request
    // ---------------------------------------------------------------------------

    /**
     * Fetches the signing URL for the mail link.
     *
     * The API call runs on [Dispatchers.IO] via [viewModelScope].
     * On success, sends the URL via [signingUrlState]. On failure, surfaces the error on the same [signingUrlState].
     * On no-connectivity, immediately sets a no-internet state without starting the coroutine.
     *
     * @param signId     Signature request ID from the mail link query parameter `i`.
     * @param pathSuffix ZSL path of the link.
     */
    private fun requestSigningUrl(signId: String, pathSuffix: String) {
        if (!isNetworkConnected()) { signingUrlState.value = NO_INTERNET; return }
        signingUrlState.value = loading(apiName = "api_signing_url")
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.fetchSigningUrl(pathSuffix, signId)) {
                is Success -> signingUrlState.postValue(success(result.message, "api_signing_url", result.data))
                is Failure -> signingUrlState.postValue(error(result.e, "api_signing_url"))
            }
        }
    }

    // ---------------------------------------------------------------------------
    // domain verification request
    // ---------------------------------------------------------------------------

    /**
     * Requests the domain verification for [signId], sending the current zuid, [encrypted],
     * [encRandomId] and [searchable]. The result is posted to [signingUrlState].
     */
    private fun requestVerification() {
        if (!isNetworkConnected()) { signingUrlState.value = NO_INTERNET; return }
        signingUrlState.value = loading()
        viewModelScope.launch(Dispatchers.IO) {
            val zuid = repository.getCurrentZuid()
            when (val result = repository.getVerificationType(signId, zuid, encrypted, encRandomId, searchable)) {
                is Success -> signingUrlState.postValue(success(result.message, data = result.data))
                is Failure -> signingUrlState.postValue(error(result.e))
            }
        }
    }

    // ---------------------------------------------------------------------------
    // URI parsing — one method per deep-link format
    // ---------------------------------------------------------------------------

    /**
     * Handles URIs of the form <base>/zsl/<code>?i=&k.
     * Both `i` (sign-id) and `k` (path-suffix) are extracted here.
     * Triggers the async signing-URL fetch on [Dispatchers.IO].
     */
    fun handleZslLink() {
        val raw = uri.toString()
        guestServiceUrl = raw.substring(0, raw.indexOf("/zsl"))
        repository.setGuestServiceUrl(guestServiceUrl)
        app.zssdk.setGuestServiceUrl(guestServiceUrl)
        val signId    = uri!!.getQueryParameter("i")
        val pathSuffix = uri!!.getQueryParameter("k").let { k ->
            if (k.isNullOrEmpty()) extractZslPath(raw) else "/zsl/$k"
        }
        requestSigningUrl(signId.nullToEmpty(), pathSuffix)
    }

    /**
     * Handles the domain-verification deep-link (contains "/zsguest").
     *
     * Extracts `sign_id`, and (for encrypted mode) `enc_random_id` and `is_searchable`.
     * Triggers the async [requestVerification] on [Dispatchers.IO].
     *
     * @return `true` if the URI contains `/zsguest`, `false` otherwise.
     */
    fun handleGuestLink(): Boolean {
        val raw = uri.toString()
        val guestId = raw.indexOf("/zsguest")
        if (guestId < 0) return false
        guestServiceUrl = raw.substring(0, guestId)
        app.repository.setServiceUrl(guestServiceUrl)
        app.repository.setGuestServiceUrl(guestServiceUrl)
        app.zssdk.setServiceUrl(guestServiceUrl)
        app.zssdk.setGuestServiceUrl(guestServiceUrl)
        signId = uri!!.getQueryParameter("sign_id")
        if (encrypted) {
            encRandomId = uri!!.getQueryParameter("enc_random_id")
            searchable  = uri!!.getQueryParameter("is_searchable")?.toBooleanStrictOrNull()
        } else {
            encRandomId = null
            searchable  = null
        }
        app.zssdk.setShortUrlParams(encRandomId, searchable)
        requestVerification()
        return true
    }

    /**
     * Parses URI in the format <base>/zs#<fragment>
     *
     * Sets [guestServiceUrl], updates the repository and the SDK, and returns the part after "/zs#".
     */
    fun parseHashParam(): String {
        val raw = uri.toString()
        val hashIdx = raw.indexOf("/zs#")
        guestServiceUrl = raw.substring(0, hashIdx)
        app.repository.setGuestServiceUrl(guestServiceUrl)
        app.zssdk.setGuestServiceUrl(guestServiceUrl)
        return raw.substring(hashIdx + 4)
    }

    /**
     * Handles ZohoOne URIs:
     * <base>/zohoone/...zs#<fragment>
     *
     * Sets the repository's guest service URL with "one" replaced by "sign";
     * the SDK gets [guestServiceUrl] unchanged.
     *
     * @return The part after "/zs#".
     */
    fun handleZohoOneLink(): String {
        val raw = uri.toString()
        guestServiceUrl = raw.substring(0, raw.indexOf("/zohoone"))
        app.repository.setGuestServiceUrl(guestServiceUrl.replace("one", "sign"))
        app.zssdk.setGuestServiceUrl(guestServiceUrl)
        return raw.substring(raw.indexOf("/zs#") + 4)
    }

    // ---------------------------------------------------------------------------
    // user actions
    // ---------------------------------------------------------------------------

    /**
     * Submits a log-out request via the repository.
     * Updates [logOutState] with a [ZSNetworkState] to reflect the outcome.
     */
    fun logOut() {
        if (!isNetworkConnected()) { logOutState.postValue(NO_INTERNET); return }
        logOutState.postValue(loading(AppUtils.getInstance().getString(ResIdsPrimary.logOutMessage), "log_out"))
        viewModelScope.launch {
            when (val result = repository.logoutCurrentUser()) {
                is Success -> logOutState.postValue(success(apiName = "log_out"))
                is Failure -> logOutState.postValue(error(result.e, "log_out"))
            }
        }
    }

    /**
     * Requests a fresh signing link for [signId].
     *
     * In short-URL (encrypted) mode [encRandomId] and [searchable] are sent as well.
     *
     * The result is surfaced on [newLinkState].
     */
    fun requestNewLink() {
        if (!isNetworkConnected()) { newLinkState.value = NO_INTERNET; return }

        newLinkState.value = loading(apiName = "api_request_new_link")

        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.requestSigningLink(
                signId         = signId.nullToEmpty(),
                encRandomId    = if (!encrypted) null else encRandomId,
                isSearchable   = if (encrypted) searchable else null,
            )
            when (result) {
                is Success -> newLinkState.postValue(success(result.message, "api_request_new_link", result.data))
                is Failure -> newLinkState.postValue(error(result.e, "api_request_new_link"))
            }
        }
    }
}
