/*
 * Drives quick send from a template through the real screens against a local stub server and
 * checks what the server then holds. Each test puts a template into the stub's state and opens the
 * signed-in home. It switches the navigation rail to templates and opens the template's quick-send
 * fragment from its row. It then taps the send row of the options sheet. Every step waits with
 * SignedInStart.awaitFrames for the screen or the server to reach the awaited state, because
 * loading and fragment transactions finish later than the taps that start them.
 */
package com.zoho.sign.zohosign.templates.lordetro.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recipient.AddRecipientFragment
import app.recipient.RecipientFragment
import app.resources.ResourceIds
import app.resources2.ViewIds
import app.templates.TemplateListFragment
import app.ui.binding.DetailScreenBinding
import com.google.android.material.navigationrail.NavigationRailView
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.binding
import com.zoho.sign.zohosign.launcher.tap
import com.zoho.sign.zohosign.launcher.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.SignServerState
import stubs.StubServer
import ui.binding.FormFieldsBinding

/**
 * Quick send from a template: from the template list the user opens a template whose two
 * roles have no recipient yet, taps each role's row, fills its name and email in the recipient
 * form and sends it from the quick-send pane's send sheet, by finger on a phone; the server then
 * holds a sent request to those recipients.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class QuickSendJobTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server and state, closed
     * again in stop.
     */
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aTemplateIsQuickSentToTheRecipientsFilledForItsRoles() {
        // The template starts with the Tenant role; a second action with blank name and email adds
        // the Guarantor role, so two roles lack a recipient.
        stub.state.addTemplate("Lease agreement", "lease.pdf", "Tenant").actions +=
            SignServerState.Action(stub.state.nextId(), "SIGN", "", "", 2, role = "Guarantor")
        val home = SignedInStart.home(stub)
        // The rail is switched only after home has added a fragment.
        SignedInStart.awaitFrames { home.supportFragmentManager.fragments.isNotEmpty() }

        home.findViewById<NavigationRailView>(ViewIds.navigationRail).selectedItemId = R.id.templates_nav_item
        val list = SignedInStart.awaitFragment(home.supportFragmentManager, TemplateListFragment::class.java).requireView()
        val rows = list.findViewById<RecyclerView>(ViewIds.metaList)
        // Rows fill in after the list loads, so the test waits for the visible list and the
        // template's row before clicking it.
        SignedInStart.awaitFrames { rows.visibility == View.VISIBLE && "Lease agreement" in rows.texts() }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Lease agreement" in it.texts() }.performClick()

        val quickSend = SignedInStart.awaitFragment(home.supportFragmentManager, TemplateLordeTroFragment::class.java)
        SignedInStart.awaitFrames { "Lease agreement" in quickSend.requireView().texts() }
        val recipients = quickSend.binding<DetailScreenBinding>().recyclerList
        // Two rows, one per action, Tenant and Guarantor.
        SignedInStart.awaitFrames { recipients.childCount == 2 && "Guarantor" in recipients.texts() }
        // The name field's hint is read without a format argument
        assertTrue("%" !in quickSend.binding<DetailScreenBinding>().nameLayout.hint.toString())
        // On a phone the pane shows over the list, the role's row on screen
        assertTrue(recipients.getChildAt(0).getGlobalVisibleRect(Rect()))
        // Pairs are in row order, and the final check compares the server's actions in that same
        // order.
        val signers = listOf("tina@tenant.test" to "Tina Tenant", "gus@guarantor.test" to "Gus Guarantor")
        signers.forEachIndexed { i, (email, name) ->
            recipients.getChildAt(i).tap()
            // The recipient form opens inside the quick-send fragment's child fragments, nested in
            // a RecipientFragment.
            val form = SignedInStart.awaitFragment(quickSend.childFragmentManager, AddRecipientFragment::class.java)
            assertTrue(form.parentFragment is RecipientFragment)
            form.binding<FormFieldsBinding>().apply {
                // firstDropdown takes the email and secondDropdown the name.
                firstDropdown.setText(email)
                secondDropdown.setText(name)
                formButton.performClick()
            }
            // Waiting until the form is gone keeps the next awaitFragment from finding the
            // previous row's form.
            SignedInStart.awaitFrames { email in recipients.texts() && SignedInStart.find(quickSend.childFragmentManager, AddRecipientFragment::class.java) == null }
        }
        // The quick-send layout binds its save button (the send choices) to settings_secondary_button
        quickSend.requireView().findViewById<View>(ViewIds.settingsSecondaryButton).tap()
        val options = SignedInStart.awaitFragment(quickSend.childFragmentManager, LordeTroOptionsSheet::class.java)
        // The send row of the sheet is its listTitle view.
        val send = options.requireView().findViewById<View>(ResourceIds.listTitle)
        // The sheet has slid in when its send row stands in the window
        SignedInStart.awaitFrames { send.getGlobalVisibleRect(Rect()) }
        send.tap()

        // The send reaches the stub asynchronously, so the test waits for the request to appear
        // before reading it.
        SignedInStart.awaitFrames { stub.state.requests.isNotEmpty() }
        val sent = stub.state.requests.values.single()
        assertEquals("inprogress", sent.status)
        // Both recipients, in role order, as email and name pairs.
        assertEquals(signers, sent.actions.map { it.email to it.name })
    }

    @Test
    fun eachSendFromTheSendSheetOpensTheSentRequestInTheEditor() {
        // The template's one role already has Tina Tenant as its recipient, so sending needs no
        // recipient form.
        stub.state.addTemplate("Lease agreement", "lease.pdf", "Tenant", "Tina Tenant", "tina@tenant.test")
        val home = SignedInStart.home(stub)
        SignedInStart.awaitFrames { home.supportFragmentManager.fragments.isNotEmpty() }
        home.findViewById<NavigationRailView>(ViewIds.navigationRail).selectedItemId = R.id.templates_nav_item
        val rows = SignedInStart.awaitFragment(home.supportFragmentManager, TemplateListFragment::class.java).requireView()
            .findViewById<RecyclerView>(ViewIds.metaList)
        SignedInStart.awaitFrames { rows.visibility == View.VISIBLE && "Lease agreement" in rows.texts() }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Lease agreement" in it.texts() }.performClick()
        val quickSend = SignedInStart.awaitFragment(home.supportFragmentManager, TemplateLordeTroFragment::class.java)
        // The recipient's email in the list shows that the template has loaded before sending.
        SignedInStart.awaitFrames { "tina@tenant.test" in quickSend.binding<DetailScreenBinding>().recyclerList.texts() }

        // The template is sent twice; each sent request opens in the editor
        repeat(2) { n ->
            quickSend.requireView().findViewById<View>(ViewIds.settingsSecondaryButton).tap()
            // The sheet is opened anew on each round and its send row looked up again.
            val send = SignedInStart.awaitFragment(quickSend.childFragmentManager, LordeTroOptionsSheet::class.java)
                .requireView().findViewById<View>(ResourceIds.listTitle)
            SignedInStart.awaitFrames { send.getGlobalVisibleRect(Rect()) }
            send.tap()
            // The count grows by one per send: one after the first round, two after the second.
            SignedInStart.awaitFrames { stub.state.requests.size == n + 1 }
            val editor = SignedInStart.awaitStarted(home, ZSSDKEditorActivity::class.java)
            // The editor's request id must be the newest request, the last key in the stub's map.
            assertEquals(stub.state.requests.keys.last(), editor.getStringExtra("request_id"))
            // The sheet must have closed before the next round, or awaitFragment could return the
            // old sheet.
            SignedInStart.awaitFrames { SignedInStart.find(quickSend.childFragmentManager, LordeTroOptionsSheet::class.java) == null }
        }
    }
}
