/*
 * Shows the user's pending requests as a scrollable list on the home screen, with sign-in, error
 * and loading states. getRemoteView chooses the state from the account, the network and the
 * action, and binds the list to NeedYourSignatureWidgetService through a remote adapter; list taps
 * and the retry button send broadcasts back to this provider. onReceive turns a retry into
 * enqueueWork, which shows a spinner and queues ZSWidgetsWorker, or draws the error view when
 * offline. A list tap opens PendingOrOutForSignatureWidgetActivity for the tapped request, and
 * handlePendingUpdate clears the spinner, then draws either the error view or a refreshed list.
 */
package com.zoho.sign.zohosign.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.widgets.activity.PendingOrOutForSignatureWidgetActivity
import com.zoho.sign.zohosign.widgets.service.NeedYourSignatureWidgetService
import com.zoho.sign.zohosign.widgets.worker.ZSWidgetsWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import app.resources2.LayoutIds
import app.resources2.ResIdsPrimary
import app.resources2.ViewIds
import androidx.core.content.ContextCompat

/**
 *
 * [NeedYourSignatureWidget] is the AppWidgetProvider for the interactive widget
 * that displays the pending requests in a list view
 */
class NeedYourSignatureWidget : AppWidgetProvider() {


    // handling UI Layout Functionality Starts //

    private fun getLauncherPendingIntent(context: Context): PendingIntent {
        context.let {
            var pendingIntent: PendingIntent? = null
            val intent = Intent(context, LauncherScreenActivity::class.java)
            // Unlike the count widget's version, no handle_splash_screen or sent-documents extra
            // is set.
            intent.apply {
                putExtra("sign_in_from_widget", false)
                putExtra("out_for_signature_widget", false)
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // This shares request code 0 and the same activity with getSignInPendingIntent, so
            // both resolve to one PendingIntent, and FLAG_UPDATE_CURRENT leaves it with the extras
            // of the latest call.
            pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(it, 0, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            }
            else {
                PendingIntent.getActivity(it, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
            return pendingIntent
        }
    }

    private fun getSignInPendingIntent(context: Context): PendingIntent {
        context.let {
            var pendingIntent: PendingIntent? = null
            val intent = Intent(context, LauncherScreenActivity::class.java)
            intent.apply {
                putExtra("sign_in_from_widget", true)
                putExtra("handle_splash_screen", true)
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(it, 0, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            }
            else {
                PendingIntent.getActivity(it, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
            return pendingIntent
        }
    }

    /**
     * The intent targets this provider explicitly, so the broadcast arrives in onReceive. The
     * widget id is added only for refresh_documents, under a key equal to the action, and
     * onReceive reads it back from there.
     */
    private fun getBroadcastPendingIntent(context: Context, action: String?, appWidgetId: Int?): PendingIntent {
        val intent = Intent(context, NeedYourSignatureWidget::class.java)
        intent.action = action
        if (appWidgetId != null && intent.action == "refresh_documents") {
            intent.putExtra("refresh_documents", appWidgetId)
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code is the widget id, so each instance keeps its own PendingIntent, and
            // a null id uses 0. On S and later the intent is mutable, which lets each list row's
            // fill-in intent add its request_id to the template.
            PendingIntent.getBroadcast(context, appWidgetId ?: 0, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        else {
            PendingIntent.getBroadcast(context, appWidgetId ?: 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    /**
     * There are three states: sign-in, list and error. An action equal to refresh_documents forces
     * the error state even when online, which handlePendingUpdate relies on after a failed worker
     * run.
     */
    private fun getRemoteView(context: Context, action: String? = null, appWidgetId: Int? = null): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, LayoutIds.needYourSignatureWidget)
        // This makes pendingListView the empty view of pendingProgressView; setLoadingState swaps
        // these roles while loading.
        remoteViews.setEmptyView(ViewIds.pendingProgressView, ViewIds.pendingListView)
        remoteViews.setOnClickPendingIntent(ViewIds.pendingHeaderLayout, getLauncherPendingIntent(context))

        if (!AppUtils.getInstance().hasAccount()) {

            remoteViews.setTextViewText(ViewIds.pendingTitleText, context.getString(ResIdsPrimary.pendingDefaultTitle))
            remoteViews.setViewVisibility(ViewIds.pendingListLayout, GONE_VISIBILITY)
            remoteViews.setViewVisibility(ViewIds.pendingErrorLayout, GONE_VISIBILITY)
            remoteViews.setViewVisibility(ViewIds.pendingSignInLayout, View.VISIBLE)
            remoteViews.setOnClickPendingIntent(ViewIds.pendingSignInButton, getSignInPendingIntent(context))

        }
        else if (isNetworkConnected() && action != "refresh_documents") {

            remoteViews.setViewVisibility(ViewIds.pendingSignInLayout, GONE_VISIBILITY)
            remoteViews.setViewVisibility(ViewIds.pendingErrorLayout, GONE_VISIBILITY)
            remoteViews.setViewVisibility(ViewIds.pendingListLayout, View.VISIBLE)

            val pendingDocuments = application.repository.getPendingRequests()

            if (pendingDocuments.isNotEmpty()) {
                // For example, 4 pending requests in the repository set the title to "4".
                remoteViews.setTextViewText(ViewIds.pendingTitleText, pendingDocuments.size.toString())
            }
            // handle empty state
            else {
                remoteViews.setTextViewText(ViewIds.pendingTitleText, "0")
                // With no requests, the list shows pendingEmptyView instead, and a tap on it opens
                // the app.
                remoteViews.setEmptyView(ViewIds.pendingListView, ViewIds.pendingEmptyView)
            }
            val intent = Intent(context, NeedYourSignatureWidgetService::class.java)
            // The data is the intent's own URI form, which carries only the service component, so
            // every instance binds the same adapter intent.
            var intentData = intent.toUri(Intent.URI_INTENT_SCHEME)
            intent.data = Uri.parse(intentData)
            remoteViews.setRemoteAdapter(ViewIds.pendingListView, intent)
            // Rows fill this template, so a row tap broadcasts pending_widget_activity back to
            // onReceive with that row's extras.
            remoteViews.setPendingIntentTemplate(ViewIds.pendingListView, getBroadcastPendingIntent(context, "pending_widget_activity", appWidgetId))
            remoteViews.setOnClickPendingIntent(ViewIds.pendingEmptyView, getLauncherPendingIntent(context))

        } else {
            remoteViews.setTextViewText(ViewIds.pendingTitleText, context.getString(ResIdsPrimary.pendingDefaultTitle))
            remoteViews.setViewVisibility(ViewIds.pendingListLayout, GONE_VISIBILITY)
            remoteViews.setViewVisibility(ViewIds.pendingSignInLayout, GONE_VISIBILITY)
            remoteViews.setViewVisibility(ViewIds.pendingErrorLayout, View.VISIBLE)
            // For example, after worker_failed while online, getRemoteView receives
            // refresh_documents and lands here with a connection, so the refresh-failed message
            // shows.
            when {
                !isNetworkConnected() -> {
                    remoteViews.setTextViewText(ViewIds.pendingErrorText, ContextCompat.getString(context, ResIdsPrimary.noNetworkMessage))
                }
                else -> {
                    remoteViews.setTextViewText(ViewIds.pendingErrorText, ContextCompat.getString(context, ResIdsPrimary.refreshFailedMessage))
                }
            }
            // Retry sends refresh_documents with this widget's id, which onReceive turns into
            // enqueueWork.
            remoteViews.setOnClickPendingIntent(ViewIds.pendingRetryButton, getBroadcastPendingIntent(context, "refresh_documents", appWidgetId))
        }
        return remoteViews
    }

    /**
     * The RemoteViews built here holds only these visibility and empty-view settings, and
     * updateAppWidget applies it as a full layout. It replaces the views from getRemoteView until
     * the next full redraw.
     */
    private fun setLoadingState(context: Context, show: Boolean, appWidgetId: Int?) {
        val remoteViews = RemoteViews(context.packageName, LayoutIds.needYourSignatureWidget)
        if (show) {
            remoteViews.setViewVisibility(ViewIds.pendingErrorLayout, GONE_VISIBILITY)
            remoteViews.setViewVisibility(ViewIds.pendingSignInLayout, GONE_VISIBILITY)
            remoteViews.setViewVisibility(ViewIds.pendingListLayout, View.VISIBLE)
            // While loading, the progress view becomes the list's empty view and the list itself
            // is hidden.
            remoteViews.setEmptyView(ViewIds.pendingListView, ViewIds.pendingProgressView)
            remoteViews.setViewVisibility(ViewIds.pendingProgressView, View.VISIBLE)
            remoteViews.setViewVisibility(ViewIds.pendingListView, GONE_VISIBILITY)
        }
        else {
            remoteViews.setViewVisibility(ViewIds.pendingErrorLayout, GONE_VISIBILITY)
            remoteViews.setViewVisibility(ViewIds.pendingSignInLayout, GONE_VISIBILITY)
            remoteViews.setViewVisibility(ViewIds.pendingListLayout, View.VISIBLE)
            // Turning loading off restores the empty-view roles that getRemoteView sets.
            remoteViews.setEmptyView(ViewIds.pendingProgressView, ViewIds.pendingListView)
            remoteViews.setViewVisibility(ViewIds.pendingProgressView, GONE_VISIBILITY)
            remoteViews.setViewVisibility(ViewIds.pendingListView, View.VISIBLE)
        }
        updateWidgets(context, appWidgetId, remoteViews, false)
    }

    // handling UI Layout Functionality Ends //


    /**
     *
     * handlePendingUpdate is used to perform UI Class Level Updates With Single Pending Widget Updates and
     * it handles based on action filters provided
     */
    fun handlePendingUpdate(context: Context, intent: Intent, appWidgetId: Int? = null) {
        // The spinner is cleared first on every call; a null id clears it on all instances.
        setLoadingState(context, false, appWidgetId)
        if(intent.action == "worker_failed") {
            val isFromPendingService = intent.getStringExtra("is_from_pending_service")
            if (isFromPendingService == context.getString(ResIdsPrimary.widgetSource)) {
                // Passing refresh_documents makes getRemoteView draw the error view with the retry
                // button for this id.
                updateWidgets(context, appWidgetId, getRemoteView(context, "refresh_documents", appWidgetId), false)
            }
        }
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            val isFromPendingService = intent.getStringExtra("is_from_pending_service")
            if(isFromPendingService == context.getString(ResIdsPrimary.widgetSource)) {
                // A full redraw of all instances with updateListView true, so the list's data is
                // reloaded too.
                updateWidgets(context, null, getRemoteView(context), true)
            }

        }
    }


    /**
     * A real id updates one instance. A null id or INVALID_APPWIDGET_ID (0) updates every instance
     * of this provider, and only that path uses updateListView.
     */
    private fun updateWidgets(context: Context, appWidgetId: Int? = null, remoteViews: RemoteViews, updateListView: Boolean = false) {
        context.let {
            val appWidgetManager = AppWidgetManager.getInstance(it)
            if (appWidgetId != null && appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            }
            // Update Through Class API Call
            else {
                val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, NeedYourSignatureWidget::class.java))
                ids.forEach { id ->
                    if (updateListView) {
                        // This tells the list's adapter to fetch its rows again before the new
                        // layout is applied.
                        appWidgetManager.notifyAppWidgetViewDataChanged(id, ViewIds.pendingListView)
                    }
                    appWidgetManager.updateAppWidget(id, remoteViews)
                }
            }
        }
    }


    /**
     *
     * This [enqueueWork] is used to trigger the work of [ZSWidgetsWorker] to start working in the background.
     */
    fun enqueueWork(context: Context?, existingWorkPolicy: ExistingWorkPolicy, appWidgetId: Int? = null, showProgress: Boolean = false) {
        // The ids are gathered before the account check; with no account the method does nothing.
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
            context?.let { ComponentName(it, NeedYourSignatureWidget::class.java) })

        context?.let {
            if (AppUtils.getInstance().hasAccount()) {
                if (isNetworkConnected()) {
                    // The spinner shows only for a single id with showProgress, as in the retry
                    // path of onReceive.
                    if (appWidgetId != null && showProgress) {
                        setLoadingState(it, true, appWidgetId)
                    }
                    // The ids, the "need_your_signature" tag and the caller's policy go to
                    // ZSWidgetsWorker as given.
                    ZSWidgetsWorker.enqueueWidgetWork(it, appWidgetIds, "need_your_signature", existingWorkPolicy)

                } else {
                    val intent = Intent()
                    // The source extra equals the value handlePendingUpdate checks, so the offline
                    // case draws the error view, with the no-network message since
                    // isNetworkConnected is false.
                    intent.putExtra("is_from_pending_service", ContextCompat.getString(it, ResIdsPrimary.widgetSource))
                    intent.action = "worker_failed"
                    // This goes through a new provider instance, and that instance's lazy
                    // application resolves on its first use in getRemoteView.
                    NeedYourSignatureWidget().handlePendingUpdate(it, intent, appWidgetId)
                    showDefaultToast(it)
                }
            }
        }

    }

    /**
     * Unlike the count widget, no work is scheduled here; the list is drawn from what the
     * repository already holds.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            val remoteViews = getRemoteView(context)
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }


    /**
     * Resolved on first use, not when the provider is constructed.
     */
    private val application: ZSApplication by lazy { ZSApplication.getInstance() }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Runs after super, once the first instance of this widget is added.
        application.repository.setNysWidgetExist(true)

    }



    override fun onDisabled(context: Context) {
        application.repository.setNysWidgetExist(false)
        // This is the same unique work name that CountWidget.onDisabled cancels.
        WorkManager.getInstance(context).cancelUniqueWork("widget_worker")
        super.onDisabled(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The custom actions are handled before super, which acts only on the standard widget
        // actions.
        if (intent.action == "refresh_documents") {
            if (isNetworkConnected()) {
                // A missing extra gives 0, which equals INVALID_APPWIDGET_ID, so both the spinner
                // and the later redraw apply to every instance.
                val appWidgetId = intent.getIntExtra("refresh_documents", 0)
                enqueueWork(context, ExistingWorkPolicy.APPEND_OR_REPLACE, appWidgetId, true)

            }
            else {
                // When offline, only a toast shows and the widget's views stay as they are.
                showDefaultToast(context)
            }
        }

        if(intent.action == "pending_widget_activity") {
            val pendingWidgetActivityIntent = Intent(context, PendingOrOutForSignatureWidgetActivity::class.java)
            pendingWidgetActivityIntent.apply {
                // The enum's ordinal is passed, not its name, so the receiving activity must map
                // the number back to the same enum.
                putExtra("redirectWidgetActivityExtra", PendingOrOutForSignatureWidgetActivity.PendingOrOutForSignatureWidgetRedirectActivity.PENDING_DOCUMENT.ordinal)
                // The request_id comes from the tapped row's fill-in intent, merged into the
                // template broadcast.
                putExtra("request_id", intent.getStringExtra("request_id"))
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(pendingWidgetActivityIntent)
        }

        // Runs last so standard actions still reach onUpdate, onEnabled and onDisabled.
        super.onReceive(context, intent)
    }


    companion object {
        private const val GONE_VISIBILITY = View.GONE
    }


}
