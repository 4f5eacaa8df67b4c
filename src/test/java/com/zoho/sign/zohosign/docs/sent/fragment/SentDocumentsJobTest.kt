package com.zoho.sign.zohosign.docs.sent.fragment

import android.content.DialogInterface
import android.os.Environment
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.resources.IntResourceIds
import app.resources2.ViewIds
import appres.AppStrings
import appres.AppIds
import com.google.android.material.navigation.NavigationBarView
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.docs.sent.details.fragment.DetailsFragment
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.tap
import com.zoho.sign.zohosign.launcher.texts
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubs.DownloadManagerStandIn
import stubs.SignServerState
import stubs.StubServer
import stubs.tinyPdf
import java.io.File

/**
 * The sent list from home shows the user's sent documents; its row menu reminds, recalls
 * and deletes one, and in the trash filter a tap on its row restores it. Its row menu
 * downloads one (the system's download manager is the stand-in's); a tap on the row opens its
 * details. Rows and their menu buttons are tapped as a finger does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DownloadManagerStandIn::class])
class SentDocumentsJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    private fun sent(name: String): SignServerState.Request = with(stub.state) {
        val r = SignServerState.Request(nextId(), name, now())
        r.documentIds += addFile("$name.pdf", tinyPdf(listOf(name))).id
        r.actions += SignServerState.Action(nextId(), "SIGN", "Outside Signer", "signer@outside.test", 1)
        requests[r.id] = r
        submit(r)
        r
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theSentListRemindsRecallsDeletesAndRestoresADocument() {
        val lease = sent("Lease agreement")
        sent("Supplier NDA")

        val sentList = sentList()
        val recycler = sentList.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        SignedInStart.awaitFrames { rows(recycler).keys.containsAll(listOf("Lease agreement", "Supplier NDA")) }

        menu(recycler, "Lease agreement", AppIds.remind)
        sheet(sentList, "reminder_bottom_sheet").requireView().findViewById<View>(ViewIds.dialogActionButton).performClick()
        SignedInStart.await { lease.reminders == 1 }

        menu(recycler, "Lease agreement", AppIds.correct)
        val recall = sheet(sentList, "recall_bottom_sheet").requireView()
        recall.findViewById<TextView>(ViewIds.formInputField).text = "Wrong version"
        recall.findViewById<View>(ViewIds.formActionButton).performClick()
        SignedInStart.await { lease.status == "recalled" }

        // The list reloads after a recall; the recalled row's menu offers delete
        SignedInStart.awaitFrames { rows(recycler)["Lease agreement"]?.let { r -> r.texts().any { "ecall" in it } } == true }
        menu(recycler, "Lease agreement", AppIds.delete)
        confirm()
        SignedInStart.await { lease.isDeleted }

        // The status chip's sheet: its eighth row, the trash, stands in the window for a finger; there
        // a tap on a row offers its restore. Reopened, the sheet marks the trash, and that row alone
        statusRow(sentList, 7).tap()
        SignedInStart.awaitFrames { rows(recycler).keys == setOf("Lease agreement") }
        val trash = statusRow(sentList, 7)
        val filters = trash.parent as RecyclerView
        assertEquals(List(8) { if (it == 7) 1 else 0 }, List(8) { position ->
            val row = filters.findViewHolderForAdapterPosition(position)!!.itemView
            listOf(ViewIds.thumbImage, ViewIds.itemImage).count { row.findViewById<View>(it).run { isShown && width > 0 } }
        })
        trash.tap()
        SignedInStart.awaitFrames { sentList.childFragmentManager.findFragmentByTag("status_filter_bottom_sheet") == null }
        rows(recycler).getValue("Lease agreement").tap()
        confirm()
        SignedInStart.await { !lease.isDeleted }
        assertEquals("recalled", lease.status)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theSentListRemindsWithNoOrganizationSelected() {
        val lease = sent("Lease agreement")
        val sentList = sentList()
        val recycler = sentList.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        SignedInStart.awaitFrames { "Lease agreement" in rows(recycler) }
        // No organization is selected (as after an organization error), so the reminder carries no org id
        (app as ZSApplication).repository.setCurrentOrgId(null)

        menu(recycler, "Lease agreement", AppIds.remind)
        sheet(sentList, "reminder_bottom_sheet").requireView().findViewById<View>(ViewIds.dialogActionButton).performClick()
        SignedInStart.await { lease.reminders == 1 }
    }

    @Test
    fun theSentListDownloadsADocument() {
        val lease = sent("Lease agreement")
        SignedInStart.startWorkManager()
        val list = sentList()
        val recycler = list.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        SignedInStart.awaitFrames { "Lease agreement" in rows(recycler) }

        menu(recycler, "Lease agreement", AppIds.download)
        assertEquals(app.getString(AppStrings.download_started), ShadowToast.getTextOfLatestToast())
        // The download worker hands the document's URL to the download manager, which saves it
        // under Downloads; the worker's receiver then tells the user it is done
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Lease agreement.pdf")
        val done = app.getString(IntResourceIds.downloadCompletedMessage)
        SignedInStart.await { ShadowToast.getTextOfLatestToast() == done }
        assertArrayEquals(stub.state.files.getValue(lease.documentIds.single()).bytes, saved.readBytes())

        rows(recycler).getValue("Lease agreement").tap()
        SignedInStart.awaitFrames {
            SignedInStart.find(list.requireActivity().supportFragmentManager, DetailsFragment::class.java)?.view?.texts()?.contains("Outside Signer") == true
        }
    }

    /** Signs in, opens the documents tab from home and returns its sent list. */
    private fun sentList(): SentDocumentListFragment {
        val home = SignedInStart.home(stub)
        home.findViewById<NavigationBarView>(ViewIds.navigationRail).selectedItemId = R.id.documents_nav_item
        var list: SentDocumentListFragment? = null
        SignedInStart.await { list = SignedInStart.find(home.supportFragmentManager, SentDocumentListFragment::class.java); list?.view != null }
        return list!!
    }

    private fun sheet(list: Fragment, tag: String): DialogFragment {
        var found: DialogFragment? = null
        SignedInStart.await { found = list.childFragmentManager.findFragmentByTag(tag) as? DialogFragment; found?.view != null }
        return found!!
    }

    /** Taps the row's menu button and the menu item the app offers there. */
    private fun menu(recycler: RecyclerView, name: String, itemId: Int) {
        var row: View? = null
        SignedInStart.awaitFrames { row = rows(recycler)[name]; row != null }
        val before = ShadowPopupMenu.getLatestPopupMenu()
        row!!.findViewById<View>(ViewIds.progressPageAvatar).tap()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        assertNotSame("the row's menu did not open", before, popup)
        val item = popup.menu.findItem(itemId)
        assertTrue("menu item $itemId is not offered", item.isVisible)
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun confirm() {
        var dialog: AlertDialog? = null
        SignedInStart.await { dialog = ShadowDialog.getLatestDialog() as? AlertDialog; dialog?.isShowing == true }
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Opens the status chip's sheet and returns its row at [position] once the sheet has slid up. */
    private fun statusRow(list: Fragment, position: Int): View {
        SignedInStart.awaitFrames { list.childFragmentManager.findFragmentByTag("status_filter_bottom_sheet") == null }
        list.requireView().findViewById<View>(ViewIds.fifthChip).performClick()
        val filters = sheet(list, "status_filter_bottom_sheet").requireView().findViewById<RecyclerView>(ViewIds.itemList)
        var row: View? = null
        SignedInStart.awaitFrames { row = filters.findViewHolderForAdapterPosition(position)?.itemView; row?.isShown == true }
        // the sheet slides up from the bottom
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        return row!!
    }

    /** The list's shown rows, as the window lays them out, by the document name they show. */
    private fun rows(recycler: RecyclerView): Map<String, View> {
        if (recycler.isLayoutRequested || recycler.hasPendingAdapterUpdates()) return emptyMap()
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.filter { it.isShown }
            .mapNotNull { row -> row.findViewById<TextView>(ViewIds.progressPageSummary)?.let { it.text.toString() to row } }
            .toMap()
    }
}
