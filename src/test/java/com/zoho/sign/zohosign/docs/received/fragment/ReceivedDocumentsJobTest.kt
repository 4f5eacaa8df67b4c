package com.zoho.sign.zohosign.docs.received.fragment

import android.content.DialogInterface
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.docs.host.DocumentsHostFragment
import app.docs.host.DocumentsPagerFragment
import app.resources2.ViewIds
import com.google.android.material.navigationrail.NavigationRailView
import com.google.android.material.tabs.TabLayout
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.launcher.SignedInStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import stubs.SignServerState
import stubs.StubServer

/**
 * Job 8, received documents: a document sent to the user shows in the received list; its row menu
 * mails a copy and deletes it, and the deleted filter lists it again to restore it; the signed
 * filter then lists it.
 */
@RunWith(RobolectricTestRunner::class)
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
        home.findViewById<NavigationRailView>(ViewIds.navigationRail).selectedItemId = R.id.documents_nav_item
        var list: ReceivedDocumentListFragment? = null
        SignedInStart.await {
            list = (home.supportFragmentManager.findFragmentByTag(R.id.documents_nav_item.toString()) as? DocumentsHostFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<DocumentsPagerFragment>()?.firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<ReceivedDocumentListFragment>()?.firstOrNull()
            list?.view != null
        }
        val received = list!!
        val pager = received.parentFragment as DocumentsPagerFragment
        pager.requireView().findViewById<TabLayout>(ViewIds.tabsTabLayout).getTabAt(1)!!.select()
        SignedInStart.await { row(received, request.name) != null }

        tapMenuItem(received, request.name, ViewIds.menuView)
        SignedInStart.await { synchronized(state) { request.audit.any { it.second.startsWith("Copy mailed") } } }

        tapMenuItem(received, request.name, ViewIds.menuDelete)
        confirm(received)
        SignedInStart.await { synchronized(state) { action.receivedDeleted } && row(received, request.name) == null }

        // The fourth status is the deleted documents
        filterBy(received, 3)
        SignedInStart.await { row(received, request.name) != null }

        tapMenuItem(received, request.name, ViewIds.menuRestore)
        confirm(received)
        SignedInStart.await { synchronized(state) { !action.receivedDeleted } && row(received, request.name) == null }

        // The third status lists the documents the user has signed: the restored one is there again
        filterBy(received, 2)
        SignedInStart.await { row(received, request.name) != null }
    }

    /** Picks the status at [position] in the list's status filter sheet. */
    private fun filterBy(list: ReceivedDocumentListFragment, position: Int) {
        list.requireView().findViewById<View>(ViewIds.profile_filter_chip_three).performClick()
        var sheet: DialogFragment? = null
        SignedInStart.await {
            sheet = list.childFragmentManager.findFragmentByTag("status_filter_bottom_sheet") as? DialogFragment
            sheet?.view != null && sheet?.isRemoving == false
        }
        itemAt(findView(sheet!!.requireView(), RecyclerView::class.java)!!, position)!!.performClick()
    }

    /** The list row showing [name], if any (each row is scrolled to, as the user would). */
    private fun row(list: ReceivedDocumentListFragment, name: String): View? {
        val rows = list.requireView().findViewById<RecyclerView>(ViewIds.profile_posts_recycler)
        if (rows.visibility != View.VISIBLE) return null
        return (0 until (rows.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
            itemAt(rows, position)?.takeIf { it.findViewById<TextView>(ViewIds.progressCardNameText)?.text?.toString() == name }
        }
    }

    /** The row at [position] of [list], scrolled to. */
    private fun itemAt(list: RecyclerView, position: Int): View? {
        list.scrollToPosition(position)
        layOut(list)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** Opens the row's menu from its image, as the user does, and taps the item [id], which must show. */
    private fun tapMenuItem(list: ReceivedDocumentListFragment, name: String, id: Int) {
        row(list, name)!!.findViewById<View>(ViewIds.progressCardAvatarImage).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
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

    private fun layOut(view: View) {
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
    }

    private fun <T : View> findView(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), type)?.let { return it }
        return null
    }
}
