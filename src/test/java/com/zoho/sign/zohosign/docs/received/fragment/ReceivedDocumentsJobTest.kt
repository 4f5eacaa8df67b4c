package com.zoho.sign.zohosign.docs.received.fragment

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.google.gson.JsonParser
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.field
import com.zoho.sign.zohosign.launcher.reading
import com.zoho.sign.zohosign.launcher.sentToUser
import com.zoho.sign.zohosign.launcher.tap
import com.zoho.sign.zohosign.launcher.tappable
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import stubs.SignServerState
import stubs.StubServer
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Received documents: a document sent to the user shows in the received list; its row menu
 * (opened by a finger's tap) mails a copy and deletes it, and the deleted filter (picked from its chip by a finger) lists
 * it again to restore it; the signed filter then lists it. The requester filter lists one requester's documents alone.
 */
@RunWith(RobolectricTestRunner::class)
// A phone's window (720x1280), where the status sheet shows its four rows
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReceivedDocumentsJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aReceivedDocumentIsMailedDeletedAndRestoredFromItsRowMenu() {
        // A document sent to the test user, who has signed it: completed, its menu offers a mailed copy
        val state = stub.state
        val request = SignServerState.Request(state.nextId(), "Lease from a colleague", state.now())
        val action = SignServerState.Action(state.nextId(), "SIGN", "Test Owner", state.user.email, 1)
        request.actions += action
        state.requests[request.id] = request
        state.submit(request)
        state.sign(request, action, state.user.email)

        val home = SignedInStart.home(stub)
        val received = SignedInStart.receivedList(home)
        SignedInStart.await { SignedInStart.receivedRow(received, request.name) != null }

        tapMenuItem(received, request.name, ViewIds.menuView)
        SignedInStart.await { synchronized(state) { request.audit.any { it.second.startsWith("Copy mailed") } } }

        tapMenuItem(received, request.name, ViewIds.menuDelete)
        confirm(received)
        SignedInStart.await { synchronized(state) { action.receivedDeleted } && SignedInStart.receivedRow(received, request.name) == null }

        // The fourth status is the deleted documents
        filterBy(received, 3)
        SignedInStart.await { SignedInStart.receivedRow(received, request.name) != null }

        tapMenuItem(received, request.name, ViewIds.menuRestore)
        confirm(received)
        SignedInStart.await { synchronized(state) { !action.receivedDeleted } && SignedInStart.receivedRow(received, request.name) == null }

        // The third status lists the documents the user has signed: the restored one is there again
        filterBy(received, 2)
        SignedInStart.await { SignedInStart.receivedRow(received, request.name) != null }
    }

    @Test
    fun theRequesterFilterListsThatRequestersDocumentsAlone() {
        // Two documents the user sent himself (the requester the filter's sheet lists) and one a colleague sent him
        val state = stub.state
        val own = listOf("Lease renewal", "Parking permit").map { state.sentToUser(it).name }
        state.sentToUser("Invoice from Ann").owner = SignServerState.TestUser("70000002", state.user.zsoid, "ann@example.com", "Ann", "Lee", state.user.orgName)

        val home = SignedInStart.home(stub)
        val received = SignedInStart.receivedList(home)
        SignedInStart.await { (own + "Invoice from Ann").all { SignedInStart.receivedRow(received, it) != null } }

        // The requester chip and, in its sheet, the user's row, tapped by a finger
        received.requireView().findViewById<View>(ViewIds.profile_filter_chip_one).apply { requestRectangleOnScreen(Rect(0, 0, width, height), true) }.tap()
        var sheet: View? = null
        SignedInStart.awaitFrames { sheet = (received.childFragmentManager.findFragmentByTag("sdk_user_filter_bottom_sheet_all_users") as? DialogFragment)?.view; sheet?.reading("Test Owner") != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet!!.tappable("Test Owner").tap()

        // The list asks the server for that requester's documents and shows his two alone
        SignedInStart.await { SignedInStart.receivedRow(received, "Invoice from Ann") == null && own.all { SignedInStart.receivedRow(received, it) != null } }
        val server = stub.field<MockWebServer>("server")
        val asked = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.map { it.requestUrl!! }
            .filter { it.encodedPath.endsWith("/receivedrequests") }.mapNotNull { it.queryParameter("data") }.last()
        assertEquals(asked, "Test Owner", JsonParser.parseString(asked).asJsonObject.getAsJsonObject("page_context")
            .getAsJsonObject("search_columns").get("requester_name").asString)
    }

    /** Picks the status at [position] in the list's status filter sheet: its chip and its row tapped by a finger. */
    private fun filterBy(list: ReceivedDocumentListFragment, position: Int) {
        // the chip row scrolls to the chip, as a finger would
        list.requireView().findViewById<View>(ViewIds.profile_filter_chip_three).apply { requestRectangleOnScreen(Rect(0, 0, width, height), true) }.tap()
        var row: View? = null
        SignedInStart.awaitFrames {
            val sheet = list.childFragmentManager.findFragmentByTag("status_filter_bottom_sheet") as? DialogFragment
            row = sheet?.view?.takeIf { !sheet.isRemoving }?.let { findView(it, RecyclerView::class.java) }
                ?.findViewHolderForAdapterPosition(position)?.itemView
            row?.isShown == true
        }
        // the sheet slides up from the bottom
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row!!.tap()
    }

    /** Taps the row's menu button as a finger does, where the window lays the row out, and the item [id], which must show. */
    private fun tapMenuItem(list: ReceivedDocumentListFragment, name: String, id: Int) {
        val row = SignedInStart.receivedRow(list, name)!!
        // receivedRow lays the list out by itself; the window lays it out again where it stands
        row.parent.requestLayout()
        SignedInStart.awaitFrames { !row.isLayoutRequested && row.isShown }
        val before = ShadowPopupMenu.getLatestPopupMenu()
        row.findViewById<View>(ViewIds.progressCardAvatarImage).tap()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        assertNotSame("the row's menu did not open", before, popup)
        val item = popup.menu.findItem(id)
        assertTrue("menu item ${list.resources.getResourceEntryName(id)} is not shown", item.isVisible)
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    }

    /** Answers yes in the confirmation the list asks for. */
    private fun confirm(list: ReceivedDocumentListFragment) {
        var dialog: AlertDialog? = null
        SignedInStart.await {
            dialog = (list.childFragmentManager.findFragmentByTag("zs_sdk_alert_dialog") as? DialogFragment)?.dialog as? AlertDialog
            dialog?.isShowing == true
        }
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun <T : View> findView(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), type)?.let { return it }
        return null
    }
}
