/*
 * Takes the URI in an incoming intent and sends the user to the right screen, showing a pulsing
 * placeholder and then a request-details card while it works. The intent data is kept in
 * DeepLinkViewModel, passes an optional app-lock check, and then either goes to a redirect path
 * (dashboard, request or my-request) or to a verification call. That view model's deepLinkState
 * drives the UI. LOADING stops the placeholder animation, SUCCESS either resolves a signing URL
 * and verifies again or fills the details card, and FAILED goes to handleFailure. The isHost,
 * isSameUser and isGuest flags, set from the verification result, choose which buttons show and
 * what a click opens, and they are copied into the launched intents. The login, main and in-person
 * launchers each reset the stored pause time to 0, set result code 83 and finish.
 */
package com.zoho.sign.zohosign.activities

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zoho.sign.zohosign.applock.AppLockEntryActivity
import com.zoho.sign.zohosign.extension.Status
import com.zoho.sign.zohosign.model.SignId
import com.zoho.sign.zohosign.rest.SignResponseResult
import com.zoho.sign.zohosign.rest.domainmodel.DomainSigningUrl
import com.zoho.sign.zohosign.rest.domainmodel.DomainVerification
import com.zoho.sign.zohosign.util.SignDelegate
import utils.SignSDKUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import state.ActivityTracker
import state.ResourceStatus
import databinding.DeepLinkingBinding
import viewmodel.DeepLinkViewModel
import network.FailureResponse
import analytics.AnalyticsTracker
import analytics.UserType
import extensions.buildErrorMessage
import extensions.nonNullOrEmpty
import extensions.orFalse
import extensions.resolveThemeColor

/**
 * The plain fields below are rebuilt on recreation. When observeViewModel re-attaches, LiveData
 * redelivers its latest value, and that redelivery sets isHost and isSameUser again through
 * showDeepLinkDetails.
 */
class SignDeepLinkingActivity : AppCompatActivity() {

    private lateinit var binding: DeepLinkingBinding
    /**
     * Lazily resolved, so the activity-scoped view model is first created in setupScreen after
     * super.onCreate. It keeps deepLinkUri, isFromSms and the verification across configuration
     * changes.
     */
    private val viewModel: DeepLinkViewModel by lazy {
        ViewModelProvider(this)[DeepLinkViewModel::class.java]
    }
    /**
     * Uses the device's default locale: abbreviated month, two-digit day and four-digit year,
     * applied to the request expiry in showDeepLinkDetails.
     */
    private val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
    /**
     * Set only from a verification result, so it stays false until showDeepLinkDetails has run.
     * The click handlers then do nothing for a signed-in user whose link does not match.
     */
    private var isSameUser = false
    private var isHost = false
    /**
     * Becomes true only when onProceedClick takes the guest path, and is then sent as the is_guest
     * extra.
     */
    private var isGuest = false
    private val signDelegate = SignDelegate.getInstance()

    /**
     * Assigned in startLoadingAnimation during onCreate, before anything can cancel it. Both
     * onDestroy and the LOADING branch rely on it already being set.
     */
    private lateinit var loadingAnimation: android.animation.ValueAnimator
    /**
     * Checked inside the update listener, so once this is false no frame changes the image alpha,
     * even if a frame is still delivered.
     */
    private var isAnimating = false

    // Activity Result Launchers
    private val appLockLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // OK resumes deep-link handling and CANCELED closes this screen. Any other result code
        // leaves the activity as it is.
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                showLoadingOrProceed()
            }

            Activity.RESULT_CANCELED -> {
                finish()
            }
        }
    }

    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Setting the pause time to 0 makes the next checkAppLock skip the lock, because that
        // check requires pauseTime != 0L.
        signDelegate.preferences.setPauseTime(0L)
        setResult(83)
        finish()
    }

    private val zohoSignLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        signDelegate.preferences.setPauseTime(0L)
        setResult(83)
        finish()
    }

    private val inPersonLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        signDelegate.preferences.setPauseTime(0L)
        setResult(83)
        finish()
    }

    companion object

    /**
     * The binding must exist before startLoadingAnimation touches loadingImage. The animation must
     * be created before setupScreen, because the LOADING observer cancels loadingAnimation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeepLinkingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        startLoadingAnimation()

        setupScreen(savedInstanceState)
    }

    override fun onDestroy() {
        // Stops the infinite animator so its update listener no longer touches the binding after
        // the view is gone.
        loadingAnimation.cancel()
        isAnimating = false
        super.onDestroy()
    }

    /**
     * Observers and click listeners are attached before any deep-link work starts, so a state
     * posted by the view model has a receiver.
     */
    private fun setupScreen(savedInstanceState: Bundle?) {
        ActivityTracker.track()
        setLabels()
        setClickListeners()
        observeViewModel()
        // Only on first creation is the intent's URI copied in. After recreation the view model's
        // value is kept, which may already be the resolved signing URL set by handleSignUrl.
        if (savedInstanceState == null) {
            getDeepLinkViewModel().deepLinkUri = intent.data
        }
        // With app lock enabled, handling waits for checkAppLock, which may first show the lock
        // screen and continue only through appLockLauncher.
        if (signDelegate.preferences.isAppLockEnabled()) {
            checkAppLock()
        } else {
            showLoadingOrProceed()
        }
    }

    /**
     * Two buttons share the details card. Their labels change in showDeepLinkDetails, but each
     * always calls the same handler.
     */
    private fun setClickListeners() {

        binding.deepLinkLoginBtn.setOnClickListener {
            onLoginClick()
        }

        binding.deepLinkCloseBtn.setOnClickListener {
            onCloseClick()
        }

        // Despite its id, this button may read "continue as guest" or "log out and continue", and
        // both go through onProceedClick.
        binding.deepLinkLogoutBtn.setOnClickListener{
            onProceedClick()
        }

    }

    /**
     * When signed in, a host who is the same user goes to the in-person screen, and a non-host who
     * is the same user goes to the main activity. A different user does nothing, because the login
     * button is hidden in that case. When signed out, the login screen always opens, and SignUser
     * is logged only for non-hosts.
     */
    private fun onLoginClick() {
        if (SignDelegate.getInstance().zohoAccounts.isUserSignedIn()) {
            if (isHost) {
                if (isSameUser) {
                    AnalyticsTracker.logUserType(UserType.InpersonUser)
                    launchInPersonActivity()
                }
            } else if (isSameUser) {
                AnalyticsTracker.logUserType(UserType.SignUser)
                launchZohoSignActivity()
            }
        } else {
            if (!isHost) {
                AnalyticsTracker.logUserType(UserType.SignUser)
            }
            launchLoginActivity()
        }
    }

    private fun onCloseClick() {
        finish()
    }

    private fun onProceedClick() {
        // This condition matches the branch in showDeepLinkDetails that labels this button as log
        // out and continue. Every other case uses the guest label and takes the guest path.
        if (SignDelegate.getInstance().zohoAccounts.isUserSignedIn() && (isHost || getDeepLinkViewModel().isFromSms)) {
            // A same-user match in this branch does nothing here, because the button is hidden in
            // that state.
            if (!isSameUser) {
                if (SignSDKUtils.isNetworkAvailable()) {
                    logout(true)
                } else showNoNetworkMessage()
            }
        } else {
            AnalyticsTracker.logUserType(UserType.GuestUser)
            isGuest = true
            launchZohoSignActivity()
        }
    }

    /**
     * With no URI nothing is dispatched. Only the progress indicator is shown, and the screen
     * stays in that state.
     */
    private fun showLoadingOrProceed() {
        if (getDeepLinkViewModel().deepLinkUri != null) {
            handleDeepLink()
        } else {
            binding.deepLinkProgress.visibility = View.VISIBLE
        }
    }

    /**
     * The order matters. The raw URI is tested for "/zsl" first, and that path marks the link as
     * SMS and fetches a signing URL, whose result comes back through deepLinkState as
     * api_signing_url. Otherwise the repository-resolved URL is tested for the first path marker,
     * then the raw URI for "/zs#". Anything else goes straight to verification.
     */
    private fun handleDeepLink() {
        ActivityTracker.track()
        if (getDeepLinkViewModel().deepLinkUri.toString().contains("/zsl")) {
            getDeepLinkViewModel().isFromSms = true
            getDeepLinkViewModel().fetchSigningUrl()
        } else {
            val propString = signDelegate.signRepository.resolveUrl(getDeepLinkViewModel().deepLinkUri.toString()).nonNullOrEmpty()
            if (propString.contains("/zohoone")) {
                handleRedirectPath(getDeepLinkViewModel().zohoOneRedirectPath())
            } else if (getDeepLinkViewModel().deepLinkUri.toString().contains("/zs#")) {
                handleRedirectPath(getDeepLinkViewModel().redirectPath())
            } else {
                // When verifyRequest returns false the login screen opens at once. Otherwise
                // nothing more happens here.
                if (!getDeepLinkViewModel().verifyRequest()) {
                    launchLoginActivity()
                }
            }
        }
    }

    private fun getDeepLinkViewModel(): DeepLinkViewModel {
        return viewModel
    }

    fun showNoNetworkMessage() {
        signDelegate.sessionManager.showToast(this, com.zoho.sign.zohosign.R.string.zsign_common_no_network_avail)
    }

    /**
     * Registered with this activity as lifecycle owner, so updates arrive only while it is started
     * and the observer is removed on destroy.
     */
    private fun observeViewModel() {
        getDeepLinkViewModel().deepLinkState.observe(this) { resource ->
            when (resource.status) {
                // The first LOADING state swaps the full-screen pulsing placeholder for the
                // regular layout with its own progress indicator.
                ResourceStatus.LOADING -> {
                    loadingAnimation.cancel()
                    isAnimating = false
                    binding.loadView.visibility = View.GONE
                    binding.deepLinkingParentContainer.visibility = View.VISIBLE
                    binding.deepLinkProgress.visibility = View.VISIBLE
                }

                ResourceStatus.SUCCESS -> {
                    // Only the signing-URL call is told apart by apiName. Every other successful
                    // result is treated as a verification payload.
                    if (resource.apiName == "api_signing_url") {
                        val domainResponse = resource.data as DomainSigningUrl?
                        handleSignUrl(domainResponse?.getSignUrl())
                    } else {
                        // Hide progress and show details
                        val verification = resource.data as DomainVerification?
                        showDeepLinkDetails(verification)
                    }
                }

                ResourceStatus.FAILED -> {
                    handleFailure(resource.failure)
                }
                else -> Unit
            }
        }
    }

    /**
     * Replaces the stored link with the resolved signing URL, so the next verification and every
     * later intent's data use it. isFromSms stays true from handleDeepLink.
     */
    private fun handleSignUrl(url: String?) {
        val uri = url.nonNullOrEmpty()
        getDeepLinkViewModel().deepLinkUri = Uri.parse(uri)

        if (!getDeepLinkViewModel().verifyRequest()) {
            launchLoginActivity()
        }
    }

    /**
     * Branch order matters, because "/requests" must be tried before its prefix "/request". For
     * example, "/requests/42/x" gives index 0 + 9 = 9, so openRequest receives "/42/x" with its
     * leading slash kept. A path with no known marker falls back to the dashboard.
     */
    private fun handleRedirectPath(redirectPath: String) {
        when {
            redirectPath.contains("/dashboard") -> openDashboard()
            redirectPath.contains("/requests") -> {
                val requestDataIndex = redirectPath.indexOf("/requests") + "/requests".length
                val requestData = redirectPath.substring(requestDataIndex)
                openRequest(requestData)
            }
            redirectPath.contains("/request") -> {
                val requestDataIndex = redirectPath.indexOf("/request") + "/request".length
                val requestData = redirectPath.substring(requestDataIndex)
                openRequest(requestData)
            }
            redirectPath.contains("/myrequests") -> {
                val myRequestDataIndex = redirectPath.indexOf("/myrequests") + "/myrequests".length
                val myRequestData = redirectPath.substring(myRequestDataIndex)
                openMyRequest(myRequestData)
            }
            else -> openDashboard()
        }
    }

    /**
     * Signed-out users go to login with no payload. Signed-in users start the main activity in a
     * cleared task through startActivity rather than a launcher, so no result callback runs here.
     */
    private fun openDashboard() {
        if (!signDelegate.zohoAccounts.isUserSignedIn()) {
            openLoginWithData(null, false, false)
            return
        }
        signDelegate.preferences.setVersionCode(signDelegate.signRepository.currentVersionCode())
        val intent = Intent(this@SignDeepLinkingActivity, ZohoSignActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    /**
     * Same sign-in gate as openDashboard, but the request fragment travels as request_data. The
     * launch goes through zohoSignLauncher, so on return this activity reports result 83 and
     * finishes.
     */
    private fun openRequest(request: String) {
        if (!signDelegate.zohoAccounts.isUserSignedIn()) {
            openLoginWithData(request, true, false)
            return
        }
        signDelegate.preferences.setVersionCode(signDelegate.signRepository.currentVersionCode())
        val intent = Intent(this@SignDeepLinkingActivity, ZohoSignActivity::class.java).apply {
            putExtra("deepLinking", true)
            putExtra("is_request", true)
            putExtra("request_data", request)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        zohoSignLauncher.launch(intent)
    }

    private fun openMyRequest(request: String) {
        if (!signDelegate.zohoAccounts.isUserSignedIn()) {
            // Passing isMyRequest sends the fragment as my_request_data to the login screen
            // instead of request_data.
            openLoginWithData(request, false, true)
            return
        }
        signDelegate.preferences.setVersionCode(signDelegate.signRepository.currentVersionCode())
        val intent = Intent(this@SignDeepLinkingActivity, ZohoSignActivity::class.java).apply {
            putExtra("deepLinking", true)
            putExtra("is_my_request", true)
            putExtra("my_request_data", request)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        zohoSignLauncher.launch(intent)
    }

    /**
     * Fills only the label half of each detail row. The value halves are set later by
     * showDeepLinkDetails.
     */
    private fun setLabels() {
        binding.deepLinkDocumentName.labelText.text = getString(com.zoho.sign.zohosign.R.string.zsign_deep_linking_activity_document_name)
        binding.deepLinkRequester.labelText.text = getString(com.zoho.sign.zohosign.R.string.zsign_deep_linking_activity_requester)
        binding.deepLinkExpiresOn.labelText.text = getString(com.zoho.sign.zohosign.R.string.zsign_deep_linking_activity_expires_on)
        binding.deepLinkOrganizationName.labelText.text = getString(com.zoho.sign.zohosign.R.string.zsign_deep_linking_activity_organization_name)
    }

    /**
     * The image is tinted with the theme's primary colour. Alpha rises from 0.4 to 1.0 over the
     * first half of each 2000 ms cycle and falls back over the second half. At fraction 0.25,
     * 0.25*2*0.6 + 0.4 = 0.7, and fraction 0.75 gives (1-0.75)*2*0.6 + 0.4 = 0.7 too.
     */
    private fun startLoadingAnimation() {
        binding.loadingImage.setColorFilter(
            resolveThemeColor(this, com.zoho.sign.zohosign.R.attr.colorPrimary),
            PorterDuff.Mode.SRC_ATOP
        )
        loadingAnimation = android.animation.ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000
            repeatCount = android.animation.ValueAnimator.INFINITE
            addUpdateListener { animation ->
                if (isAnimating) {
                    val value = animation.animatedFraction
                    binding.loadingImage.alpha = 0.4f + (if (value < 0.5f) value * 2 else (1 - value) * 2) * 0.6f
                }
            }
        }
        isAnimating = true
        loadingAnimation.start()
    }

    /**
     * The steps run in a fixed order. A toast appears when the failure asks for one. A logout
     * request then wins and ends handling. A recognised specific error opens the create-account
     * page. Otherwise a generic error dialog is shown. A null failure skips the toast and logout,
     * because orFalse turns null flags into false.
     */
    fun handleFailure(
        failureResponse: FailureResponse?,
        specificErrorMessage: String? = null
    ) {
        val errorMessage = buildErrorMessage(failureResponse, specificErrorMessage)
        if (failureResponse?.shouldShowMessage.orFalse()) {
            signDelegate.sessionManager.showToast(this@SignDeepLinkingActivity, errorMessage)
        }

        if (failureResponse?.shouldLogout.orFalse()) {
            logout(false)
            return
        }

        if (handleSpecificError(failureResponse, failureResponse?.code, failureResponse?.getMessage())) {
            signDelegate.signSDK.launchCreateSignAccountPage(supportFragmentManager)
            return
        }

        signDelegate.sessionManager.showAlertDialog(this, getString(com.zoho.sign.zohosign.R.string.zsign_common_error), errorMessage, null, false)
    }

    /**
     * Returns true only for a non-null failure whose code is 3001, after showing its message
     * dialog as a side effect. Every other case returns false and shows nothing.
     */
    private fun handleSpecificError(
        exception: FailureResponse?,
        errorCode: Int?,
        message: String?
    ): Boolean {
        return when {
            exception != null -> {
                when (errorCode) {
                    3001 -> {
                        signDelegate.sessionManager.showMessageDialog(this, message.nonNullOrEmpty(), false)
                        true
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDeepLinkDetails(verification: DomainVerification?) {
        // A null verification leaves the screen as it is, with the progress indicator still
        // visible and the flags unchanged.
        verification?.let { domainData ->
            getDeepLinkViewModel().verification = domainData
            isSameUser = domainData.isSameUser()
            isHost = domainData.isHost()
            getDeepLinkViewModel().recipientEmail = domainData.getRecipientEmail()
            val requestName = domainData.getRequestName()
            val ownerFirstName = domainData.getOwnerFirstName()
            val ownerEmail = domainData.getOwnerEmail()
            val organizationName = domainData.getOrgName()
            val requestExpiry = domainData.getExpireBy()
            // getExpireBy is passed to Date(long), so it is read as epoch milliseconds.
            val expiryDate = dateFormat.format(Date(requestExpiry))

            binding.deepLinkDocumentName.valueText.text = requestName
            binding.deepLinkRequester.valueText.text = "$ownerFirstName ($ownerEmail)"
            binding.deepLinkExpiresOn.valueText.text = expiryDate
            binding.deepLinkOrganizationName.valueText.text = organizationName
            binding.deepLinkProgress.visibility = View.GONE
            binding.deepLinkContainer.visibility = View.VISIBLE

            // For a signed-in host or SMS link, a different user sees notes and a log out and
            // continue button, while the same user sees proceed. For a signed-in non-host, a
            // different user sees only continue as guest, while the same user sees proceed. A
            // signed-out user sees a login-as button, plus a guest button unless the link is host
            // or SMS.
            if (SignDelegate.getInstance().zohoAccounts.isUserSignedIn()) {
                if (isHost || getDeepLinkViewModel().isFromSms) {
                    AnalyticsTracker.logUserType(UserType.InpersonUser)
                    if (!isSameUser) {
                        binding.deepLinkNotes.visibility = View.VISIBLE
                        binding.deepLinkLogoutBtn.visibility = View.VISIBLE
                        binding.deepLinkLoginBtn.visibility = View.GONE
                        val logoutString = getString(com.zoho.sign.zohosign.R.string.zsign_deep_linking_activity_logout_continue_as_login)
                        binding.deepLinkLogoutBtn.text = String.format(
                            logoutString,
                            getDeepLinkViewModel().recipientEmail
                        )
                    } else {
                        binding.deepLinkLoginBtn.visibility = View.VISIBLE
                        binding.deepLinkNotes.visibility = View.GONE
                        binding.deepLinkLogoutBtn.visibility = View.GONE
                        binding.deepLinkLoginBtn.text = getString(com.zoho.sign.zohosign.R.string.zsign_deep_linking_activity_proceed)
                    }
                } else {
                    if (!isSameUser) {
                        binding.deepLinkLogoutBtn.visibility = View.VISIBLE
                        binding.deepLinkLoginBtn.visibility = View.GONE
                        binding.deepLinkNotes.visibility = View.GONE
                        binding.deepLinkLogoutBtn.text = getString(com.zoho.sign.zohosign.R.string.zsign_deep_linking_activity_continue_as_guest)
                    } else {
                        binding.deepLinkLoginBtn.visibility = View.VISIBLE
                        binding.deepLinkNotes.visibility = View.GONE
                        binding.deepLinkLogoutBtn.visibility = View.GONE
                        binding.deepLinkLoginBtn.text = getString(com.zoho.sign.zohosign.R.string.zsign_deep_linking_activity_proceed)
                    }
                }
            } else {
                if (isHost || getDeepLinkViewModel().isFromSms) {
                    AnalyticsTracker.logUserType(UserType.InpersonUser)
                    binding.deepLinkLoginBtn.visibility = View.VISIBLE
                    binding.deepLinkNotes.visibility = View.VISIBLE
                    binding.deepLinkLogoutBtn.visibility = View.GONE
                    val inPersonString = getString(com.zoho.sign.zohosign.R.string.zsign_deep_linking_activity_login_as)
                    binding.deepLinkLoginBtn.text = String.format(
                        inPersonString,
                        getDeepLinkViewModel().recipientEmail
                    )
                } else {
                    binding.deepLinkLoginBtn.visibility = View.VISIBLE
                    binding.deepLinkLogoutBtn.visibility = View.VISIBLE
                    binding.deepLinkNotes.visibility = View.VISIBLE
                    binding.deepLinkLoginBtn.text = String.format(
                        getString(com.zoho.sign.zohosign.R.string.zsign_deep_linking_activity_login_as),
                        getDeepLinkViewModel().recipientEmail
                    )
                    binding.deepLinkLogoutBtn.text = getString(com.zoho.sign.zohosign.R.string.zsign_deep_linking_activity_continue_as_guest)
                }
            }
        }
    }

    /**
     * elapsedRealtime counts time since boot, so the gap is not affected by wall-clock changes.
     * For example, with pause 10000, now 50000 and keep-alive 30000, 40000 > 30000 shows the lock.
     * A pause time of 0 never shows it.
     */
    private fun checkAppLock() {
        val currentTime = SystemClock.elapsedRealtime()
        val pauseTime = signDelegate.preferences.getPauseTime()
        val keepAlivePeriod = signDelegate.preferences.getKeepAlivePeriod()
        val shouldShowAppLock = (currentTime - pauseTime) > keepAlivePeriod && pauseTime != 0L

        if (shouldShowAppLock) {
            val intent = Intent(this, AppLockEntryActivity::class.java).apply {
                putExtra("FROM_LOGIN", true)
            }
            appLockLauncher.launch(intent)
        } else {
            showLoadingOrProceed()
        }
    }

    /**
     * The progress dialog is dismissed on every emitted response, including statuses other than
     * SUCCESS and FAILURE. Only SUCCESS clears the session, passing forceLogout through, and opens
     * login.
     */
    private fun logout(forceLogout: Boolean = false) {
        signDelegate.sessionManager.showProgressDialog(getString(
            com.zoho.sign.zohosign.R.string.zsign_common_logout_progress_message), supportFragmentManager
        )

        signDelegate.signRepository.logout(packageName).observeForever { response ->
            signDelegate.sessionManager.dismissProgressDialog()
            when (response.apiResponseStatus) {
                SignResponseResult.SUCCESS -> {
                    signDelegate.signRepository.clearSession(this, forceLogout)
                    launchLoginActivity()
                }
                SignResponseResult.FAILURE -> {
                    signDelegate.sessionManager.showToast(this, "Logout failed")
                }

                else -> Unit
            }
        }
    }

    private fun launchZohoSignActivity() {
        // The repository's current version code is stored before every launch of the main
        // activity, here as in openDashboard and openRequest.
        signDelegate.preferences.setVersionCode(signDelegate.signRepository.currentVersionCode())
        val intent = Intent(this, ZohoSignActivity::class.java).apply {
            data = getDeepLinkViewModel().deepLinkUri
            putExtra("recipient_email", getDeepLinkViewModel().recipientEmail)
            putExtra("deepLinking", true)
            putExtra("sign_id", getDeepLinkViewModel().signId)
            putExtra("isFromSMS", getDeepLinkViewModel().isFromSms)
            putExtra("is_guest", isGuest)
            putExtra("ishost", isHost)
            // Clearing the task removes this screen and anything under it from the back stack
            // while the new activity starts at the root of a new task.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        zohoSignLauncher.launch(intent)
    }

    /**
     * Sends a single-element sign-id list serialized with the repository's JSON parser. The host
     * request id is taken from the first sign id in the stored verification, when there is one.
     */
    private fun launchInPersonActivity() {
        signDelegate.preferences.setVersionCode(signDelegate.signRepository.currentVersionCode())
        val intent = Intent(this, InPersonActivity::class.java).apply {
            val verification =getDeepLinkViewModel().verification
            putExtra("request_id", verification?.getRequestId())
            putExtra("requesterName", verification?.getRequesterName())
            putExtra("ownerFirstName", verification?.getOwnerFirstName())
            putExtra("sign_id", getDeepLinkViewModel().signId)
            val signIds = arrayListOf(
                SignId(
                    id = getDeepLinkViewModel().signId.nonNullOrEmpty(),
                    inPersonName = verification?.getInPersonName().nonNullOrEmpty(),
                    inPersonEmailId = verification?.getInPersonEmail().nonNullOrEmpty(),
                    signStatus = Status.MY_PENDING.getStatus(),
                    myHostRequestId = verification?.getSignIds()?.get(0)?.getMyRequestHostId()
            ))
            putExtra("signIds", signDelegate.signRepository.jsonParser().toJson(signIds))
            putExtra("deepLinking", true)
        }
        inPersonLauncher.launch(intent)
    }

    /**
     * Carries the same sign-id payload as the in-person launch, so login can continue to either
     * destination. It also sets CLEAR_TOP in addition to the task flags.
     */
    private fun launchLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java).apply {
            data = getDeepLinkViewModel().deepLinkUri
            putExtra("selected_item", 4)
            putExtra("ishost", isHost)
            putExtra("recipient_email", getDeepLinkViewModel().recipientEmail)
            putExtra("deepLinking", true)
            putExtra("isFromSMS", getDeepLinkViewModel().isFromSms)
            putExtra("is_guest", isGuest)
            val verification = getDeepLinkViewModel().verification
            putExtra("request_id", verification?.getRequestId())
            putExtra("requesterName", verification?.getRequesterName())
            putExtra("ownerFirstName", verification?.getOwnerFirstName())
            putExtra("sign_id", getDeepLinkViewModel().signId)
            val signIds = arrayListOf(
                SignId(
                    id = getDeepLinkViewModel().signId.nonNullOrEmpty(),
                    inPersonName = verification?.getInPersonName().nonNullOrEmpty(),
                    inPersonEmailId = verification?.getInPersonEmail().nonNullOrEmpty(),
                    signStatus = Status.MY_PENDING.getStatus(),
                    myHostRequestId = verification?.getSignIds()?.get(0)?.getMyRequestHostId()
                ))
            putExtra("signIds", signDelegate.signRepository.jsonParser().toJson(signIds))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        loginLauncher.launch(intent)
    }

    /**
     * isRequest is checked before isMyRequest, so if both are true only the request extras are
     * added. With both false, as openDashboard passes, only the deepLinking extra is sent.
     */
    private fun openLoginWithData(data: String? = null, isRequest: Boolean = false, isMyRequest: Boolean = false) {
        signDelegate.preferences.setVersionCode(signDelegate.signRepository.currentVersionCode())
        val intent = Intent(this@SignDeepLinkingActivity, LoginActivity::class.java).apply {
            putExtra("deepLinking", true)
            when {
                isRequest -> {
                    putExtra("is_request", isRequest)
                    putExtra("request_data", data)
                }
                isMyRequest -> {
                    putExtra("is_my_request", isMyRequest)
                    putExtra("my_request_data", data)
                }
            }
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        loginLauncher.launch(intent)
    }

}
