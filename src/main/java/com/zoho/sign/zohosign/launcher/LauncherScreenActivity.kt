/*
 * Runs the launch sequence behind the splash screen. It reads the launching intent into fields,
 * checks device integrity, then picks a route (account switch, notification, deep link, wear, or a
 * plain app-details fetch). It then drives a chain of view-model calls whose results come back
 * through one network-state observer keyed by API name. The usual chain is app details, version
 * check, org list, user details, request folders, request types, user settings, then notification
 * permission and optional push registration, ending in navigateNext. The fields captured from the
 * intent are copied onto the intent that opens the home, shortcut or widget screen, and then the
 * launcher finishes.
 */
package com.zoho.sign.zohosign.launcher

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.lifecycle.ViewModelProvider
import androidx.work.ExistingWorkPolicy
import app.sign.ui2.BaseSignActivity
import com.zoho.accounts.zohoaccounts.ErrorCode
import com.zoho.accounts.zohoaccounts.ProfileDrawables
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultLong
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.appshortcuts.AppShortcutsActivity
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.login.LoginActivity
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.domainmodel.DomainAppDetails
import com.zoho.sign.zohosign.service.NotificationInfo
import com.zoho.sign.zohosign.util.DeviceIntegrityChecker
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.zohosign.util.bringLauncherTaskToFront
import com.zoho.sign.zohosign.util.finishOtherTasks
import com.zoho.sign.zohosign.util.toDomainOrganizations
import com.zoho.sign.zohosign.widgets.CountWidget
import com.zoho.sign.zohosign.widgets.NeedYourSignatureWidget
import com.zoho.sign.zohosign.widgets.OutForSignatureWidget
import com.zoho.sign.zohosign.widgets.activity.ZSWidgetActivity
import app.resources.IntResourceIds
import organization.OrganizationDialogFragment
import photo.PhotoError
import photo.PhotoLoader
import app.resources2.ResIdsPrimary
import app.ui.binding.RippleLayoutBinding
import app.dashboard.DashboardViewModel
import app.wear.WearHelper

/**
 * Takes preferences, app and the showFailure and onErrorCode hooks from BaseSignActivity. Launch
 * state lives in plain fields, and init refills them from the intent on each onCreate.
 */
class LauncherScreenActivity : BaseSignActivity() {

    private lateinit var binding: RippleLayoutBinding

    /**
     * Created lazily on first access. The splash keep condition, the network observer and every
     * launch step share this one activity-scoped instance.
     */
    private val viewModel: DashboardViewModel by lazy {
        ViewModelProvider(this)[DashboardViewModel::class.java]
    }

    private var dataUri: Uri? = null
    /**
     * Holds the whole content of a shared or viewed file, read eagerly in readShareIntent. Here
     * only whether it is non-null matters, through isSharedData.
     */
    private var fileBytes: ByteArray? = null
    private var isSharedData = false

    private var isHost = false
    private var isGuest = false
    private var isFromSms = false
    private var deepLinking = false
    private var signId: String? = null
    private var notificationInfo: String? = null
    private var host: String? = null
    private var recipientEmail: String? = null
    /**
     * Both orgId and zuid are filled through nullLiteralOrDefault in readIntentExtras. routeByZuid
     * clears the deep link only when zuid is non-empty, and resolveOrgId returns orgId for deep
     * links.
     */
    private var orgId: String = ""
    private var zuid: String = ""

    private var requestId: String? = null
    private var requesterName: String? = null
    private var ownerFirstName: String? = null

    private var isMyRequest = false
    private var myRequestData: String? = null

    private var notes: String? = null
    private var requestName: String? = null
    private var requestStatus: String? = null
    private var requestData: String? = null
    private var expireBy: Long? = null
    private var isRequest = false

    private var isAccountSwitched = false
    private var isNewAccountAdded = false
    private var isOrgSwitched = false

    private var fromNotifications = false
    private var fromWear = false
    private var action: String? = null

    /**
     * A value of -1 means no redirect. navigateNext checks the shortcut id before the widget id,
     * so when both are set the shortcut screen wins.
     */
    private var redirectShortcutId: Int = -1
    private var redirectWidgetId: Int = -1
    private var signInFromWidget: Boolean? = null
    private var outForSignatureWidget: Boolean? = null

    /**
     * Handles the result of LoginActivity. RESULT_OK restarts the launch through showLoader, which
     * clears the user-details flag and runs routeLaunch with the new account. Any other result,
     * such as backing out of login, closes the launcher.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

        if (it.resultCode == Activity.RESULT_OK) {
            showLoader()
        } else {
            finish()
        }
    }


    /**
     * Receives the answer to the POST_NOTIFICATIONS prompt. If granted, it continues to
     * ensureAppAllowed, which may register for push before navigating. If denied, it shows a toast
     * on Android 13 and later and navigates without registering.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            ensureAppAllowed()
        } else {

            showNotificationDenied()
            navigateNext()
        }
    }


    /**
     * Registered enabled and never disabled here, so back on this screen finishes the launcher.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // Tablets follow the user's orientation. Phones are locked to portrait.
        if (preferences.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // installSplashScreen runs before super.onCreate so the splash theme is swapped in time.
        // The keep condition and exit listener are set before any content view exists.
        val splashScreen = installSplashScreen()

        // A caller that sets handle_splash_screen gets a splash that exits on the first check,
        // since isSplashSkipped returns false.
        if (intent.getBooleanExtra("handle_splash_screen", false)) {
            splashScreen.setKeepOnScreenCondition { isSplashSkipped() }
        } else {
            // The splash stays up while viewModel.initialized is true. Every path that shows
            // UI or leaves (showError, navigateNext, openLogin, the update dialog, retryLaunch's
            // fetch) sets it to false so the splash can exit.
            splashScreen.setKeepOnScreenCondition { isSplashHeld(this) }
        }

        // Once the keep condition turns false, the splash view is removed at once with no custom
        // exit animation.
        splashScreen.setOnExitAnimationListener { splashScreenView ->
            onSplashExit(splashScreenView)
        }

        super.onCreate(savedInstanceState)



        // If an existing launcher task was brought forward instead, this copy closes with its task
        // and skips all setup, so binding is never initialized. stopRippleAnimation guards for
        // that when onDestroy runs.
        if (bringLauncherTaskToFront()) {
            finishAndRemoveTask()
            return
        }

        // A task-clearing launch or a deep link closes the app's other tasks, so the flow
        // continues only from this one.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 ||
            intent.getBooleanExtra("deepLinking", false)
        ) {
            finishOtherTasks()
        }

        app.setCurrentActivity(this)

        binding = RippleLayoutBinding.inflate(layoutInflater)

        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.root, window)

        registerFragmentListener()

        init()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Records the pause time only while the create-org or no-entry page fragment is attached.
        // Otherwise it returns without touching the repository.
        if (supportFragmentManager.findFragmentByTag("createOrgTag") == null &&
            supportFragmentManager.findFragmentByTag("noEntryPageTag") == null
        ) {
            return
        }
        app.repository.setAppPauseTime(SystemClock.elapsedRealtime())
    }

    override fun onDestroy() {
        stopRippleAnimation()
        // The same two fragment tags decide here, so leaving the launcher from either page also
        // stores the time when it is destroyed.
        if (supportFragmentManager.findFragmentByTag("createOrgTag") != null ||
            supportFragmentManager.findFragmentByTag("noEntryPageTag") != null
        ) {
            app.repository.setAppPauseTime(SystemClock.elapsedRealtime())
        }
        super.onDestroy()
    }

    /**
     * The order matters. Extras and share data must be read before checkDeviceSecurity can reach
     * proceedLaunch, because routing reads the fields those steps fill. The observer is attached
     * before any fetch is started.
     */
    private fun init() {
        readIntentExtras()

        readShareIntent()

        setupRetryClick()

        observeNetworkState()

        checkDeviceSecurity()
    }

    // Warns before launching on a debugged, rooted or emulated device
    private fun checkDeviceSecurity() {
        // Each detected threat shows a dialog instead of launching. The rooted and emulator
        // dialogs let the user continue to proceedLaunch, while the debugger dialog offers only
        // exit.
        when (DeviceIntegrityChecker.checkThreat(packageManager)) {

            DeviceIntegrityChecker.ThreatType.DEBUGGER_ATTACHED -> showDebuggerDialog()

            DeviceIntegrityChecker.ThreatType.ROOTED -> showRootedDialog()

            DeviceIntegrityChecker.ThreatType.EMULATOR -> showEmulatorDialog()

            DeviceIntegrityChecker.ThreatType.NONE -> {
                proceedLaunch()
            }
        }
    }


    /**
     * The first matching flag wins, in this order: account switch, notification, deep link, wear.
     * An account switch skips the app-details check and goes straight to showLoader. The plain
     * path starts with fetchAppDetails, whose result feeds checkAppVersion and then routeLaunch.
     */
    private fun proceedLaunch() {
        when {
            isAccountSwitched -> {
                showLoader()
            }

            fromNotifications -> {
                handleNotificationIntent()
            }

            deepLinking -> {
                routeByZuid()
            }

            fromWear -> {
                resumeFromWear()
            }

            else -> {
                viewModel.fetchAppDetails()
            }
        }
    }

    private fun setupRetryClick() {
        // The retry button restarts at routeLaunch, not at the app-details step, and only when a
        // network is present. Offline it just shows the default toast.
        binding.actionButton.setOnClickListener {
            if (isNetworkConnected()) {
                retryLaunch()
            } else {
                showDefaultToast()
            }
        }
    }


    private fun observeNetworkState() {
        // Every API result of the launch chain arrives here as a state with a status and an
        // apiName. The success branch chains one fetch to the next: get_current_user_details leads
        // to request folders, then request types, then user settings, then continueAfterOrgLoad.
        // API names with no branch are ignored.
        viewModel.getNetworkState().observe(this) { state ->
            when (state.status) {
                NetworkStatus.NONE -> {}

                NetworkStatus.LOADING -> {
                    // Only logout shows a progress dialog; the other calls rely on the ripple
                    // loader already on screen.
                    when (state.apiName) {
                        "log_out" -> {
                            preferences.showProgressDialog(
                                state.message, supportFragmentManager
                            )
                        }

                    }
                }

                NetworkStatus.SUCCESS -> {
                    when (state.apiName) {
                        "app_details" -> {
                            val appDetails = state.data as DomainAppDetails
                            checkAppVersion(appDetails)
                        }

                        "get_current_user_details" -> {
                            viewModel.fetchRequestFolders()
                        }

                        "api_get_org_list" -> {
                            val list = state.data.toDomainOrganizations()
                            handleOrgList(list)
                        }

                        "api_fetch_request_folders" -> {
                            viewModel.fetchRequestTypes()
                        }

                        "api_fetch_request_types" -> {
                            viewModel.fetchUserSettings()
                        }

                        "fcm_Register" -> {
                            navigateNext()
                        }

                        "log_out" -> {
                            // After logout, dismisses the progress dialog and moves to the
                            // remaining account that sorts first, or back to routeLaunch when none
                            // remain.
                            preferences.dismissProgressDialog(
                                supportFragmentManager
                            )
                            selectFirstOrg()
                        }

                        "get_user_settings" -> {
                            continueAfterOrgLoad()
                        }


                    }
                }

                NetworkStatus.NO_INTERNET -> {
                    // Losing the network during app_details does not stop the launch. routeLaunch
                    // still runs and either uses the already-fetched state or shows the retry
                    // view. Every no-internet result also shows the default toast.
                    when (state.apiName) {
                        "app_details" -> {
                            resumeAfterError()
                        }
                    }
                    showDefaultToast()
                }


                NetworkStatus.FAILED -> {
                    when (state.apiName) {
                        "app_details" -> {
                            // When an app_details failure demands logout, logOut is started and
                            // its success lands in selectFirstOrg. In either case routeLaunch also
                            // runs right away through resumeAfterError.
                            if (state.zsFailureException.haveToLogout)
                                viewModel.logOut()
                            else
                                showToast(
                                    this, state.zsFailureException.getErrorMessage()
                                )

                            resumeAfterError()
                        }

                        "api_get_org_list" -> {
                            showFailure(state.zsFailureException)
                        }

                        "get_current_user_details",
                        "fcm_Register",
                        "api_fetch_request_folders",
                        "api_fetch_request_types",
                        "get_user_settings" -> {
                            // For these later steps, a user whose details were fetched earlier
                            // still enters the app. Only a first load shows the retry view with
                            // the error.
                            if (app.repository.isUserDetailsFetched()) {
                                navigateNext()
                            } else {
                                showError(state.zsFailureException.getErrorMessage())
                            }
                        }
                    }
                }


            }
        }
    }


    /**
     * An empty list opens the create-account page. With no stored selection, the organization
     * picker opens and its choice returns through orgSelected. With a selection, widgets are
     * refreshed and user details are fetched unless already present.
     */
    private fun handleOrgList(list: List<DomainOrganization>) {
        if (list.isEmpty()) {
            showNoOrgDialog()
            return
        }
        val selectedOrgId = viewModel.getSelectedOrgId()

        if (selectedOrgId.isNullOrEmpty()) {
            showCreateOrgDialog()
        } else {
            refreshWidgets()
            if (!app.repository.isUserDetailsFetched()) {
                viewModel.fetchCurrentUserDetails()
            } else {
                continueAfterOrgLoad()
            }
        }
    }

    private fun continueAfterOrgLoad() {
        // Push setup depends on Play services. With them, the notification permission step runs;
        // without them, the flow navigates at once.
        if (preferences.isPlayServicesAvailable(this)) {
            requestNotificationPermission()
        } else {
            navigateNext()
        }
    }

    /**
     * Polled by the splash screen before it draws. The argument is this activity, passed from the
     * lambda in onCreate.
     */
    private fun isSplashHeld(activity: LauncherScreenActivity): Boolean {
        return activity.viewModel.initialized
    }

    private fun isSplashSkipped(): Boolean {
        return false
    }

    private fun onSplashExit(splashScreenView: SplashScreenViewProvider) {
        splashScreenView.remove()
    }


    /**
     * Copies every launch extra into fields on each onCreate. Missing booleans read false, missing
     * redirect ids read -1, and expire_by reads 0, so expireBy holds a value after this runs.
     */
    private fun readIntentExtras() {

        val intent = intent

        action = intent.action
        isNewAccountAdded = intent.getBooleanExtra("is_new_account_added", false)
        isAccountSwitched = intent.getBooleanExtra("is_account_switched", false)
        notificationInfo = intent.getStringExtra("Notification_info")
        fromNotifications = intent.getBooleanExtra("from_notifications", false)
        fromWear = intent.getBooleanExtra("from_wear", false)
        isGuest = intent.getBooleanExtra("is_guest", false)
        isHost = intent.getBooleanExtra("ishost", false)
        redirectShortcutId = intent.getIntExtra("redirectShortcutsActivityExtra", -1)
        redirectWidgetId = intent.getIntExtra("redirectWidgetActivityExtra", -1)
        deepLinking = intent.getBooleanExtra("deepLinking", false)
        isFromSms = intent.getBooleanExtra("isFromSMS", false)

        requestId = intent.getStringExtra("request_id")
        requesterName = intent.getStringExtra("requesterName")
        ownerFirstName = intent.getStringExtra("owner_first_name")

        orgId = intent.getStringExtra("org_id").nullLiteralOrDefault()
        zuid = intent.getStringExtra("zuid").nullLiteralOrDefault()
        signId = intent.getStringExtra("sign_id")

        isRequest = intent.getBooleanExtra("is_request", false)
        requestData = intent.getStringExtra("request_data")
        isMyRequest = intent.getBooleanExtra("is_my_request", false)
        myRequestData = intent.getStringExtra("my_request_data")

        requestStatus = intent.getStringExtra("request_status")
        expireBy = intent.getLongExtra("expire_by", 0)
        notes = intent.getStringExtra("notes")
        requestName = intent.getStringExtra("request_name")

        outForSignatureWidget = intent.getBooleanExtra(
            "out_for_signature_widget", false
        )
        signInFromWidget = intent.getBooleanExtra("sign_in_from_widget", false)
    }

    private fun readShareIntent() {

        // Only ACTION_SEND and ACTION_VIEW are treated as shared content. Any other action keeps
        // intent.data as dataUri and takes the recipient_email and host extras instead.
        if (action != Intent.ACTION_SEND && action != Intent.ACTION_VIEW) {
            dataUri = intent.data

            recipientEmail = intent.getStringExtra("recipient_email")
            host = intent.getStringExtra("host")

            return
        }

        val intent = getIntent()

        dataUri = getIntentUri(intent)

        // The shared stream is read fully into memory. A failure is printed and leaves fileBytes
        // null and isSharedData false.
        try {

            val inputStream = dataUri?.let {
                preferences.openInputStream(contentResolver, it)
            }

            fileBytes = inputStream?.use { it.readBytes() }

            if (fileBytes != null) {
                isSharedData = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Prefers EXTRA_STREAM and falls back to intent.data, so a VIEW intent carrying only a data
     * URI still resolves. The typed getParcelableExtra overload is used from API 33 on.
     */
    private fun getIntentUri(intent: Intent): Uri? {

        val uri: Uri? =
            if (Build.VERSION.SDK_INT <= 32) {
                intent.getParcelableExtra(Intent.EXTRA_STREAM)
            } else {
                intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
            }

        return uri ?: intent.data
    }

    private fun retryLaunch() {
        routeLaunch()
    }

    /**
     * This is the central branch point of the launch. Without an account it opens login. With one,
     * it restores the current user, then skips the fetch chain if an org is selected and user
     * details are already fetched. Otherwise, online it shows the loader and fetches the org list;
     * offline it shows the retry view.
     */
    private fun routeLaunch() {
        if (preferences.hasAccount()) {
            val currentUserId = app.preferences.currentZUID
            val currentUser = app.accountsHelper.getUser(currentUserId)

            currentUser?.let { app.setCurrentUser(it) }

            if (isNetworkConnected()) {
                val selectedOrgId = viewModel.getSelectedOrgId()
                if (selectedOrgId != null && app.repository.isUserDetailsFetched()) {
                    continueAfterOrgLoad()
                } else {
                    startRippleAnimation()
                    binding.loaderContainer.visibility = View.VISIBLE
                    binding.retryContainer.visibility = View.GONE
                    binding.splashImageView.visibility = View.GONE
                    viewModel.initialized = false
                    // For a notification or deep link, the flag is true and resolveOrgId passes
                    // the org that the notification or link names. On a plain launch they are
                    // false and null.
                    viewModel.fetchOrgList(fromNotifications || deepLinking, resolveOrgId())

                }
            } else {
                val selectedOrgId = viewModel.getSelectedOrgId()
                if (selectedOrgId != null && app.repository.isUserDetailsFetched()) {
                    navigateNext()
                } else {
                    showError(getString(IntResourceIds.noInternetMessage))
                }
            }
        } else {
            openLogin()
        }
    }


    private fun registerFragmentListener() {
        // Hooks each OrganizationDialogFragment as it attaches, including one the fragment manager
        // restores after recreation, so a choice made in it reaches orgSelected.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->

            if (fragment is OrganizationDialogFragment) {

                fragment.setOrgSelectionListener(::orgSelected)

            }
        }
    }


    /**
     * Fills both avatar views with the current user's photo, or with the default avatar on error.
     * With no current user, neither view is changed.
     */
    private fun loadProfileImage() {
        val currentUser = app.accountsHelper.getUser(app.preferences.currentZUID)

        currentUser?.loadProfilePhoto(this, object : PhotoLoader.PhotoFetchCallback {
            override fun onSuccess(bitmap: Bitmap?, isProfileChanged: Boolean) {
                binding.imageView.setImageBitmap(bitmap)
                binding.iconView.setImageBitmap(bitmap)
            }

            override fun onError(error: PhotoError) {
                binding.imageView.setImageResource(ProfileDrawables.defaultAvatar)
                binding.iconView.setImageResource(ProfileDrawables.defaultAvatar)
            }
        })
    }

    /**
     * Clears the user-details flag so routeLaunch cannot take its cached shortcut. It must then
     * fetch the org list and user details again, as after a login or an account switch.
     */
    private fun showLoader() {
        startRippleAnimation()
        binding.loaderContainer.visibility = View.VISIBLE
        binding.splashImageView.visibility = View.GONE
        viewModel.initialized = false
        app.repository.setUserDetailsFetched(false)
        routeLaunch()
    }

    /**
     * Picks the account that sorts first by display name. If it is already the current user,
     * nothing further happens here. With no accounts left, routeLaunch runs and opens login.
     */
    private fun selectFirstOrg() {
        val orgList = app.accountsHelper.getUsers()

        if (orgList.isNullOrEmpty()) {
            routeLaunch()
            return
        }

        val currentUserId = app.accountsHelper.getUsers()?.sortedBy {
            it?.displayName
        }?.get(0)?.zuid

        if (currentUserId != null) {
            if (preferences.isDifferentUser(currentUserId)) {
                preferences.switchUser(currentUserId)
                routeLaunch()
            }
        }
    }


    /**
     * Swaps the loader for the retry row and shows the message under the retry button.
     */
    private fun showError(message: String) {
        binding.loaderContainer.visibility = View.GONE
        binding.splashImageView.visibility = View.GONE
        binding.retryContainer.visibility = View.VISIBLE
        binding.subtitleText.text = message
        viewModel.initialized = false
    }

    private fun showNoOrgDialog() {
        preferences.openCreateAccountPage(supportFragmentManager)
    }

    private fun showCreateOrgDialog() {
        OrganizationDialogFragment.show(supportFragmentManager)
    }

    /**
     * Stores the picked org and restarts the chain at user details, whose success continues to
     * request folders.
     */
    private fun orgSelected(selectedOrgId: String) {
        viewModel.selectOrg(selectedOrgId)
        viewModel.fetchCurrentUserDetails()

    }

    /**
     * Each opener starts its screen and finishes this activity. The flag is cleared afterwards so
     * the splash is not held over the next screen.
     */
    private fun navigateNext() {
        when {
            redirectShortcutId != -1 -> openShortcuts()
            redirectWidgetId != -1 -> openWidget()
            else -> openHome()
        }

        viewModel.initialized = false
    }

    private fun openShortcuts() {

        val shortcutsIntent = Intent(this, AppShortcutsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("redirectShortcutsActivityExtra", redirectShortcutId)
        }

        startActivity(shortcutsIntent)
        finish()
    }

    private fun openWidget() {
        val widgetIntent = Intent(this, ZSWidgetActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("redirectWidgetActivityExtra", redirectWidgetId)
        }

        startActivity(widgetIntent)
        finish()
    }


    /**
     * When isLoggedIn returns false, push registration runs and navigation waits for the
     * fcm_Register result. A failed registration still navigates if user details were fetched.
     * Otherwise it navigates at once.
     */
    private fun ensureAppAllowed() {
        if (!viewModel.isLoggedIn()) {
            viewModel.registerFcm(packageName)
        } else {
            navigateNext()
        }

    }

    /**
     * Opens login for a result handled by loginLauncher, passing on whether sign-in started from a
     * widget.
     */
    private fun openLogin() {
        val intent = Intent(this, LoginActivity::class.java).apply {
            putExtra("sign_in_from_widget", signInFromWidget)
        }

        loginLauncher.launch(intent)

        viewModel.initialized = false
    }

    /**
     * The first widget enqueued uses REPLACE and any later ones use APPEND_OR_REPLACE. For
     * example, with the count and out-for-signature widgets present, count gets REPLACE and
     * out-for-signature gets APPEND_OR_REPLACE. With out-for-signature alone, it gets REPLACE.
     */
    private fun refreshWidgets() {
        if (app.preferences.isCountWidgetExist) {
            refreshCountWidget(ExistingWorkPolicy.REPLACE)

            if (app.preferences.isNYSWidgetExist) {
                refreshNeedSignatureWidget(ExistingWorkPolicy.APPEND_OR_REPLACE)
            }

            if (app.preferences.isOFSWidgetExist) {
                refreshOutForSignatureWidget(ExistingWorkPolicy.APPEND_OR_REPLACE)
            }

        } else {
            if (app.preferences.isNYSWidgetExist) {
                refreshNeedSignatureWidget(ExistingWorkPolicy.REPLACE)

                if (app.preferences.isOFSWidgetExist) {
                    refreshOutForSignatureWidget(ExistingWorkPolicy.APPEND_OR_REPLACE)
                }

            } else if (app.preferences.isOFSWidgetExist) {
                refreshOutForSignatureWidget(ExistingWorkPolicy.REPLACE)
            }
        }
    }

    private fun refreshOutForSignatureWidget(existingWorkPolicy: ExistingWorkPolicy) {
        OutForSignatureWidget().enqueueWork(
            this, existingWorkPolicy
        )
    }

    private fun refreshNeedSignatureWidget(existingWorkPolicy: ExistingWorkPolicy) {
        NeedYourSignatureWidget().enqueueWork(
            context = this,
            existingWorkPolicy = existingWorkPolicy
        )
    }

    private fun refreshCountWidget(existingWorkPolicy: ExistingWorkPolicy) {
        CountWidget().scheduleWidgetWork(this, existingWorkPolicy)
    }

    /**
     * Reloads the profile photo each time the loader starts, so the avatar matches the current
     * account after a switch.
     */
    private fun startRippleAnimation() {
        val ripple = binding.rippleBackground
        loadProfileImage()
        ripple.startRippleAnimation()
    }

    private fun stopRippleAnimation() {
        if (!this::binding.isInitialized) return
        val ripple = binding.rippleBackground
        ripple.stopRippleAnimation()
    }


    /**
     * Logout-required errors toast the message, unless it is the user-cancelled message, and then
     * log out. Codes 8004, 3001 and 12007 go to onErrorCode, and every other error shows the retry
     * view.
     */
    override fun showFailure(zsFailureException: SignException, specificErrorMessage: String?) {

        val message =
            preferences.getErrorMessage(zsFailureException, specificErrorMessage)
        val errorCode = zsFailureException.errorCode

        when {
            zsFailureException.haveToLogout -> {
                if (message != ErrorCode.user_cancelled.message) {
                    showToast(this, message)
                }
                viewModel.logOut()
            }

            errorCode == 8004 || errorCode == 3001 || errorCode == 12007 -> {
                onErrorCode(errorCode, message)
            }

            else -> {
                showError(message)
            }
        }
    }

    /**
     * Code 8004 opens the no-entry page with the message; 3001 and 12007 open the create-account
     * page. Other codes do nothing here.
     */
    override fun onErrorCode(errorCode: Int, errorMessage: String) {

        when (errorCode) {
            8004 -> {
                preferences.openNoEntryPage(supportFragmentManager, errorMessage)
            }

            3001, 12007 -> {
                showNoOrgDialog()
            }
        }
    }

    private fun resumeAfterError() {
        routeLaunch()
    }

    private fun resumeFromWear() {
        routeLaunch()
    }

    /**
     * Parses the notification JSON into NotificationInfo. For a signed-in account, a different
     * user is switched to and reloaded, and the same user with a different org clears the org
     * selection and reroutes. Otherwise the app-details path runs. For an unknown account, the
     * notification is dropped and the plain launch runs.
     */
    private fun handleNotificationIntent() {
        val info =
            preferences.getGson().fromJson(notificationInfo, NotificationInfo::class.java)
        if (app.accountsHelper
                .getUser(info.ZUID) != null
        ) {
            if (preferences.isDifferentUser(info.ZUID)) {
                preferences.switchUser(info.ZUID)
                isAccountSwitched = true
                showLoader()
            } else {
                if (preferences.isDifferentOrg(info.orgId)) {
                    // With no org selected, routeLaunch fetches the org list, and resolveOrgId
                    // supplies the notification's org.
                    viewModel.selectOrg(null)
                    isOrgSwitched = true
                    routeLaunch()
                } else {
                    viewModel.fetchAppDetails()
                }
            }
        } else {
            showToast(this, getString(ResIdsPrimary.accountNotSignedIn))
            fromNotifications = false
            notificationInfo = null
            viewModel.fetchAppDetails()
        }
    }

    /**
     * Follows the same pattern as handleNotificationIntent, using the zuid and orgId read from the
     * link's extras.
     */
    private fun routeByZuid() {
        if (app.accountsHelper
                .getUser(zuid) != null
        ) {
            if (preferences.isDifferentUser(zuid)) {
                preferences.switchUser(zuid)
                isAccountSwitched = true
                showLoader()
            } else {
                if (preferences.isDifferentOrg(orgId)) {
                    viewModel.selectOrg(null)
                    isOrgSwitched = true
                    routeLaunch()
                } else {
                    viewModel.fetchAppDetails()
                }
            }
        } else {
            fromNotifications = false
            notificationInfo = null
            // A link that names no account (request links opened before sign-in) keeps its deep link.
            if (zuid.isNotEmpty()) {
                deepLinking = false
                orgId = ""
            }
            viewModel.fetchAppDetails()
        }
    }

    /**
     * Deep links take precedence over notifications. The notification JSON is parsed again here,
     * since only the raw string is kept in the field.
     */
    private fun resolveOrgId(): String? {

        if (deepLinking) {
            return orgId
        }

        if (fromNotifications) {
            val notificationInfo =
                preferences.getGson().fromJson(notificationInfo, NotificationInfo::class.java)

            return notificationInfo.orgId
        }

        return null
    }

    /**
     * A missing or non-numeric minimum becomes 0, so any version passes. For example, if
     * androidMinBuild is "250" and appVersionCode is 240, the non-cancelable update dialog appears
     * and its positive button closes the launcher. At 250 or above, routeLaunch continues.
     */
    private fun checkAppVersion(appDetails: DomainAppDetails?) {

        val minVersionCode = appDetails?.androidMinBuild.nullLiteralOrDefault()

        val currentVersion = preferences.appVersionCode

        if (currentVersion < (minVersionCode.toIntOrNull() ?: 0)) {

            viewModel.initialized = false

            val updateMessage =
                appDetails?.androidUpdateMsg.nullLiteralOrDefault()
                    .ifEmpty { getString(ResIdsPrimary.defaultUpdateMessage) }

            AlertDialogHelper.showAlertDialog(
                title = getString(IntResourceIds.updateTitle),
                message = updateMessage,
                isCancelable = false,
                fragmentManager = supportFragmentManager
            ) { dialogListener ->
                if (dialogListener.isPositiveClicked) {
                    finish()
                }
            }

        } else {
            resumeAfterError()
        }
    }

    private fun openHome() {
        val intent = Intent(this, HomeActivity::class.java)

        // Host deep links go to openRequestHome, which sends only the request details.
        if (deepLinking) {
            if (isHost) {
                openRequestHome()
                return
            }

        } else if (!isRequest && !isMyRequest) {
            deepLinking = false
        }

        if (fromNotifications) {
            intent.putExtra("from_notifications", true)
            intent.putExtra("Notification_info", this.notificationInfo)
        } else if (fromWear) {
            intent.putExtra("from_wear", true)
            intent.putExtra("Notification_info", this.notificationInfo)
        }

        // Passes the shared or viewed URI on and grants HomeActivity read access to it.
        intent.data = dataUri
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        if (recipientEmail == null) {
            intent.action = Intent.ACTION_SEND
        }
        intent.action = action
        intent.putExtra("ishost", isHost)
        intent.putExtra("deepLinking", deepLinking)
        intent.putExtra("isFromSMS", isFromSms)
        intent.putExtra("is_guest", isGuest)
        intent.putExtra("sign_id", signId)
        intent.putExtra("is_request", isRequest)
        intent.putExtra("request_data", requestData)
        intent.putExtra("is_my_request", isMyRequest)
        intent.putExtra("my_request_data", myRequestData)
        intent.putExtra("request_name", requestName)
        intent.putExtra("is_new_account_added", isNewAccountAdded)
        intent.putExtra("is_account_switched", isAccountSwitched)
        intent.putExtra("is_org_switched", isOrgSwitched)
        intent.putExtra("isSharedData", isSharedData)

        if (isAccountSwitched || isOrgSwitched)
            preferences.showPendingWidgets(this)

        if (isAccountSwitched) {
            preferences.showPendingWidgets(this)

            WearHelper.sendDataSync()
        }

        // A launch from the out-for-signature widget opens the home screen on sent documents.
        if (outForSignatureWidget.orDefaultBoolean()) {
            intent.putExtra("is_from_widget", true)
            intent.putExtra("is_for_sent_documents", outForSignatureWidget)
        }

        // CLEAR_TOP reuses an existing HomeActivity in the task and closes whatever sits above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startActivity(intent)

        finish()
    }

    /**
     * For host deep links, forwards the request identifiers and details read from the intent.
     * expireBy falls back through orDefaultLong.
     */
    private fun openRequestHome() {
        val intent = Intent(this, HomeActivity::class.java)

        intent.putExtra("request_id",requestId)
        intent.putExtra("requesterName",requesterName)
        intent.putExtra("owner_first_name",ownerFirstName)
        intent.putExtra("sign_id",signId)
        intent.putExtra("deepLinking",deepLinking)
        intent.putExtra("ishost",isHost)
        intent.putExtra("is_my_request",isMyRequest)
        intent.putExtra("expire_by",expireBy.orDefaultLong())
        intent.putExtra("request_status",requestStatus)
        intent.putExtra("notes",notes)
        intent.putExtra("request_name",requestName)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startActivity(intent)

        finish()
    }

    /**
     * The debugger dialog has only an exit button, so launching cannot continue from it.
     */
    private fun showDebuggerDialog() {
        AlertDialogHelper.showDialog(
            message = getString(ResIdsPrimary.securityAlert),
            title = getString(ResIdsPrimary.debuggerDetected),
            positiveButtonText = getString(ResIdsPrimary.exitLabel),
            listener = { exitApp() },
            fragmentManager = supportFragmentManager
        )
    }

    private fun showRootedDialog() {
        AlertDialogHelper.showDialog(
            message = getString(ResIdsPrimary.securityAlert),
            title = getString(ResIdsPrimary.rootedDevice),
            positiveButtonText = getString(ResIdsPrimary.proceedLabel),
            negativeBtnTxt = getString(ResIdsPrimary.exitLabel),
            listener = { proceedLaunch() },
            onNegativeButtonClickListener = { exitApp() },
            fragmentManager = supportFragmentManager
        )
    }

    private fun showEmulatorDialog() {
        AlertDialogHelper.showDialog(
            message = getString(ResIdsPrimary.securityAlert),
            title = getString(ResIdsPrimary.emulatorDetected),
            positiveButtonText = getString(ResIdsPrimary.proceedLabel),
            negativeBtnTxt = getString(ResIdsPrimary.exitLabel),
            listener = { proceedLaunch() },
            onNegativeButtonClickListener = { exitApp() },
            fragmentManager = supportFragmentManager
        )
    }

    /**
     * finishAffinity closes this activity and those below it in the task that share its affinity.
     */
    private fun exitApp() {
        finishAffinity()
    }

    /**
     * From Android 13 the runtime permission is needed. If it is already granted, the flow
     * continues to ensureAppAllowed. If a rationale should be shown, it navigates without asking
     * or registering. Otherwise the system prompt opens and its answer arrives in
     * permissionLauncher. Older versions go straight to ensureAppAllowed.
     */
    private fun requestNotificationPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                ensureAppAllowed()
                return
            }

            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                navigateNext()
                return
            }

            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

        } else {
            ensureAppAllowed()
        }
    }

    private fun showNotificationDenied() {
        // The toast appears only where the runtime notification permission exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showToast(this, getString(ResIdsPrimary.notificationPermissionDenied))
        }
    }

}

// The splash screen's views under the names this activity gives them: the ripple's container holds
// the loader, the buttons row the retry action and its message, and the avatar is the splash image.
private val RippleLayoutBinding.loaderContainer get() = container
private val RippleLayoutBinding.retryContainer get() = buttonsRow
private val RippleLayoutBinding.splashImageView get() = avatarView
