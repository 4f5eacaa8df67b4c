/*
 * Refreshes the app's home-screen widgets from a background WorkManager job. enqueueWidgetWork
 * checks connectivity, packs a widget label and the widget ids into input data, and enqueues one
 * unique job. doWork reads that input, posts an ongoing notification and branches on the label to
 * one of three refresh routines. Each routine blocks on a repository call, then hands an update
 * intent to the matching widget class. The notification with id 1 is cancelled at the end of every
 * routine and again in onStopped.
 */
package com.zoho.sign.zohosign.widgets.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zoho.sign.sdk.extension.SortColumn
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.zohosign.widgets.CountWidget
import com.zoho.sign.zohosign.widgets.NeedYourSignatureWidget
import com.zoho.sign.zohosign.widgets.OutForSignatureWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary

class ZSWidgetsWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {

        /**
         * The keys "widget_name" and "app_widget_ids" must match the keys doWork reads back from
         * inputData.
         */
        private fun buildWorkRequest(widgetLabel: String, appWidgetIds: IntArray) : OneTimeWorkRequest
        {
            val data = Data.Builder()
                .putString("widget_name", widgetLabel)
                .putIntArray("app_widget_ids", appWidgetIds)
                .build()
            return OneTimeWorkRequest.Builder(ZSWidgetsWorker::class.java).setInputData(data).build()
        }
        /**
         * When offline, a toast is shown and nothing is enqueued, so the widgets keep their
         * current content.
         */
        fun enqueueWidgetWork(context: Context, appWidgetIds: IntArray, widgetLabel: String, existingWorkPolicy: ExistingWorkPolicy) {
            if (isNetworkConnected().not()) {
                showDefaultToast(context)
                return
            }

            // All three widget kinds share the unique name "widget_worker". The policy therefore
            // decides whether a new request replaces or is dropped in favour of a pending one,
            // even when that pending one is for another widget.
            WorkManager
                .getInstance(context)
                .enqueueUniqueWork("widget_worker", existingWorkPolicy, buildWorkRequest(widgetLabel, appWidgetIds))
        }
    }

    /**
     * Assigned only in showForegroundNotification, which doWork calls before any refresh routine.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private val util: AppUtils = AppUtils.getInstance()
    private val application: ZSApplication = ZSApplication.getInstance()
    private val notificationManager: NotificationManager
    init {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Id 1 is the same id showForegroundNotification posts under.
     */
    private fun cancelNotification() {
        notificationManager.cancel(1)
    }

    private fun updateCountWidget() {
        // Without an account, an empty string is sent, so CountWidget receives blank widget_data
        // instead of counts.
        if (util.hasAccount()) fetchWidgetData() else sendWidgetResult("")
    }


    private fun updateOutForSignatureWidget() {
        // The fetch blocks the worker thread, so doWork returns only after it has ended.
        runBlocking(Dispatchers.Default) {
            val intent = Intent()
            intent.putExtra(
                "is_from_out_for_signature_service",
                ContextCompat.getString(
                    applicationContext,
                    ResIdsPrimary.widgetSourceValue
                )
            )

            try {
                val repository = application.repository
                // If this throws SignException, the catch below sends the same intent without
                // ACTION_APPWIDGET_UPDATE set, so the widget gets an intent with no action.
                repository.countInProgressRequests(isRefresh = true)
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                OutForSignatureWidget().handlePendingUpdate(applicationContext, intent)

            } catch (e: SignException) {
                OutForSignatureWidget().handlePendingUpdate(applicationContext, intent)
                e.printStackTrace()
            }

            cancelNotification()
        }
    }

    private fun updateNeedYourSignatureWidget() {
        runBlocking(Dispatchers.Default) {
            val retrieveFilterJsonObject = JSONObject()
            try {
                // Describes a page of 25 rows from index 1, sorted descending on the default
                // request column; a JSONException only prints its trace and leaves the object
                // partly filled.
                val pageContext = JSONObject()
                pageContext.put("row_count", 25)
                pageContext.put("start_index", "1")
                pageContext.put("sort_order", "DESC")
                pageContext.put("sort_column", SortColumn.MY_REQUEST_DEFAULT_NAME.columnName)
                retrieveFilterJsonObject.put("page_context", pageContext)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val intent = Intent()
            intent.putExtra(
                "is_from_pending_service",
                ContextCompat.getString(
                    applicationContext,
                    ResIdsPrimary.widgetSourceValue
                )
            )

            try {
                val repository = application.repository
                // Success and failure both reach NeedYourSignatureWidget; they differ only in the
                // intent action.
                repository.refreshMyPendingRequests(isRefresh = true)

                    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    NeedYourSignatureWidget().handlePendingUpdate(applicationContext, intent)

            } catch (e: SignException) {
                // This action lets the widget tell a failed refresh apart from a successful one.
                intent.action = "worker_failed"
                NeedYourSignatureWidget().handlePendingUpdate(applicationContext, intent)
                e.printStackTrace()
            }

            cancelNotification()
        }
    }

    private fun fetchWidgetData() {
        runBlocking(Dispatchers.Default) {
            // On Success, the data is serialised to JSON with the app's Gson instance. On Failure,
            // an empty string is sent, so CountWidget always receives a widget_data extra.
            val zsResponse = application.repository.getRequestCount()
            when (zsResponse) {
                is Success -> {
                    val result = util.getGson().toJson(zsResponse.data)
                    sendWidgetResult(result)
                }

                is Failure -> {
                    zsResponse.e.printStackTrace()
                    sendWidgetResult("")
                }
            }
        }
    }


    /**
     * Every count-widget refresh ends here, both with fetched data and with the empty string.
     */
    private fun sendCountWidgetUpdate(result: String) {

        val intent = Intent()

        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra("widget_data", result)
        intent.putExtra("is_from_sign_widget", ContextCompat.getString(applicationContext, ResIdsPrimary.widgetSourceValue))

        val countWidget = CountWidget()
        countWidget.refreshWidgets(applicationContext, intent)

        cancelNotification()

    }

    private fun sendWidgetResult(result: String) {
        sendCountWidgetUpdate(result)
    }

    private fun showForegroundNotification() {
        val packageName: String = applicationContext.packageName
        val channelName = "My Background Service"
        // The channel id is the package name, and the builder below uses the same id. Creating a
        // channel that already exists does not add a second one.
        val chan = NotificationChannel(
            packageName,
            channelName, NotificationManager.IMPORTANCE_LOW
        )
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

        notificationManager.createNotificationChannel(chan)

        // The builder is stored in the field, so a later call simply replaces it.
        notificationBuilder = NotificationCompat.Builder(applicationContext, packageName)
        notificationBuilder
            .setOngoing(true)
            .setSmallIcon(DrawableIds.ic_document)
            .setContentTitle(ContextCompat.getString(applicationContext, ResIdsPrimary.notificationTitle))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_SERVICE)
        // Posting again under id 1 replaces any notification still showing.
        notificationManager.notify(1, notificationBuilder.build())
    }

    override fun onStopped() {
        cancelNotification()
        super.onStopped()
    }

    override fun doWork(): Result {
        // Clears a notification that an earlier run may have left before this run starts.
        cancelNotification()
        val appWidgetIds = inputData.getIntArray("app_widget_ids")
        // With no widget ids there is nothing to refresh, so the job succeeds without a fetch.
        if (appWidgetIds == null || appWidgetIds.isEmpty()) return Result.success()
        if (util.hasAccount().not()) {
            // Without an account, only the count widget is blanked; the other two widgets receive
            // no intent.
            if (inputData.getString("widget_name") == "count_widget") sendWidgetResult("")
            return Result.success()
        }
        showForegroundNotification()
        val widgetName = inputData.getString("widget_name")
        // A label other than these three runs no refresh, and the notification posted above is not
        // cancelled here.
        when(widgetName) {
            "count_widget" -> updateCountWidget()
            "need_your_signature" -> updateNeedYourSignatureWidget()

            "out_for_signature_widget" ->  updateOutForSignatureWidget()

        }
        // Success is returned once the refresh has ended. The outcome of each fetch is reported only through the
        // widget intents.
        return Result.success()
    }
}
