/*
 * Refreshes the text shown by CountWidget from a foreground service. On each start it takes the
 * first placed CountWidget id, checks sign-in and the repository's fetchStatus result, then
 * requests the count through SignApi and formats it. The formatted text goes out in an
 * ACTION_APPWIDGET_UPDATE broadcast, after which the service stops itself. Sign-out and a
 * non-"success" status broadcast an empty string instead, while an API error stops the service
 * without any broadcast.
 */
package com.zoho.sign.zohosign.widgets.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.model.RequestCount
import com.zoho.sign.zohosign.model.SignCallback
import com.zoho.sign.zohosign.model.SignResponse
import com.zoho.sign.zohosign.util.SignDelegate
import com.zoho.sign.zohosign.widgets.CountWidget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import api.SignApi

import helper.ConfirmationDialogBuilder

class CountWidgetService : Service() {
 /**
  * Id the broadcast targets. It stays 0 until onStartCommand finds a placed widget, and it must be
  * set before loadCountAsync runs.
  */
 private var widgetId = 0
  /**
   * Singleton that supplies both fetchStatus, which gates the count request, and the count
   * formatter used in onSuccess.
   */
  private val repository = ConfirmationDialogBuilder.getInstance()

    /**
     * Started-only service: binding yields no binder.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Pre-Oreo notification on the "default" channel id with priority -2 (PRIORITY_MIN). It is
        // built on every version but only used in the else branch.
        val notificationBuilder = NotificationCompat.Builder(this, "default")
            .t(true)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(-2)
            .setCategory("service")

        // Required for Android 8 (Oreo) or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below O the builder above is used directly, while O and later need a registered
            // channel first. Both branches use notification id 1.
            startForegroundWithChannel()
        } else {
            startForeground(1, notificationBuilder.build())
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Looks up every placed CountWidget. With several, only appWidgetIds[0] is refreshed; with
        // none there is nothing to update, so the service stops at once.
        val appWidgetManager = AppWidgetManager.getInstance(application)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                this@CountWidgetService,
                CountWidget::class.java
            )
        )
        if (appWidgetIds.isNotEmpty()) {
            widgetId = appWidgetIds[0]
            loadCountAsync()
        } else {
            stopForeground(true)
            stopSelf()
        }


        // Uses Service's default start mode, so each start repeats the lookup and the request.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun loadCountAsync() {
        // A signed-out user still triggers a broadcast, with an empty string and no network call.
        if (SignDelegate.getInstance().getZohoAccounts().isSignedIn()) {
            try {
                // Only the exact string "success" from fetchStatus leads on to the count request.
                // Any other value broadcasts an empty result.
                CoroutineScope(Dispatchers.a()).launch {
                    val status = repository.fetchStatus()
                    if (status == "success") {
                        requestCount()
                    } else {
                        finishWithResult("")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            finishWithResult("")
        }

    }

    private fun requestCount() {
        val signApi = SignApi.getApiService()
        // enqueue returns immediately, so stopping is left to whichever callback runs.
        signApi.newRequest().enqueue(object : SignCallback<RequestCount> {
            override fun onError(errorMessage: String, errorCode: Int) {
                // No broadcast is sent on error, so the widget keeps what it showed before.
                stopForeground(true)
                stopSelf()
            }

            override fun onSuccess(response: SignResponse<RequestCount>) {
                val requestCount = response.data
                // response.data is passed whole to the repository's formatter, and its output
                // becomes the widget_data extra.
                val formattedCount = repository.getCountFormatter().format(requestCount)
                finishWithResult(formattedCount)
            }
        })
    }


    /**
     * Sends ACTION_APPWIDGET_UPDATE for widgetId with the text under widget_data and the app name
     * under is_from_sign_widget, then stops the service.
     */
    private fun broadcastWidgetUpdate(result: String) {

        val updateIntent = Intent().apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            putExtra("widget_data", result)
            putExtra("is_from_sign_widget", getString(R.string.app_name))
        }
        sendBroadcast(updateIntent)

        // Stop the service & foreground notification
        stopForeground(true)
        stopSelf()
    }

    /**
     * Passes the result on unchanged. Both the formatted count and the empty fallbacks go through
     * here.
     */
    private fun finishWithResult(result: String) {

        broadcastWidgetUpdate(result)
    }


    /**
     * Registers a channel keyed by the package name with IMPORTANCE_NONE, then promotes the
     * service under id 1, the same id as the pre-O path.
     */
    private fun startForegroundWithChannel() {
        val channelId = packageName
        val channelName = "My Background Service"
        val chan = NotificationChannel(
            channelId, channelName,
            NotificationManager.IMPORTANCE_NONE
        )
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(chan)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        val notification = notificationBuilder.t(true)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .l(getString(R.string.zsign_widget_background_service_message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory("service").build()
        startForeground(1, notification)
    }
}
