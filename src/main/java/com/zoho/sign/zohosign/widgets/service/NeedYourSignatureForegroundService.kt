/*
 * Refreshes the data behind NeedYourSignatureWidget from a foreground service. A start or bind is
 * acted on only when update_widget_data equals update_need_your_signature_data, a
 * NeedYourSignatureWidget is placed and the account is signed in; every other case stops the
 * service. refreshPendingRequests builds a page_context JSON payload, passes it through
 * ConfirmationDialogBuilder.wrap and asks the repository for items with Status.MY_PENDING. Once
 * that call returns, it broadcasts ACTION_APPWIDGET_UPDATE for the first widget id. The broadcast
 * carries only that id and an is_from_pending_service marker, and widgetId is the only state
 * handed from the start paths to it.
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
import com.zoho.sign.zohosign.extension.SortColumn
import com.zoho.sign.zohosign.extension.Status
import com.zoho.sign.zohosign.util.SignDelegate
import com.zoho.sign.zohosign.widgets.NeedYourSignatureWidget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import helper.ConfirmationDialogBuilder

import exception.FailureResponse

import utils.getStringResource

class NeedYourSignatureForegroundService : Service() {
        /**
         * Set from the first id returned by getAppWidgetIds before any refresh starts, and 0 until
         * then.
         */
        private var widgetId = 0

        /**
         * Used both for the sign-in check and for getRepository.
         */
        private val signDelegate = SignDelegate.getInstance()
        override fun onCreate() {
            super.onCreate()
            // The content intent opens ZohoSignActivity. FLAG_IMMUTABLE is added only on API 23
            // and above, where that flag exists.
            val stopSelfIntent = Intent(this, ZohoSignActivity::class.java)
            val pending = PendingIntent.getActivity(this, 0, stopSelfIntent, if(Build.VERSION.SDK_INT>=23) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
            val notificationBuilder = NotificationCompat.Builder(this, "default")
                .t(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(-2)
                .setCategory("service").setContentIntent(pending)

            // O and later get their notification from createForegroundNotification. Both branches
            // use id 2, distinct from ids 1 and 3 used by the other widget services, so each keeps
            // its own notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notification = createForegroundNotification()
                startForeground(2, notification)
            } else {
                val notification = notificationBuilder.build()
                startForeground(2, notification)
            }
        }

        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

            // For a null intent the safe call yields null, and the nullable String.equals then
            // returns false, so a null intent falls through to the stop branch.
            if (intent?.getStringExtra("update_widget_data").equals("update_need_your_signature_data")
            ) {
                val appWidgetManager = AppWidgetManager.getInstance(application)
                val appWidgetIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        this@NeedYourSignatureForegroundService,
                        NeedYourSignatureWidget::class.java
                    )
                )
                // Several placed widgets still share one refresh, addressed to appWidgetIds[0].
                if (appWidgetIds.isNotEmpty()) {
                    widgetId = appWidgetIds[0]
                    if (signDelegate.getZohoAccounts().isSignedIn()) {
                        refreshPendingRequests()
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

            // Uses Service's default start mode.
            return super.onStartCommand(intent, flags, startId)
        }

        private fun refreshPendingRequests() {
            CoroutineScope(Dispatchers.a()).launch {
                // Requests the first page: row_count 25 as a number, start_index "1" as a string,
                // sorted DESC on SortColumn.MY_REQUEST_DEFAULT_NAME's column name.
                val inputPayload = JSONObject()
                try {
                    val pageContext = JSONObject()
                    pageContext.put("row_count", 25)
                    pageContext.put("start_index", "1")
                    pageContext.put("sort_order", "DESC")
                    pageContext.put("sort_column", SortColumn.MY_REQUEST_DEFAULT_NAME.columnName)
                    inputPayload.put("page_context", pageContext)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                try {
                    val repository = signDelegate.getRepository()
                    // The JSON text goes through ConfirmationDialogBuilder.wrap, and the wrapped
                    // value is what fetchPending receives along with the MY_PENDING status string.
                    val encryptedPayload = ConfirmationDialogBuilder.getInstance().wrap(inputPayload.toString())
                    val status = Status.MY_PENDING.status
                    // The return value is not read here. The broadcast below carries only the
                    // widget id and is sent only if fetchPending returns without throwing.
                    repository.fetchPending(encryptedPayload, status)

                    broadcastWidgetUpdate()
                } catch (e: FailureResponse) {
                    stopForeground(true)
                    stopSelf()
                    e.printStackTrace()
                }
            }
        }


        /**
         * Broadcasts ACTION_APPWIDGET_UPDATE for widgetId plus an is_from_pending_service extra
         * holding the app name. Unlike CountWidgetService, no data extra is added.
         */
        private fun broadcastWidgetUpdate() {

            val updateIntent = Intent().apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                putExtra("is_from_pending_service", getString(R.string.app_name))
            }
            sendBroadcast(updateIntent)

            // Stop the service & foreground notification
            stopForeground(true)
            stopSelf()
        }

        /**
         * Binding runs the same three checks as onStartCommand. When they pass, the refresh starts
         * and null is returned; otherwise the service stops and still returns null.
         */
        override fun onBind(intent: Intent?): IBinder? {
            if (intent?.getStringExtra("update_widget_data")
                    .equals("update_need_your_signature_data")
            ) {
                val appWidgetManager = AppWidgetManager.getInstance(application)
                val appWidgetIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        this@NeedYourSignatureForegroundService,
                        NeedYourSignatureWidget::class.java
                    )
                )
                if (appWidgetIds.isNotEmpty()) {
                    widgetId = appWidgetIds[0]
                    if (signDelegate.getZohoAccounts().isSignedIn()) {
                        refreshPendingRequests()
                        return null
                    }
                }

            }
            stopForeground(true)
            stopSelf()
            return null
        }

        /**
         * Callable only on O and later, since NotificationChannel needs API 26. That is also why
         * FLAG_IMMUTABLE is used below without a version check.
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
            // The channel id is the package name, the same id CountWidgetService registers under a
            // different name. Re-creating an existing channel updates its name, so the service
            // that registers last sets the channel's display name.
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
