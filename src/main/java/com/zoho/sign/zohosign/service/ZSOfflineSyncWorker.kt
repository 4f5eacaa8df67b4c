/*
 * Runs a one-time background job that uploads offline-signed requests held by the app's
 * repository. The companion object builds a work request carrying one string extra and enqueues it
 * as unique work under a single name, and enqueues nothing when no network is seen. When the job
 * runs, doWork posts an ongoing notification, syncs only when the extra is "offline_sync", and
 * then removes the notification. Each sign id's result is recorded as an analytics event and sent
 * as a local broadcast. The notification id 3 is shared by doWork, onStopped and broadcastStatus,
 * so each cancel removes the notification posted in showForegroundNotification.
 */
package com.zoho.sign.zohosign.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary

import analytics.EventDispatcher

import com.zoho.sign.sdk.extension.OfflineStatus
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.util.ZSEvents.OfflineSigning

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ZSOfflineSyncWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    /**
     * Fetched once per worker; it is used for creating the channel, posting the notification and
     * cancelling it.
     */
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Assigned only in showForegroundNotification, so it must not be read before doWork has called
     * that method.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder


    companion object {

        /**
         * The key "offline_sync_extra" must match the key that doWork reads.
         */
        private fun buildRequest(offlineSyncExtra: String): OneTimeWorkRequest {
            val inputData =
                Data.Builder().putString("offline_sync_extra", offlineSyncExtra)
                    .build()
            return OneTimeWorkRequestBuilder<ZSOfflineSyncWorker>().setInputData(inputData).build()
        }

        /**
         * The work is unique under "offline_sync_worker", so the policy passed in decides what
         * happens when a sync is already queued or running. For example, KEEP leaves the existing
         * sync in place, while REPLACE cancels it.
         */
        fun enqueue(context: Context, offlineSyncExtra: String, existingWorkPolicy: ExistingWorkPolicy) {

            if (!isNetworkConnected()) {
                context.showDefaultToast()
                return
            }
            WorkManager.getInstance(context).enqueueUniqueWork(
                "offline_sync_worker", existingWorkPolicy, buildRequest(offlineSyncExtra)
            )
        }


    }


    /**
     * When WorkManager stops the worker, the ongoing notification is removed so it does not stay
     * on screen.
     */
    override fun onStopped() {
        cancelNotification()
        super.onStopped()
    }

    private fun cancelNotification() {
        notificationManager.cancel(3)
    }


    override fun doWork(): Result {
        // Clears any notification left over from an earlier run before a new one is posted.
        cancelNotification()

        showForegroundNotification()
        val offlineSyncExtra = inputData.getString("offline_sync_extra")

        // Only the exact value "offline_sync" starts a sync; null or any other value just clears
        // the notification and returns.
        if (offlineSyncExtra == "offline_sync")
            syncPendingRequests()

        cancelNotification()

        return Result.success()
    }

    /**
     * Receivers match the action "offline_sync_status" and read the status from an extra with the
     * same name. One broadcast is sent for each synced sign id.
     */
    private fun broadcastStatus(status: String) {
        val intent = Intent("offline_sync_status")
        intent.putExtra("offline_sync_status", status)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        cancelNotification()

    }


    private fun showForegroundNotification() {

        // The channel id is the package name, the same id that the builder below uses.
        val channel = NotificationChannel(
            applicationContext.packageName,
            "Offline Sync Foreground Service", NotificationManager.IMPORTANCE_NONE
        )
        channel.lightColor = Color.BLUE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        notificationManager.createNotificationChannel(
            channel
        )

        notificationBuilder =
            NotificationCompat.Builder(applicationContext, applicationContext.packageName)
                .setOngoing(true)
                .setSmallIcon(DrawableIds.notificationIcon)
                .setContentTitle(ZSApplication.instance.getString(ResIdsPrimary.offlineSyncNotificationTitle))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_SERVICE)

        notificationManager.notify(3, notificationBuilder.build())
    }


    private fun syncPendingRequests() {
        // Blocks the worker thread until every offline request has been processed, so doWork
        // returns only after the sync ends.
        runBlocking(Dispatchers.Default) {

            val repository = ZSApplication.instance.repository
            repository.getOfflineRequests().map {
                // Each sign id is synced one after another; every result is awaited before the next starts
                val jobs = it.signIds.map { item ->
                    async { repository.syncOfflineRequest(item, it) }.await()
                }

                // Results are handled only after all of a request's sign ids are synced. For
                // example, three ids where the second fails give SYNCED, OFFLINE_SYNC_FAILED and
                // SYNCED, in that order.
                jobs
                    .forEach { item ->
                        when (item) {
                            is Success -> {
                                EventDispatcher.track(OfflineSigning.OfflineSyncSuccess)
                                broadcastStatus(OfflineStatus.SYNCED.status)
                            }

                            is Failure -> {
                                // A failure changes only the broadcast and the event; doWork still
                                // returns success.
                                item.e.printStackTrace()
                                EventDispatcher.track(OfflineSigning.OfflineSyncFailure)
                                broadcastStatus(OfflineStatus.OFFLINE_SYNC_FAILED.status)
                            }
                        }
                    }
            }

        }
    }
}
