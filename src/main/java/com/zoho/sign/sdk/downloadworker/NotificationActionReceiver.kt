/*
 * Broadcast receiver that cancels a WorkManager job when it receives the cancel-download action
 * carrying the job's UUID string in the cancel_uuid extra.
 */
package com.zoho.sign.sdk.downloadworker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import java.util.UUID

class NotificationActionReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == "com.zohoSign.cancel_download") {
            val workManager = WorkManager.getInstance(context)
            val cancelUuid = intent?.getStringExtra("cancel_uuid")
            // When the extra is absent, nothing is cancelled.
            if (cancelUuid != null) {
                workManager.cancelWorkById(UUID.fromString(cancelUuid))
            }
        }
    }
}
