/*
 * Runs an offline document sync as a foreground service and reports the result to the app through
 * a local broadcast. onCreate posts an ongoing notification and calls startForeground before any
 * sync can begin. Both onStartCommand and onBind check the intent extra "offline_sync_extra" for
 * "offline_sync". A match launches startOfflineSync, and anything else, including a null intent,
 * stops the service at once. startOfflineSync runs the repository's sync on a background
 * coroutine, then records an analytics event, broadcasts a status value and stops the service,
 * whether sync returned or threw FailureResponse.
 */
package com.zoho.sign.zohosign.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.util.SignDelegate
import gc.OfflineStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import le.OfflineDocumentsRepository
import vd.FailureResponse
import w9.AnalyticsEvent
import w9.AnalyticsTracker

class OfflineSyncForegroundService : Service() {

    override fun onCreate() {
        super.onCreate()

        // This builder is used only below O; on O and later createNotification supplies the
        // notification instead.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(
            this, "default"
        )
            .setOngoing(true)
            .setContentTitle(getString(R.string.zsign_offline_sync_service_title))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)

        val notification: Notification =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotification()
            } else {
                builder.build()
            }

        // Called in onCreate, so it runs before onStartCommand or onBind can launch the sync.
        startForeground(
            3,
            notification
        )
    }

    /**
     * Registers a channel whose id is the package name at IMPORTANCE_NONE, then builds the
     * notification on that same id so the two match; each onCreate registers the same id again.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotification(): Notification {
        val notificationChannel = NotificationChannel(
            packageName,
            "Offline Sync Foreground Service",
            NotificationManager.IMPORTANCE_NONE
        )
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)

        val notificationBuilder = NotificationCompat.Builder(this, packageName)

        return notificationBuilder.setOngoing(true)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle(getString(R.string.zsign_offline_sync_service_title))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
    }

    override fun onBind(intent: Intent?): IBinder? {
        if (intent?.getStringExtra("offline_sync_extra") == "offline_sync") {
            startOfflineSync()
        } else {
            stopForeground(true)
            stopSelf()
        }
        return null
    }

    private fun startOfflineSync() {
        // Dispatchers.Default keeps the repository sync off the main thread.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val offlineDocumentsRepository: OfflineDocumentsRepository =
                    SignDelegate.getInstance().repository
                offlineDocumentsRepository.sync()
                // The success path switches to Main before tracking, broadcasting and stopping.
                withContext(Dispatchers.Main) {
                    AnalyticsTracker.track(AnalyticsEvent.OfflineSyncSuccess)
                    sendSyncStatus(OfflineStatus.SYNCED.value)
                    stopForeground(true)
                    stopSelf()
                }
            } catch (failureResponse: FailureResponse) {
                failureResponse.printStackTrace()
                AnalyticsTracker.track(AnalyticsEvent.OfflineSyncFailure)
                sendSyncStatus(OfflineStatus.OFFLINE_SYNC_FAILED.value)
                stopForeground(true)
                stopSelf()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.getStringExtra("offline_sync_extra") == "offline_sync") {
            startOfflineSync()
        } else {
            stopForeground(true)
            stopSelf()
        }
        // Returns whatever the base Service returns, even when the service was just stopped above.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The same string serves as both action and extra key, so receivers must register for
     * "offline_sync_status" with LocalBroadcastManager to get this value.
     */
    private fun sendSyncStatus(message: String?) {
        val intent = Intent("offline_sync_status")
        intent.putExtra("offline_sync_status", message)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    companion object

}
