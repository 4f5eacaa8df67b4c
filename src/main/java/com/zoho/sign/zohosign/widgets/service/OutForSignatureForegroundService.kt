/*
 * Refreshes the data behind OutForSignatureWidget from a foreground service. A start or bind
 * proceeds only when update_widget_data equals update_out_for_signature_data, an
 * OutForSignatureWidget is placed and the account is signed in; otherwise the service stops.
 * refreshOutForSignature asks the repository for items with argument 1 and Status.IN_PROGRESS. It
 * then broadcasts ACTION_APPWIDGET_UPDATE for the first widget id with an
 * is_from_out_for_signature_service marker and stops. widgetId, set on the start or bind path, is
 * the only state the broadcast reads.
 */
package com.zoho.sign.zohosign.widgets.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.activities.ZohoSignActivity
import com.zoho.sign.zohosign.extension.Status
import com.zoho.sign.zohosign.util.SignDelegate
import com.zoho.sign.zohosign.widgets.OutForSignatureWidget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import exception.FailureResponse

import utils.getStringResource

class OutForSignatureForegroundService : Service() {
        /**
         * Filled from the first placed widget id before refreshOutForSignature runs, and 0 until
         * then.
         */
        private var widgetId = 0
        /**
         * Serves both the sign-in check and getRepository.
         */
        private val signDelegate = SignDelegate.getInstance()

        override fun onCreate() {
            super.onCreate()
            val stopSelfIntent = Intent(this, ZohoSignActivity::class.java)
            // The tap target is ZohoSignActivity. FLAG_IMMUTABLE is added only on API 23 and
            // above, where it exists.
            val pending =
                PendingIntent.getActivity(this, 0, stopSelfIntent,  if(Build.VERSION.SDK_INT>=23) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
            val notificationBuilder = NotificationCompat.Builder(this, "default")
                .t(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(-2)
                .setCategory("service").setContentIntent(pending)
            // Both branches use notification id 3, separate from the ids 1 and 2 of the other
            // widget services.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notification = createForegroundNotification()
                startForeground(3, notification)
            } else {
                val notification =  notificationBuilder.build()
                startForeground(3, notification)
            }

        }


        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

            // For a null intent the safe call gives null and the nullable String.equals returns
            // false, so the service stops.
            if (intent?.getStringExtra("update_widget_data").equals("update_out_for_signature_data")) {


                val appWidgetManager = AppWidgetManager.getInstance(application)
                val appWidgetIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        this@OutForSignatureForegroundService,
                        OutForSignatureWidget::class.java
                    )
                )
                // With several widgets placed, only appWidgetIds[0] is named in the broadcast.
                if (appWidgetIds.isNotEmpty()) {
                    widgetId = appWidgetIds[0]
                    if (signDelegate.getZohoAccounts().isSignedIn()) {
                        refreshOutForSignature()
                    } else {
                        stopForeground(true)
                        stopSelf()
                    }
                } else {
                    stopForeground(true)
                    stopSelf()
                }
            } else {
                stopForeground(true)
                stopSelf()
            }

            return super.onStartCommand(intent, flags, startId)
        }

        private fun refreshOutForSignature() {
            // No request payload is built here, unlike the pending-signature service.
            // fetchByStatus gets the literal 1 and the IN_PROGRESS status string.
            CoroutineScope(Dispatchers.a()).launch {
                try {
                    val repository = signDelegate.getRepository()
                    val status = Status.IN_PROGRESS.status
                    // The result is not read here. The broadcast follows only if this call returns
                    // without throwing.
                    repository.fetchByStatus(1, status)

                    broadcastWidgetUpdate()
                } catch (e: FailureResponse) {
                    stopForeground(true)
                    stopSelf()
                    e.printStackTrace()
                }
            }
        }


        /**
         * Sends ACTION_APPWIDGET_UPDATE for widgetId with the app name under
         * is_from_out_for_signature_service and no data extra, then stops the service.
         */
        private fun broadcastWidgetUpdate() {

            val updateIntent = Intent().apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                putExtra("is_from_out_for_signature_service", getString(R.string.app_name))
            }
            sendBroadcast(updateIntent)

            // Stop the service & foreground notification
            stopForeground(true)
            stopSelf()
        }


        /**
         * Same checks as onStartCommand. A passing bind starts the refresh and returns null; any
         * failed check stops the service and also returns null.
         */
        override fun onBind(intent: Intent?): IBinder? {
            if (intent?.getStringExtra("update_widget_data").equals("update_out_for_signature_data")
            ) {
                val appWidgetManager = AppWidgetManager.getInstance(application)
                val appWidgetIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        this@OutForSignatureForegroundService,
                        OutForSignatureWidget::class.java
                    )
                )
                if (appWidgetIds.isNotEmpty()) {
                    widgetId = appWidgetIds[0]
                    if (signDelegate.getZohoAccounts().isSignedIn()) {
                        refreshOutForSignature()
                        return null
                    }
                }
            }
            stopForeground(true)
            stopSelf()
            return null
        }

        /**
         * Limited to O and later because NotificationChannel needs API 26, which also lets
         * FLAG_IMMUTABLE go unguarded.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun createForegroundNotification(): Notification {
            val notificationIntent = Intent(this, ZohoSignActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Same package-named channel id, and the same channel name, as the pending-signature
            // service, so both share one channel with CountWidgetService.
            val channelId = packageName
            val channelName = "My Request Foreground Service"
            val chan = NotificationChannel(
                channelId, channelName,
                NotificationManager.IMPORTANCE_NONE
            )
            chan.lightColor = Color.BLUE
            chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(chan)
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
            return notificationBuilder.t(true)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .l(getStringResource(R.string.zsign_widget_background_service_message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory("service")
                .setContentIntent(pendingIntent)
                .build()


        }

    }
