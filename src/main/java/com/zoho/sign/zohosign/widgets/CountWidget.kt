/*
 * Draws a home-screen widget with two counts: documents waiting for the user and documents out for
 * signature. When AppUtils reports no account, it shows a sign-in prompt instead. getRemoteView
 * builds every layout, onUpdate fills it from the repository's request lists and then calls
 * scheduleWidgetWork, and refreshWidgets redraws every instance from a JSON payload carried by an
 * update broadcast. Taps open LauncherScreenActivity through PendingIntents whose extras select
 * the screen, while onEnabled and onDisabled keep the repository's count-widget flag matched to
 * whether any instance exists.
 */
package com.zoho.sign.zohosign.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.extension.toDisplayCount
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.model.RequestCount
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.widgets.worker.ZSWidgetsWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import app.resources2.LayoutIds
import app.resources2.ResIdsPrimary
import app.resources2.ViewIds
import androidx.core.content.ContextCompat

/**
 *
 * [CountWidget] is the AppWidgetProvider that displays the pending and out for signature document counts
 * and handles the interactive widget views functionality
 */
class CountWidget : AppWidgetProvider() {

    // handling UI Layout Functionality Starts //

    private fun getLauncherPendingIntent(context: Context): PendingIntent {
        var pendingIntent: PendingIntent? = null
        val intent = Intent(context, LauncherScreenActivity::class.java)
        // These extras mark a plain open: every widget-specific flag is false and
        // handle_splash_screen is true.
        intent.apply {
            putExtra("sign_in_from_widget", false)
            putExtra("out_for_signature_widget", false)
            putExtra("is_for_sent_documents", false)
            putExtra("handle_splash_screen", true)
            // NEW_TASK is required to start an activity from a widget's context, and with
            // CLEAR_TASK any existing task of the app is cleared before the activity starts.
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // Request code 0 and the same activity are also used by getSignInPendingIntent, and
        // PendingIntent matching ignores extras, so both calls resolve to one PendingIntent and
        // FLAG_UPDATE_CURRENT leaves it holding the extras of the latest call.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        else {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        return pendingIntent
    }

    private fun getSignInPendingIntent(context: Context): PendingIntent {
        var pendingIntent: PendingIntent? = null
        val intent = Intent(context, LauncherScreenActivity::class.java)
        // Unlike the launcher intent, no CLEAR_TOP flag and no out-for-signature or sent-documents
        // extras are set here.
        intent.apply {
            putExtra("sign_in_from_widget", true)
            putExtra("handle_splash_screen", true)
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        else {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        return pendingIntent
    }

    private fun getOutForSignaturePendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, LauncherScreenActivity::class.java)
        intent.apply {
            putExtra("sign_in_from_widget", false)
            putExtra("out_for_signature_widget", true)
            putExtra("handle_splash_screen", true)
            // Both out_for_signature_widget and is_for_sent_documents are true, which separates
            // this tap from the plain open above.
            putExtra("is_for_sent_documents", true)

            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // Without FLAG_UPDATE_CURRENT, a matching live PendingIntent (same activity, request code
        // 2) is handed back with whatever extras it already holds. Code 1 is the out-for-signature
        // widget's sign-in PendingIntent for the same activity.
        return PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * A non-empty widgetData is read as RequestCount JSON and takes priority; a null or empty
     * value falls back to the repository's cached request lists.
     */
    private fun getRemoteView(context: Context, widgetData: String? = null): RemoteViews {
        val remoteViews: RemoteViews
        remoteViews = RemoteViews(context.packageName, LayoutIds.countWidget)
        // The root gets the plain launcher intent first, and the two count layouts override it
        // later, so a tap on a count goes to its own intent while the rest of the widget opens the
        // app.
        remoteViews.setOnClickPendingIntent(ViewIds.countWidgetRoot, getLauncherPendingIntent(context))
        // With no account, both count layouts are hidden and only the sign-in layout shows, so no
        // counts are read at all.
        if (!AppUtils.getInstance().hasAccount()) {

            remoteViews.setViewVisibility(ViewIds.pendingCountLayout, GONE_VISIBILITY)
            remoteViews.setViewVisibility(ViewIds.outForSignatureCountLayout, GONE_VISIBILITY)
            remoteViews.setViewVisibility(ViewIds.countWidgetSignInLayout, View.VISIBLE)
            remoteViews.setOnClickPendingIntent(ViewIds.countWidgetSignInButton, getSignInPendingIntent(context))

        }

        else {
            remoteViews.setViewVisibility(ViewIds.pendingCountLayout, View.VISIBLE)
            remoteViews.setViewVisibility(ViewIds.outForSignatureCountLayout, View.VISIBLE)
            remoteViews.setViewVisibility(ViewIds.countWidgetSignInLayout, GONE_VISIBILITY)

            val totalPendingDocuments: Int
            val totalOutForSignatureDocuments: Int

            when {
                !widgetData.isNullOrEmpty() -> {
                    // Gson returns null for the literal text null, which leads to the 0 and 0
                    // branch below; a parsed my_pending of 3 is shown as "3".toDisplayCount().
                    val requestCount = AppUtils.getInstance().getGson().fromJson<RequestCount>(widgetData, object : TypeToken<RequestCount>() {}.type)
                    if (requestCount != null) {
                        totalPendingDocuments = requestCount.my_pending
                        totalOutForSignatureDocuments = requestCount.inprogress
                    } else {
                        totalPendingDocuments = 0
                        totalOutForSignatureDocuments = 0
                    }
                }
                else -> {
                    // Counts here are list sizes, so empty lists give 0 for both.
                    totalPendingDocuments = application.repository.getPendingRequests().size
                    totalOutForSignatureDocuments = application.repository.getInProgressRequests().size
                }
            }

            // The count is converted to a String before toDisplayCount, and the result is what the
            // TextView shows.
            remoteViews.setTextViewText(ViewIds.pendingCountText, totalPendingDocuments.toString().toDisplayCount())
            remoteViews.setTextViewText(ViewIds.outForSignatureCountText, totalOutForSignatureDocuments.toString().toDisplayCount())
            remoteViews.setOnClickPendingIntent(ViewIds.pendingCountLayout, getLauncherPendingIntent(context))
            // This uses request code 2 without FLAG_UPDATE_CURRENT, so its extras stay as first
            // created, unlike the code-0 intent on the pending layout.
            remoteViews.setOnClickPendingIntent(ViewIds.outForSignatureCountLayout, getOutForSignaturePendingIntent(context))

        }
        return remoteViews
    }

    // handling UI Layout Functionality Ends //

    /**
     *
     * refreshWidgets is used to update the views of all the count widgets with the
     * widget data sent along with the update broadcast
     */
    fun refreshWidgets(context: Context, intent: Intent) {
        // Any other action is ignored, and so is an update broadcast whose is_from_sign_widget
        // extra is missing or differs from the widgetSource string resource.
        when {
            intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {

                val isFromSignWidget = intent.getStringExtra("is_from_sign_widget")

                if (isFromSignWidget == ContextCompat.getString(context, ResIdsPrimary.widgetSource)) {
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, CountWidget::class.java))

                    // Every instance gets the same payload, but a fresh RemoteViews is built for
                    // each id.
                    ids.forEach { id ->
                        val remoteViews = getRemoteView(context, intent.getStringExtra("widget_data"))
                        appWidgetManager.updateAppWidget(id, remoteViews)
                    }

                }
            }
        }

    }

    /**
     *
     * This [scheduleWidgetWork] is used to schedule the work with Worker class [ZSWidgetsWorker] to work in background
     * and then process the incoming data.
     */
    fun scheduleWidgetWork(context: Context?, existingWorkPolicy: ExistingWorkPolicy) {
        // The ids are gathered before the account check; with no account nothing is enqueued, and
        // the widget keeps the sign-in layout from getRemoteView.
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
            context?.let { ComponentName(it, CountWidget::class.java) })
        context?.let {
            if (AppUtils.getInstance().hasAccount()) {
                // The ids, the "count_widget" tag and the caller's policy go to ZSWidgetsWorker as
                // given.
                ZSWidgetsWorker.enqueueWidgetWork(it, appWidgetIds, "count_widget", existingWorkPolicy)
            }
        }
    }

    override fun onUpdate(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            // With no payload, getRemoteView reads the repository's lists, so each instance first
            // shows the counts already held locally.
            val remoteViews = getRemoteView(context)
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
        // The server's counts then replace them, through the widget work
        scheduleWidgetWork(context, ExistingWorkPolicy.APPEND_OR_REPLACE)
    }

    /**
     * Read at the first widget broadcast, so a provider built before ZSApplication.onCreate works.
     */
    private val application: ZSApplication by lazy { ZSApplication.getInstance() }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
        super.onEnabled(context)
        // Runs after super, once the first instance of this widget is added.
        application.repository.setCountWidgetExist(true)
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
        application.repository.setCountWidgetExist(false)
        // NeedYourSignatureWidget.onDisabled cancels the same unique name, so removing the last
        // instance of either widget cancels that work.
        WorkManager.getInstance(context).cancelUniqueWork("widget_worker")
        super.onDisabled(context)
    }

    /**
     * Only delegates; this provider keeps no per-instance state to clear.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * Only delegates, so standard widget actions reach onUpdate, onEnabled and onDisabled, and
     * refreshWidgets is never called from this class.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    companion object {

        /**
         * Alias used for every hide in this class.
         */
        private const val GONE_VISIBILITY = View.GONE

    }
}
