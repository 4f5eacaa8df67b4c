/*
 * Acts as the application object: onCreate stores itself in instance and runs initializeApp, which
 * sets up analytics, crash reporting, the scanner, the SDK manager, preferences, the accounts SDK
 * and the sign SDK in a fixed order, then starts offline sync if documents are waiting. The sign
 * SDK calls back into the app through the ClientCallback built in initSignSdk and through
 * SignSdkCallbacks, which saves offline-signing state through repository on background coroutines.
 * The activity lifecycle callbacks track the last paused activity and a pause timestamp kept in
 * preferences. On resume they compare the elapsed time with the keep-alive period to decide
 * whether to show the app lock screen. The other methods post notifications, start the widget and
 * sync services, and broadcast widget updates.
 */
package com.zoho.sign.zohosign.util

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import analytics.AnalyticsTracker
import analytics.EventLogger
import appinit.AppInitializer
import baseui.BaseActivity
import biometric.BiometricAuthHelper
import callback.AccessTokenCallback
import callback.ClientCallback
import callback.OfflineCallbackHolder
import callback.OfflineStatusCallback
import com.zoho.accounts.zohoaccounts.t_2
import com.zoho.accounts.zohoaccounts.v_2
import com.zoho.sign.sdk.SignSDK
import com.zoho.sign.zohosign.activities.LoginActivity
import com.zoho.sign.zohosign.applock.AppLockEntryActivity
import com.zoho.sign.zohosign.docscanner.DocScannerActivity
import com.zoho.sign.zohosign.preferences.SignPreference
import com.zoho.sign.zohosign.rest.SignResponseResult
import com.zoho.sign.zohosign.room.SignDatabaseModule
import com.zoho.sign.zohosign.room.SignInMemoryDatabaseModule
import com.zoho.sign.zohosign.service.OfflineSyncForegroundService
import com.zoho.sign.zohosign.widgets.CountWidget
import com.zoho.sign.zohosign.widgets.NeedYourSignatureWidget
import com.zoho.sign.zohosign.widgets.OutForSignatureWidget
import com.zoho.sign.zohosign.widgets.service.CountWidgetService
import com.zoho.sign.zohosign.widgets.service.NeedYourSignatureForegroundService
import com.zoho.sign.zohosign.widgets.service.OutForSignatureForegroundService
import com.zoho.sign.zohosign.R
import crash.CrashReporter
import crash.ErrorLogger
import extensions.hideKeyboard
import extensions.orDefault
import extensions.orInitialsAvatar
import helper.SignHelper
import offline.OfflineStatus
import offline.SignSDKUtils
import org.json.JSONObject
import prefs.DefaultPreferences
import repository.ApiServiceProvider
import repository.SignRepository
import scanner.ScanEngine
import scanresult.ScanResultListener
import sdkmanager.SdkManager
import session.SessionManager
import session.SignDataRepository
import signui.BaseSignActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class SignDelegate : Application(), Application.ActivityLifecycleCallbacks, CoroutineScope {
    private val sdkManager: SdkManager by lazy { SdkManager(this) }
    private var notificationManager: NotificationManager? = null
    lateinit var signSdk: SignSDK
    /**
     * Set to false when a BaseActivity or BaseSignActivity stops. It is set to true only through
     * setAppForeground. While it is true, onActivityResumed never shows the lock screen.
     */
    private var appForeground = false
    lateinit var signHelper: SignHelper
        private set
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Only stored here. Other code reads it through isSyncPaused and sets it through
     * setSyncPaused.
     */
    private var syncPaused = false
    private lateinit var scanEngine: ScanEngine
    /**
     * The localClassName of the most recently paused activity. onActivityResumed acts only when
     * the resumed activity has the same name, so another activity pausing in between disables the
     * lock check.
     */
    private var lastActivityClassName: String? = null
    /**
     * Pre-incremented before each push notification, so the first one gets id 101, the next 102,
     * and so on, and new notifications do not replace earlier ones.
     */
    private var notificationCounter = 100
    val dateFormat = "dd MMM yyyy"

    /**
     * Exposed only through isAppLockAllowed and setAppLockAllowed. The lock decision in
     * onActivityResumed reads preferences.isAppLockEnabled instead.
     */
    private var appLockAllowed = true
    private val oauthScopes = "ZohoSign.documents.ALL,ZohoSign.templates.ALL,ZohoSign.setup.ALL,ZohoSign.account.ALL,ZohoSign.reports.ALL,AaaServer.profile.READ,ZohoContacts.userphoto.READ,profile.orguserphoto.READ,ZohoPayments.MobileSubscription.READ,ZohoPayments.MobileSubscription.CREATE,ZohoPayments.MobileSubscription.UPDATE"

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    class ScanResultCallback : ScanResultListener {
        override fun onScanResult(result: String?) {
        }
    }

    private fun initializeApp() {
        // The steps run in a fixed order. signSdk, notificationManager and sharedPreferences are
        // lateinit or nullable and are assigned before initSignSdk, initSignHelper,
        // clearStaleStorage and showNotification read them. The UI mode is applied only after the
        // preferences are available.
        AppInitializer.init(
            applicationContext,
        )
        BiometricAuthHelper.initialize()
        initTracking()
        initScanEngine()
        sdkManager.start()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        sharedPreferences = DefaultPreferences.get(this)
        signSdk = SignSDK.getInstance(applicationContext)
        registerActivityLifecycleCallbacks(this)
        // Registers the listener before clearStaleStorage and the SDK setup write to preferences.
        preferences.registerOnSharedPreferenceChangeListener()
        clearStaleStorage()
        initZohoAccounts()
        initSignSdk()
        initSignHelper()
        setAppUiMode(preferences.appUiMode)
        runOfflineSync()
    }

    private fun initZohoAccounts() {
        // Passes the full comma-separated scope string in one call. Any scope added or removed
        // must stay inside that single string.
        v_2.a.a(applicationContext).j(oauthScopes)
        t_2.a_2.b().c(true)
    }


    private fun initScanEngine() {
        scanEngine = ScanEngine.createInstance(applicationContext, null, null)
    }

    private fun initSignSdk() {
        val signSDKCallbacks = object : ClientCallback {
            override fun onError(errorMessage: String, errorCode: Int) {
                // Every SDK error triggers a fresh account check. The helper is told to continue
                // only once the check reports SUCCESS or FAILURE.
                observeSignStatus()
            }

            override fun getAccessToken(accessTokenCallback: AccessTokenCallback) {
                try {
                    // The token is fetched on a background dispatcher, and the result goes back to
                    // the SDK through accessTokenCallback, not through a return value.
                    CoroutineScope(Dispatchers.Default).launch {
                        signRepository.fetchAccessToken(accessTokenCallback)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun logError(throwable: Throwable, message: String?) {
                // The error report pairs the device details with the SDK message. A null message
                // is still put under errorMessage.
                val json = JSONObject()
                json.put("deviceDetails", signRepository.deviceDetails())
                json.put("errorMessage", message)
                ErrorLogger.log(throwable, json)
            }

            override fun getProfileImage(): Bitmap? {
                // The cast allows null when no photo is loaded. The possibly-null bitmap and the
                // user's first name are both passed to orInitialsAvatar, with orDefault covering a
                // missing user or name, and its result is returned.
                val bitmap = signRepository.profilePhoto().value as Bitmap?
                val user =
                    signRepository.currentUser()
                return bitmap.orInitialsAvatar(
                    user?.first_name.orDefault(),
                    this@SignDelegate
                )
            }
        }

        signSdk.initialize(
            "SignSDK.ZohoSign",
            signSDKCallbacks
        )

        // These fields are set after initialize, so the SDK receives the service URLs stored in
        // preferences at startup.
        signSdk.scanDocPrefixName = "ZohoSign"
        signSdk.serviceUrl = preferences.serviceUrl
        signSdk.guestServiceUrl = preferences.guestServiceUrl
        signSdk.setTheme(R.style.AppTheme)
    }

    private fun initTracking() {
        AnalyticsTracker.initialize(this)
        CrashReporter.initialize(
            this
        )
    }

    /**
     * Notification channels exist only from API 26. On older versions notifications are posted
     * without one.
     */
    private val isOreoOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    private fun showNotification(notification: Notification, id: Int) {
        if (isOreoOrAbove) {
            // The channel id "default" must match the id passed to NotificationCompat.Builder in
            // buildNotification. Re-creating an existing channel on every call leaves its existing
            // settings in place.
            val channel =
                NotificationChannel("default", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager!!.createNotificationChannel(channel)
        }
        notificationManager!!.notify(id, notification)
    }

    private fun initSignHelper() {
        signHelper = signSdk.signHelper
        signHelper.setCallback(
            SignSdkCallbacks(
                this
            )
        )
    }

    private fun clearStaleStorage() {
        // The flag is only reset to false here, and no other action is taken.
        if (preferences.isAppStorageCleared) {
            preferences.isAppStorageCleared = false
        }
        if (preferences.isClearOldPreference) {
            // Runs once: clearOldPreferences resets isClearOldPreference after wiping the old
            // store.
            clearOldPreferences()
        }
    }

    // Re-checks the account after an SDK error and lets the sign helper continue.
    private fun observeSignStatus() {
        // Each emission is handled separately. Statuses other than SUCCESS and FAILURE fall into
        // the empty branch, so the observer waits for a later emission before onAccountChecked is
        // called.
        signRepository.checkAccountStatus(packageName).observeForever { response ->
            when (response.apiResponseStatus) {
                SignResponseResult.SUCCESS -> {
                    // The account is refreshed before onAccountChecked, so the helper resumes with
                    // updated account data.
                    signRepository.refreshAccount(this@SignDelegate)
                    signSdk.signHelper.onAccountChecked()
                }

                SignResponseResult.FAILURE -> signSdk.signHelper.onAccountChecked()
                else -> {
                }
            }
        }
    }

    private fun runOfflineSync() {
        // Returns at once when offline sync is disabled, so no database read happens.
        if (!SignSDKUtils.isOfflineSyncEnabled()) return

        CoroutineScope(Dispatchers.Default).launch {
            // Both counts are read off the main thread. For example, 0 offline documents and 2
            // failed ones still start the service, because either count above zero is enough.
            val offlineCount = repository.getOfflineDocumentCount()
            val syncFailedStatus = OfflineStatus.OFFLINE_SYNC_FAILED.value
            val failedCount = repository.getDocumentCount(syncFailedStatus)
            // Starts the service on the main thread, after both counts are known.
            withContext(Dispatchers.Main) {
                if (offlineCount > 0 || failedCount > 0) {
                    startOfflineSyncService()
                }
            }
        }
    }

    // Clears stored data but keeps the UI mode and the push token.
    private suspend fun clearAppData() {
        // These are read before clearAll, because clearAll would wipe them. They are written back
        // at the end.
        val appUiMode = preferences.appUiMode
        val fcmToken = preferences.fcmToken
        preferences.clearAll()
        withContext(Dispatchers.IO) {
            // Both databases are cleared on the IO dispatcher. The nested main-thread block runs
            // after the clearing, and clearAppData returns only when the nested block finishes.
            SignDatabaseModule.getInstance(this@SignDelegate)
                .clearAllTables()
            SignInMemoryDatabaseModule.getInstance(this@SignDelegate)
                .clearAllTables()
            withContext(Dispatchers.Main) {
                signRepository.setCurrentUser(null)
                signRepository.clearCache()
                signRepository.reset(this@SignDelegate)
                preferences.apply {
                    this.appUiMode = appUiMode
                    // The SDK is told about the kept UI mode so that its theme matches the
                    // restored preference.
                    signSdk.setAppUIMode(appUiMode)
                    this.fcmToken = fcmToken
                }
            }
        }
    }

    private fun clearOldPreferences() {
        // Returns without changing the flag when sharedPreferences was never set, so the clear is
        // tried again at the next launch.
        val old = sharedPreferences ?: return
        old.edit()
            .clear()
            .apply()
        preferences.isClearOldPreference = false
    }

    val signRepository: SignDataRepository
        get() = SignDataRepository.getInstance()

    val preferences: SignPreference get() = SignPreference.getInstance()

    private fun createBroadcastIntent(intent: Intent): PendingIntent {
        // FLAG_IMMUTABLE exists only from API 23. FLAG_CANCEL_CURRENT with request code 0 replaces
        // any earlier broadcast PendingIntent made for a matching intent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(
                this,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                this,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        }
    }

    private fun buildNotification(
        pendingIntent: PendingIntent?,
        title: String,
        message: String,
        tickerMessage: String,
        notificationIcon: Int,
        deleteIntent: Intent?
    ): Notification {
        // The sub text shows the logged-in email, and BigTextStyle lets a long message expand
        // beyond one line.
        val builder = NotificationCompat.Builder(this, "default")
            .setContentIntent(pendingIntent)
            .setSmallIcon(notificationIcon)
            .setTicker(tickerMessage)
            .setWhen(System.currentTimeMillis())
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
            .setAutoCancel(true)
            .setContentTitle(title)
            .setSubText(preferences.userLoginEmail)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        // A delete intent is set only when one is given. showPushNotification passes null from
        // createEmptyIntent, so push notifications get none.
        if (deleteIntent != null) {
            builder.setDeleteIntent(createBroadcastIntent(deleteIntent))
        }
        return builder.setContentText(message).build()
    }

    /**
     * Always returns null.
     */
    private fun createEmptyIntent(): Intent? = null

    private val notificationIcon: Int
        get() = R.drawable.ic_notification_icon

    private fun createActivityIntent(intent: Intent): PendingIntent {
        // The millisecond time is cut to its low 32 bits and may be negative. For example,
        // 4294967396 becomes 100. Different request codes keep PendingIntents from separate
        // notifications apart.
        val requestCode = System.currentTimeMillis().toInt()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                this,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    private fun getDatabase() =
        SignDatabaseModule.getInstance(this)

    private fun getInMemoryDatabase() =
        SignInMemoryDatabaseModule.getInstance(this)

    val repository: SignRepository
        get() = SignRepository.create(
            getDatabase(), getInMemoryDatabase(), signRepository
        )

    fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the capabilities of the active network are checked. A network whose only
        // transport is something other than Wi-Fi, cellular or Ethernet counts as unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            // Before API 23 the deprecated NetworkInfo type is used. No active network returns
            // false.
            val info = cm.activeNetworkInfo ?: return false
            return when (info.type) {
                ConnectivityManager.TYPE_WIFI,
                ConnectivityManager.TYPE_MOBILE,
                ConnectivityManager.TYPE_ETHERNET -> true
                else -> false
            }
        }
    }

    fun isAppForeground(): Boolean {
        return appForeground
    }

    fun setAppForeground(appForeground: Boolean) {
        this.appForeground = appForeground
    }

    fun isAppLockAllowed(): Boolean {
        return appLockAllowed
    }

    fun setAppLockAllowed(allowed: Boolean) {
        appLockAllowed = allowed
    }

    public fun setSyncPaused(paused: Boolean) {
        syncPaused = paused
    }

    fun setAppUiMode(signUiMode: Int) {
        // 0 forces light mode, 1 forces dark mode, and any other value follows the device. For
        // example, a value of 2 gives auto-battery on API 28 and below, and follow-system on API
        // 29 and above.
        val newMode = when (signUiMode) {
            0 -> AppCompatDelegate.MODE_NIGHT_NO
            1 -> AppCompatDelegate.MODE_NIGHT_YES
            else -> {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                    AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY else AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        }
        // Applied process-wide. AppCompat recreates started activities when the mode changes.
        AppCompatDelegate.setDefaultNightMode(newMode)
    }

    fun startCountWidgetService() {
        val countWidgetIntent = Intent(this, CountWidgetService::class.java)
        // The three service starters all use startService. updateWidgets in SignSdkCallbacks
        // starts all three.
        startService(countWidgetIntent)
    }

    fun startOutForSignatureService() {
        val outForSignatureWidgetIntent = Intent(this, OutForSignatureForegroundService::class.java)
        outForSignatureWidgetIntent.putExtra(
            "update_widget_data",
            "update_out_for_signature_data"
        )
        startService(outForSignatureWidgetIntent)
    }

    fun startOfflineSyncService() {
        val offlineSyncIntent = Intent(this, OfflineSyncForegroundService::class.java)
        // The extra key and value are passed through the start intent.
        offlineSyncIntent.putExtra(
            "offline_sync_extra",
            "offline_sync"
        )
        startService(offlineSyncIntent)
    }

    fun startNeedYourSignatureService() {
        val needYourSignatureIntent =
            Intent(this, NeedYourSignatureForegroundService::class.java)
        needYourSignatureIntent.putExtra(
            "update_widget_data",
            "update_need_your_signature_data"
        )
        startService(needYourSignatureIntent)
    }

    fun startScanning() {
        // scanEngine is lateinit and is assigned in initScanEngine during onCreate, so this works
        // only after startup.
        scanEngine.startScan(applicationContext, ScanResultCallback())
    }

    fun updateCountWidget() {
        val widgetManager = AppWidgetManager.getInstance(this)
        val componentName = ComponentName(this, CountWidget::class.java)
        // getAppWidgetIds returns an empty array when none of these widgets is placed, and then no
        // broadcast is sent. Only ids[0] is put in the broadcast.
        val ids = widgetManager.getAppWidgetIds(componentName)
        if (ids.isNotEmpty()) {
            val id = ids[0]
            val intent = Intent()
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            // The extra carries the app name as its value. The two other update methods follow the
            // same pattern with their own extra keys.
            intent.putExtra("is_from_sign_widget", getString(R.string.app_name))
            sendBroadcast(intent)
        }
    }

    fun updateOutForSignatureWidget() {
        val widgetManager = AppWidgetManager.getInstance(this)
        val componentName = ComponentName(this, OutForSignatureWidget::class.java)
        val ids = widgetManager.getAppWidgetIds(componentName)
        if (ids.isNotEmpty()) {
            val id = ids[0]
            val intent = Intent()
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            intent.putExtra("is_from_out_for_signature_service", getString(R.string.app_name))
            sendBroadcast(intent)
        }
    }

    fun updateNeedYourSignatureWidget() {
        val widgetManager = AppWidgetManager.getInstance(this)
        val componentName = ComponentName(this, NeedYourSignatureWidget::class.java)
        val ids = widgetManager.getAppWidgetIds(componentName)
        if (ids.isNotEmpty()) {
            val id = ids[0]
            val intent = Intent()
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            intent.putExtra("is_from_pending_service", getString(R.string.app_name))
            sendBroadcast(intent)
        }
    }

    /**
     * Sends update broadcasts directly, unlike SignSdkCallbacks.updateWidgets, which starts the
     * widget services.
     */
    fun updateAllWidgets() {
        updateNeedYourSignatureWidget()
        updateOutForSignatureWidget()
        updateCountWidget()
    }

    fun showPushNotification(intentData: Intent, pushData: Array<String?>) {
        // At least three entries are required. Entries 0, 1 and 2 become title, message and
        // ticker, and each must be non-null because of the !! operators.
        if (pushData.size < 3) return
        val notificationId = ++notificationCounter
        // The tap target comes from the repository, based on the incoming intent.
        val intent = signRepository.notificationIntent(intentData)
        val notificationIcon = this.notificationIcon
        val deleteIntent = createEmptyIntent()
        val pendingIntent = createActivityIntent(intent)
        val notification = buildNotification(
            pendingIntent,
            pushData[0]!!,
            pushData[1]!!,
            pushData[2]!!,
            notificationIcon,
            deleteIntent
        )
        showNotification(notification, notificationId)
    }

    val profileDateFormat: String
        get() {
            val user =
                signRepository.currentUser()
            val df = user?.profile_details?.date_format
            // Falls back to "MMM dd yyyy HH:mm:ss" when there is no user, no profile details, or a
            // null or empty format.
            return if (df == null || df.isEmpty()) "MMM dd yyyy HH:mm:ss" else df
        }

    val zohoAccounts: v_2
        get() = v_2.a.a(instance)

    class SignSdkCallbacks(private val app: SignDelegate) : OfflineCallbackHolder {
        // Holds at most one callback. A new registration replaces the old one, and registering
        // null clears it.
        var offlineSigningCallback: OfflineStatusCallback? = null
            private set

        override fun launchDocScanner(
            context: Context,
            activityResultLauncher: ActivityResultLauncher<Intent>
        ) {
            activityResultLauncher.launch(Intent(context, DocScannerActivity::class.java))
        }

        override fun updatePauseTime(pauseTime: Long) {
            // Writes the same pause time that onActivityResumed compares against the keep-alive
            // period.
            app.preferences.pauseTime = pauseTime
        }

        override fun registerOfflineSigningCallback(offlineSigningCallback: OfflineStatusCallback?) {
            this.offlineSigningCallback = offlineSigningCallback
        }

        // Clears local data, then rewrites the stored service URLs through the accounts SDK.
        override fun resetAppData() {
            // clearAppData is a suspend call, so the URL rewrite and ApiServiceProvider.reset run
            // only after all local data is cleared.
            app.launch {
                app.clearAppData()
                withContext(coroutineContext) {
                    ApiServiceProvider.reset()
                    val serviceUrl = app.preferences.serviceUrl
                    val guestServiceUrl = app.preferences.guestServiceUrl
                    val paymentsUrl = app.preferences.paymentsUrl
                    app.preferences.paymentsUrl = app.zohoAccounts.x(paymentsUrl).orDefault()
                    app.preferences.serviceUrl = app.zohoAccounts.x(serviceUrl).orDefault()
                    // The guest URL is derived from its own stored value, read before any
                    // assignment.
                    app.preferences.guestServiceUrl = app.zohoAccounts.x(guestServiceUrl).orDefault()
                }
            }
        }

        override fun fetchOfflineStatus(myRequestId: String) {
            CoroutineScope(Dispatchers.Default).launch {
                // The status is read on a background thread and delivered on the main thread. When
                // no callback is registered, the result is dropped.
                val offlineStatus = app.repository.getOfflineStatus(myRequestId)
                withContext(Dispatchers.Main) {
                    offlineSigningCallback?.onOfflineStatus(offlineStatus)
                }
            }
        }

        override fun onOfflineSigned(
            myRequestId: String,
            offlineStatus: String?,
            offlineSignedTime: Long,
            signId: String
        ) {
            CoroutineScope(Dispatchers.Default).launch {
                // The signed time is always stored first. The sign id is written afterwards in the
                // same coroutine context, so the two updates run in order.
                app.repository.updateOfflineSignedTime(
                    myRequestId,
                    offlineStatus,
                    offlineSignedTime
                )
                withContext(coroutineContext) {
                    // For example, status OFFLINE_SIGNED with an empty signId stores only the
                    // time, and any other status never stores a sign id.
                    if (offlineStatus == OfflineStatus.OFFLINE_SIGNED.value && signId.isNotEmpty()) {
                        app.repository.updateSignId(
                            myRequestId,
                            signId
                        )
                    }
                }
            }
        }

        override fun updateWidgets() {
            app.startNeedYourSignatureService()
            app.startOutForSignatureService()
            app.startCountWidgetService()
        }

        override fun openLogin() {
            val loginIntent = Intent(app, LoginActivity::class.java)
            // NEW_TASK is required when starting an activity from the application context.
            // CLEAR_TASK then removes the existing task, so login becomes the only activity.
            loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            app.startActivity(loginIntent)
        }

        override fun logEvent(eventId: String) {
            EventLogger.logEvent(
                app.signRepository.analyticsEvent(eventId)
            )
        }

        override fun updateOfflineStatus(
            myRequestId: String,
            offlineStatus: String
        ) {
            // Fire-and-forget: nothing reports back when the update finishes or fails.
            CoroutineScope(Dispatchers.Default).launch {
                app.repository.updateOfflineStatus(
                    myRequestId,
                    offlineStatus
                )
            }
        }
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Acts only when the destroyed activity is the last one paused. Clearing the name makes
        // the next resume skip the lock check until another pause records a name.
        if (lastActivityClassName == activity.localClassName) {
            if (activity is BaseActivity || activity is BaseSignActivity) {
                lastActivityClassName = null
                preferences.pauseTime =
                    SystemClock.elapsedRealtime()
            }
        }
    }


    override fun onActivityPaused(activity: Activity) {
        // Recorded for every activity. The pause time is stamped only for BaseActivity, while
        // BaseSignActivity instances get it on destroy or through updatePauseTime.
        lastActivityClassName = activity.localClassName
        if (activity is BaseActivity) {
            preferences.pauseTime =
                SystemClock.elapsedRealtime()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (lastActivityClassName == activity.localClassName) {
            if (activity is BaseActivity || activity is BaseSignActivity) {
                // Pending offline documents are checked on every matching resume, before the lock
                // decision.
                runOfflineSync()
                val timeElapsed =
                    SystemClock.elapsedRealtime() - preferences.pauseTime
                // A pauseTime of 0 never triggers the lock, whatever the elapsed time.
                if (timeElapsed > preferences.keepAlivePeriod && preferences.pauseTime != 0L && !appForeground) {
                    if (preferences.isAppLockEnabled) {
                        val intent = Intent(activity, AppLockEntryActivity::class.java)
                        intent.putExtra("passphrase_key", "passphrase_value")
                        // The lock screen is started for a result with request code 32, so the
                        // resumed activity receives the outcome in onActivityResult.
                        activity.startActivityForResult(
                            intent,
                            32
                        )
                    }
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // The SDK job is cancelled and the keyboard hidden whenever any activity stops, not just
        // the app's base activities.
        signSdk.cancelJob()
        activity.hideKeyboard()
        if (activity is BaseActivity || activity is BaseSignActivity) {
            appForeground = false
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before initializeApp so that code run during startup can reach zohoAccounts and
        // other users of instance.
        instance = this
        initializeApp()
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android does not call onTerminate on production devices, so the SDK manager stop here is
        // not guaranteed to run.
        sdkManager.stop()
    }

    val sessionManager: SessionManager
        get() = SessionManager.getInstance()

    val isSyncPaused: Boolean
        get() = syncPaused

    companion object {
        /**
         * Set once in onCreate. The setter is private, so only this class can assign it.
         */
        lateinit var instance: SignDelegate
            private set
    }
}
