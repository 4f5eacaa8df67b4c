/*
 * Sets up the signing app's process-wide services and links the SDK, the sign-in library and the
 * home-screen widgets. onCreate stores the singleton, then initializeServices builds preferences,
 * database, SDK and network monitor before it configures the sign-in library, the SDK session
 * callbacks and the offline-signing hooks. The class also watches every activity: it sets or
 * clears the secure-window flag, records a timestamp when the app's base activities are destroyed,
 * and on resume compares the elapsed time with the keep-alive period to reopen the app lock. Most
 * state is kept in the repository, which a getter builds from appPreferences and database, so that
 * pair must be set before any callback runs. Public helpers restart the launcher, refresh widgets,
 * schedule offline sync and turn sign-in library error codes into toasts, dismissals or a logout.
 */
package com.zoho.sign.zohosign

import android.app.Activity
import com.zoho.sign.sdk.util.SignSdkUtil
import android.app.Application
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentCallbacks2
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import java.lang.ref.WeakReference
import android.os.SystemClock
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner

import analytics.EventDispatcher

import applock.AppLockManager

import zennonix.setup.ZennonixInitializer

import app.base.BaseSignActivity as BaseActivity

import app.callback.AccessTokenCallback
import app.callback.LogoutListener
import app.callback.OfflineRequestCallback
import app.callback.OfflineSigningManager
import app.callback.ResponseCallback
import app.callback.SessionManager

import com.google.firebase.FirebaseApp

import com.zoho.accounts.zohoaccounts.AppConfig
import com.zoho.accounts.zohoaccounts.AuthToken
import com.zoho.accounts.zohoaccounts.CallbackRouter
import com.zoho.accounts.zohoaccounts.CountryCode
import com.zoho.accounts.zohoaccounts.DataCenterHelper
import com.zoho.accounts.zohoaccounts.ErrorCode
import com.zoho.accounts.zohoaccounts.SdkConfig
import com.zoho.accounts.zohoaccounts.SignInCallback
import com.zoho.accounts.zohoaccounts.ZiamDataCenter
import com.zoho.accounts.zohoaccounts.ZiamLoginConfig
import com.zoho.accounts.zohoaccounts.ZohoEnvironment
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.DefinedEventMediator
import com.zoho.sign.sdk.extension.OfflineStatus
import com.zoho.sign.sdk.extension.hideKeyboard
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.util.ZSSDKDelegate
import com.zoho.sign.zohosign.applock.activity.AppLockEntryActivity
import com.zoho.sign.zohosign.applock.activity.AppLockState
import com.zoho.sign.zohosign.applock.activity.LockTimestampObserver
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.database.model.asDomainMyRequestModel
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.service.ZSOfflineSyncWorker
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.DefinedEventWrapper
import com.zoho.sign.zohosign.util.DateFormats.ServerConfig
import com.zoho.sign.zohosign.widgets.CountWidget
import com.zoho.sign.zohosign.widgets.NeedYourSignatureWidget
import com.zoho.sign.zohosign.widgets.OutForSignatureWidget

import app.loading.LoadingState
import connectivity.NetworkMonitor

import sign.enums.OAuthError

import photo.PhotoError
import photo.PhotoLoader

import app.repository.RequestRepository

import app.resources2.ErrorNotifier
import app.resources2.ResIdsPrimary
import app.resources2.ResIdsSecondary

import com.zoho.sign.zohosign.util.AppRatingHelper

import app.sign.ui2.BaseSignActivity

import app.wear.WearHelper

import androidx.work.ExistingWorkPolicy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Registers itself as the activity lifecycle callback in initializeServices, so every activity in
 * the process passes through the overrides below; coroutineContext is the only CoroutineScope
 * member it provides.
 */
open class ZSApplication : Application(), Application.ActivityLifecycleCallbacks, ComponentCallbacks2, CoroutineScope {

    /**
     * Each read builds a new SupervisorJob on the main dispatcher, so every launch from this scope
     * (as in performLogout) gets its own parent job, and a failure in one coroutine cancels no
     * other.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()


    companion object {
        // Assigned in onCreate; reading it earlier throws, because it is lateinit.
        lateinit var instance: ZSApplication
            private set

        // The property's own JVM getter is already named getInstance, so this function is renamed
        // for Java callers to avoid a clash between the two.
        @JvmName("requireInstance")
        fun getInstance(): ZSApplication = instance
    }

    /**
     * zsHelper is set in configureOfflineSigning and zssdk in initializeServices; both are only
     * writable from inside this class.
     */
    lateinit var zsHelper: ZSSDKDelegate
        private set
    lateinit var zssdk: ZSSDK
        private set

    private lateinit var appUtil: AppUtils

    private lateinit var database: ZSDatabaseModule
    private lateinit var appPreferences: AppPreferences
    /**
     * Started in initializeServices and stopped only in onTerminate.
     */
    private lateinit var networkMonitorCallback: NetworkMonitor

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // True when a MAIN/LAUNCHER start lands on top of an existing task, for example when the
        // launcher icon is tapped while the app is already open; finishing it keeps the existing
        // screen stack in front.
        val isLauncherActivity = !activity.isTaskRoot
                && activity.intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN == activity.intent.action

        if (isLauncherActivity) {
            activity.finish()
            return
        }

        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview; the flag is
        // read again for each created activity, so a changed setting applies to screens opened
        // later.
        if (repository.isHideScreen()) {
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is BaseSignActivity || activity is BaseActivity) {
            // The timestamp is the reference onActivityResumed uses to measure how long the app
            // was away; only the app's two base activity types record it.
            repository.setAppPauseTime(SystemClock.elapsedRealtime())
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        // The lock check needs the feature enabled and the shared lock state reporting locked;
        // other activity types never trigger it.
        if (repository.isAppLockEnabled() && AppLockState.getInstance().isLocked()) {
            if (activity is BaseSignActivity || activity is BaseActivity) {
                val differenceBetweenPauseAndResumeTime =
                    SystemClock.elapsedRealtime() - repository.appPauseTime
                // SystemClock.elapsedRealtime is in milliseconds and the keep-alive value is
                // compared with the difference as is. Example: destroyed at 10000, resumed at
                // 70000, keep-alive 30000 gives 60000 > 30000, so the lock screen opens; a stored
                // pause time of 0 (set by restartLauncher) blocks this timeout test, leaving only
                // a keep-alive of 0 or a reboot.
                val keepAlivePeriod = repository.getKeepAlivePeriod()

                // Ask for the lock again when the keep-alive period is over or after a reboot
                if (repository.getKeepAlivePeriod() == 0
                    || differenceBetweenPauseAndResumeTime > keepAlivePeriod && repository.appPauseTime != 0L
                    || repository.isSystemRebooted()
                ) {
                    val intentToAppLock = Intent(activity, AppLockEntryActivity::class.java).apply {
                        putExtra("passphrase_key", "passphrase_value")
                    }
                    activity.startActivity(intentToAppLock)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        // Closes any soft keyboard left open when a screen leaves the foreground.
        activity.hideKeyboard()
    }

    /**
     * instance is assigned before initializeServices because accountsHelper reads it, and the
     * SDK callbacks registered there can use it.
     */
    override fun onCreate() {
        super<Application>.onCreate()
        instance = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(LockTimestampObserver())
        initializeServices()
        ZennonixInitializer.start(this)
        WearHelper.init(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        // Stops the monitor started in initializeServices.
        networkMonitorCallback.stop()
    }

    /**
     * Order matters here. appPreferences and database must be set before anything reads
     * repository, including the lifecycle callbacks registered below. zssdk must exist before
     * configureSdk and configureOfflineSigning, and appUtil before observeNetworkState.
     */
    private fun initializeServices() {
        // Firebase is initialised first so that services built after it can use it.
        FirebaseApp.initializeApp(applicationContext)
        appPreferences = AppPreferences(this)
        database = ZSDatabaseModule.getInstance(this)
        appUtil = AppUtils.getInstance()
        zssdk = ZSSDK.getInstance(applicationContext)
        // appUtil gets the system notification manager here, before any SDK or sync callback can
        // post through it.
        appUtil.setNotificationManager(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        networkMonitorCallback = NetworkMonitor(this)
        // The monitor runs from now on until onTerminate.
        networkMonitorCallback.start()
        AppLockManager.initialize()
        // From this call on, every new activity goes through onActivityCreated, which reads
        // repository.
        registerActivityLifecycleCallbacks(this)
        observeNetworkState()
        configureAccounts()
        configureSdk()
        configureOfflineSigning()
        // Reads the stored theme through repository, so it has to come after appPreferences and
        // database are set.
        applyNightMode()
    }

    private fun configureSdk() {
        // The SessionManager object gives the SDK tokens, user data, error handling and logout;
        // its methods read repository and accountsHelper only when the SDK calls them, not during
        // this call.
        zssdk.initialize("SignSDK.ZohoSign", object : SessionManager {
            // The token fetched for the current user, or an empty string when none could be fetched.
            override suspend fun getAccessToken(): String {
                return if (appUtil.fetchAccessToken() == "success") appUtil.getToken() else ""
            }

            // Error 9041 revokes the token first and logs out only if the revoke reports an error;
            // a successful revoke, or no stored user for the current zuid, ends here with no
            // logout. Every other code logs out at once.
            override fun handleError(
                errorMessage: String?,
                errorCode: Int,
                logoutListener: LogoutListener?
            ) {
                // 9041: the OAuth token is no longer valid
                if (errorCode == 9041) {
                    accountsHelper.getUser(repository.getCurrentZuid())
                        ?.let { currentUser ->
                            accountsHelper.revokeToken(
                                currentUser,
                                OAuthError.INVALID_OAUTH_TOKEN,
                                object : SignInCallback() {
                                    override fun onSuccess(iamToken: AuthToken?) {

                                    }

                                    override fun onComplete() {
                                    }

                                    override fun onError(errorCode: ErrorCode?) {
                                        // The toast shows the SDK's message, or the default string
                                        // when it is null, before the logout starts.
                                        this@ZSApplication.showToast(errorMessage.orDefaultString())
                                        performLogout(logoutListener)
                                    }
                                })
                        }
                } else {
                    performLogout(logoutListener)
                }
            }

            override suspend fun loadLogo(): Bitmap? {
                return fetchProfileBitmap()
            }

            override fun registerEventMediator(definedEventMediator: DefinedEventMediator) {
                EventDispatcher.track(DefinedEventWrapper(definedEventMediator))
            }

            override fun getUserName(): String {
                return repository.getAccountId()
            }

            override fun getUserEmail(): String? {
                return accountsHelper.getUser(repository.getCurrentZuid())?.email
            }

            override fun reportException(throwable: Throwable, message: String) {
                appUtil.reportNonFatal(throwable, message)
            }

            // The token fetch runs on Dispatchers.Default in a new scope, and its result goes to
            // the caller through accessTokenCallback, not through a return value.
            override fun requestAccessToken(accessTokenCallback: AccessTokenCallback) {
                try {
                    CoroutineScope(Dispatchers.Default).launch {
                        appUtil.fetchAccessToken(accessTokenCallback)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun getSessionId(): String? {
                return repository.getCurrentZuid()
            }
        })
        // The service URLs, theme and dynamic-theme flag are taken from stored preferences after
        // initialize, so the SDK starts with the values from the last session.
        zssdk.setServiceUrl(repository.getServiceUrl())
        zssdk.setGuestServiceUrl(repository.getGuestServiceUrl())
        zssdk.setTheme(ResIdsSecondary.AppTheme)
        zssdk.setDynamicThemeSupport(repository.isDynamicThemeEnabled())
    }

    private fun observeNetworkState() {
        // observeForever has no lifecycle owner, so the observer stays for the whole process and
        // runs handleNetworkChange on each loading-state change; it must be registered on the main
        // thread, which onCreate runs on.
        LoadingState.loading.observeForever {
            appUtil.handleNetworkChange()
        }
    }

    private fun selectOrganization(orgModelList: List<DomainOrganization>) {
        repository.setUserDetailsFetched(false)
        // One organization is chosen even if it is not the default; with several, the first
        // default one in list order wins. Example: [A, B(default), C(default)] gives B; no
        // default, or an empty list, stores null.
        val currentOrgId = if (orgModelList.size == 1) {
            orgModelList[0].orgId
        } else if (orgModelList.isNotEmpty()) {
            val defaultOrgList = mutableListOf<DomainOrganization>()
            orgModelList.forEach {
                if (it.isDefault) {
                    defaultOrgList.add(it)
                }
            }
            if (defaultOrgList.isNotEmpty()) defaultOrgList[0].orgId else null
        } else null
        repository.setCurrentOrgId(currentOrgId)
        // Every save of organizations restarts the launcher, which also resets the stored pause
        // time.
        restartLauncher()
    }

    private fun configureAccounts() {
        // Falls back to the bundled client id when none is configured
        val clientId = "".ifEmpty { getString(ResIdsPrimary.accounts_client_id) }

        // Passes both client ids, the accounts server, the app name and the full comma-separated
        // scope list that sign-in requests.
        DataCenterHelper.getInstance(this)
            .configure(
                clientId,
                getString(ResIdsPrimary.accounts_iam_client_id),
                "https://accounts.signapp.example",
                getString(ResIdsPrimary.accounts_app_name),
                "ZohoSign.documents.ALL,ZohoSign.templates.ALL,ZohoSign.setup.ALL,ZohoSign.account.ALL,ZohoSign.reports.ALL,AaaServer.profile.READ,ZohoContacts.userphoto.READ,profile.orguserphoto.READ,ZohoPayments.MobileSubscription.READ,ZohoPayments.MobileSubscription.CREATE,ZohoPayments.MobileSubscription.UPDATE",
                false
            )

        SdkConfig.Builder.getInstance().setEnhanceScope(true)

        // These parameters go with each data-centre login config together with the sign-up URL.
        val signUpParams = hashMapOf("hide_fs" to "true", "hide_signup" to "false")
        val isLocalEnvironment = "https://accounts.signapp.example".contains("localsignapp")

        val loginConfigs = if (isLocalEnvironment) {

            val localDataCenter =
                ZiamDataCenter(
                    "https://accounts.signapp.example",
                    ResIdsPrimary.accounts_iam_client_id,
                    CountryCode.COM, "Local"
                )
            listOf(ZiamLoginConfig(localDataCenter, "https://accounts.signapp.example/signup.do?hide_fs=true&hide_signup=false",
                signUpParams))
        } else {
            // Two data centres are offered, UAE first and then COM, each with the same sign-up URL
            // and parameters.
            listOf(
                ZiamLoginConfig(
                    ZiamDataCenter.getUae(),
                    "https://accounts.signapp.example/signup.do?hide_fs=true&hide_signup=false",
                    signUpParams
                ),
                ZiamLoginConfig(
                    ZiamDataCenter.getCom(), "https://accounts.signapp.example/signup.do?hide_fs=true&hide_signup=false",
                    signUpParams
                )
            )
        }

        val environment: ZohoEnvironment =
            if (isLocalEnvironment) ZohoEnvironment.LOCAL else ZohoEnvironment.LIVE
        // The data-centre list and the environment are applied together, after configure has run.
        DataCenterHelper.getInstance(this).setDataCenters(loginConfigs, environment)
    }

    private fun configureOfflineSigning() {
        // zsHelper is lateinit, so reading it or currentUserLiveData throws if used before
        // onCreate has run this.
        zsHelper = zssdk.getSignHelper()
        // This listener stays with zsHelper; the SDK calls it to read and change offline request
        // state through repository.
        zsHelper.setInternalListener(object : OfflineSigningManager {

            // Only the last registered callback is kept; registering null stops
            // deleteOfflineRequest from forwarding anything.
            private var offlineRequestCallback: OfflineRequestCallback? = null

            override fun pauseOfflineSync(pauseTime: Long) {
                repository.setAppPauseTime(pauseTime)
            }

            override fun registerCallback(callback: OfflineRequestCallback?) {
                offlineRequestCallback = callback
            }

            override fun updateOfflineStatus(myRequestId: String, offlineStatus: String) {
                repository.updateMyRequestOfflineStatus(myRequestId, offlineStatus)
            }

            override fun hasPendingRequests(): Boolean {
                return appUtil.hasOfflineRequests()
            }

            override fun deleteOfflineRequest(myRequestId: String) {
                val request = repository.getOfflineMyRequest(myRequestId)
                // The stored request, mapped to its domain model, is passed to the registered
                // callback; an unknown id passes null, and nothing happens when no callback is
                // registered.
                offlineRequestCallback?.onOfflineRequest(request?.asDomainMyRequestModel())
            }

            override fun setShowInAppReview(showInAppReview: Boolean) {
                repository.setShowInAppReview(showInAppReview)
            }

            override fun markOfflineSigned(
                myRequestId: String,
                offlineStatus: String,
                offlineSignedTime: Long,
                signId: String
            ) {
                // The offline status and sign time are stored first, then the sign id is recorded
                // on the same request.
                repository.apply {
                    updateOfflineSignedStatus(myRequestId, offlineStatus, offlineSignedTime)
                    markSignedInRequest(myRequestId, signId)
                }
            }

            override fun clearOfflineData() {
                // Refreshes the three widgets by scheduling background work for each.
                refreshNeedYourSignatureWidget()
                refreshOutForSignatureWidget()
                refreshCountWidget()
            }

            override fun fetchOrganizations(responseCallback: ResponseCallback<String>) {
                // The current zuid must have stored tokens and a user in the sign-in library; if
                // either lookup is null, no responseCallback method is called at all.
                accountsHelper.getUserWithTokens(repository.getCurrentZuid())?.let {
                    accountsHelper.getUser(it.user.zuid)?.let { user ->
                        accountsHelper.refreshToken(user,
                            object : SignInCallback() {

                                override fun onComplete() {
                                    responseCallback.onInitiate()
                                }

                                override fun onSuccess(iamToken: AuthToken?) {
                                    responseCallback.onSuccess("success", "success")
                                }

                                override fun onError(errorCode: ErrorCode?) {
                                    // A null error code reaches no callback.
                                    if (errorCode == null) return

                                    // haveToLogout is true only for the three codes
                                    // shouldSuppressIamError returns true for; for any other code
                                    // that call also shows a toast.
                                    responseCallback.onFailure(
                                        ZSSDKFailureException(
                                            errorMessage = errorCode.description.orDefaultString(),
                                            haveToLogout = shouldSuppressIamError(errorCode)
                                        )
                                    )
                                }
                            })
                    }
                }
            }

            override fun isOfflineMode(): Boolean {
                return repository.isScrollToNextFieldEnabled()
            }

            override fun replaceSignId(myRequestId: String, oldSignId: String?, newSignId: String) {
                repository.replaceSignIdInRequests(myRequestId, oldSignId, newSignId)
            }

            override fun saveOrganizations(organizations: List<DomainOrganization>) {
                // Chooses the current organization and restarts the launcher.
                selectOrganization(organizations)
            }

        })

    }

    fun restartToLauncher() {
        // Like restartLauncher, but it also marks the start as an account switch and does not
        // reset the stored pause time.
        Intent(this, LauncherScreenActivity::class.java).also {
            it.putExtra("is_account_switched", true)
            it.putExtra("handle_splash_screen", true)
            // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK
            // removes the old screen stack, so the launcher becomes the only screen.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(it)
        }
    }

    fun syncOfflineSignedRequests() {
        // Example: 2 signed-offline requests plus 1 that failed to sync gives 3, so sync is
        // scheduled; with 0 nothing is enqueued.
        val count = repository.getOfflineCount(OfflineStatus.OFFLINE_SIGNED.status) +
                repository.getOfflineCount(OfflineStatus.OFFLINE_SYNC_FAILED.status)
        if (count > 0) {
            scheduleOfflineSync()
        }
    }

    private fun scheduleOfflineSync() {
        // The unique name "offline_sync" with APPEND_OR_REPLACE adds this run after one that is
        // already queued, or starts a new chain if the earlier one failed or was cancelled.
        ZSOfflineSyncWorker.enqueue(this, "offline_sync", ExistingWorkPolicy.APPEND_OR_REPLACE)
    }

    fun refreshNeedYourSignatureWidget() {
        // The three widget refreshes schedule WorkManager jobs with APPEND_OR_REPLACE, so several
        // quick calls run in order and do not run at the same time.
        NeedYourSignatureWidget().enqueueWork(this, ExistingWorkPolicy.APPEND_OR_REPLACE)
    }

    fun refreshCountWidget() {
        CountWidget().scheduleWidgetWork(this, ExistingWorkPolicy.APPEND_OR_REPLACE)
    }

    fun refreshOutForSignatureWidget() {
        OutForSignatureWidget().enqueueWork(this, ExistingWorkPolicy.APPEND_OR_REPLACE)
    }

    fun onUserSignedIn(currentUser: AppConfig) {

        repository.resetServiceUrl()
        // resetServiceUrl runs first, so buildAccountUrl gets the reset service URL, not the one
        // from the previous account.
        val updatedServiceUrl = nullLiteralOrDefault(
            CallbackRouter.getRouter(this).buildAccountUrl(
                currentUser,
                repository.getServiceUrl()
            ),
            ServerConfig.getBaseUrl()
        )

        val updatedStoreServiceUrl = nullLiteralOrDefault(
            CallbackRouter.getRouter(this).buildAccountUrl(
                currentUser,
                repository.getStoreServiceUrl()
            ).orDefaultString(),
            "https://store.signapp.example"
        )



        // The guest URL is set to the same value as the main service URL, both in stored
        // preferences and in the SDK below.
        repository.apply {
            setServiceUrl(updatedServiceUrl)
            setGuestServiceUrl(updatedServiceUrl)
            setStoreServiceUrl(updatedStoreServiceUrl)
        }

        zssdk.let {
            it.setServiceUrl(updatedServiceUrl)
            it.setGuestServiceUrl(updatedServiceUrl)
            it.setScopeName("SignSDK.ZohoSign")
        }


        // Runs last, once both repository and SDK hold the new URLs.
        NetworkProvider.clearAllNetwork()
    }

    /**
     * Unlike refreshAllWidgets, these run the widget update directly and only for widget types
     * that are placed on the home screen.
     */
    fun refreshWidgetsOnSignSucess() {
        updateNeedYourSignatureWidget()
        updateOutForSignatureWidget()
        updateCountWidget()
    }

    private fun updateCountWidget() {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val ids =
            appWidgetManager.getAppWidgetIds(ComponentName(this, CountWidget::class.java))
        // With no placed widgets of this type, getAppWidgetIds returns an empty array and no
        // update runs.
        if (ids.isNotEmpty()) {
            Intent().also {
                it.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                // The extra's value is the IAM client id string resource; each widget type uses
                // its own extra key.
                it.putExtra("is_from_sign_widget", getString(ResIdsPrimary.accounts_iam_client_id))
                CountWidget().refreshWidgets(applicationContext, it)
            }
        }
    }


    private fun updateNeedYourSignatureWidget() {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val ids =
            appWidgetManager.getAppWidgetIds(
                ComponentName(this, NeedYourSignatureWidget::class.java)
            )
        if (ids.isNotEmpty()) {
            Intent().also {
                it.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                it.putExtra("is_from_pending_service", getString(ResIdsPrimary.accounts_iam_client_id))
                NeedYourSignatureWidget().handlePendingUpdate(applicationContext, it)
            }
        }
    }


    fun updateOutForSignatureWidget() {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val ids =
            appWidgetManager.getAppWidgetIds(
                ComponentName(this, OutForSignatureWidget::class.java)
            )
        if (ids.isNotEmpty()) {
            Intent().also {
                it.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                it.putExtra("is_from_out_for_signature_service", getString(ResIdsPrimary.accounts_iam_client_id))
                OutForSignatureWidget().handlePendingUpdate(applicationContext, it)
            }
        }
    }
    fun requestInAppReview(activity: Activity) {
        // The review prompt is asked for only while the stored showInAppReview flag is set.
        if (appPreferences.showInAppReview) {
            AppRatingHelper.requestAppRating(activity)
        }
    }

    /**
     * Reading this before configureOfflineSigning has set zsHelper throws.
     */
    val currentUserLiveData: LiveData<DomainUser>
        get() = zsHelper.getUserListObservable()

    /**
     * Goes through the companion instance, so it only works after onCreate has assigned it.
     */
    val accountsHelper: DataCenterHelper
        get() = DataCenterHelper.getInstance(instance)

    val preferences: AppPreferences
        get() = appPreferences

    private var currentActivity: WeakReference<Activity>? = null

    /** Kept weakly, so a finished screen is not held after it is destroyed. */
    fun setCurrentActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    /** Makes a stored account the current one of the sign-in library. */
    fun setCurrentUser(user: AppConfig) {
        accountsHelper.switchUser(user.zuid)
    }

    /** Signs the current account out of the sign-in library and clears its local data. */
    fun logout(listener: DataCenterHelper.LogoutListener? = null) {
        val zuid = repository.getCurrentZuid()
        // If the sign-in library has no user for the zuid, its logout is skipped, but
        // appUtil.logoutUser still runs with that zuid.
        accountsHelper.getUser(zuid)?.let { accountsHelper.logout(it, listener) }
        appUtil.logoutUser(zuid)
    }

    fun refreshAllWidgets() {
        refreshNeedYourSignatureWidget()
        refreshOutForSignatureWidget()
        refreshCountWidget()
    }

    /** Reloads the sent (in-progress) requests into the database that the sent list observes. */
    fun refreshSentList() {
        // Each refresh launches in a new IO scope that no screen owns, so leaving the screen does
        // not cancel it.
        CoroutineScope(Dispatchers.IO).launch { repository.countInProgressRequests(true) }
    }

    /** Reloads the dashboard's lists: the requests waiting for the user and the out-for-signature ones. */
    fun refreshDashboard() {
        CoroutineScope(Dispatchers.IO).launch {
            repository.refreshMyPendingRequests(true)
            repository.countInProgressRequests(true)
        }
    }

    /** The counts the app shows outside its lists live in the count widget: it is refreshed. */
    fun refreshFolderCounts() = refreshCountWidget()

    fun getImageLoader() = NetworkProvider.getImageLoader()

    suspend fun fetchProfileBitmap(): Bitmap? =
        suspendCoroutine { continuation ->
            val user = accountsHelper.getUser(repository.getCurrentZuid())
            if (user == null) continuation.resume(null)
            user?.loadProfilePhoto(
                this,
                object : PhotoLoader.PhotoFetchCallback {

                    override fun onSuccess(bitmap: Bitmap?, isProfileChanged: Boolean) {
                        continuation.resume(bitmap)
                    }

                    override fun onError(error: PhotoError) {
                        continuation.resume(null)
                    }
                })
        }


    val repository: RequestRepository
        get() = RequestRepository.getInstance(appPreferences, database)

    private fun performLogout(logoutListener: LogoutListener?) {
        CoroutineScope(coroutineContext).launch {
            logoutListener?.onLogoutCancelled()
            // On success the listener is told the logout is confirmed and the app moves to the
            // first stored account; on failure only onLogoutFailed is called.
            when (val response = repository.logoutCurrentUser()) {
                is Success -> {
                    logoutListener?.onLogoutConfirmed()
                    appUtil.switchToFirstAccount()
                }

                is Failure -> logoutListener?.onLogoutFailed()
            }
        }
    }

    fun handleIamError(iamErrorCodes: ErrorCode, listener: ErrorNotifier) {
        when (iamErrorCodes) {
            // These three codes revoke the current token, and the listener is dismissed if the
            // revoke fails or if no stored user exists; a successful revoke leaves the listener
            // untouched.
            ErrorCode.invalid_mobile_code, ErrorCode.no_user, ErrorCode.INVALID_OAUTHTOKEN -> {
                val userId = repository.getCurrentZuid()
                accountsHelper.getUser(userId)?.let {
                    accountsHelper.revokeToken(
                        it,
                        OAuthError.INVALID_OAUTH_TOKEN,
                        object : SignInCallback() {
                            override fun onSuccess(iamToken: AuthToken?) {
                            }

                            override fun onComplete() {
                            }

                            override fun onError(errorCode: ErrorCode?) {
                                listener.onDismiss()
                            }
                        })
                } ?: listener.onDismiss()
            }

            ErrorCode.user_cancelled -> {
                //Ignore Error
            }

            else -> {
                // Any other code shows its description through the listener.
                listener.showError(iamErrorCodes.description)
            }
        }

    }

    /**
     * Returns true only for invalid_mobile_code, no_user and INVALID_OAUTHTOKEN. user_cancelled
     * returns false with no message, and every other code returns false after showing its
     * description in a toast.
     */
    fun shouldSuppressIamError(iamErrorCodes: ErrorCode): Boolean {
        when (iamErrorCodes) {
            ErrorCode.invalid_mobile_code, ErrorCode.no_user, ErrorCode.INVALID_OAUTHTOKEN -> {
                return true
            }

            ErrorCode.user_cancelled -> {
                //Ignore Error
                return false
            }

            else -> {
                showToast(iamErrorCodes.description)
                return false
            }
        }
    }

    fun restartLauncher() {
        val intent = Intent(this, LauncherScreenActivity::class.java)
        intent.putExtra("handle_splash_screen", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)

        // A pause time of 0 turns off the keep-alive timeout test in onActivityResumed, so the
        // fresh launcher is locked only when the keep-alive is 0 or after a reboot.
        repository.setAppPauseTime(0)
    }

    fun applyNightMode() {
        val theme = repository.appThemeMode
        // LIGHT and DARK force a mode; any other stored value follows the system setting.
        val nightMode = when (theme) {
            AppPreferences.AppTheme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            AppPreferences.AppTheme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    /** Before super.onCreate: dynamic colours when enabled, then the theme set on the SDK at start. */
    fun applyTheme(activity: Activity) {
        SignSdkUtil.getInstance().run {
            applyIfSupported(activity)
            activity.setTheme(themeRes)
        }
    }

}
