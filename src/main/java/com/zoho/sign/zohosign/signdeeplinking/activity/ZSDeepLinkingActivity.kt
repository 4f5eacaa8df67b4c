/*
 * Handles an incoming signing link: it takes the URI from the launch intent, passes an app-lock
 * check when one is due, then either routes path-based links to the home screen or hands the link
 * to GuestSigningViewModel, whose LiveData results drive this screen. A verified request is shown
 * with its name, owner, expiry and organization. The buttons offered depend on whether the
 * recipient's account is already on the device and on how many accounts exist. Login, account
 * switch or logout lead to the launcher screen with the link details as extras, while failures end
 * in toasts or dialogs. onCreate binds the layout and registers observers before handleIntent
 * runs, and onNewIntent resets the views and repeats the same path.
 */
package com.zoho.sign.zohosign.signdeeplinking.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.accounts.zohoaccounts.ErrorCode
import com.zoho.accounts.zohoaccounts.DataCenterHelper
import com.zoho.accounts.zohoaccounts.AuthToken
import com.zoho.accounts.zohoaccounts.SignInCallback
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.applock.activity.AppLockEntryActivity
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.domainmodel.DomainSigningUrl
import com.zoho.sign.zohosign.network.domainmodel.DomainVerification
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.zohosign.util.ZSEvents
import com.zoho.sign.zohosign.util.resolveThemeColor
import app.guest.GuestSigningViewModel
import app.res.StyleIds
import app.resources.DrawableRes
import app.resources.IntResourceIds
import app.resources.ResourceIdsB
import app.resources2.ErrorNotifier
import app.resources2.ResIdsPrimary
import app.ui.binding.ScreenLayoutBinding
import analytics.EventDispatcher
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * State is split: the link URI, verification, pathSuffix and encrypted flag live in the view model
 * and so outlive recreation, while isHost and the animator live here and are set again from
 * verification results.
 */
class ZSDeepLinkingActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any other member touches views; every helper below reads it, so none
     * may run earlier.
     */
    private lateinit var binding: ScreenLayoutBinding

    /**
     * Copied from the verified request. It makes the login button open the in-person my-request
     * flow instead of the sign flow, and it is forwarded as the ishost extra on every launcher
     * intent built from a verified request.
     */
    private var isHost = false
    private var isSameUser = false
    /**
     * Created in startLoadingAnimation on each initViews call. onDestroy and the LOADING state
     * cancel it, which works because handleIntent always runs initViews first.
     */
    private lateinit var loadingAnimation: ValueAnimator
    /**
     * Gates the update listener so that frames arriving after a cancel no longer change the image
     * alpha.
     */
    private var isAnimating = false

    /**
     * Resolved lazily through ViewModelProvider, so the same instance survives configuration
     * changes and keeps the uri across them.
     */
    private val vm by lazy { ViewModelProvider(this).get(GuestSigningViewModel::class.java) }
    /**
     * Formats the request's expireBy epoch milliseconds for the expiry row, using the device's
     * default locale.
     */
    private val formatter = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
    private val zsApplication = ZSApplication.getInstance()
    private val dialogHelper = AppUtils.getInstance()

    /**
     * Enabled from the start, so it replaces default back handling. If a stored current user is
     * found, it is reported to the application again before the screen closes.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val user = zsApplication.accountsHelper.getUser(zsApplication.repository.getCurrentZuid())
            user?.let {
                zsApplication.onUserSignedIn(it)
            }
            finish()
        }
    }

    /**
     * Result of the app-lock screen: OK continues with the link, cancel closes this screen, and
     * any other result code leaves the screen as it is.
     */
    private val appLockLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                RESULT_OK -> checkLinkData()
                RESULT_CANCELED -> finish()
            }
        }

    /**
     * Every launcher started through here ends this screen once it returns, whatever its result.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Zeroing the pause time makes the next checkAppLock skip the lock, because that check
            // only locks when the stored time is non-zero.
            zsApplication.repository.setAppPauseTime(0L)
            // The caller receives REQUEST_CODE_SWITCH_ACCOUNT as the result code, whatever the
            // launcher itself returned.
            setResult(REQUEST_CODE_SWITCH_ACCOUNT)
            finish()
        }

    /**
     * The logout button passes true when at least one account already exists and false when none
     * exist; a completed forced logout also passes false.
     */
    private fun navigateAfterLogin(isLoginAsNewUser: Boolean) {
        if (isLoginAsNewUser) {
            loginNewUser()
            return
        }
        loginWithIam()
    }

    /**
     * A null verification leaves the screen unchanged. Only declined, expired and recalled
     * statuses become error screens; any other status, null included, shows the request details.
     */
    @SuppressLint("SetTextI18n")
    private fun handleVerification(verification: DomainVerification?) {
        verification?.let {
            if (verification.requestStatus == RequestStatus.DECLINED.status
                || verification.requestStatus == RequestStatus.EXPIRED.status
                || verification.requestStatus == RequestStatus.RECALLED.status
            ) {
                showRequestStatusError(verification.requestStatus)
            } else {
                showRequest(verification)
            }
        }
    }

    /**
     * Reverses showProgress; both sign-in paths call it on success and on error.
     */
    private fun hideProgress() {
        binding.loginProgressBar.visibility = View.GONE
        binding.buttonViewContainer.visibility = View.VISIBLE
    }

    /**
     * On a restored instance the view model already holds the uri, so the intent data is copied
     * only on a fresh start; onNewIntent passes null to force the copy. The app-lock path also
     * ends in checkLinkData, once the lock screen returns OK or when no lock is due.
     */
    private fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {
        initViews()
        if (savedInstanceState == null) {
            vm.uri = intent.data
        }
        if (zsApplication.repository.isAppLockEnabled()) {
            checkAppLock()
        } else {
            checkLinkData()
        }
    }

    /**
     * Runs on every handleIntent call, which is why startLoadingAnimation cancels any animator
     * left from an earlier link.
     */
    private fun initViews() {
        startLoadingAnimation()
        NetworkProvider.clearAllNetwork()
        setupLabels()
        setupClickListeners()
    }

    /**
     * Signs in through the data-center helper, while loginNewUser uses the accounts helper with
     * extra sign-in params. In both, onComplete shows the progress bar. On success the app
     * switches to the token's zuid, or to the current user's zuid when the token has none, then
     * starts the launcher with isNewAccountAdded set to true.
     */
    private fun loginWithIam() {
        val dataCenterHelper = DataCenterHelper.getInstance(this)
        dataCenterHelper.signIn(this, object : SignInCallback() {
            override fun onSuccess(iamToken: AuthToken?) {
                val email = iamToken?.zuid ?: zsApplication.accountsHelper.getCurrentUser()?.zuid
                email?.let {
                    dialogHelper.switchUser(it)
                }
                launchForAccount(true)
                hideProgress()
            }

            override fun onError(errorCode: ErrorCode?) {
                // runOnUiThread keeps the dialog and view changes below on the main thread.
                runOnUiThread {
                    errorCode?.let { handleIamError(it) }
                    hideProgress()
                }
            }

            override fun onComplete() = showProgress()
        })
    }

    /**
     * With no logged-in user it goes to the launcher with no request data; otherwise it clears the
     * task and opens home.
     */
    private fun openHome() {
        if (!dialogHelper.isUserLoggedIn()) {
            launchLauncher(null, false, false)
            return
        }
        val dashboardIntent = Intent(this, HomeActivity::class.java)
        dashboardIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(dashboardIntent)
    }

    /**
     * A logged-out user has the id handed to launchLauncher as my-request data. A logged-in user
     * goes straight to home with the is_my_request and my_request_data extras, and this screen
     * finishes.
     */
    private fun openMyRequest(myrequestId: String) {
        if (!dialogHelper.isUserLoggedIn()) {
            launchLauncher(myrequestId, false, true)
            return
        }
        val requestIntent = Intent(this, HomeActivity::class.java)
        requestIntent.putExtra("deepLinking", true)
        requestIntent.putExtra("is_my_request", true)
        requestIntent.putExtra("my_request_data", myrequestId)
        requestIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(requestIntent)
        finish()
    }

    /**
     * Same shape as openMyRequest, but it uses the is_request and request_data extras and sets the
     * isRequest flag for launchLauncher.
     */
    private fun openRequest(requestId: String) {
        if (!dialogHelper.isUserLoggedIn()) {
            launchLauncher(requestId, true, false)
            return
        }
        val requestIntent = Intent(this, HomeActivity::class.java)
        requestIntent.putExtra("deepLinking", true)
        requestIntent.putExtra("is_request", true)
        requestIntent.putExtra("request_data", requestId)
        requestIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(requestIntent)
        finish()
    }

    /**
     * The checks run in order and use contains, so /requests must come before /request, which it
     * would also match. Each offset is the length of its segment, so the id is everything after
     * the first match: '/requests/42' gives '/42', '/request/7' gives '/7' and '/myrequests/9'
     * gives '/9'. Paths that match none of these go home.
     */
    private fun routeRedirect(path: String) {
        when {
            path.contains("/dashboard") -> openHome()
            path.contains("/requests") -> openRequest(path.substring(path.indexOf("/requests") + 9))
            path.contains("/request") -> openRequest(path.substring(path.indexOf("/request") + 8))
            path.contains("/myrequests") -> openMyRequest(path.substring(path.indexOf("/myrequests") + 11))
            else -> openHome()
        }
    }

    /**
     * Row names don't follow field order: rowFour holds the owner and rowTwo the expiry, matching
     * the values set in showRequest.
     */
    private fun setupLabels() {
        binding.rowOne.labelText.setText(getString(ResIdsPrimary.labelRequestName))
        binding.rowFour.labelText.setText(getString(ResIdsPrimary.labelOwner))
        binding.rowTwo.labelText.setText(getString(ResIdsPrimary.labelExpiry))
        binding.rowThree.labelText.setText(getString(ResIdsPrimary.labelOrganization))
    }

    /**
     * The login button chooses its flow from isHost and tracks the matching event. The logout
     * button needs a network connection; with five or more accounts it logs out first, and
     * logOutState then starts loginWithIam.
     */
    private fun setupClickListeners() {
        binding.deepLinkLoginBtn.setOnClickListener {
            if (isHost) {
                EventDispatcher.track(ZSEvents.DeepLinking.InPersonUser)
                launchMyRequestFlow()
                return@setOnClickListener
            }
            EventDispatcher.track(ZSEvents.DeepLinking.SignUser)
            launchSignFlow()
        }
        // Toolbar navigation goes through the dispatcher so that onBackPressedCallback runs.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.deepLinkLogoutBtn.setOnClickListener {
            // When offline, only a toast is shown and no event is tracked.
            if (!isNetworkConnected()) {
                showNetworkError()
                return@setOnClickListener
            }
            if (isHost) {
                EventDispatcher.track(ZSEvents.DeepLinking.InPersonUser)
            } else {
                EventDispatcher.track(ZSEvents.DeepLinking.SignUser)
            }
            // This is the same five-account limit that showRequest uses to decide whether the
            // button reads as switch or logout.
            if (zsApplication.accountsHelper.getUsers()?.size.orDefaultInteger() >= 5) {
                reloadRequest()
            } else {
                // For example, two stored users give true and so loginNewUser, while zero users
                // give false and so loginWithIam.
                val isLoginAsNewUser =
                    zsApplication.accountsHelper.getUsers().isNullOrEmpty().not()
                navigateAfterLogin(isLoginAsNewUser)
            }
        }
    }

    /**
     * Tints the placeholder image with the theme's loader color, then starts a fresh pulsing
     * animator.
     */
    private fun startLoadingAnimation() {
        binding.loadUserImage
            .setColorFilter(
                resolveThemeColor(StyleIds.loaderTint),
                PorterDuff.Mode.SRC_ATOP
            )

        // Cancels any earlier animator so that two animators never drive the same image after
        // onNewIntent.
        if (::loadingAnimation.isInitialized) {
            loadingAnimation.cancel()
        }
        // Runs in two-second cycles that repeat until it is cancelled.
        loadingAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animator ->
                if (isAnimating) {
                    // Pulses the image alpha between 0.4 and 1.0
                    val fraction = animator.animatedFraction
                    // This is a triangle wave. Fraction 0.25 gives 0.5 and so alpha 0.7, fraction
                    // 0.5 gives 1.0 and alpha 1.0, and fraction 0.75 gives 0.5 again.
                    val alpha = if (fraction < 0.5f) {
                        fraction * 2
                    } else {
                        (1 - fraction) * 2
                    }
                    binding.loadUserImage.alpha = 0.4f + alpha * 0.6f
                }
            }
        }
        isAnimating = true
        loadingAnimation.start()
    }

    /**
     * Stores the verification in the view model so later launches can forward its fields. It then
     * fills the four rows and swaps the progress view for the details.
     */
    @SuppressLint("SetTextI18n")
    private fun showRequest(verification: DomainVerification) {
        binding.toolbar.setTitle(getString(ResIdsPrimary.deepLinkTitle))
        vm.verification = verification
        isSameUser = verification.isSameUser
        isHost = verification.isHost
        // From here on pathSuffix holds the recipient email; the switch and logout texts and the
        // recipient_email extras read it.
        vm.pathSuffix = verification.recipientEmail

        val request = verification.requestName
        val sender = verification.ownerFirstName
        val senderEmail = verification.ownerEmail
        val organization = verification.orgName
        // expireBy is read as epoch milliseconds through Date.
        val expiryDate = formatter.format(Date(verification.expireBy))

        binding.rowOne.valueText.text = request
        binding.rowFour.valueText.text = "$sender ($senderEmail)"
        binding.rowTwo.valueText.text = expiryDate
        binding.rowThree.valueText.text = organization

        binding.deepLinkProgress.visibility = View.GONE
        binding.deepLinkContainer.visibility = View.VISIBLE

        // There are three cases. If the recipient's account is already on the device, a single
        // login button shows. With fewer than five accounts, the notes and a switch-account button
        // show. Otherwise, with five or more accounts, the logout group shows with the logout
        // text.
        when {
            dialogHelper.hasAccount(verification.recipientZUID) -> {
                binding.deepLinkLoginBtn.visibility = View.VISIBLE
                binding.deepLinkNotes.visibility = View.GONE
                binding.logoutViewGroup.visibility = View.GONE
                binding.deepLinkLoginBtn.text = getString(ResIdsPrimary.loginButtonText)
            }

            // A null user list counts as 0, so a device with no accounts gets the switch text.
            zsApplication.accountsHelper.getUsers()?.size.orDefaultInteger(0) < 5 -> {
                binding.deepLinkLoginBtn.visibility = View.GONE
                binding.deepLinkNotes.visibility = View.VISIBLE
                binding.logoutViewGroup.visibility = View.GONE
                binding.deepLinkLogoutBtn.visibility = View.VISIBLE
                binding.deepLinkLogoutBtn.text =
                    getString(ResIdsPrimary.switchAccountFormat).format(vm.pathSuffix)
            }

            else -> {
                binding.deepLinkNotes.visibility = View.VISIBLE
                binding.logoutViewGroup.visibility = View.VISIBLE
                binding.deepLinkLoginBtn.visibility = View.GONE
                binding.deepLinkLogoutBtn.text =
                    getString(ResIdsPrimary.logoutAccountFormat).format(vm.pathSuffix)
            }
        }
    }

    /**
     * Every branch uses the same image and differs only in its message; any other status gets the
     * generic message.
     */
    private fun showRequestStatusError(requestStatus: String?) {
        when (requestStatus) {
            RequestStatus.EXPIRED.status -> {
                val message = getString(IntResourceIds.expiredRequestMessage)
                showError(DrawableRes.errorImage, message)
            }

            RequestStatus.RECALLED.status -> {
                val message = getString(IntResourceIds.recalledRequestMessage)
                showError(DrawableRes.errorImage, message)
            }

            RequestStatus.DECLINED.status -> {
                val message = getString(IntResourceIds.declinedRequestMessage)
                showError(DrawableRes.errorImage, message)
            }

            else -> {
                val message = getString(IntResourceIds.genericErrorMessage)
                showError(DrawableRes.errorImage, message)
            }
        }
    }

    /**
     * Called from sign-in onComplete; it hides the button container while the spinner shows.
     */
    private fun showProgress() {
        binding.loginProgressBar.visibility = View.VISIBLE
        binding.buttonViewContainer.visibility = View.GONE
    }

    /**
     * Replaces the details card with the error view and blanks the toolbar title.
     */
    private fun showError(errorImageResource: Int, errorMessageString: String?) {
        binding.toolbar.setTitle("")
        binding.deepLinkContainer.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.iconImage.setImageResource(errorImageResource)
        binding.captionText.text = errorMessageString
        binding.deepLinkProgress.visibility = View.GONE
    }

    /**
     * Locks only when a pause time is stored (non-zero) and the gap since then exceeds the
     * keep-alive period. For example, a stored 100000, a current 190000 and a timeout of 60000
     * give 90000 > 60000, so the lock screen opens; a stored 0 always skips the lock.
     */
    private fun checkAppLock() {
        val currentMills = SystemClock.elapsedRealtime()
        val lastMills = zsApplication.repository.appPauseTime
        val timeout = zsApplication.repository.getKeepAlivePeriod()
        if (currentMills - lastMills > timeout && lastMills != 0L) {
            val passcodeIntent = Intent(this, AppLockEntryActivity::class.java)
            appLockLauncher.launch(passcodeIntent)
        } else {
            checkLinkData()
        }
    }

    /**
     * Hands the original link and its parsed parts to the launcher screen and clears the task. It
     * is started directly, not through launcher, so the switch-account result is never set on this
     * path.
     */
    private fun launchSignFlow() {
        val signIntent = Intent(this, LauncherScreenActivity::class.java)
        signIntent.data = vm.uri
        signIntent.putExtra("recipient_email", vm.pathSuffix)
        signIntent.putExtra("deepLinking", true)
        signIntent.putExtra("sign_id", vm.signId)
        signIntent.putExtra("isFromSMS", vm.encrypted)
        signIntent.putExtra("ishost", isHost)
        signIntent.putExtra("zuid", vm.verification?.recipientZUID)
        signIntent.putExtra("org_id", vm.verification?.recipientOrgId)
        signIntent.putExtra("handle_splash_screen", true)
        signIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(signIntent)
        finish()
    }

    /**
     * Forwards the verified request's fields for the in-person flow. Unlike the other launches, it
     * sets no task flags before this screen finishes.
     */
    private fun launchMyRequestFlow() {
        val myrequestIntent = Intent(this, LauncherScreenActivity::class.java)
        myrequestIntent.putExtra("request_id", vm.verification?.requestId)
        myrequestIntent.putExtra("requesterName", vm.verification?.requesterName)
        myrequestIntent.putExtra("owner_first_name", vm.verification?.ownerFirstName)
        myrequestIntent.putExtra("sign_id", vm.signId)
        myrequestIntent.putExtra("is_my_request", true)
        myrequestIntent.putExtra("ishost", isHost)
        myrequestIntent.putExtra("deepLinking", true)
        myrequestIntent.putExtra("expire_by", vm.verification?.expireBy)
        myrequestIntent.putExtra("request_status", vm.verification?.requestStatus)
        myrequestIntent.putExtra("notes", vm.verification?.notes)
        myrequestIntent.putExtra("request_name", vm.verification?.requestName)
        myrequestIntent.putExtra("zuid", vm.verification?.recipientZUID)
        myrequestIntent.putExtra("org_id", vm.verification?.recipientOrgId)
        myrequestIntent.putExtra("handle_splash_screen", true)
        startActivity(myrequestIntent)
        finish()
    }

    /**
     * Started through launcher, so its return finishes this screen with the switch-account result.
     * isNewAccountAdded fills both is_new_account_added and is_account_switched: sign-in success
     * passes true, and a plain link or a fetched signing URL passes false.
     */
    private fun launchForAccount(isNewAccountAdded: Boolean) {
        val launcherIntent = Intent(this, LauncherScreenActivity::class.java)
        launcherIntent.setData(vm.uri)
        launcherIntent.putExtra("ishost", isHost)
        launcherIntent.putExtra("is_new_account_added", isNewAccountAdded)
        launcherIntent.putExtra("is_account_switched", isNewAccountAdded)
        launcherIntent.putExtra("recipient_email", vm.pathSuffix)
        launcherIntent.putExtra("deepLinking", true)
        launcherIntent.putExtra("isFromSMS", vm.encrypted)
        launcherIntent.putExtra("request_name", vm.verification?.requestName)
        launcherIntent.putExtra("request_id", vm.verification?.requestId)
        launcherIntent.putExtra("requesterName", vm.verification?.requesterName)
        launcherIntent.putExtra("owner_first_name", vm.verification?.ownerFirstName)
        launcherIntent.putExtra("sign_id", vm.signId)
        launcherIntent.putExtra("zuid", vm.verification?.recipientZUID)
        launcherIntent.putExtra("org_id", vm.verification?.recipientOrgId)
        launcherIntent.putExtra("handle_splash_screen", true)
        launcherIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        launcher.launch(launcherIntent)
    }

    /**
     * Used when no user is logged in. isRequest wins if both flags are set, and with neither set
     * only the base extras are sent.
     */
    private fun launchLauncher(data: String?, isRequest: Boolean, isMyRequest: Boolean) {
        val launcherIntent = Intent(this, LauncherScreenActivity::class.java)
        launcherIntent.putExtra("deepLinking", true)
        if (isRequest) {
            launcherIntent.putExtra("is_request", true)
            launcherIntent.putExtra("request_data", data)
        } else if (isMyRequest) {
            launcherIntent.putExtra("is_my_request", true)
            launcherIntent.putExtra("my_request_data", data)
        }
        launcherIntent.putExtra("handle_splash_screen", true)
        launcherIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        launcher.launch(launcherIntent)
    }

    /**
     * Only starts the logout; logOutState decides what happens next.
     */
    private fun reloadRequest() {
        vm.logOut()
    }

    /**
     * Registered once in onCreate with this activity as lifecycle owner. signingUrlState carries
     * both the verification call and the signing-URL call, which are told apart by apiName.
     */
    private fun observeViewModel() {
        vm.signingUrlState.observe(this) { status ->
            when (status.status) {
                NetworkStatus.NONE -> {}
                // The first network activity replaces the pulsing placeholder with the link
                // container and its spinner, so the animation stops here rather than on success.
                NetworkStatus.LOADING -> {
                    loadingAnimation.cancel()
                    isAnimating = false
                    binding.loadView.visibility = View.GONE
                    binding.deepLinkingParentContainer.visibility = View.VISIBLE
                    binding.deepLinkProgress.visibility = View.VISIBLE
                }

                NetworkStatus.SUCCESS -> {
                    if (status.apiName == "api_signing_url") {
                        // A null response or URL becomes the default string before parsing; the
                        // launcher starts with the new uri only when handleGuestLink reports
                        // false.
                        val signingUrl = status.data as DomainSigningUrl?
                        vm.uri = Uri.parse(signingUrl?.signUrl.orDefaultString())
                        if (vm.handleGuestLink().not()) {
                            launchForAccount(false)
                        }
                    } else {
                        // Any api name other than the signing URL is treated as the verification
                        // result.
                        handleVerification(status.data as DomainVerification?)
                    }
                }

                NetworkStatus.FAILED -> {
                    binding.deepLinkProgress.visibility = View.GONE
                    showFailure(status.zsFailureException)
                }

                NetworkStatus.NO_INTERNET -> {
                    binding.deepLinkProgress.visibility = View.GONE
                    showNetworkError()
                }
            }
        }

        // Drives the request-new-link call started from the invalid-link dialog; each outcome
        // first dismisses the progress dialog it opened.
        vm.newLinkState.observe(this) { status ->
            when (status.status) {
                NetworkStatus.NONE -> {}
                NetworkStatus.LOADING -> {
                    AppUtils.getInstance().showProgressDialog(
                        getString(ResIdsPrimary.requestingLinkMessage),
                        supportFragmentManager
                    )
                }

                NetworkStatus.SUCCESS -> {
                    AppUtils.getInstance().dismissProgressDialog(supportFragmentManager)
                    showNewSigningLinkAlert()
                }

                NetworkStatus.FAILED -> {
                    AppUtils.getInstance().dismissProgressDialog(supportFragmentManager)
                    showFailure(status.zsFailureException)
                }

                NetworkStatus.NO_INTERNET -> {
                    AppUtils.getInstance().dismissProgressDialog(supportFragmentManager)
                    showNetworkError()
                }
            }
        }

        // After a successful logout the user signs in again through loginWithIam. Failures only
        // dismiss the progress dialog and leave the screen as it is.
        vm.logOutState.observe(this) { status ->
            when (status.status) {
                NetworkStatus.NONE -> {}
                NetworkStatus.LOADING -> {
                    AppUtils.getInstance()
                        .showProgressDialog(getString(ResIdsPrimary.loggingOutMessage), supportFragmentManager)
                }

                NetworkStatus.SUCCESS -> {
                    AppUtils.getInstance().dismissProgressDialog(supportFragmentManager)
                    navigateAfterLogin(false)
                }

                NetworkStatus.FAILED, NetworkStatus.NO_INTERNET -> AppUtils.getInstance().dismissProgressDialog(supportFragmentManager)
            }
        }
    }

    /**
     * Adds an account through the accounts helper, using sign-in params from AppUtils. Its
     * callbacks behave exactly like those in loginWithIam.
     */
    private fun loginNewUser() {
        zsApplication.accountsHelper.signIn(this, object : SignInCallback() {
            override fun onSuccess(iamToken: AuthToken?) {
                val email = iamToken?.zuid ?: zsApplication.accountsHelper.getCurrentUser()?.zuid
                email?.let {
                    dialogHelper.switchUser(it)
                }
                launchForAccount(true)
                hideProgress()
            }

            override fun onError(errorCode: ErrorCode?) {
                runOnUiThread {
                    errorCode?.let { handleIamError(it) }
                    hideProgress()
                }
            }

            override fun onComplete() = showProgress()
        }, dialogHelper.getSignInParams(this))
    }

    /**
     * With no uri it only shows the spinner and starts no further work.
     */
    private fun checkLinkData() {
        vm.uri?.let { processLink() } ?: run { binding.deepLinkProgress.visibility = View.VISIBLE }
    }

    /**
     * The checks run in order. A URL containing /zsl is marked encrypted and goes to
     * handleZslLink. Otherwise the decoded URL is checked for its marker, then the raw URL for
     * /zs#, and both of those cases route by path. Anything else is offered to handleGuestLink,
     * with launchForAccount(false) as the fallback. vm.encrypted is later sent as isFromSMS.
     */
    private fun processLink() {
        NetworkProvider.clearAllNetwork()
        vm.encrypted = vm.uri.toString().contains("/zsl")

        if (vm.encrypted) {
            vm.handleZslLink()
        } else {
            val decodedUrl = dialogHelper.decodeUrlParams(vm.uri.toString())
            if (decodedUrl.orDefaultString().contains("/zohoone")) {
                routeRedirect(vm.handleZohoOneLink())
            } else if (vm.uri.toString().contains("/zs#")) {
                routeRedirect(vm.parseHashParam())
            } else if (vm.handleGuestLink().not()) {
                launchForAccount(false)
            }
        }
    }

    /**
     * The checks run in order. The toast is extra and does not stop the rest. haveToLogout starts
     * a logout and returns. Errors claimed by handleKnownError add the create-account page. Code
     * 4076 offers a new link, and cancelling that dialog closes the screen. Anything else shows
     * the message and closes the screen on its button.
     */
    fun showFailure(failureResponse: SignException?) {
        if (failureResponse?.showAsToast.orDefaultBoolean(false)) {
            showToast(failureResponse?.message.orDefaultString())
        }

        if (failureResponse?.haveToLogout.orDefaultBoolean(false)) {
            reloadRequest()
            return
        }

        if (handleKnownError(
                failureResponse,
                failureResponse?.errorCode,
                failureResponse?.message
            )
        ) {
            dialogHelper.openCreateAccountPage(supportFragmentManager)
            return
        }

        if (failureResponse?.errorCode == 4076) {
            AlertDialogHelper.showDialog(
                title = getString(ResIdsPrimary.invalidLinkTitle),
                message = getString(ResIdsPrimary.invalidLinkMessage),
                positiveButtonText = getString(ResIdsPrimary.requestLinkText),
                negativeBtnTxt = getString(ResIdsPrimary.cancelText),
                listener = { vm.requestNewLink() },
                fragmentManager = supportFragmentManager,
                onNegativeButtonClickListener = { finish() },
                onCancelListener = { finish() },
                themeResource = ResourceIdsB.alertDialogStyle,
            )
            return
        }

        AlertDialogHelper.showDialog(
            message = failureResponse?.message.orDefaultString(),
            listener = { finish() },
            fragmentManager = supportFragmentManager,
        )
    }

    /**
     * Needs a non-null exception and code 12007 or 3001. It shows the info dialog itself and
     * returns true so the caller can open the create-account page.
     */
    private fun handleKnownError(
        exception: SignException?,
        errorCode: Int?,
        message: String?,
    ): Boolean {
        if (exception != null &&
            (errorCode == 12007 ||
                    errorCode == 3001)
        ) {
            AlertDialogHelper.showInfoDialog(message = message.orDefaultString(), fragmentManager = supportFragmentManager)
            return true
        }
        return false
    }

    /**
     * Called from onNewIntent so dialogs from the previous link do not stay over the new one.
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws after state has been
     * saved.
     */
    private fun dismissAlerts() {
        val dialog = supportFragmentManager.findFragmentByTag("zs_sdk_alert_dialog")
        (dialog as? DialogFragment)?.dismissAllowingStateLoss()
        dialogHelper.dismissProgressDialog(supportFragmentManager)
    }

    /**
     * Lets the application decide how to present the error. Only the dismissal path logs out, and
     * a successful logout then starts loginWithIam through logOutState.
     */
    fun handleIamError(iamErrorCodes: ErrorCode) {
        zsApplication.handleIamError(iamErrorCodes, object : ErrorNotifier {
            override fun onDismiss() {
                this@ZSDeepLinkingActivity.showToast(iamErrorCodes.description)
                vm.logOut()
            }

            override fun showError(description: String) {
                this@ZSDeepLinkingActivity.showToast(description)
            }
        })
    }

    fun showNetworkError() {
        showToast(getString(ResIdsPrimary.noInternetMessage))
    }

    /**
     * Both the confirm button and cancelling the dialog close the screen.
     */
    private fun showNewSigningLinkAlert() {
        AlertDialogHelper.showDialog(
            title =  getString(ResIdsPrimary.newLinkTitle),
            message =  getString(ResIdsPrimary.newLinkMessage),
            onCancelListener = { finish() },
            fragmentManager = supportFragmentManager,
            listener =  { finish() },
            themeResource =  ResourceIdsB.alertDialogStyle,
        )
    }

    /**
     * applyTheme runs before super.onCreate so the theme is set before any view is created.
     * Observers are attached before handleIntent starts the link work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        zsApplication.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = ScreenLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        binding.root.applyEdgeToEdgeInsets(window)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        observeViewModel()
        val intent = getIntent()
        handleIntent(savedInstanceState, intent)
    }

    /**
     * loadingAnimation is always initialized by this point, because onCreate reaches initViews
     * through handleIntent.
     */
    override fun onDestroy() {
        loadingAnimation.cancel()
        isAnimating = false
        super.onDestroy()
    }

    /**
     * Resets the screen to the loading layout and reruns handleIntent with null state, so the new
     * intent's data replaces the stored uri and the app-lock check runs again. setIntent keeps
     * getIntent in step with the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        dismissAlerts()
        binding.toolbar.setTitle("")
        binding.deepLinkingParentContainer.visibility = View.GONE
        binding.deepLinkContainer.visibility = View.GONE
        binding.loadUserImage.visibility = View.VISIBLE
        binding.loadView.visibility = View.VISIBLE
        handleIntent(null, intent)
    }

    companion object {
        /**
         * Set as the result code when the launcher returns; it is not used as a request code here.
         */
        private const val REQUEST_CODE_SWITCH_ACCOUNT = 83
    }
}
