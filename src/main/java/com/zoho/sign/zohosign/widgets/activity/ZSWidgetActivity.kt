package com.zoho.sign.zohosign.widgets.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.widgets.activity.PendingOrOutForSignatureWidgetActivity.PendingOrOutForSignatureWidgetRedirectActivity

/**
 * Started by the launcher once the user is signed in, when the launch came from a widget. It
 * opens the document list the widget shows: sent documents for the out-for-signature widget,
 * the home list otherwise.
 */
class ZSWidgetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val redirectWidgetId = intent.getIntExtra("redirectWidgetActivityExtra", -1)
        val homeIntent = Intent(this, HomeActivity::class.java).apply {
            if (redirectWidgetId == PendingOrOutForSignatureWidgetRedirectActivity.OUT_FOR_SIGNATURE_DOCUMENT.ordinal) {
                putExtra("is_from_widget", true)
                putExtra("is_for_sent_documents", true)
            }
            putExtra("redirectWidgetActivityExtra", redirectWidgetId)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(homeIntent)
        finish()
    }
}
