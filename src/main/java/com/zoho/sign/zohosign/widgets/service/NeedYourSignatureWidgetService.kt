package com.zoho.sign.zohosign.widgets.service

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest

/**
 * Feeds the list of [com.zoho.sign.zohosign.widgets.NeedYourSignatureWidget]: one row per pending
 * request held by the repository. A row tap fills the widget's "pending_widget_activity"
 * broadcast template with the request id.
 */
class NeedYourSignatureWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        PendingRequestsFactory(applicationContext)

    class PendingRequestsFactory(private val context: Context) : RemoteViewsFactory {

        private var pendingRequests: List<DomainMyRequest> = emptyList()

        override fun onCreate() {}

        // Called on a binder thread after notifyAppWidgetViewDataChanged, so the repository read
        // may block here.
        override fun onDataSetChanged() {
            pendingRequests = ZSApplication.getInstance().repository.getPendingRequests()
        }

        override fun onDestroy() {
            pendingRequests = emptyList()
        }

        override fun getCount(): Int = pendingRequests.size

        override fun getViewAt(position: Int): RemoteViews {
            val request = pendingRequests[position]
            val row = RemoteViews(context.packageName, android.R.layout.simple_list_item_1)
            row.setTextViewText(android.R.id.text1, request.requestName)
            row.setOnClickFillInIntent(android.R.id.text1, Intent().putExtra("request_id", request.myRequestId))
            return row
        }

        override fun getLoadingView(): RemoteViews? = null

        override fun getViewTypeCount(): Int = 1

        override fun getItemId(position: Int): Long = position.toLong()

        override fun hasStableIds(): Boolean = false
    }
}
