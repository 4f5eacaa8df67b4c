package com.zoho.sign.zohosign.wear

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.service.NotificationInfo
import com.zoho.sign.zohosign.util.AppUtils
import android.util.Log
import app.wear.WearHelper
import kotlinx.serialization.json.Json
import wear.model.WearActivityLaunchInfo

class SignWearDataService : WearableListenerService(), LifecycleOwner {

    companion object

    private val lifecycleDispatcher = ServiceLifecycleDispatcher(this)

    override val lifecycle: Lifecycle
        get() = lifecycleDispatcher.lifecycle

    override fun onCreate() {
        super.onCreate()
        Log.d("WearDebug", "Service created and waiting for messages...")
    }

    /**
     * Messages on other paths are ignored. sourceNode is the node that sent the request, so the
     * data sync reply goes back to it.
     */
    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)
        val sourceNode: String = messageEvent.sourceNodeId
        when (messageEvent.path) {
            "/zoho_sign/wear_sync/data_sync_req" -> {
                WearHelper.sendDataSync(sourceNode)
            }
            "/zoho_sign/wear_sync/out_for_signature_details_phone_launch" -> {
                handleOutForSignatureDetails(messageEvent.data)
            }
            "/zoho_sign/wear_sync/need_signature_details_phone_launch" -> {
                handleNeedSignatureDetails(messageEvent.data)
            }
        }
    }

    /**
     * Parses the incoming launch info and opens the launcher screen
     * for a document that needs the user's signature.
     * @param data The byte array from the message event.
     */
    private fun handleNeedSignatureDetails(data: ByteArray) {
        // The payload is UTF-8 JSON; malformed data makes decodeFromString throw out of
        // onMessageReceived. notificationScope 1 marks a document awaiting the user's signature.
        val actionInfo = Json.decodeFromString<WearActivityLaunchInfo>(data.decodeToString())
        val notificationInfo = NotificationInfo(id = actionInfo.id, notificationScope = 1)
        openLauncherScreen(notificationInfo)
    }

    private fun handleOutForSignatureDetails(data: ByteArray) {
        val actionInfo = Json.decodeFromString<WearActivityLaunchInfo>(data.decodeToString())
        // notificationScope 0 marks a document the user sent out for signature.
        val notificationInfo = NotificationInfo(id = actionInfo.id, notificationScope = 0)
        openLauncherScreen(notificationInfo)
    }

    private fun openLauncherScreen(notificationInfo: NotificationInfo) {
        val intent = Intent(applicationContext, LauncherScreenActivity::class.java)
        intent.putExtra("from_wear", true)
        intent.putExtra("handle_splash_screen",true)
        intent.putExtra("Notification_info", AppUtils.getInstance().getGson().toJson(notificationInfo))
        // A service has no activity task, so NEW_TASK is required to start an activity; CLEAR_TASK
        // empties the task it launches into, leaving the launcher screen as its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
