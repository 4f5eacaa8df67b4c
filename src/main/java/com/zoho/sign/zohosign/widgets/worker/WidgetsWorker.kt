/*
 * Refreshes the app's home-screen widgets in the background through WorkManager. The companion's
 * enqueueWidgetWork checks the network, then queues a one-time WidgetsWorker under the unique name
 * "widget_worker", passing the widget name and widget IDs as input data. doWork checks that input
 * and the login state, posts an ongoing notification with id 1, and picks a loader by widget name.
 * Each loader launches a coroutine under the shared workJob that calls the repository and sends an
 * APPWIDGET_UPDATE intent to the matching widget's update method. doWork blocks until those
 * coroutines end, and notification id 1 is cancelled at each exit path.
 */
package com.zoho.sign.zohosign.widgets.worker

import exceptions.RequestException
import resources.AppIcons
import resources.AppStrings
import resources.LegacyIcons
import utils.SignUtils
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.Data
import androidx.work.WorkManager
import com.zoho.sign.sdk.extension.isNetworkAvailable
import com.zoho.sign.sdk.extension.showDefaultErrorToast
import com.zoho.sign.zohosign.extension.SortColumn
import com.zoho.sign.zohosign.extension.Status
import com.zoho.sign.zohosign.util.GsonProvider
import com.zoho.sign.zohosign.util.SignDelegate
import com.zoho.sign.zohosign.widgets.CountWidget
import com.zoho.sign.zohosign.widgets.NeedYourSignatureWidget
import com.zoho.sign.zohosign.widgets.OutForSignatureWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject

/**
 * Each run gets a new instance, so workJob and notificationBuilder are never shared between runs.
 */
class WidgetsWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    private val gsonProvider = GsonProvider.get()

    private val signDelegate: SignDelegate = SignDelegate.getInstance()

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Assigned only in startForegroundNotification, which reads it right away; nothing else
     * touches it.
     */
    lateinit var notificationBuilder: NotificationCompat.Builder

    /**
     * Parent of every loader coroutine; doWork joins its children, so a coroutine that is not
     * launched under this job would not be awaited.
     */
    private val workJob = SupervisorJob()

    override fun doWork(): Result {
        // Clears any id 1 notification left by an earlier run before the input is checked.
        stopForegroundNotification()
        val appWidgetIds = inputData.getIntArray("app_widget_ids")
        // No widget IDs means there is nothing to update, so the run ends without calling the
        // network.
        if (appWidgetIds == null || appWidgetIds.isEmpty()) {
            return Result.success()
        }
        if (!signDelegate.userSession.isLoggedIn()) {
            // When logged out, only the count widget is refreshed, with an empty string; the list
            // widgets are left as they are.
            if (inputData.getString("widget_name") == "count_widget") onCountDataLoaded("")
            return Result.success()
        }
        startForegroundNotification()
        val widgetName = inputData.getString("widget_name")
        // A null or unknown name matches no branch, so no coroutine is started and the join below
        // returns at once.
        when (widgetName) {
            "count_widget" -> loadCountWidget()
            "out_for_signature" -> loadOutForSignatureWidget()
            "need_your_signature" -> loadNeedYourSignatureWidget()
        }
        // The loaders launch coroutines on Dispatchers.Default; the run waits for them so the
        // widget update and the notification cancel happen before this success is returned.
        runBlocking { workJob.children.toList().joinAll() }
        return Result.success()
    }

    private fun loadCountWidget() {
        // doWork has already returned for a logged-out user, so the else branch is reached only if
        // the session changes between the two checks.
        if (SignDelegate.getInstance().userSession.isLoggedIn()) {
            fetchCountData()
        } else {
            onCountDataLoaded("")
        }
    }

    private fun loadOutForSignatureWidget() {
        // Adding workJob to the context makes the launched coroutine its child, which is what
        // doWork's join waits on.
        val scope = CoroutineScope(Dispatchers.Default + workJob)
        scope.launch {

            val intent = Intent()
            intent.putExtra(
                "is_from_out_for_signature_service",
                SignUtils.getLocalizedString(AppStrings.widgetSourceValue)
            )

            try {
                // Asks for page 1 of in-progress requests; the return value is discarded, and the
                // widget learns of the refresh only through the intent.
                signDelegate.repository.fetchRequests(
                    1,
                    Status.IN_PROGRESS.status,
                    isFromWidget = true
                )
                intent.action = "android.appwidget.action.APPWIDGET_UPDATE"
                OutForSignatureWidget().update(applicationContext, intent)
            } catch (e: RequestException) {
                // On a RequestException the intent is sent with no action, unlike the
                // need-your-signature path, which sets "worker_failed".
                OutForSignatureWidget().update(applicationContext, intent)
                e.printStackTrace()
            }
            stopForegroundNotification()
        }

    }

    private fun loadNeedYourSignatureWidget() {
        val scope = CoroutineScope(Dispatchers.Default + workJob)

        scope.launch {

            val data = JSONObject()
            try {
                // Page settings: 25 rows from start index "1" (a string, not a number), newest
                // first by the default column; if building them throws, data stays an empty object
                // and the request is still sent.
                val page_context = JSONObject()
                page_context.put("row_count", 25)
                page_context.put("start_index", "1")
                page_context.put("sort_order", "DESC")
                page_context.put("sort_column", SortColumn.MY_REQUEST_DEFAULT_NAME.columnName)
                data.put("page_context", page_context)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val intent = Intent()
            intent.putExtra(
                "is_from_pending_service",
                SignUtils.getLocalizedString(AppStrings.widgetSourceValue)
            )

            try {
                // The JSON text is passed through GsonProvider's encode before it is sent as the
                // page parameter for the pending list.
                signDelegate.repository.fetchPending(
                    GsonProvider.get().encode(data.toString()),
                    Status.MY_PENDING.status,
                    isFromWidget = true
                )
                intent.action = "android.appwidget.action.APPWIDGET_UPDATE"
                NeedYourSignatureWidget().update(applicationContext, intent)
            } catch (e: RequestException) {
                // The "worker_failed" action lets the widget tell a failed fetch apart from a
                // normal APPWIDGET_UPDATE.
                intent.action = "worker_failed"
                NeedYourSignatureWidget().update(applicationContext, intent)
                e.printStackTrace()
            }
            stopForegroundNotification()
        }
    }

    private fun fetchCountData() {
        val scope = CoroutineScope(Dispatchers.Default + workJob)
        scope.launch {
            try {
                val response = signDelegate.repository.fetchCount()
                // The response's data is turned into JSON text and passed on as the count widget's
                // payload.
                val data = gsonProvider.gson.toJson(response?.data)
                onCountDataLoaded(data!!)
            } catch (e: RequestException) {
                e.printStackTrace()
                // A failed fetch sends the same empty payload as the logged-out case.
                onCountDataLoaded("")
            }
        }
    }

    /**
     * Removes the notification when the system stops the work early, because the loaders might not
     * reach their own cancel.
     */
    override fun onStopped() {
        stopForegroundNotification()
        super.onStopped()
    }

    /**
     * The widget_data extra holds either the count JSON or an empty string; the notification is
     * cancelled once the widget has been told.
     */
    private fun publishResult(result: String) {
        val intent = Intent()
        intent.action = "android.appwidget.action.APPWIDGET_UPDATE"
        intent.putExtra("widget_data", result)
        intent.putExtra("is_from_sign_widget", SignUtils.getLocalizedString(AppStrings.widgetSourceValue))
        CountWidget().update(applicationContext, intent)
        stopForegroundNotification()
    }

    private fun onCountDataLoaded(result: String) {
        publishResult(result)
    }

    /**
     * Posts a plain notification with notificationManager.notify rather than calling
     * setForeground. On Android O and later it first creates a low-importance channel whose id is
     * the package name; creating a channel that already exists does not add a second one.
     */
    private fun startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                applicationContext.packageName,
                "My Background Service",
                NotificationManager.IMPORTANCE_LOW
            )
            channel.lightColor = Color.BLUE
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            notificationManager.createNotificationChannel(channel)

            val builder =
                NotificationCompat.Builder(applicationContext, applicationContext.packageName)

            notificationBuilder = builder.setOngoing(true)
                .setSmallIcon(AppIcons.notificationIcon)
                .setContentTitle(SignUtils.getLocalizedString(AppStrings.notificationTitle))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
        } else {
            // Before O there are no channels, so the "default" id has no effect and the small icon
            // comes from LegacyIcons.
            notificationBuilder = NotificationCompat.Builder(applicationContext, "default")
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MIN)
                .setSmallIcon(LegacyIcons.smallIcon)
        }

        notificationBuilder.setCategory(Notification.CATEGORY_SERVICE)
        // Id 1 must match the id cancelled in stopForegroundNotification.
        notificationManager.notify(1, notificationBuilder.build())

    }

    private fun stopForegroundNotification() {
        notificationManager.cancel(1)
    }

    companion object {
        /**
         * When offline, a toast is shown and nothing is queued. All widget types share one unique
         * work name, so existingWorkPolicy decides whether a new request replaces or yields to
         * pending work, even work for a different widget.
         */
        fun enqueueWidgetWork(
            context: Context,
            appWidgetIds: IntArray,
            widgetLabel: String,
            existingWorkPolicy: ExistingWorkPolicy
        ) {
            if (!isNetworkAvailable()) {
                context.showDefaultErrorToast()
                return
            }
            val workManager = WorkManager.getInstance(context)
            workManager.enqueueUniqueWork(
                "widget_worker",
                existingWorkPolicy,
                buildWorkRequest(widgetLabel, appWidgetIds)
            )
        }

        /**
         * The "widget_name" and "app_widget_ids" keys must match the ones doWork reads.
         */
        private fun buildWorkRequest(widgetName: String, appWidgetIds: IntArray): OneTimeWorkRequest {
            val data =
                Data.Builder()
                    .putString("widget_name", widgetName)
                    .putIntArray("app_widget_ids", appWidgetIds)
                    .build()
            return OneTimeWorkRequest.Builder(WidgetsWorker::class.java)
                .setInputData(data).build()
        }
    }
}
