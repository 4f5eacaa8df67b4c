package com.zoho.sign.zohosign.docs.sent.fragment

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChipFrameBinding
import app.resources2.ViewIds
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.textfield.TextInputLayout
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.allViews
import com.zoho.sign.zohosign.launcher.field
import com.zoho.sign.zohosign.launcher.reading
import com.zoho.sign.zohosign.launcher.tap
import com.zoho.sign.zohosign.launcher.tappable
import com.zoho.sign.zohosign.launcher.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubs.SignServerState
import stubs.StubServer
import java.time.Duration

/** The sent list's search entry finds sent documents by name, status and folder; the server answers the query; a trashed result is restored from it, another deleted permanently from its row menu, and a result in progress recalled. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SentSearchJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    /** A request sent to an outside signer, in the folder [folderId], signed by him when [completed]. */
    private fun sent(name: String, folderId: String = "", completed: Boolean = false) = with(stub.state) {
        val r = SignServerState.Request(nextId(), name, now())
        val a = SignServerState.Action(nextId(), "SIGN", "Outside Signer", "signer@outside.test", 1)
        r.actions += a
        r.folderId = folderId
        requests[r.id] = r
        submit(r)
        if (completed) sign(r, a, a.email)
    }

    @Test
    fun searchingTheSentListShowsOnlyTheMatchingDocument() {
        // Completed: the lease agreement in the stand-in's Contracts folder, the lease extension in Personal
        sent("Lease agreement", folderId = "1001", completed = true)
        sent("Supplier NDA")
        sent("Lease extension", folderId = "1002", completed = true)
        // In the trash: found under the Trash status alone, where a tap offers to restore them
        sent("Lease archive"); sent("Lease copy")
        stub.state.requests.values.filter { it.name == "Lease archive" || it.name == "Lease copy" }.forEach { it.isDeleted = true }

        val search = openSearch()

        // Sent after the app last asked for its list: only a search the server answers can show it
        sent("Lease renewal")
        search.requireView().findViewById<EditText>(ViewIds.searchInput).setText("lease")
        val results = search.requireView().findViewById<RecyclerView>(ViewIds.metaList)
        SignedInStart.await { results.isShown && laidOut(results).texts().containsAll(listOf("Lease agreement", "Lease renewal")) }
        assertFalse(results.texts().contains("Supplier NDA"))

        // A status and then a folder picked by a finger in their chips' sheets; each pick clears the
        // text, typed again: the server is asked for, and the list shows, only the matching requests
        pick(search, "statusFilter", "status_filter_bottom_sheet", "Completed")
        find(search, listOf("Lease agreement", "Lease extension"), "Lease renewal")
        pick(search, "folderFilter", "folder_filter_bottom_sheet", "Contracts")
        find(search, listOf("Lease agreement"), "Lease extension")

        // All statuses again: the folder alone is a filter, which the Clear filter button, tapped, clears
        pick(search, "statusFilter", "status_filter_bottom_sheet", "All")
        val clear = search.requireView().findViewById<View>(ViewIds.actionButton)
        SignedInStart.awaitFrames { clear.isShown }
        clear.tap()
        find(search, listOf("Lease agreement", "Lease renewal"), "Lease archive")

        // A trashed result, tapped and its restore confirmed: the server restores it, the search says
        // so and asks again, and it leaves Trash while the other stays
        pick(search, "statusFilter", "status_filter_bottom_sheet", "Trash")
        find(search, listOf("Lease archive", "Lease copy"), "Lease agreement")
        results.requestLayout()
        var row: View? = null
        SignedInStart.awaitFrames { row = results.allViews().drop(1).firstOrNull { it.parent == results && "Lease archive" in it.texts() }; !results.isLayoutRequested && row?.isShown == true }
        row!!.tap()
        var dialog: AlertDialog? = null
        SignedInStart.await { dialog = (search.childFragmentManager.findFragmentByTag("zs_sdk_alert_dialog") as? DialogFragment)?.dialog as? AlertDialog; dialog?.isShowing == true }
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        val archive = stub.state.requests.values.first { it.name == "Lease archive" }
        SignedInStart.await { synchronized(stub.state) { !archive.isDeleted } && laidOut(results).texts().let { "Lease copy" in it && "Lease archive" !in it } }
        assertEquals("success", ShadowToast.getTextOfLatestToast())

        // The other trashed result, Delete permanently from its row menu and confirmed: the stand-in
        // holds it no more, the search shows the server's message and the row leaves the results
        val copy = stub.state.requests.values.first { it.name == "Lease copy" }.id
        fromRowMenu(results, "Lease copy", "Delete permanently")
        SignedInStart.await { dialog = (search.childFragmentManager.findFragmentByTag("zs_sdk_alert_dialog") as? DialogFragment)?.dialog as? AlertDialog; dialog?.isShowing == true }
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        SignedInStart.await { synchronized(stub.state) { copy !in stub.state.requests } && "Lease copy" !in laidOut(results).texts() }
        assertEquals("success", ShadowToast.getTextOfLatestToast())

        // All statuses: a result in progress recalled from its row menu with a reason: the server's
        // message is shown, and the reloaded row reads recalled
        pick(search, "statusFilter", "status_filter_bottom_sheet", "All")
        find(search, listOf("Lease renewal"), "Lease copy")
        fromRowMenu(results, "Lease renewal", "Recall")
        var sheet: View? = null
        SignedInStart.awaitFrames { sheet = (search.childFragmentManager.findFragmentByTag("recall_bottom_sheet") as? DialogFragment)?.view; sheet?.isShown == true }
        sheet!!.findViewById<EditText>(ViewIds.formInputField).setText("Wrong version")
        sheet!!.findViewById<View>(ViewIds.formActionButton).tap()
        val renewal = stub.state.requests.values.first { it.name == "Lease renewal" }
        SignedInStart.awaitFrames { synchronized(stub.state) { renewal.status == "recalled" } && row(results, "Lease renewal")?.texts()?.any { "ecall" in it } == true }
        assertEquals("success", ShadowToast.getTextOfLatestToast())
    }

    /** The shown result row reading [name], once the results are laid out. */
    private fun row(results: RecyclerView, name: String): View? = results.takeIf { !it.isLayoutRequested }
        ?.allViews()?.drop(1)?.firstOrNull { it.parent == results && it.isShown && name in it.texts() }

    /** Taps the menu button of the result reading [name], then the item reading [words] in the menu it opens. */
    private fun fromRowMenu(results: RecyclerView, name: String, words: String) {
        var row: View? = null
        results.requestLayout()
        SignedInStart.awaitFrames { row = row(results, name); row != null }
        row!!.findViewById<View>(ViewIds.progressPageAvatar).tap()
        val helper = ShadowPopupMenu.getLatestPopupMenu().field<Any>("mPopup")
        val list = helper.javaClass.getMethod("getPopup").invoke(helper).let { it.javaClass.getMethod("getListView").invoke(it) as ListView }
        var item: View? = null
        SignedInStart.awaitFrames { item = list.reading(words); (item?.width ?: 0) > 0 }
        item!!.tap()
        SignedInStart.awaitFrames { !list.isShown }
    }

    @Test
    fun aResultsSendEmailSheetMailsACopyToTwoAddresses() {
        sent("Lease agreement")
        val lease = stub.state.requests.values.single()
        memoToNine()
        val search = openSearch()
        find(search, listOf("Lease agreement"), "Supplier NDA")
        val results = search.requireView().findViewById<RecyclerView>(ViewIds.metaList)

        // The row's menu button tapped and its Send email item: the sheet that slides up reads its title
        fun sheet(): View {
            fromRowMenu(results, "Lease agreement", "Send email")
            var sheet: View? = null
            SignedInStart.awaitFrames { sheet = (search.childFragmentManager.findFragmentByTag("send_mail_bottom_sheet") as? DialogFragment)?.view; sheet?.reading("Send email") != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            return sheet!!
        }
        // Send tapped once the contact search that each edit starts has come back, as a user sees its spinner go
        fun send(sheet: View) {
            SignedInStart.awaitFrames { !sheet.findViewById<View>(R.id.progress_indicator).isShown }
            sheet.tappable("Send").tap()
        }
        // A bad address is refused there and nothing is mailed; Cancel closes the sheet
        var sheet = sheet()
        dragContacts(sheet)
        val field = sheet.findViewById<TextInputLayout>(R.id.input_layout)
        assertEquals("Email address", field.hint)
        sheet.findViewById<EditText>(R.id.chips_view).append("lease-team,")
        sheet.tappable("Send").tap()
        assertEquals(sheet.context.getString(R.string.invalid_email), field.error)
        sheet.tappable("Cancel").tap()
        SignedInStart.awaitFrames { search.childFragmentManager.findFragmentByTag("send_mail_bottom_sheet") == null }

        // Two addresses typed and Send tapped: the server mails the copy to both and the search says so
        sheet = sheet()
        sheet.findViewById<EditText>(R.id.chips_view).apply { append("friend@outside.test,"); append("partner@outside.test,") }
        send(sheet)
        SignedInStart.await { synchronized(stub.state) { lease.audit.count { "mailed" in it.second } == 1 } }
        assertEquals("Document mailed to friend@outside.test, partner@outside.test", lease.audit.last().second)
        // the server's answer comes back after it holds the mail (the contacts permission's refusal may toast after it)
        SignedInStart.await { ShadowToast.showedToast("success") }

        // A contact picked by a finger from the sheet's list is the address Send mails to
        sheet = sheet()
        SignedInStart.awaitFrames { sheet.reading("signer@outside.test") != null }
        sheet.tappable("signer@outside.test").tap()
        send(sheet)
        SignedInStart.await { synchronized(stub.state) { lease.audit.count { "mailed" in it.second } == 2 } }
        assertEquals("Document mailed to signer@outside.test", lease.audit.last().second)
    }

    /** A memo sent to nine more people: with the lease's signer, ten contacts, two more than the sheet's list shows at 720x1280. */
    private fun memoToNine() = with(stub.state) {
        val r = SignServerState.Request(nextId(), "Team memo", now())
        r.actions += (1..9).map { SignServerState.Action(nextId(), "SIGN", "Member $it", "member$it@team.test", it) }
        requests[r.id] = r
        submit(r)
    }

    /** The sheet's contact rows are as tall as their words, and a finger drag up the list brings the last contact into view. */
    private fun dragContacts(sheet: View) {
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)
        fun last() = list.allViews().firstOrNull { it.parent == list && "member9@team.test" in it.texts() }
        SignedInStart.awaitFrames { list.isShown && list.adapter?.itemCount == 10 && !list.isLayoutRequested }
        val row = list.getChildAt(0) as ViewGroup
        assertEquals((0 until row.childCount).maxOf { row.getChildAt(it).bottom }, row.height)
        assertTrue(last().let { it == null || it.bottom > list.height })
        val at = IntArray(2).also(list::getLocationInWindow)
        val x = at[0] + list.width / 2f
        val time = SystemClock.uptimeMillis()
        (0..10).forEach { step ->
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            MotionEvent.obtain(time, time + step * 20L, action, x, at[1] + list.height * (0.9f - step * 0.08f), 0).also { list.rootView.dispatchTouchEvent(it); it.recycle() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        SignedInStart.awaitFrames { last()?.let { it.top >= 0 && it.bottom <= list.height } == true }
    }

    /** Taps the chip kept in the screen's field [chip] and, in the sheet [tag] it opens, the row reading [words]. */
    private fun pick(search: SentDocumentSearchFragment, chip: String, tag: String, words: String) {
        search.field<ChipFrameBinding>(chip).chip.apply { requestRectangleOnScreen(Rect(0, 0, width, height), true) }.tap()
        var sheet: View? = null
        SignedInStart.awaitFrames { sheet = (search.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view; sheet?.reading(words) != null }
        // the sheet slides up from the bottom
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet!!.tappable(words).tap()
    }

    /** Home, its Documents item on the rail, and the search entry of the sent list's chip row. */
    private fun openSearch(): SentDocumentSearchFragment {
        val home = SignedInStart.home(stub)
        home.findViewById<NavigationBarView>(ViewIds.navigationRail).selectedItemId = R.id.documents_nav_item
        var list: SentDocumentListFragment? = null
        SignedInStart.await { list = SignedInStart.find(home.supportFragmentManager, SentDocumentListFragment::class.java); list?.view != null }
        list!!.requireView().findViewById<View>(ViewIds.fourthChip).performClick()
        var search: SentDocumentSearchFragment? = null
        SignedInStart.await { search = SignedInStart.find(home.supportFragmentManager, SentDocumentSearchFragment::class.java); search?.view != null }
        return search!!
    }

    /** Types "lease" and waits for the results to hold [shown] and not [hidden]. */
    private fun find(search: SentDocumentSearchFragment, shown: List<String>, hidden: String) {
        search.requireView().findViewById<EditText>(ViewIds.searchInput).setText("lease")
        val results = search.requireView().findViewById<RecyclerView>(ViewIds.metaList)
        SignedInStart.await { results.isShown && laidOut(results).texts().let { it.containsAll(shown) && hidden !in it } }
    }

    private fun laidOut(v: View): View {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
        return v
    }
}
