package com.zoho.sign.zohosign.templates.lordetro.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import app.resources2.ViewIds
import app.templates.TemplateListFragment
import com.google.android.material.navigationrail.NavigationRailView
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.SignServerState
import stubs.StubServer
import stubs.tinyPdf
import java.time.Duration

/**
 * Job 13, quick send from a template: from the template list the user opens a template with its
 * recipient set and sends it from the quick-send pane's send sheet; the server then holds a sent
 * request to that recipient.
 */
@RunWith(RobolectricTestRunner::class)
class QuickSendJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aTemplateIsQuickSentToItsRecipient() {
        stub.state.run {
            SignServerState.Template(nextId(), "Lease agreement", now()).also {
                it.documentIds += addFile("lease.pdf", tinyPdf(listOf("Lease"))).id
                it.actions += SignServerState.Action(nextId(), "SIGN", "Tina Tenant", "tina@tenant.test", 1, role = "Tenant")
                templates[it.id] = it
            }
        }
        val launcher = SignedInStart.signIn(stub)
        val homeIntent = SignedInStart.awaitStarted(launcher, HomeActivity::class.java)
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        await { home.supportFragmentManager.fragments.isNotEmpty() }

        home.findViewById<NavigationRailView>(ViewIds.navigationRail).selectedItemId = R.id.templates_nav_item
        val list = awaitFragment(home.supportFragmentManager, TemplateListFragment::class.java).requireView()
        list.findViewById<EditText>(ViewIds.searchInput).setText("Lease")
        val rows = list.findViewById<RecyclerView>(ViewIds.metaList)
        await { "Lease agreement" in rows.texts() }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Lease agreement" in it.texts() }.performClick()

        val quickSend = awaitFragment(home.supportFragmentManager, TemplateLordeTroFragment::class.java)
        await { "Lease agreement" in quickSend.requireView().texts() }
        // The quick-send layout binds its save button (the send choices) to settings_secondary_button
        quickSend.requireView().findViewById<View>(ViewIds.settingsSecondaryButton).performClick()
        val options = awaitFragment(quickSend.childFragmentManager, LordeTroOptionsSheet::class.java)
        options.requireView().findViewById<View>(ResourceIds.listTitle).performClick()

        await { stub.state.requests.isNotEmpty() }
        val sent = stub.state.requests.values.single()
        assertEquals("inprogress", sent.status)
        assertEquals("tina@tenant.test", sent.actions.single().email)
    }

    /** Waits as SignedInStart.await does, letting the clock move so that drawing frames (layout) run too. */
    private fun await(done: () -> Boolean) =
        SignedInStart.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    private fun <T : Fragment> awaitFragment(fm: FragmentManager, type: Class<T>): T {
        var found: T? = null
        await { find(fm, type)?.takeIf { it.view != null }.also { found = it } != null }
        return found!!
    }

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: find(it.childFragmentManager, type) }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
