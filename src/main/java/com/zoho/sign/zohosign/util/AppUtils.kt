/*
 * A single shared helper that screens and services call for app-wide chores: looking up strings
 * and icons by position, formatting messages, showing dialogs, turning push payloads into system
 * notifications, reacting to failed requests, switching or signing out accounts, and wiping stored
 * data. Most methods work through the ZSApplication instance, either the one captured when the
 * singleton is built or a fresh getInstance() call, and use its repository, accountsHelper and
 * zssdk. The cached token, current user, notification counter, network flags, lazy Gson and
 * per-user preferences are plain fields on that one instance with no locking. A notification
 * passes through handleNotification, attachNotificationExtras, createActivityPendingIntent,
 * buildNotification and showNotification in that order. A failure passes through handleError,
 * which checks the special message first, then token revocation, then the code-specific branches,
 * and finally shows a dialog.
 */
package com.zoho.sign.zohosign.util

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.gson.Gson

import com.zoho.accounts.zohoaccounts.AuthToken
import com.zoho.accounts.zohoaccounts.DataCenterHelper
import com.zoho.accounts.zohoaccounts.ErrorCode
import com.zoho.accounts.zohoaccounts.SignInCallback
import com.zoho.zennonix.crash.ZennonixNonFatals
import com.zoho.sign.sdk.extension.deleteRecursively
import com.zoho.sign.sdk.extension.getScreenSize
import com.zoho.sign.sdk.extension.getPackageInfo
import com.zoho.sign.sdk.extension.getVersionCodeInt
import com.zoho.sign.sdk.extension.getZuidFolderPath
import com.zoho.sign.sdk.extension.isDarkMode
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDash
import com.zoho.sign.sdk.extension.orDefaultMessage
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.appshortcuts.ShortcutHelper
import com.zoho.sign.zohosign.datastore.UserPreferences
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.service.FCMMessagingService
import com.zoho.sign.zohosign.service.NotificationInfo
import com.zoho.sign.zohosign.widgets.CountWidget
import com.zoho.sign.zohosign.widgets.NeedYourSignatureWidget
import com.zoho.sign.zohosign.widgets.OutForSignatureWidget

import app.resources2.ArrayRes
import appresources.BoolRes
import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary
import app.callback.AccessTokenCallback
import androidx.core.content.ContextCompat
import dialogs.ProgressDialogFragment
import dialogs.TextInputDialogFragment
import sign.enums.OAuthError
import com.google.android.gms.common.GoogleApiAvailability
import app.screen.ScreenSize
import app.resources.DrawableRes
import app.resources.IntResourceIds
import app.res.StyleIds
import app.wear.WearHelper
import androidx.work.ExistingWorkPolicy

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * The constructor is private, so getInstance is the only way to obtain the object, and every
 * caller shares its fields.
 */
class AppUtils private constructor() {
    /**
     * Read once when the singleton is first built. Later methods mix this field with fresh
     * ZSApplication.getInstance() calls, and both are expected to give the same application.
     */
    private val application: ZSApplication = ZSApplication.getInstance()
    /**
     * Only the success path of fetchAccessToken writes this value. getToken returns it as it is
     * and does no refresh.
     */
    private var accessToken:String = ""
    /**
     * handleNotification increments the counter before each use, so the first notification gets id
     * 101. Because each later one gets a new id, a notification does not replace the one shown
     * before it.
     */
    private var notificationCounter = 100
    /**
     * Stays null until setNotificationManager is called. Until then showNotification's safe calls
     * do nothing, so notifications are silently dropped.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * This flag and the next one are read and written only by handleNetworkChange, which flips
     * them once on each online/offline transition.
     */
    private var isOfflineNotified = false
    private var isOnlineNotified = true
    /**
     * Built lazily by getGson. Nothing else assigns it.
     */
    private var gson: Gson? = null
    /**
     * Set through setCurrentUser. getDateFormat reads the date format from this user's profile.
     */
    private var currentUser: DomainUser? = null
    /**
     * getUserPreferences searches whatever getLiveListeners returns for a matching zuid and
     * registers a new UserPreferences when no match is found.
     */
    private val userPreferencesCache = WeakListeners<UserPreferences>()
    companion object {
        // The field is volatile so that the write made inside synchronized is visible to threads
        // that take the lock-free path in getInstance.
        @Volatile
        private var instance: AppUtils? = null

        /**
         * Gets the shared instance of [AppUtils].
         *
         * @return the instance
         */
        fun getInstance(): AppUtils {
            // Double-checked locking. Once the instance exists, reads skip the lock. The second
            // check inside the lock stops two racing first callers from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: AppUtils().also { instance = it }
            }
        }
    }

    /**
     * Evaluated on every access, so it always reflects the application's current accountsHelper.
     */
    val accountManager: DataCenterHelper
        get() = application.accountsHelper

    /**
     * Must be called before handleNotification for any notification to appear. Passing null turns
     * notifications off again.
     */
    fun setNotificationManager(notificationManager: NotificationManager?) {
        this.notificationManager = notificationManager
    }

    /**
     * Returns the last token stored by fetchAccessToken. Callers that need a fresh token must call
     * fetchAccessToken first.
     */
    fun getToken(): String {
        return accessToken
    }

    fun getCurrentUser(): DomainUser? = currentUser

    /** Requests signed offline are waiting on this device to be sent. */
    fun hasOfflineRequests(): Boolean = application.repository.countOfflineDocuments() > 0

    /**
     * Null is accepted. getDateFormat then falls back to its built-in pattern.
     */
    fun setCurrentUser(userDetails: DomainUser?) {
        currentUser = userDetails
    }

    /**
     * Creates the "default" channel on every call before posting. On Android, re-creating an
     * existing channel only updates its name, so repeated calls are harmless. The id must match
     * the channel id used in buildNotification.
     */
    private fun showNotification(notification: Notification, id: Int) {
        val channelId = "default"
        val channelName = getString(ResIdsPrimary.notificationChannelName)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, channelName, importance)
        notificationManager?.createNotificationChannel(channel)
        notificationManager?.notify(id, notification)
    }

    /**
     * Hands the system ShortcutManager to ShortcutHelper.clearShortcuts. It is the first step of
     * clearAllUserData.
     */
    private fun refreshShortcuts() {
        ShortcutHelper.clearShortcuts(application.getSystemService(ShortcutManager::class.java))
    }

    /**
     * This getter and the other array getters read resources on every access, so they follow the
     * current locale and configuration.
     */
    private val titleArray: Array<String>
        get() = application.resources.getStringArray(ArrayRes.titles)

    fun isLandscape(): Boolean = orientation == Configuration.ORIENTATION_LANDSCAPE

    private val myRequestFilterArray: Array<String>
        get() = application.resources.getStringArray(ArrayRes.myRequestFilters)

    private val defaultIconRes: Int
        get() = DrawableIds.notificationIcon

    /**
     * If the payload's notificationType matches a known FCMMessagingService.NotificationType, a
     * new intent to LauncherScreenActivity replaces the given intent. It carries the info as Gson
     * JSON and flags telling the launcher it came from a notification. NEW_TASK is needed to start
     * an activity from the application context, and CLEAR_TASK makes the launcher the task root.
     * For an unknown type string, the original broadcastIntent is returned unchanged.
     */
    private fun attachNotificationExtras(broadcastIntent: Intent, notificationInfo: NotificationInfo): Intent {
        val notificationType = FCMMessagingService.NotificationType.values().firstOrNull {
            it.type == notificationInfo.notificationType
        }
        return if (notificationType != null) {
            Intent(application.applicationContext, LauncherScreenActivity::class.java).apply {
                putExtra("from_notifications", true)
                putExtra("handle_splash_screen", true)
                putExtra("Notification_info", getGson().toJson(notificationInfo))
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        } else {
            broadcastIntent
        }
    }

    /**
     * Read live from the current configuration, so isLandscape follows rotation.
     */
    private val orientation: Int
        // Return the current orientation of the device
        get() = application.resources.configuration.orientation

    /**
     * Passes every argument positionally to TextInputDialogFragment.newInstance, so the order here
     * must stay in step with that factory's parameter list. The defaults allow 255 characters with
     * no regex, and requestCode is -1.
     */
    fun buildInputDialog(
        title: String?, hint: String?,
        text: String?, isMultiline: Boolean,
        positiveBtnText: String = getString(IntResourceIds.positiveButtonLabel),
        cancelBtnText: String = getString(IntResourceIds.cancelButtonLabel),
        fieldType: String? = null,
        isInputFilterEnable: Boolean = false,
        isShowCancelButton: Boolean = true,
        isTextWatcherEnable: Boolean = false,
        isAnyValidation: Boolean = false,
        isEnableEmptyCheck:Boolean = false,
        filterLength: Int = 255,
        regexPattern: String = "",
        regexErrorMessage: String = "",
        requestCode: Int = -1,
        serverErrorMessage: String = ""
    ):TextInputDialogFragment {
        return TextInputDialogFragment.newInstance(
            title, hint, text, isMultiline,
            positiveBtnText, cancelBtnText,
            fieldType, isInputFilterEnable, isShowCancelButton,isTextWatcherEnable,
            isAnyValidation,isEnableEmptyCheck,filterLength,regexPattern,
            regexErrorMessage, requestCode,serverErrorMessage)
    }

    /**
     * The request code is the current time in milliseconds truncated to Int, so it can be
     * negative. PendingIntents with different request codes are not merged, so each notification
     * keeps its own extras. FLAG_IMMUTABLE is required for apps targeting Android 12 or later.
     */
    private fun createActivityPendingIntent(intent: Intent): PendingIntent {
        val requestCode = System.currentTimeMillis().toInt()
        return PendingIntent.getActivity(application.applicationContext, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Defaults to REPLACE. showPendingWidgets relies on this default when the count widget is the
     * first job it enqueues.
     */
    private fun showCountWidget(existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE, context: Context) = CountWidget().scheduleWidgetWork(context, existingWorkPolicy)

    private fun showNeedSignatureWidget(existingWorkPolicy: ExistingWorkPolicy, context: Context) = NeedYourSignatureWidget().enqueueWork(context, existingWorkPolicy)

    private val secondaryMenuItemArray: Array<String>
        get() = application.resources.getStringArray(ArrayRes.secondaryMenuItems)

    private fun showOutForSignatureWidget(existingWorkPolicy: ExistingWorkPolicy, context: Context) {
        OutForSignatureWidget().enqueueWork(context, existingWorkPolicy)
    }

    /**
     * Resolves through ContextCompat against the given context, so themed or night-mode colours
     * follow that context rather than the application.
     */
    fun getColor(colorId: Int, context: Context): Int {
        return ContextCompat.getColor(context,colorId)
    }

    fun getDrawable(drawableId: Int, context: Context): Drawable? {
        return ContextCompat.getDrawable(context,drawableId)
    }

    private val requestFilterArray: Array<String>
        get() = application.resources.getStringArray(ArrayRes.requestFilters)

    fun reportError(errorMessage: String? = null, errorCode: Int = -1, urlString: String? = null) {
    }

    private val filterLabelArray: Array<String>
        get() = application.resources.getStringArray(ArrayRes.filterLabels)

    private val sortLabelArray: Array<String>
        get() = application.resources.getStringArray(ArrayRes.sortLabels)

    /**
     * Returns an empty string when the package lookup throws. userAgent embeds this value.
     */
    private val appVersionName: String
        get() {
            try {
                return application.packageManager.getPackageInfo(application.packageName).versionName.orDash()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return ""
        }

    /**
     * The default zuid is read from the repository at call time, so it always checks whichever
     * account is current.
     */
    fun hasAccount(zuid:String = ZSApplication.getInstance().repository.getCurrentZuid()):Boolean{
        return accountManager.getUser(zuid) != null;
    }

    fun isUserLoggedIn(): Boolean = hasAccount()

    /** Whether the profile's delete-account row is open: it is while a user is signed in. */
    fun isEnabled(): Boolean = isUserLoggedIn()

    /** The sign-in page's query string, built from [getDarkModeParams]. */
    fun getSignInParams(activity: Activity): String =
        getDarkModeParams(activity).entries.joinToString("&") { "${it.key}=${it.value}" }

    /**
     * Only dialogs that are direct fragments of this manager are dismissed. Dialogs nested in
     * child managers stay open. Dismissing while allowing state loss avoids an exception if the
     * state has already been saved.
     */
    fun dismissAllDialogs(fragmentManager: FragmentManager) =
        fragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }

    /** [handleError] for a failure that may carry no exception (then getErrorMessage falls back to the app name). */
    fun showErrorAlert(activity: Activity, signException: SignException?, positiveButtonClickListener: (() -> Unit)? = null,
                       fragmentManager: FragmentManager) =
        handleError(activity, signException ?: SignException(), onPositiveButtonClickListener = positiveButtonClickListener,
            fragmentManager = fragmentManager)

    /**
     * With dark mode on, the map is {hide_signup=false, darkmode=true}. Otherwise hide_signup is
     * added and then the whole map is cleared, so the result is empty and getSignInParams joins
     * nothing. Because this is a HashMap, the order of the joined parameters is not fixed.
     */
    fun getDarkModeParams(context: Context): HashMap<String, String> {
        val paramsMap = HashMap<String,String>()
        paramsMap["hide_signup"] = "false"
        if (context.isDarkMode) {
            paramsMap["darkmode"] = "true"
        } else
            paramsMap.clear()
        return paramsMap
    }


    /**
     * Handles error for response failures
     */
    fun handleError(context: Context, zsFailureException: SignException, specificErrorMessage: String? = null,
                    positiveButtonText: String = getString(IntResourceIds.positiveButtonLabel),
                    onPositiveButtonClickListener: (() -> Unit)? = null, negativeButtonText: String? = null,
                    onNegativeButtonClickListener: (() -> Unit)? = null, logOutTaskListener: (() -> Unit)? = null,
                    errorPageListener: ((errorCode: Int, errorMessage: String) -> Unit)? = null,
                    retainUserListener: (() -> Unit)? = null, fragmentManager: FragmentManager) {
        // Checks run in a fixed order and the first match wins: the special message, then code
        // 9041, then haveToLogout, showAsToast, 15001, and the error-page codes. Anything left
        // over falls through to a generic dialog with the given buttons. The message is built once
        // up front, and every branch uses it.
        val message = zsFailureException.getErrorMessage(specificErrorMessage)
        val errorCode = zsFailureException.errorCode

        // Handle specific error types
        if (handleSpecialError(message, onPositiveButtonClickListener,
                onNegativeButtonClickListener, fragmentManager)) return

        // Check if the error is an access token error and retain the user if necessary
        if (errorCode == 9041) {
            // For code 9041, the current user's token is revoked as an invalid OAuth token, and
            // the callback decides what follows. With no current user, the logout listener runs
            // right away. Either way the method returns without showing a dialog.
            with(ZSApplication.getInstance()) {
                accountsHelper.getUser(repository.getCurrentZuid())?.let { user ->
                    accountsHelper.revokeToken(user, OAuthError.INVALID_OAUTH_TOKEN, object : SignInCallback() {
                        // On success the current user is read again and re-signed-in through
                        // onUserSignedIn before retainUserListener runs, so the listener sees the
                        // refreshed session.
                        override fun onSuccess(authToken: AuthToken?) {
                            logEvent("Access token refreshed")
                            ZSApplication.getInstance().run {
                                accountsHelper.getUser(repository.getCurrentZuid())?.let { userDetail ->
                                    onUserSignedIn(userDetail)
                                    retainUserListener?.invoke()
                                }
                            }
                        }
                        override fun onComplete() {
                        }

                        // On failure the exception's own message is shown as a toast, and the
                        // session is handed to the logout listener.
                        override fun onError(errorCode: ErrorCode?) {
                            context.showToast(zsFailureException.message.orDefaultMessage())
                            logOutTaskListener?.invoke()
                        }
                    })
                    return
                }
            }
            logOutTaskListener?.invoke()
            return
        }

        // Handle different types of errors
        when {
            // haveToLogout is checked before showAsToast, so an exception with both flags set logs
            // out and shows no toast.
            zsFailureException.haveToLogout -> {
                logOutTaskListener?.invoke()
                return
            }
            zsFailureException.showAsToast -> {
                context.showToast(message)
                return
            }
            // Code 15001 shows a logout alert whose button runs the logout listener, not the
            // caller's positive listener.
            errorCode == 15001 -> {
                AlertDialogHelper.showDialog(getString(IntResourceIds.alertTitle), getString(IntResourceIds.logoutAlertMessage),getString(IntResourceIds.alertTitle),
                    listener = { logOutTaskListener?.invoke() }, fragmentManager = fragmentManager)
                return
            }
            // These four codes are handed to errorPageListener. If no listener was passed, nothing
            // is shown for them at all.
            errorCode == 3001 || errorCode == 12007
                    || errorCode == 8004 || errorCode == 8044 -> {
                errorPageListener?.invoke(errorCode,message)
                return
            }
        }

        // Show alert dialog for other errors
        AlertDialogHelper.showDialog(message = message.orDash(), positiveButtonText = positiveButtonText.orDash(),
            listener = onPositiveButtonClickListener,
            negativeBtnTxt = negativeButtonText.orDash(),
            onNegativeButtonClickListener =  onNegativeButtonClickListener, fragmentManager = fragmentManager)
    }

    /**
     * Compares against the localized resource string, so the match depends on the message having
     * been produced in the same locale. A match shows a cancelable dialog with both listeners and
     * returns true, which stops handleError.
     */
    private fun handleSpecialError(errorMessage: String, onPositiveButtonClickListener:(() -> Unit)?,
                                   onNegativeButtonClickListener: (() -> Unit)?, fragmentManager: FragmentManager): Boolean {
        if (errorMessage == getString(IntResourceIds.specialErrorMessage)) {
            AlertDialogHelper.showDialogWithListeners(message = errorMessage, isCancelable = true,
                onPositiveButtonClickListener = onPositiveButtonClickListener,
                onNegativeButtonClickListener = onNegativeButtonClickListener ,fragmentManager = fragmentManager)
            return true
        }
        return false
    }

    /**
     * Returns 0 when the package lookup throws.
     */
    val appVersionCode: Int
        get() {
            try {
                return application.packageManager.getPackageInfo(application.packageName).getVersionCodeInt()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return 0
        }

    private fun createDeleteIntent(): Intent? {
        return null
    }

    fun openVerifyEmailPage(fragmentManager: FragmentManager) {
        application.zssdk.launchVerifyEmailPage(fragmentManager)
    }

    fun openCreateAccountPage(fragmentManager: FragmentManager) {
        // The current org id is cleared before the create-account page opens, so the new account
        // is not tied to a previously selected org.
        application.repository.setCurrentOrgId(null)
        application.zssdk.launchCreateSignAccountPage(fragmentManager)
    }

    fun openNoEntryPage(fragmentManager: FragmentManager, errorMessage: String) {
        application.zssdk.launchNoEntryPage(fragmentManager, errorMessage)
    }

    /**
     * The counter is bumped first so this notification gets its own id. Then the intent is swapped
     * or kept by attachNotificationExtras, wrapped in an immutable activity PendingIntent, built,
     * and posted.
     */
    fun handleNotification(intent: Intent, notificationInfo: NotificationInfo) {
        notificationCounter++
        val completeIntent = attachNotificationExtras(intent,notificationInfo)
        val deleteIntent = createDeleteIntent()
        val pendingIntent = createActivityPendingIntent(completeIntent)
        val notification = buildNotification(pendingIntent, notificationInfo, defaultIconRes, deleteIntent)
        showNotification(notification, notificationCounter)
    }

    /**
     * Uses the same "default" channel that showNotification creates. The title is the performer's
     * email. The subtext is the display name of the local account whose ZUID is in the payload,
     * and it is left empty when that account isn't signed in here. BigTextStyle lets long messages
     * expand, and autoCancel removes the notification on tap.
     */
    private fun buildNotification(
        contentIntent: PendingIntent,
        notificationData: NotificationInfo,
        notificationIcon: Int,
        deleteIntent: Intent?
    ): Notification {
        val channelId = "default"
        val builder = NotificationCompat.Builder(application, channelId)
            .setContentIntent(contentIntent)
            .setSmallIcon(notificationIcon)
            .setContentText(notificationData.message)
            .setWhen(System.currentTimeMillis())
            .setColor(application.resolveThemeColor(StyleIds.notificationColor))
            .setAutoCancel(true)
            .setContentTitle(notificationData.performedByEmail)
        val userDetail = ZSApplication.getInstance().accountsHelper.getUser(notificationData.ZUID)
        builder.setSubText(userDetail?.displayName)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(notificationData.message))
        // A delete intent is attached only when one is supplied. It is wrapped as a broadcast
        // PendingIntent.
        deleteIntent?.let { builder.setDeleteIntent(createBroadcastPendingIntent(deleteIntent)) }
        builder.setTicker(notificationData.message)
        return builder.build()
    }

    /**
     * Always uses request code 0 with FLAG_CANCEL_CURRENT, so an earlier matching broadcast
     * PendingIntent is cancelled and replaced by this one.
     */
    private fun createBroadcastPendingIntent(intent: Intent): PendingIntent {
        return PendingIntent.getBroadcast(application.applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
    }

    /**
     * The flags change only on a real transition. The offline-request sync still runs on every
     * call made while connected, so repeated online callbacks start repeated syncs.
     */
    fun handleNetworkChange() {
        if (isNetworkConnected()) {
            if (!isOnlineNotified) {
                isOnlineNotified = true
                isOfflineNotified = false
            }
            ZSApplication.getInstance().syncOfflineSignedRequests()
        } else {
            if (!isOfflineNotified) {
                isOfflineNotified = true
                isOnlineNotified = false
            }
        }
    }

    /**
     * The steps run in this order: shortcuts, the background task, repository, caches, the files
     * directory, database tables, SDK data, service URL, and network clients. launchBackgroundTask
     * is not awaited, so its repository calls and widget refresh can finish after the later steps
     * have already run.
     */
    fun clearAllUserData() {
        refreshShortcuts()
        launchBackgroundTask()
        application.repository.clear()
        clearAllCaches()
        application.filesDir.deleteRecursively()
        // Clear all database tables
        clearAllDatabaseTables()
        ZSApplication.getInstance().zssdk.clearAllData()
        application.repository.resetServiceUrl()
        NetworkProvider.clearAllNetwork()
    }

    /**
     * If any account is still registered on the device, only the given zuid's data is cleared. If
     * none remain, every local trace is wiped through clearAllUserData.
     */
    fun logoutUser(currentZUID: String) {
        if (!application.accountsHelper.getUsers().isNullOrEmpty()) {
            clearUserData(currentZUID)
            return
        }
        clearAllUserData()
    }

    /**
     * Clears the repository cache, the SDK's data for this zuid and the network clients. The
     * database tables and the files directory are left in place.
     */
    fun clearUserData(zuid: String) {
        val app = ZSApplication.getInstance()
        app.repository.clearCache()
        app.zssdk.clearSpecificUserData(zuid)
        NetworkProvider.clearAllNetwork()
    }

    fun clearAllDatabaseTables() {
        ZSApplication.getInstance().repository.database.clearAllTables()
    }

    /**
     * Both clears run every time, because each result is stored before the ||. The result is true
     * if either one reported success.
     */
    fun clearAllCaches(): Boolean {
        val isSdkCacheCleared = ZSApplication.getInstance().zssdk.clearCache()
        val isCacheCleared = File(ZSApplication.getInstance().cacheDir, ZSApplication.getInstance().resources.getString(ResIdsPrimary.cacheFolderName)).deleteRecursively()
        return isSdkCacheCleared || isCacheCleared
    }

    /**
     * Each call creates a new scope on the Default dispatcher that no lifecycle owns.
     * withContext(coroutineContext) keeps the same context, so the widget refresh also runs on
     * Default, after the two repository calls.
     */
    fun launchBackgroundTask() {
        CoroutineScope(Dispatchers.Default).launch {
            ZSApplication.getInstance().repository.clearOfflineRequests()
            ZSApplication.getInstance().repository.resetSessionState()
            withContext(coroutineContext) {
                ZSApplication.getInstance().refreshAllWidgets()
            }
        }
    }

    /**
     * switchUser calls this before changing zuid, so data from the previous account is not shown
     * under the new one.
     */
    fun clearUserSession() { ZSApplication.getInstance().repository.clearDatabase() }

    /**
     * Built from a fixed prefix, then the app version name V and the platform details. A phone
     * gives "V (Android R; M/D/N)", where R is the release, M the manufacturer, D the model and N
     * the SDK level. A tablet puts "/Tablet" in place of the space before "(Android".
     */
    val userAgent: String
        get() = buildString {
            append("ZohoSign/").append(appVersionName).append(
                if (isTablet()) {
                    "/Tablet (Android "
                } else {
                    " (Android "
                }
            ).append(Build.VERSION.RELEASE).append("; ").append(Build.MANUFACTURER).append("/").append(Build.MODEL).append(
                "/"
            ).append(Build.VERSION.SDK_INT).append(")")
        }

    /**
     * Read from a boolean resource, so the answer follows whichever resource qualifiers match the
     * device.
     */
    fun isTablet(): Boolean = application.resources.getBoolean(BoolRes.isTablet)

    /**
     * Adds the userAgent string as device details. When message is null, JSONObject.put removes
     * the key, so no errorMessage entry is sent.
     */
    fun reportNonFatal(throwable: Throwable, message: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("deviceDetails", userAgent)
        jsonObject.put("errorMessage", message)
        ZennonixNonFatals.recordNonFatal(throwable, jsonObject)
    }

    /**
     * The filter is rewritten before a linear search. For example, "awaitingsignature" becomes
     * "my_pending", and its index in the array is returned. Because replace works on substrings,
     * any text containing that word is rewritten too. A filter with no match returns 0, the first
     * entry.
     */
    fun indexOfMyRequestFilter(filter: String): Int {
        val filterStrings = ZSApplication.getInstance().resources.getStringArray(ArrayRes.myRequestFilters)
        val refactoredFilter = filter.replace("awaitingsignature", "my_pending")
        filterStrings.forEachIndexed { index: Int, string: String ->
            if (string == refactoredFilter) return index
        }
        return 0
    }

    /**
     * Works the same way with "rejected" rewritten to "declined" and searched in the
     * requestFilters array. A filter with no match returns 0.
     */
    fun indexOfRejectedFilter(filter: String): Int {
        val filterStrings = ZSApplication.getInstance().resources.getStringArray(ArrayRes.requestFilters)
        val refactoredFilter = filter.replace("rejected", "declined")
        filterStrings.forEachIndexed { index: Int, string: String ->
            if (string == refactoredFilter) return index
        }
        return 0
    }

    /**
     * Positions 0 to 2 have their own icons. Any other value, including negatives, gets the
     * fallback.
     */
    fun getCategoryStringRes(position: Int): Int {
        return  when (position) {
            0 -> DrawableIds.iconFirstItem
            1 -> DrawableRes.iconSdkShared
            2 -> DrawableIds.iconCategory
            else -> DrawableIds.iconFallback
        }
    }

    /**
     * Positions 0 to 3 are mapped. Anything else gets the toolbar fallback icon.
     */
    fun getToolbarTitleRes(position: Int): Int {
        return when (position) {
            0 -> DrawableIds.iconFirstItem
            1 -> DrawableIds.iconToolbarSecond
            2 -> DrawableIds.iconToolbarThird
            3 -> DrawableIds.iconShared
            else -> DrawableIds.iconToolbarFallback
        }
    }

    /**
     * Only position 0 is distinguished. Every other position gets the fallback.
     */
    fun getStatusIconRes(position: Int): Int {
        return if (position == 0) DrawableIds.iconFirstItem else DrawableIds.iconFallback
    }

    /**
     * Positions 0 to 6 are mapped. Position 0 shares its icon with the other position mappers.
     */
    fun getNavigationTitleRes(position: Int): Int {
        return when (position) {
            0 -> DrawableIds.iconFirstItem
            1 -> DrawableRes.iconSdkNavigation
            2 -> DrawableRes.iconSdkShared
            3 -> DrawableIds.iconCategory
            4 -> DrawableIds.iconNavigationExtra
            5 -> DrawableIds.iconShared
            6 -> DrawableIds.iconNavigationLast
            else -> DrawableIds.iconFallback
        }
    }

    /**
     * Replaces every "am" and "pm" anywhere in the text, so "10:30 am" becomes "10:30 AM". Letters
     * inside other words are changed as well.
     */
    fun getDefaultString(dateString: String): String {
        return dateString.replace("am", "AM").replace("pm", "PM")
    }

    /**
     * Returns the element at that index, or an empty string for any index outside the array,
     * including negatives. The three lookups that follow behave the same way on their own arrays.
     */
    fun getTitleByPosition(menuItem: Int): String {
        titleArray.forEachIndexed { index, s ->
            if (index == menuItem)
                return s
        }
        return ""
    }
    fun getLabelByPosition(menuItem: Int): String {
        myRequestFilterArray.forEachIndexed { index, s ->
            if (index == menuItem)
                return s
        }
        return ""
    }
    fun getSecondaryMenuItemByPosition(menuItem: Int): String {
        secondaryMenuItemArray.forEachIndexed { index, s ->
            if (index == menuItem)
                return s
        }
        return ""
    }
    fun getIconTextByPosition(menuItem: Int): String {
        requestFilterArray.forEachIndexed { index, s ->
            if (index == menuItem)
                return s
        }
        return ""
    }

    /**
     * Resolves against the application's resources, so it uses the app-level locale rather than an
     * activity's.
     */
    fun getString(stringId: Int): String {
        return application.resources.getString(stringId)
    }

    fun getFormattedString(stringId: Int, argument: Any): String {
        return application.resources.getString(stringId, argument)
    }

    /**
     * String.format runs with the default locale, which affects how numbers in the arguments are
     * rendered.
     */
    fun formatString(stringId: Int, argument1: Any, argument2: Any) : String {
        val formattedString = getString(stringId)
        return String.format(formattedString, argument1, argument2)
    }

    /**
     * Switches the current user to the user with the given zuid.
     * @param zuid The zuid of the user to switch to.
     */
    fun switchUser(zuid:String) {
        // The session database is cleared before the account lookup, so it is cleared even when
        // zuid has no account and nothing else happens.
        clearUserSession()
        accountManager.getUser(zuid)?.run {
            val app = ZSApplication.getInstance()
            app.repository.setCurrentZuid(zuid)
            app.onUserSignedIn(this)
        }
    }

    /**
     * With no accounts left, the watch side is told the user logged out and the launcher is
     * restarted. Otherwise the account with the alphabetically first display name is chosen, with
     * null names sorting first. The app switches and restarts only if that account isn't already
     * the current one.
     */
    fun switchToFirstAccount() {
        if(accountManager.getUsers().isNullOrEmpty()){
            WearHelper.notifyLoggedOut(application)
            application.restartLauncher()
            return
        }
        accountManager.getUsers()?.sortedWith(Comparator { o1, o2 -> compareValues(o1?.displayName, o2?.displayName)})?.let { copyList ->
            copyList.getOrNull(0)?.let { userDetails ->
                userDetails.zuid?.let { startAccountZuid ->
                    if(isDifferentUser(startAccountZuid)) {
                        switchUser(startAccountZuid)
                        application.restartToLauncher()
                    }
                }
            }
        }
    }

    /**
     * A null zuid is never treated as different, so callers can pass optional ids without a null
     * check.
     */
    fun isDifferentUser(zuid:String?):Boolean {
        return zuid != null && zuid != ZSApplication.getInstance().repository.getCurrentZuid()
    }

    fun isDifferentOrg(orgId: String?):Boolean {
        return orgId != null && orgId != ZSApplication.getInstance().repository.getCurrentOrgId()
    }

    /**
     * Uses the current user's profile format when present and non-empty. Otherwise it returns the
     * fixed pattern, which is also what happens with no current user.
     */
    fun getDateFormat():String {
        var dateFormat:String?
        currentUser?.userProfile.let {
            dateFormat = it?.dateFormat
        }
        return dateFormat.takeUnless { it.isNullOrEmpty() } ?: "MMM dd yyyy HH:mm:ss"
    }

    /**
     * This and the next four formatters each fill a two-placeholder resource with the given ids
     * through String.format.
     */
    fun formatRequestMessage(requestId:String,documentId:String):String {
       return getString(ResIdsPrimary.requestMessageFormat).format(requestId, documentId)
    }

    fun formatMyRequestMessage(myRequestId:String,documentId:String):String {
        return getString(ResIdsPrimary.myRequestMessageFormat).format(myRequestId, documentId)
    }

    fun formatRequestDetail(requestId:String,documentId:String):String {
        return getString(ResIdsPrimary.timelineLinkFormat).format(requestId, documentId)
    }

    fun formatTemplateRequest(templateId:String,documentId:String):String {
        return getString(ResIdsPrimary.templateRequestMessageFormat).format(templateId,documentId)
    }

    fun formatRequestLink(requestId:String,documentId:String):String {
        return getString(ResIdsPrimary.requestLinkFormat).format(requestId,documentId)
    }

    /**
     * A non-empty exception message always wins. If the exception is null or its message is empty,
     * the specific message is used when given, and otherwise the generic resource. For example, a
     * blank message with a specific message "X" returns "X".
     */
    fun getErrorMessage(exception: SignException?, specificErrorMessage: String?): String {
        val message = exception?.message
        return when {
            specificErrorMessage != null -> message.takeUnless { it.isNullOrEmpty() } ?: specificErrorMessage
            else -> message.takeUnless { it.isNullOrEmpty() } ?: getString(IntResourceIds.genericErrorMessage)
        }
    }

    /**
     * Content URIs go through the resolver. Any other URI is treated as a file path. Any
     * exception, including a URI with no path, is logged and null is returned. The caller must
     * close the stream it gets.
     */
    fun openInputStream(contentResolver: ContentResolver,uri: Uri):InputStream? {
        try {
            return if (uri.toString().startsWith("content://")) {
                contentResolver.openInputStream(uri)
            } else {
                val path = uri.path!!.toString()
                FileInputStream(path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getSignatureBitmap(domainMyRequest: DomainMyRequest):Bitmap? {
        val app = ZSApplication.getInstance()
        // Without sign ids there is no document to look up, so null is returned before any SDK
        // call.
        if(domainMyRequest.signIds.isEmpty())return null
        // Only the first sign id is used. A missing details record returns null.
        val domainRequestDetails = app.zssdk.getSignHelper().getDocumentDetails(domainMyRequest.signIds.get(0).signId.orDash(),app.repository.getCurrentZuid())
            ?: return null
        return try {
            // Reads <zuid folder>/<requestId>/<first documentId>/0.jpg. decodeFile returns null
            // for a missing or unreadable file, and an empty documentList throws inside the try,
            // so both cases give null.
            BitmapFactory.decodeFile(File("${app.repository.getCurrentZuid().getZuidFolderPath()}${File.separator}${domainRequestDetails.requestId}").path + File.separator + domainRequestDetails.documentList
                .get(0).documentId + File.separator + "0.jpg")
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }

    /**
     * Uses form encoding, so "a b&c" becomes "a+b%26c". Empty input returns an empty string before
     * encoding.
     */
    fun encodeUrlParams(params: String?): String {
        val param = params.orDash()
        if (param.isEmpty()) return ""
        return try {
            URLEncoder.encode(param, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Null or empty input returns null. Malformed escapes such as a lone "%" make URLDecoder
     * throw, and the catch below turns that into null.
     */
    fun decodeUrlParams(params: String?): String? {
        if (params == null || params.isEmpty()) return null
        return try {
            val paramContainer = StringBuffer()
            // Every "%" and "+" is replaced with a marker so the first decode leaves them
            // untouched. For example, "a+b%26c" becomes "a<plus>b<percentage>26c".
            for (element in params) {
                when (element) {
                    '%' -> paramContainer.append("<percentage>")
                    '+' -> paramContainer.append("<plus>")
                    else -> {
                        paramContainer.append(element)
                    }
                }
            }
            // The markers are turned back into "+" and "%", which restores the input, in the
            // example "a+b%26c".
            val decodedParams = URLDecoder.decode(paramContainer.toString(), "UTF-8")
                .replace("<percentage>".toRegex(), "%")
                .replace("<plus>".toRegex(), "+")
            // This decode does the actual conversion, giving "a b&c" for the example.
            URLDecoder.decode(decodedParams, "UTF-8")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getOptionByPosition(position: Int): String? {
        // Position 0 means no option and returns null.
        return if(position == 0){
            null
        }else{
            // Any other position indexes the array directly, so a position outside the array
            // throws.
            application.resources.getStringArray(ArrayRes.options)[position]
        }
    }

     /**
      * Whichever widget job is enqueued first uses REPLACE, and later ones use APPEND_OR_REPLACE.
      * The count job gets REPLACE through showCountWidget's default. For example, if only the
      * need-signature and out-for-signature widgets exist, the first gets REPLACE and the second
      * gets APPEND_OR_REPLACE.
      */
     fun showPendingWidgets(context: Context) {
        if (application.repository.isCountWidgetExist()) {
            showCountWidget(context = context)
            if (application.repository.isNysWidgetExist()) {
                showNeedSignatureWidget(ExistingWorkPolicy.APPEND_OR_REPLACE,context)
            }
            if (application.repository.isOfsWidgetExist()) {
                showOutForSignatureWidget(ExistingWorkPolicy.APPEND_OR_REPLACE,context)
            }
        } else {
            if (application.repository.isNysWidgetExist()) {
                showNeedSignatureWidget(ExistingWorkPolicy.REPLACE,context)
                if (application.repository.isOfsWidgetExist()) {
                    showOutForSignatureWidget(ExistingWorkPolicy.APPEND_OR_REPLACE,context)
                }
            } else if (application.repository.isOfsWidgetExist()) {
                showOutForSignatureWidget(ExistingWorkPolicy.REPLACE,context)
            }
        }
    }

     /**
      * Builds a new map on every call. Some event names share one title, for example
      * RequestCompleted and RequestMarkedAsComplete, and RequestRejected and RequestDeclined.
      */
     fun getEventTitleMap():HashMap<String,Int> {
        val eventTitleMap = HashMap<String,Int>()
        eventTitleMap.put("RequestDrafted",ResIdsPrimary.eventRequestDrafted)
        eventTitleMap.put("RequestUpdated",ResIdsPrimary.eventRequestUpdated)
        eventTitleMap.put("RequestSubmitted",ResIdsPrimary.eventRequestSubmitted)
        eventTitleMap.put("RequestShredded",ResIdsPrimary.eventRequestShredded)
        eventTitleMap.put("RequestDeleted",ResIdsPrimary.eventRequestDeleted)
        eventTitleMap.put("RequestRecalled",ResIdsPrimary.eventRequestRecalled)
        eventTitleMap.put("RequestLinkEmailed",ResIdsPrimary.eventRequestLinkEmailed)
        eventTitleMap.put("RequestLinkSMSed",ResIdsPrimary.eventRequestLinkSmsed)
        eventTitleMap.put("RequestSMSLinkAccessed",ResIdsPrimary.eventRequestSmsLinkAccessed)
        eventTitleMap.put("RequestSigningStarted",ResIdsPrimary.eventRequestSigningStarted)
        eventTitleMap.put("RequestSigningSuccess",ResIdsPrimary.eventRequestSigningSuccess)
        eventTitleMap.put("RequestSigningFailure",ResIdsPrimary.eventRequestSigningFailure)
        eventTitleMap.put("RequestCompleted",ResIdsPrimary.eventRequestCompleted)
        eventTitleMap.put("RequestMarkedAsComplete",ResIdsPrimary.eventRequestCompleted)
        eventTitleMap.put("RequestRetrieved",ResIdsPrimary.eventRequestRetrieved)
        eventTitleMap.put("RequestViewed",ResIdsPrimary.eventRequestViewed)
        eventTitleMap.put("RequestRestored",ResIdsPrimary.eventRequestRestored)
        eventTitleMap.put("RequestArchived",ResIdsPrimary.eventRequestArchived)
        eventTitleMap.put("RequestRejected",ResIdsPrimary.eventRequestRejected)
        eventTitleMap.put("RequestDeclined",ResIdsPrimary.eventRequestRejected)
        eventTitleMap.put("RequestForwarded",ResIdsPrimary.eventRequestForwarded)
        eventTitleMap.put("RequestAssigned",ResIdsPrimary.eventRequestAssigned)
        eventTitleMap.put("RequestDocEmailed",ResIdsPrimary.eventRequestDocEmailed)
        eventTitleMap.put("RequestDownloaded",ResIdsPrimary.eventRequestDownloaded)
        eventTitleMap.put("RequestReminded",ResIdsPrimary.eventRequestReminded)
        eventTitleMap.put("RequestSigningSkipped",ResIdsPrimary.eventRequestSigningSkipped)
        eventTitleMap.put("RequestAccessSuccess",ResIdsPrimary.eventRequestAccessSuccess)
        eventTitleMap.put("RequestAccessFailure",ResIdsPrimary.eventRequestAccessFailure)
        eventTitleMap.put("RequestRecipientGranted", ResIdsPrimary.eventRequestRecipientGranted)
        eventTitleMap.put("RequestRecipientRevoked",ResIdsPrimary.eventRequestRecipientRevoked)
        eventTitleMap.put("RequestSignedInperson",ResIdsPrimary.eventRequestSignedInperson)
        eventTitleMap.put("RequestViewedFromHost",ResIdsPrimary.eventRequestViewedFromHost)
        eventTitleMap.put("RequestHosted",ResIdsPrimary.eventRequestHosted)
        eventTitleMap.put("RequestInpersonSigningSuccess",ResIdsPrimary.eventRequestInpersonSigningSuccess)
        eventTitleMap.put("RequestInpersonSigningFailure",ResIdsPrimary.eventRequestInpersonSigningFailure)
        eventTitleMap.put("RequestRemindedForInpersonSigning",ResIdsPrimary.eventRequestRemindedForInpersonSigning)
        eventTitleMap.put("RequestLinkEmailedInperson",ResIdsPrimary.eventRequestLinkEmailedInperson)
        eventTitleMap.put("RequestDocEmailedToHost",ResIdsPrimary.eventRequestDocEmailedToHost)
        eventTitleMap.put("RequestInpersonAccessFailure",ResIdsPrimary.eventRequestInpersonAccessFailure)
        // This is the second put for "RequestRestored", so it overwrites the earlier entry and the
        // map returns the alternate resource for that key.
        eventTitleMap.put("RequestRestored",ResIdsPrimary.eventRequestRestoredAlternate)
        eventTitleMap.put("RequestExpired",ResIdsPrimary.eventRequestExpired)
        eventTitleMap.put("RequestExtended",ResIdsPrimary.eventRequestExtended)
        eventTitleMap.put("RequestRecipientReassigned",ResIdsPrimary.eventRequestRecipientReassigned)
        eventTitleMap.put("RequestOwnershipChanged",ResIdsPrimary.eventRequestOwnershipChanged)
        eventTitleMap.put("RequestTermsAgreed",ResIdsPrimary.eventRequestTermsAgreed)
        eventTitleMap.put("RequestAuditDownloaded",ResIdsPrimary.eventRequestAuditDownloaded)
        eventTitleMap.put("RequestApproved",ResIdsPrimary.eventRequestApproved)
        eventTitleMap.put("AttachmentFieldAdded",ResIdsPrimary.eventAttachmentFieldAdded)
        eventTitleMap.put("AttachmentFieldDeleted",ResIdsPrimary.eventAttachmentFieldDeleted)
        eventTitleMap.put("RequestManualSigningApproved",ResIdsPrimary.eventRequestManualSigningApproved)
        eventTitleMap.put("RecipientManualSigningSuccess",ResIdsPrimary.eventManualSigningSuccess)
        eventTitleMap.put("RequestManualSigningSuccess",ResIdsPrimary.eventManualSigningSuccess)
        eventTitleMap.put("RequestOfflineSigned",IntResourceIds.eventRequestOfflineSigned)
        eventTitleMap.put("PaymentMade",ResIdsPrimary.eventPaymentMade)
        eventTitleMap.put("RequestCloudSigningInitiated",ResIdsPrimary.eventRequestCloudSigningInitiated)
        eventTitleMap.put("RequestCloudSigningTermsAgreed",ResIdsPrimary.eventRequestCloudSigningTermsAgreed)
        eventTitleMap.put("RequestCloudSigningFailure",ResIdsPrimary.eventRequestCloudSigningFailure)
        eventTitleMap.put("RequestCloudSigningCompleted",ResIdsPrimary.eventRequestCloudSigningCompleted)
        eventTitleMap.put("RequestSubmittedWithoutCfrControls",ResIdsPrimary.eventRequestSubmittedWithoutCfrControls)
        eventTitleMap.put("RequestInpersonSigningStarted",ResIdsPrimary.eventRequestInpersonSigningStarted)
        eventTitleMap.put("RequestManualSigningRejected",ResIdsPrimary.eventRequestManualSigningRejected)
        eventTitleMap.put("RequestDocEmailFailure",ResIdsPrimary.eventRequestDocEmailFailure)
        eventTitleMap.put("RequestPrinted",ResIdsPrimary.eventRequestPrinted)
        eventTitleMap.put("RequestDownloadedByHost",ResIdsPrimary.eventRequestDownloadedByHost)
        eventTitleMap.put("RequestSigningSkippedByInperson",ResIdsPrimary.eventRequestSigningSkippedByInperson)
        eventTitleMap.put("RequestFieldDataDownloaded",ResIdsPrimary.eventRequestFieldDataDownloaded)
        eventTitleMap.put("RequestOfflineApproved",ResIdsPrimary.eventRequestOfflineApproved)
        eventTitleMap.put("RequestFailed",ResIdsPrimary.eventRequestFailed)
        eventTitleMap.put("RequestResent",ResIdsPrimary.eventRequestResent)
        eventTitleMap.put("RequestRecipientAuthenticationFailed",ResIdsPrimary.eventRequestRecipientAuthenticationFailed)
        eventTitleMap.put("EueidAuthInitiated",ResIdsPrimary.eventEueidAuthInitiated)
        eventTitleMap.put("EueidAuthFailed",ResIdsPrimary.eventEueidAuthFailed)
        eventTitleMap.put("EueidAuthSuccess",ResIdsPrimary.eventEueidAuthSuccess)
        eventTitleMap.put("RequestSignatureOrInitialFieldAuthorised",ResIdsPrimary.eventRequestSignatureOrInitialFieldAuthorised)
        eventTitleMap.put("AuthenticationModeUpdated",ResIdsPrimary.eventAuthenticationModeUpdated)
        eventTitleMap.put("KBAInitiated",ResIdsPrimary.eventKbaInitiated)
        eventTitleMap.put("KBAFailed",ResIdsPrimary.eventKbaFailed)
        eventTitleMap.put("KBASuccess",ResIdsPrimary.eventKbaSuccess)
        eventTitleMap.put("KBAChallengeInitiated",ResIdsPrimary.eventKbaChallengeInitiated)
        eventTitleMap.put("RequestScheduled",ResIdsPrimary.eventRequestScheduled)
        eventTitleMap.put("RequestScheduleStopped",ResIdsPrimary.eventRequestScheduleStopped)
        eventTitleMap.put("RequestMarkedForCorrection",ResIdsPrimary.eventRequestMarkedForCorrection)
        eventTitleMap.put("RequestRecipientsReviewed", IntResourceIds.eventRecipientsReviewed)
        eventTitleMap.put("MyRequestRecipientsReviewed", IntResourceIds.eventRecipientsReviewed)
        eventTitleMap.put("SignerUpdatedWitnessDetails",ResIdsPrimary.eventSignerUpdatedWitnessDetails)
        eventTitleMap.put("WitnessesSigned",ResIdsPrimary.eventWitnessesSigned)
        return eventTitleMap
    }

    /**
     * Reuses a live instance for the zuid so all callers share one object. Otherwise it creates
     * one backed by "<zuid>_zs_user_preferences" and registers it. There is no locking, so
     * concurrent first calls can each create an instance.
     */
    fun getUserPreferences(zuid: String): UserPreferences {
        var userPreferences:UserPreferences? = userPreferencesCache.getLiveListeners().firstOrNull { it.zuid == zuid }
        if (userPreferences == null) {
            userPreferences = UserPreferences(application, "${zuid}_zs_user_preferences")
            userPreferencesCache.register(userPreferences)
        }
        return userPreferences
    }

    /**
     * Only the two landscape tablet sizes count. A landscape phone returns false.
     */
    fun isTabletLandscape():Boolean {
        return when (application.getScreenSize()) {
            ScreenSize.TABLET_LAND, ScreenSize.LARGE_TABLET_LAND -> true
            else -> false
        }
    }

     /**
      * Created on first use and reused afterwards. There is no locking, so concurrent first calls
      * may each build a Gson, and whichever assignment comes last is kept.
      */
     fun getGson():Gson {
         if (gson == null) {
             gson = Gson()
         }
         return gson as Gson
     }

     fun isPlayServicesAvailable(context:Context):Boolean {
         val apiAvailability = GoogleApiAvailability.getInstance()
         val status = apiAvailability.isGooglePlayServicesAvailable(context)
         // 0 is ConnectionResult.SUCCESS. Any other status, such as an update being needed,
         // returns false.
         return status == 0
     }

     /**
      * Returns an empty string for any index outside the array. getSortLabel below works the same
      * way on the sort labels.
      */
     fun getFilterLabel(menuItem: Int): String {
        filterLabelArray.forEachIndexed { index, s ->
            if (index == menuItem)
                return s
        }
        return ""
    }

    fun getSortLabel(menuItem: Int): String {
        sortLabelArray.forEachIndexed { index, s ->
            if (index == menuItem)
                return s
        }
        return ""
    }

    fun dismissProgressDialog(fragmentManager: FragmentManager) = ProgressDialogFragment.dismissProgress(fragmentManager)

    fun showProgressDialog(loadingMessage: String, fragmentManager: FragmentManager) {
        // After state is saved, committing a dialog fragment would throw, so the call is skipped
        // and no progress dialog appears.
        if(fragmentManager.isStateSaved){return}
        // If a fragment with this tag is already present, it is dismissed first so the new message
        // does not stack on an older dialog.
        fragmentManager.findFragmentByTag("progressDialogFragment")?.let {
            dismissProgressDialog(fragmentManager)
        }
        ProgressDialogFragment.show(loadingMessage,fragmentManager = fragmentManager)
    }

    suspend fun fetchAccessToken(callback: AccessTokenCallback? = null): String {
        val userWithTokens = accountManager.getUserWithTokens(ZSApplication.getInstance().repository.getCurrentZuid())
        // Suspends until the token callback answers. The coroutine resumes with "success" or an
        // error description and never throws for auth failures. onComplete does not resume it.
        return suspendCoroutine { continuation ->
            userWithTokens?.fetchToken(application, object : SignInCallback() {
                // The token is cached for getToken before the caller's callback and the coroutine
                // are released.
                override fun onSuccess(iamToken: AuthToken) {
                    accessToken = iamToken.getToken()
                    callback?.onTokenReceived(iamToken.getToken())
                    continuation.resume("success")
                }

                override fun onError(iamErrorCodes: ErrorCode) {
                    callback?.onError(iamErrorCodes.getDescription())
                    continuation.resume(iamErrorCodes.getDescription())
                }

                override fun onComplete() {
                }
            }) ?: run {
                // No signed-in user (a guest signer): there is no token to fetch.
                callback?.onError(ErrorCode.no_user.getDescription())
                // Resumes at once with the no-user description, so callers get an answer even when
                // there is no account.
                continuation.resume(ErrorCode.no_user.getDescription())
            }
        }
    }

    /** Writes a step of the app's flow (an API call, a screen action) to the device log. */
    fun logEvent(message: String) {
        // Logged at info level under the tag ZSApp.
        Log.i("ZSApp", message)
    }

}
