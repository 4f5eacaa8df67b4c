/*
 * Runs a one-off background job that refreshes the user's profile or settings after a silent push.
 * Callers use enqueueSync, which shows a toast and stops when offline, and otherwise enqueues a
 * unique request carrying two strings as input data. doWork posts an ongoing notification, checks
 * the marker string, then maps the type and launches an SDK fetch in a Default-dispatcher
 * coroutine. The profile callbacks and onStopped remove the notification.
 */
package com.zoho.sign.zohosign.service

import analytics.EventDispatcher
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.Worker
import app.callback.ResponseCallback
import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.toDataSyncType
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.util.ZSEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZSSilentPushDataSyncWorker(private val appContext: Context,parameter:WorkerParameters):Worker(appContext,parameter) {

    private lateinit var notificationBuilder: NotificationCompat.Builder
    /**
     * Obtained once at construction and shared by the show and cancel helpers, so both act on the
     * same notification id.
     */
    private var notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun cancelNotification(){
        notificationManager.cancel(FOREGROUND_NOTIFICATION_ID)
    }

    /**
     * Registers a channel keyed by the package name with importance none, then posts an ongoing,
     * high-priority service notification under FOREGROUND_NOTIFICATION_ID. Posting again with that
     * id replaces any earlier notification.
     */
    private fun showForegroundNotification(){
        val channel = NotificationChannel(
            applicationContext.packageName,
            "Data Sync Foreground Service", NotificationManager.IMPORTANCE_NONE
        )
        channel.lightColor = Color.BLUE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        notificationManager.createNotificationChannel(channel)
        notificationBuilder = NotificationCompat.Builder(
            applicationContext,
            applicationContext.packageName).setOngoing(true)
            .setSmallIcon(DrawableIds.ic_notification)
            .setContentTitle(ZSApplication.instance.getString(ResIdsPrimary.zs_data_sync_service_title))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_SERVICE)
        notificationManager.notify(FOREGROUND_NOTIFICATION_ID,notificationBuilder.build())
    }

    /**
     * Clears the notification when the system stops the worker before a fetch callback can do it.
     */
    override fun onStopped() {
        cancelNotification()
        super.onStopped()
    }

    override fun doWork(): Result {
        // Cancelling first removes any notification left by an earlier run before a fresh one is
        // posted.
        cancelNotification()
        showForegroundNotification()
        val dataSyncType = inputData.getString(DATA_SYNC_TYPE)
        val dataSync = inputData.getString(DATA_SYNC_EXTRA)
        // Only input carrying the DATA_SYNC marker triggers a fetch. Any other value, or a missing
        // one (null), just clears the notification.
        if (dataSync == DATA_SYNC)
            processDataSyncRequest(dataSyncType.toDataSyncType())
        else
            cancelNotification()
        // Returned as soon as any fetch is launched. The fetch outcome reaches analytics only and
        // never changes this Result.
        return Result.success()
    }

    private fun processDataSyncRequest(type: String){
        // Types other than profile and settings only clear the notification.
        when (type) {
            FCMMessagingService.NotificationType.PROFILE_UPDATED.type -> syncProfile()
            FCMMessagingService.NotificationType.SETTINGS_UPDATED.type -> syncSettings()
            else -> cancelNotification()
        }
    }

    private fun syncProfile(){
        // The new scope is not tied to the worker, so the request keeps running after doWork has
        // returned.
        CoroutineScope(Dispatchers.Default).launch{
            val zssdk = ZSApplication.instance.zssdk
            zssdk.getCurrentUserDetail(
                object : ResponseCallback<DomainUser> {

                    override fun onInitiate(loadingMessage: String?) {

                    }

                    override fun onSuccess(message: String, response: DomainUser?) {
                        EventDispatcher.track(ZSEvents.SilentPushDataSync.ProfileDataSynced)
                        cancelNotification()
                    }

                    override fun onFailure(exception: ZSSDKFailureException) {
                        EventDispatcher.track(ZSEvents.SilentPushDataSync.ProfileDataSyncFailure)
                        cancelNotification()
                    }
                })
        }
    }

    private fun syncSettings(){
        CoroutineScope(Dispatchers.Default).launch {
            val zssdk = ZSApplication.instance.zssdk
            zssdk.getUserSettings(SettingsSyncCallback())
        }
    }

    companion object{

        /**
         * Stores both strings in the input Data under the same keys that doWork reads back. No
         * constraints are set on the request.
         */
        private fun buildWorkRequest(
            dataSyncExtra:String,
            dataSyncType:String,
        ): OneTimeWorkRequest {
            val params = Data.Builder()
            params.putString(DATA_SYNC_EXTRA,dataSyncExtra)
            params.putString(DATA_SYNC_TYPE,dataSyncType)
            return OneTimeWorkRequestBuilder<ZSSilentPushDataSyncWorker>()
                .setInputData(params.build())
                  .build()
        }

        fun enqueueSync(
            context: Context,
            dataSyncExtra:String,
            dataSyncType: String,
            existingWorkPolicy: ExistingWorkPolicy
        ){
            // Connectivity is checked only at enqueue time, so nothing is queued to run later
            // while offline.
            if (!isNetworkConnected()){
                showDefaultToast(context)
                return
            }
            val workerManger = WorkManager.getInstance(context)
            // Because the work has a fixed unique name, the given policy decides what happens to a
            // request already pending under that name.
            workerManger.enqueueUniqueWork(
                WORKER_MANAGER_NAME, existingWorkPolicy,
                buildWorkRequest(dataSyncExtra,dataSyncType))
        }

        /**
         * Callers pass this value as dataSyncExtra to ask for a fetch.
         */
        const val DATA_SYNC = "data_sync"

        private const val FOREGROUND_NOTIFICATION_ID = 4

        private const val DATA_SYNC_TYPE = "data_sync_type"

        private const val DATA_SYNC_EXTRA = "data_sync_extra"

        private const val WORKER_MANAGER_NAME = "offline_sync_worker"
    }


}
