package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.view.Menu
import android.view.View
import android.webkit.WebView
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.requests.RequestDiffAdapter
import app.resources2.ResIdsPrimary
import app.resources2.ViewIds
import app.ui.binding.ListScreenBinding4
import com.google.android.material.navigationrail.NavigationRailView
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.allViews
import com.zoho.sign.zohosign.launcher.binding
import com.zoho.sign.zohosign.launcher.item
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.SignServerState
import stubs.StubServer
import stubs.tinyPdf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A sent document's details and actions: from home the user opens the sent list, taps the
 * request to open its details (name and recipient shown), extends its expiry from the details
 * menu (the server holds the new day), sends a reminder from it (the server counts it) and opens
 * its audit trail (the reminder the server logged is shown on top), its versions (the server's
 * versions are listed) and its correction (the server takes it back to a draft).
 */
@RunWith(RobolectricTestRunner::class)
class SentDocumentDetailsJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theSentRequestsDetailsShowItAndItsExpiryIsExtendedAndItsAuditShown() {
        val request = seedRequest()
        val home = SignedInStart.home(stub)
        val details = openDetails(home)
        val shown = text(details.requireView())
        assertTrue(shown.toString(), "Lease 2027" in shown && "ann@outside.test" in shown)
        // On a phone the details cover the list, and the rail goes until the list shows again
        assertEquals(View.GONE, home.findViewById<View>(ViewIds.navigationRail).visibility)
        // The toolbar stands above the details' texts
        val toolbar = details.requireView().allViews().filterIsInstance<Toolbar>().first()
        val name = details.requireView().allViews().filterIsInstance<TextView>().first { it.text.toString() == "Lease 2027" }
        assertTrue(top(name) >= top(toolbar) + toolbar.height)

        // Extend: the menu's item opens the expiry sheet; a day a month on is picked and confirmed.
        val menu = toolbar.menu
        assertTrue(menu.item("Extend expiry")!!.isVisible)
        menu.performIdentifierAction(menu.item("Extend expiry")!!.itemId, 0)
        var sheet: Fragment? = null
        SignedInStart.await { sheet = details.childFragmentManager.findFragmentByTag("extend_bottom_sheet"); sheet?.view != null }
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 30) }
        sheet!!.requireView().allViews().filterIsInstance<DatePicker>().single()
            .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        sheet!!.requireView().findViewById<View>(ViewIds.datePickerAction).performClick()
        val ymd = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        SignedInStart.await { ymd.format(request.expireBy) == ymd.format(day.time) }

        // Remind: the menu's remind item opens the reminder sheet; its button has the server remind.
        assertTrue(menu.item("Remind")!!.isVisible)
        menu.performIdentifierAction(menu.item("Remind")!!.itemId, 0)
        SignedInStart.await { sheet = details.childFragmentManager.findFragmentByTag("reminder_bottom_sheet"); sheet?.view != null }
        sheet!!.requireView().findViewById<View>(ViewIds.dialogActionButton).performClick()
        SignedInStart.await { request.reminders == 1 }

        // Audit: the menu's activity item shows the trail the server holds, the reminder on top.
        menu.performIdentifierAction(menu.item("Audit trail")!!.itemId, 0)
        val reminded = home.getString(ResIdsPrimary.eventRequestReminded)
        SignedInStart.await {
            val audit = details.childFragmentManager.findFragmentByTag("activity_history_bottom_sheet")?.view
            audit != null && reminded in text(audit)
        }
        // Each event is as tall as its lines, so every one of the trail's rows stands in the window
        val trail = details.childFragmentManager.findFragmentByTag("activity_history_bottom_sheet")!!.requireView()
            .allViews().filterIsInstance<RecyclerView>().first()
        SignedInStart.awaitFrames { !trail.isLayoutRequested }
        assertEquals(trail.adapter!!.itemCount, (0 until trail.childCount).count { top(trail.getChildAt(it)) + trail.getChildAt(it).height <= trail.rootView.height })

        // Versions: the menu's versions item lists the versions the server holds.
        assertTrue(menu.item("Versions")!!.isVisible)
        menu.performIdentifierAction(menu.item("Versions")!!.itemId, 0)
        SignedInStart.await {
            val versions = details.childFragmentManager.findFragmentByTag("previous_version_bottom_sheet")?.view
                ?.allViews()?.filterIsInstance<RecyclerView>()?.firstOrNull()
            versions != null && versions.childCount == request.versions.size
        }

        // Correction: the menu's correction item has the server take the request back to a draft.
        assertTrue(menu.item("Correct")!!.isVisible)
        menu.performIdentifierAction(menu.item("Correct")!!.itemId, 0)
        SignedInStart.await { request.status == "draft" }
    }

    /**
     * The details menu shows each item by the request's status: the server's request is moved
     * through the states and the menu's reload item fetches it again.
     */
    @Test
    fun theDetailsMenuShowsTheItemsOfTheRequestsStatus() {
        val request = seedRequest()
        val details = openDetails(SignedInStart.home(stub))
        val menu = details.requireView().allViews().filterIsInstance<Toolbar>().first().menu
        val always = setOf("Download", "Versions", "Clone", "Save as template", "Audit trail", "Reload")
        assertMenu(menu, always + setOf("Edit details", "Remind", "Extend expiry", "Recall", "Upload signed document",
            "Send email", "Delete", "Correct"))

        request.status = "completed"
        menu.performIdentifierAction(menu.item("Reload")!!.itemId, 0)
        assertMenu(menu, always + setOf("Send email", "Delete"))

        request.status = "scheduled"; request.scheduledTime = stub.state.now() + 86_400_000L
        menu.performIdentifierAction(menu.item("Reload")!!.itemId, 0)
        assertMenu(menu, always + setOf("Edit details", "Send email", "Delete", "Reschedule", "Stop scheduled send"))
        // The scheduled details show the date-time and its zone as the request holds them
        val at = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(request.scheduledTime)
        SignedInStart.awaitFrames { "$at (UTC)" in text(details.requireView()) }

        request.status = "completed"; request.isDeleted = true
        menu.performIdentifierAction(menu.item("Reload")!!.itemId, 0)
        assertMenu(menu, always + "Delete")
    }

    /** A request whose server lists no versions: the versions sheet stops its progress once the empty list is in. */
    @Test
    fun theVersionsOfARequestWithNoneStopLoading() {
        val request = seedRequest()
        val details = openDetails(SignedInStart.home(stub))
        request.versions.clear()
        val menu = details.requireView().allViews().filterIsInstance<Toolbar>().first().menu
        menu.performIdentifierAction(menu.item("Versions")!!.itemId, 0)
        var sheet: Fragment? = null
        SignedInStart.await { sheet = details.childFragmentManager.findFragmentByTag("previous_version_bottom_sheet"); sheet?.view != null }
        SignedInStart.awaitFrames { sheet!!.binding<ListScreenBinding4>().progressIndicator.visibility == View.GONE }
    }

    /** The request's notes show as the text the sender typed: a word in angle brackets stays text. */
    @Test
    fun theNotesShowAsTheirText() {
        seedRequest().notes = "Initial each page <initials>"
        val details = openDetails(SignedInStart.home(stub))
        var page: String? = null
        SignedInStart.awaitFrames {
            page = details.requireView().allViews().filterIsInstance<WebView>().firstOrNull()
                ?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
            page != null
        }
        assertTrue(page!!, "Initial each page &lt;initials&gt;" in page!!)
    }

    private fun seedRequest() = with(stub.state) {
        val r = SignServerState.Request(nextId(), "Lease 2027", now())
        r.documentIds += addFile("lease.pdf", tinyPdf(listOf("Lease 2027"))).id
        r.actions += SignServerState.Action(nextId(), "SIGN", "Ann Signer", "ann@outside.test", 1)
        requests[r.id] = r
        submit(r)
        r
    }

    /**
     * The rail's documents item opens the sent list; its row opens the details beside it, clicked
     * once the list has loaded and is laid out: a row view held from before a later layout pass
     * recycled it has no adapter position, and its click is dropped, so a row that opened nothing
     * within a second is clicked again, as a user would tap again.
     */
    private fun openDetails(home: AppCompatActivity): DetailsFragment {
        home.window.decorView.allViews().filterIsInstance<NavigationRailView>().single().selectedItemId = R.id.documents_nav_item
        var details: DetailsFragment? = null
        var framesToNextClick = 0
        SignedInStart.awaitFrames {
            details = fragments(home.supportFragmentManager).filterIsInstance<DetailsFragment>().firstOrNull()
            if (details == null && framesToNextClick-- <= 0) {
                home.window.decorView.allViews().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is RequestDiffAdapter && it.isShown }
                    ?.takeUnless { it.isLayoutRequested || it.hasPendingAdapterUpdates() || (it.parent as? SwipeRefreshLayout)?.isRefreshing == true }
                    ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Lease 2027" in text(it) } }
                    ?.let { row -> row.performClick(); framesToNextClick = 50 }
            }
            details?.view?.let { "Ann Signer" in text(it) } == true
        }
        return details!!
    }

    /** Waits for the menu to show [expected] (the status it was fetched for), then checks it. */
    private fun assertMenu(menu: Menu, expected: Set<String>) {
        val shown = { (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() }.toSet() }
        runCatching { SignedInStart.await(5) { shown() == expected } }
        assertEquals(expected, shown())
    }

    private fun top(view: View): Int = IntArray(2).also { view.getLocationInWindow(it) }[1]

    private fun text(view: View): List<String> =
        view.allViews().filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
