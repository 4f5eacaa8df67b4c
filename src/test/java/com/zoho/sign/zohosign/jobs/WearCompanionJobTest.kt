package com.zoho.sign.zohosign.jobs

import com.google.android.gms.wearable.MessageEvent
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.service.NotificationInfo
import com.zoho.sign.zohosign.wear.SignWearDataService
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 27, wear companion: the watch asks the phone to open a document that needs the user's
 * signature; the wear data service opens the launcher with that document as a wear launch.
 * (The list sync itself goes over the wearable data layer of Play services, which needs a paired
 * watch.)
 */
@RunWith(RobolectricTestRunner::class)
class WearCompanionJobTest {

    private class WatchMessage(private val path: String, private val data: ByteArray) : MessageEvent {
        override fun getData() = data
        override fun getPath() = path
        override fun getRequestId() = 1
        override fun getSourceNodeId() = "watch-node"
    }

    @Test
    fun aDocumentOpenedOnTheWatchOpensOnThePhone() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(SignWearDataService::class.java).create().get()

        service.onMessageReceived(WatchMessage("/zoho_sign/wear_sync/need_signature_details_phone_launch",
            """{"id":"req-42"}""".toByteArray()))

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(LauncherScreenActivity::class.java.name, opened.component?.className)
        assertTrue(opened.getBooleanExtra("from_wear", false))
        val info = Gson().fromJson(opened.getStringExtra("Notification_info"), NotificationInfo::class.java)
        assertEquals("req-42", info.id)
        assertEquals(1, info.notificationScope)
    }
}
