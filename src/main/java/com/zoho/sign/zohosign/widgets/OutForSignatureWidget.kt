/*
 * Draws the out-for-signature widget into RemoteViews in one of three states: sign-in, list or
 * error. The state depends on whether an account exists, whether the network is up and whether the
 * last refresh failed. A retry tap sends the refresh_out_for_signature broadcast back to this
 * provider. onReceive then queues ZSWidgetsWorker work, and handlePendingUpdate redraws every
 * instance from the repository when an intent marked as coming from that refresh arrives.
 * onEnabled and onDisabled keep a repository flag for whether any instance is placed, and the last
 * removal cancels the unique widget work.
 */
package com.zoho.sign.zohosign.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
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
 * [OutForSignatureWidget] is the AppWidgetProvider for the widget that shows how many of the
 * user's requests are out for signature. It shares the list widget layout with
 * [NeedYourSignatureWidget]; tapping it opens the app on the out-for-signature list.
 */
class OutForSignatureWidget : AppWidgetProvider() {

    /**
     * The request code differs with signIn (1 or 0). Intents that differ only in their extras
     * count as equal, so with a shared code FLAG_UPDATE_CURRENT would overwrite one
     * PendingIntent's extras with the other's.
     */
    private fun getLauncherPendingIntent(context: Context, signIn: Boolean): PendingIntent {
        val intent = Intent(context, LauncherScreenActivity::class.java)
        intent.apply {
            putExtra("sign_in_from_widget", signIn)
            putExtra("out_for_signature_widget", !signIn)
            if (signIn) putExtra("handle_splash_screen", true)
            // CLEAR_TASK together with NEW_TASK starts the launcher in a fresh task and drops any
            // app screens already open.
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        return PendingIntent.getActivity(context, if (signIn) 1 else 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getRetryPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, OutForSignatureWidget::class.java)
        intent.action = "refresh_out_for_signature"
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getRemoteView(context: Context, refreshFailed: Boolean = false): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, LayoutIds.needYourSignatureWidget)
        remoteViews.setOnClickPendingIntent(ViewIds.pendingHeaderLayout, getLauncherPendingIntent(context, false))

        // With no account only the sign-in layout shows, and its button launches with signIn true,
        // which adds the splash-handling extra.
        if (!AppUtils.getInstance().hasAccount()) {
            remoteViews.setTextViewText(ViewIds.pendingTitleText, context.getString(ResIdsPrimary.outForSignature))
            remoteViews.setViewVisibility(ViewIds.pendingListLayout, View.GONE)
            remoteViews.setViewVisibility(ViewIds.pendingErrorLayout, View.GONE)
            remoteViews.setViewVisibility(ViewIds.pendingSignInLayout, View.VISIBLE)
            remoteViews.setOnClickPendingIntent(ViewIds.pendingSignInButton, getLauncherPendingIntent(context, true))
        } else if (isNetworkConnected() && !refreshFailed) {
            // When online and the last refresh has not failed, the list shows and its title is the
            // stored count; for example, three stored requests give the title 3.
            remoteViews.setViewVisibility(ViewIds.pendingSignInLayout, View.GONE)
            remoteViews.setViewVisibility(ViewIds.pendingErrorLayout, View.GONE)
            remoteViews.setViewVisibility(ViewIds.pendingListLayout, View.VISIBLE)
            remoteViews.setViewVisibility(ViewIds.pendingProgressView, View.GONE)
            // The count comes from the in-progress requests stored by the last refresh.
            val outForSignature = ZSApplication.getInstance().repository.getInProgressRequests()
            remoteViews.setTextViewText(ViewIds.pendingTitleText, outForSignature.size.toString())
            // When the list has no rows the empty view shows in its place, and tapping it opens
            // the list in the app.
            remoteViews.setEmptyView(ViewIds.pendingListView, ViewIds.pendingEmptyView)
            remoteViews.setOnClickPendingIntent(ViewIds.pendingEmptyView, getLauncherPendingIntent(context, false))
        } else {
            remoteViews.setTextViewText(ViewIds.pendingTitleText, context.getString(ResIdsPrimary.outForSignature))
            remoteViews.setViewVisibility(ViewIds.pendingListLayout, View.GONE)
            remoteViews.setViewVisibility(ViewIds.pendingSignInLayout, View.GONE)
            remoteViews.setViewVisibility(ViewIds.pendingErrorLayout, View.VISIBLE)
            // The error text separates a failed refresh while online from having no network at
            // all.
            val message = if (isNetworkConnected()) ResIdsPrimary.refreshFailedMessage else ResIdsPrimary.noNetworkMessage
            remoteViews.setTextViewText(ViewIds.pendingErrorText, ContextCompat.getString(context, message))
            remoteViews.setOnClickPendingIntent(ViewIds.pendingRetryButton, getRetryPendingIntent(context))
        }
        return remoteViews
    }

    private fun updateWidgets(context: Context, remoteViews: RemoteViews) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Every placed instance gets the same RemoteViews, because the content does not depend on
        // the widget id.
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, OutForSignatureWidget::class.java))
        ids.forEach { id -> appWidgetManager.updateAppWidget(id, remoteViews) }
    }

    /**
     * Redraws every placed instance after a refresh. An update action marks a finished fetch;
     * an intent without it marks a failed one, which shows the retry state.
     */
    fun handlePendingUpdate(context: Context, intent: Intent) {
        // Intents without this extra are ignored. When it is present, any action other than the
        // update action draws the error state.
        if (intent.hasExtra("is_from_out_for_signature_service")) {
            updateWidgets(context, getRemoteView(context, intent.action != AppWidgetManager.ACTION_APPWIDGET_UPDATE))
        }
    }

    /**
     * This [enqueueWork] is used to trigger the work of [ZSWidgetsWorker] to refresh the
     * out-for-signature requests in the background.
     */
    fun enqueueWork(context: Context?, existingWorkPolicy: ExistingWorkPolicy) {
        context?.let {
            val appWidgetIds = AppWidgetManager.getInstance(it)
                .getAppWidgetIds(ComponentName(it, OutForSignatureWidget::class.java))
            // Without an account no work is queued, and the widget keeps the sign-in state that
            // getRemoteView draws for that case.
            if (AppUtils.getInstance().hasAccount()) {
                ZSWidgetsWorker.enqueueWidgetWork(it, appWidgetIds, "out_for_signature_widget", existingWorkPolicy)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            // Draws with refreshFailed false and queues no work, so an online device shows
            // whatever count is already stored.
            appWidgetManager.updateAppWidget(appWidgetId, getRemoteView(context))
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Runs when the first instance is placed; the flag goes back to false only in onDisabled.
        ZSApplication.getInstance().repository.setOfsWidgetExist(true)
    }

    override fun onDisabled(context: Context) {
        ZSApplication.getInstance().repository.setOfsWidgetExist(false)
        // Runs once the last instance is removed and cancels the unique work named widget_worker.
        WorkManager.getInstance(context).cancelUniqueWork("widget_worker")
        super.onDisabled(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "refresh_out_for_signature") {
            if (isNetworkConnected()) {
                // A retry tap queues work with APPEND_OR_REPLACE; when offline, a toast shows
                // instead and nothing is queued.
                enqueueWork(context, ExistingWorkPolicy.APPEND_OR_REPLACE)
            } else {
                showDefaultToast(context)
            }
        }
        // The superclass dispatches the standard widget actions, so without this call onUpdate,
        // onEnabled and onDisabled would never run.
        super.onReceive(context, intent)
    }
}
