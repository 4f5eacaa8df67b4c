/*
 * Builds the home-screen widget with shortcuts for others-sign, self-sign, template creation and
 * opening the main sign screen. Whenever the system asks for an update or the widget's options
 * change, updateWidget inflates the layout, binds the four tap targets to PendingIntents from
 * createPendingIntent, and pushes the views to the AppWidgetManager. Every PendingIntent opens
 * SignWidgetActivity with the ordinal of a SignWidgetRedirectActivity constant, and that activity
 * maps the ordinal back to a destination.
 */
package com.zoho.sign.zohosign.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.widgets.activity.SignWidgetActivity
import com.zoho.sign.zohosign.widgets.activity.SignWidgetActivity.SignWidgetRedirectActivity

/**
 * Implementation of App Widget functionality.
 */
class SignCreateWidget : AppWidgetProvider() {


    /**
     * A resize or other option change rebuilds the views, so the click bindings are set again on
     * the new layout.
     */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        updateWidget(context, appWidgetManager, appWidgetId)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.create_app_widget)
        // Each string key must match a branch in createPendingIntent. An unmatched key yields an
        // intent with no redirect extra and no data.
        views.setOnClickPendingIntent(R.id.others_sign_widget_btn,createPendingIntent("othersSign",context))
        views.setOnClickPendingIntent(R.id.self_sign_widget_btn,createPendingIntent("selfSign",context))
        views.setOnClickPendingIntent(R.id.template_create_widget_btn,createPendingIntent("templateCreate",context))
        views.setOnClickPendingIntent(R.id.create_header,createPendingIntent("signActivity",context))
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private fun createPendingIntent(string: String, context: Context):PendingIntent{
        val intent = Intent(context, SignWidgetActivity::class.java)
        when(string){
            "templateCreate"->{
                intent.putExtra("redirectWidgetActivityExtra",SignWidgetRedirectActivity.CREATE_TEMPLATE.ordinal)
                // All four PendingIntents share request code 0, and PendingIntent matching ignores
                // extras, so the intent's own URI is set as its data to make each one distinct.
                // Without this, FLAG_UPDATE_CURRENT would give every button the extra that was
                // written last.
                intent.data=Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            }
            "othersSign"->{
                intent.putExtra("redirectWidgetActivityExtra",SignWidgetRedirectActivity.OTHERS_SIGN.ordinal)
                intent.data=Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            }
            "selfSign"->{
                intent.putExtra("redirectWidgetActivityExtra",SignWidgetRedirectActivity.SELF_SIGN.ordinal)
                intent.data=Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            }
            "signActivity"->{
                intent.putExtra("redirectWidgetActivityExtra",SignWidgetRedirectActivity.SIGN_ACTIVITY.ordinal)
                intent.data=Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            }
        }
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )

    }

}
