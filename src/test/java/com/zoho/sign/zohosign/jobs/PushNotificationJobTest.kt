/*
 * Feeds data messages straight into FCMMessagingService, created through Robolectric as the push
 * helper does, then checks what reaches the shadow NotificationManager or WorkManager. Each
 * payload's addInfo is a JSON string whose ZUID is the stub user's, and msg is the text the
 * notification should show. The last test signs in first and follows the notification's saved
 * intent through the launcher and home to the editor.
 */
package com.zoho.sign.zohosign.jobs

import android.app.NotificationManager
import android.content.Context
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.zohosign.docs.received.details.ReceivedDocumentDetailsFragment
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.sentToUser
import com.zoho.sign.zohosign.service.FCMMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/**
 * Push: a "new sign request" push reaches the messaging service, which posts a
 * notification whose tap opens the launcher with the pushed request.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aNewRequestPushPostsANotificationThatOpensTheLauncher() {
        stub.pointApp(app)
        // Two raw strings are joined; the second opens with a quote, so the result reads
        // ..."Lease","performed_by_email"... The id req-7 is what the tap's extra must carry
        // below.
        val addInfo = """{"notification_type":"NewSignRequestReceived","id":"req-7","request_name":"Lease",""" +
            """"performed_by_email":"owner@example.com","notification_scope":1,"ZUID":"${stub.state.user.zuid}"}"""
        push("Lease needs your signature", addInfo)

        // single() fails if the service posted no notification or more than one.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Lease needs your signature", shadowOf(posted).contentText)
        // savedIntent is the intent the PendingIntent wraps, read without sending it.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(LauncherScreenActivity::class.java.name, tap.component?.className)
        assertTrue(tap.getBooleanExtra("from_notifications", false))
        // Only that the info text contains the id is checked, not its layout.
        assertTrue(tap.getStringExtra("Notification_info")!!.contains("req-7"))
    }

    @Test
    fun aPushWhoseInfoDoesNotFitTheNotificationIsDroppedWithoutStoppingTheService() {
        stub.pointApp(app)
        // performed_at is a number of milliseconds; this push carries a date text there
        val addInfo = """{"notification_type":"NewSignRequestReceived","id":"req-7","request_name":"Lease",""" +
            """"performed_at":"today","ZUID":"${stub.state.user.zuid}"}"""
        // With performed_at not a number, no notification is posted. The test ends normally only
        // if onMessageReceived returns without throwing, which is the "without stopping" part.
        push("Lease needs your signature", addInfo)

        assertTrue(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.isEmpty())
    }

    @Test
    fun aUserUpdatedPushSyncsSilentlyAndLeavesNoNotificationInTheShade() {
        stub.pointApp(app)
        // WorkManager is started before the push, so the sync it enqueues can run and finish
        // within the await.
        SignedInStart.startWorkManager()
        val addInfo = """{"notification_type":"UserUpdated","ZUID":"${stub.state.user.zuid}"}"""
        push("Your account was updated", addInfo)

        // get() blocks on the future for the unique work named offline_sync_worker.
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("offline_sync_worker").get() }
        // isNotEmpty is needed because all() is true for an empty list, which would pass before
        // any sync was enqueued.
        SignedInStart.await { work().isNotEmpty() && work().all { it.state.isFinished } }
        assertTrue(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.isEmpty())
    }

    @Test
    fun aPushForARequestToSignOpensItsDetailsThenTheEditorOnceSignedIn() {
        // sentToUser gives the request a single action, so single() below fails if it ever holds
        // more.
        val request = stub.state.sentToUser("Lease")
        val action = request.actions.single()
        SignedInStart.awaitStarted(SignedInStart.signIn(stub), HomeActivity::class.java)
        // The pushed id is the action's signId, not the request id. The editor is expected to
        // receive the request id and that signId as access_code.
        val addInfo = """{"notification_type":"NewSignRequestReceived","id":"${action.signId}","request_name":"Lease",""" +
            """"performed_by_email":"${stub.state.user.email}","notification_scope":1,"ZUID":"${stub.state.user.zuid}"}"""
        push("Lease needs your signature", addInfo)
        // last() takes the newest notification, so any posted earlier during sign-in don't fail
        // the test.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.last()

        // The tap opens the launcher, which goes on to home with the pushed request
        val launcher = Robolectric.buildActivity(LauncherScreenActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        // Home is built from the intent the launcher started, awaited, rather than from a fresh
        // intent.
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignedInStart.awaitStarted(launcher, HomeActivity::class.java)).setup().get()
        SignedInStart.awaitFragment(home.supportFragmentManager, ReceivedDocumentDetailsFragment::class.java)
        // The editor is awaited only after the details fragment has appeared in home's fragment
        // manager.
        val editor = SignedInStart.awaitStarted(home, ZSSDKEditorActivity::class.java)
        assertEquals(request.id, editor.getStringExtra("request_id"))
        assertEquals(action.signId, editor.getStringExtra("access_code"))
    }

    /** The push service, as the messaging host starts it, receives a message with [msg] and its [addInfo]. */
    private fun push(msg: String, addInfo: String) =
        Robolectric.buildService(FCMMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.example").addData("msg", msg).addData("addInfo", addInfo).build())
}
