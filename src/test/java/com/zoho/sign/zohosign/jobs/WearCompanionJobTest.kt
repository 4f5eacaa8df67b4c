package com.zoho.sign.zohosign.jobs

import com.google.android.gms.wearable.MessageEvent
import com.google.gson.Gson
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.docs.received.details.ReceivedDocumentDetailsFragment
import com.zoho.sign.zohosign.docs.received.fragment.ReceivedDocumentListFragment
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.sentToUser
import com.zoho.sign.zohosign.service.NotificationInfo
import com.zoho.sign.zohosign.wear.SignWearDataService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/**
 * Wear companion: the watch asks the phone to open a document that needs the user's
 * signature; the wear data service opens the launcher with that document as a wear launch, and
 * the launcher goes on through home to its details.
 * (The list sync itself goes over the wearable data layer of Play services, which needs a paired
 * watch.)
 */
@RunWith(RobolectricTestRunner::class)
class WearCompanionJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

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

    /** The watch lists the requests waiting for the user by their received id; its open goes on to that request's details. */
    @Test
    fun aRequestOpenedOnTheWatchOpensInItsDetailsOnThePhone() {
        val request = stub.state.sentToUser("Mooring lease")
        val myRequestId = request.actions.single().id
        val home = SignedInStart.home(stub)
        // The dashboard has stored the waiting request the watch's list is read from
        SignedInStart.awaitFrames { ZSApplication.instance.repository.getDashboardMyRequest(myRequestId) != null }
        Robolectric.buildService(SignWearDataService::class.java).create().get()
            .onMessageReceived(WatchMessage("/zoho_sign/wear_sync/need_signature_details_phone_launch", """{"id":"$myRequestId"}""".toByteArray()))

        val launcher = Robolectric.buildActivity(LauncherScreenActivity::class.java, SignedInStart.awaitStarted(home, LauncherScreenActivity::class.java)).setup().get()
        val phone = Robolectric.buildActivity(HomeActivity::class.java, SignedInStart.awaitStarted(launcher, HomeActivity::class.java)).setup().get()
        SignedInStart.awaitFragment(phone.supportFragmentManager, ReceivedDocumentDetailsFragment::class.java)
        // The details check the request and open it in the editor
        val editor = SignedInStart.awaitStarted(phone, ZSSDKEditorActivity::class.java)
        assertEquals(listOf(request.id, request.actions.single().signId), listOf(editor.getStringExtra("request_id"), editor.getStringExtra("access_code")))
    }

    /** A request the phone does not hold (the watch's list is older) leaves the phone on its received list. */
    @Test
    fun aRequestThePhoneDoesNotHoldLeavesThePhoneOnItsList() {
        val home = SignedInStart.home(stub)
        Robolectric.buildService(SignWearDataService::class.java).create().get()
            .onMessageReceived(WatchMessage("/zoho_sign/wear_sync/need_signature_details_phone_launch", """{"id":"req-gone"}""".toByteArray()))

        val launcher = Robolectric.buildActivity(LauncherScreenActivity::class.java, SignedInStart.awaitStarted(home, LauncherScreenActivity::class.java)).setup().get()
        val phone = Robolectric.buildActivity(HomeActivity::class.java, SignedInStart.awaitStarted(launcher, HomeActivity::class.java)).setup().get()
        SignedInStart.awaitFragment(phone.supportFragmentManager, ReceivedDocumentListFragment::class.java)
        assertNull(SignedInStart.find(phone.supportFragmentManager, ReceivedDocumentDetailsFragment::class.java))
    }
}
