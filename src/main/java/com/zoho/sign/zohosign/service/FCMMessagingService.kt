/*
 * Receives Firebase push messages and turns them into app actions. Gson parses the data payload's
 * addInfo JSON into a NotificationInfo, and msg is copied into its message field. The
 * notification_type must match one NotificationType string, or nothing happens. Profile, settings
 * and user updates only enqueue a background sync. Every other known type refreshes pending
 * widgets, except reminders, and hands a launcher intent with the notification to AppUtils. A
 * refreshed token is stored as not yet registered.
 */
package com.zoho.sign.zohosign.service

import android.content.Intent
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zoho.sign.sdk.extension.getSyncPayload
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.util.AppUtils
import androidx.work.ExistingWorkPolicy
import org.json.JSONException
import com.google.gson.JsonSyntaxException

class FCMMessagingService : FirebaseMessagingService() {

    /**
     * Fetched once when the service is created and used by both callbacks for the repository and
     * the application context.
     */
    private val application: ZSApplication = ZSApplication.getInstance()
    /**
     * Each constant's type is the exact string compared with notification_type; a value that
     * matches no constant, or a null one, makes the message be ignored.
     */
    @Keep
    enum class NotificationType (var type: String) {
        NEW_SIGN_REQUEST("NewSignRequestReceived"),
        NEW_INPERSON_SIGN_REQUEST("NewInpersonSignRequestReceived"),
        REQUEST_REMINDED("RequestReminded"),
        INPERSON_REQUEST_REMINDED("RequestRemindedForInpersonSigning"),
        REQUEST_FORWARDED("RequestForwarded"),
        REQUEST_REJECTED("RequestRejected"),
        REQUEST_COMPLETED("RequestCompleted"),
        REQUEST_SIGNED("RequestSigned"),
        PROFILE_UPDATED("ProfileUpdated"),
        SETTINGS_UPDATED("SettingsUpdated"),
        USER_UPDATED("UserUpdated"),
        REQUEST_VIEWED("RequestViewed"),
        REQUEST_SIGNED_IN_PERSON("RequestSignedInperson"),
        REQUEST_APPROVED("RequestApproved"),
        REQUEST_MANUAL_SIGNING_APPROVED("RequestManualSigningApproved"),
        REQUEST_MANUAL_SIGNING_REJECTED("RequestManualSigningRejected"),
        REQUEST_RECALLED("RequestRecalled"),
        REQUEST_ACCESS_FAILURE("RequestAccessFailure"),
        REQUEST_IN_PERSON_ACCESS_FAILURE("RequestInpersonAccessFailure"),
        REQUEST_EXPIRED("RequestExpired"),
        REQUEST_VIEWED_FROM_HOST("RequestViewedFromHost"),
        REQUEST_HOSTED("RequestHosted"),
        USER_INVITED("UserInvited"),
        USER_ADDED("UserAdded"),
        USER_DELETED("UserDeleted")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val addInfo = remoteMessage.data["addInfo"]
        var msg = remoteMessage.data["msg"]

        // Both msg and addInfo must be present and non-empty; otherwise the message is dropped
        // without any logging.
        if (!TextUtils.isEmpty(msg) && addInfo != null && !addInfo.isEmpty()) {
            try {
                // Malformed addInfo makes Gson throw JsonSyntaxException, which is caught below
                // and only printed.
                val notification = AppUtils.getInstance().getGson().fromJson<NotificationInfo>(
                    addInfo,
                    NotificationInfo::class.java
                )
                // The push's msg replaces any message key parsed from addInfo.
                notification.message = msg
                var type: NotificationType? = null
                // Linear scan by wire string; for example RequestReminded yields REQUEST_REMINDED,
                // while an unknown string leaves type null and skips all handling.
                for (item in NotificationType.values()) {
                    if (item.type == notification.notificationType) {
                        type = item
                        break
                    }
                }

                if (type != null) {
                    val notificationType = notification.notificationType
                    // Profile, settings and user changes only trigger a silent data sync
                    if (notificationType == NotificationType.PROFILE_UPDATED.type
                        || notificationType == NotificationType.SETTINGS_UPDATED.type
                        || notificationType == NotificationType.USER_UPDATED.type) {
                        // Unique work named data_sync with APPEND_OR_REPLACE chains this sync
                        // after any pending one instead of discarding it, so a burst of updates
                        // queues up.
                        ZSSilentPushDataSyncWorker.enqueueSync(application.applicationContext, "data_sync", getSyncPayload(notification.notificationType), ExistingWorkPolicy.APPEND_OR_REPLACE)
                        return
                    }

                    // Reminders leave the pending widgets untouched; every other handled type
                    // refreshes them first.
                    if (notification.notificationType != NotificationType.REQUEST_REMINDED.type && notification.notificationType != NotificationType.INPERSON_REQUEST_REMINDED.type) {
                        AppUtils.getInstance().showPendingWidgets(this)
                    }
                    var intent = Intent(application.applicationContext, LauncherScreenActivity::class.java)
                    intent.putExtra("handle_splash_screen", true)
                    intent.putExtra("from_notifications", true)
                    // CLEAR_TASK together with NEW_TASK is required for an intent built from a
                    // service context and would open the launcher in a fresh task, replacing any
                    // existing one.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    AppUtils.getInstance().handleNotification(intent, notification)
                    return
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }

        }

    }

    companion object {}

    /**
     * Saves the new token and clears the registered flag, so the stored token counts as not yet
     * registered.
     */
    override fun onNewToken(token: String) {
        application.repository.setFcmToken(token)
        application.repository.setFcmRegistered(false)
    }
}
