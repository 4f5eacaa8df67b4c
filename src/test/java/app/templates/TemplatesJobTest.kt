package app.templates

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.google.android.material.navigationrail.NavigationRailView
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.SignServerState
import stubs.StubServer
import stubs.tinyPdf
import java.time.Duration

/**
 * Job 14, manage templates: from home's rail the user opens Templates, finds a template by its
 * name, and deletes it from the row's menu; the server then holds it as deleted.
 */
@RunWith(RobolectricTestRunner::class)
class TemplatesJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aTemplateFoundOnTheTemplatesScreenIsDeletedFromItsMenu() {
        val template = stub.state.run {
            SignServerState.Template(nextId(), "Lease agreement", now()).also {
                it.documentIds += addFile("lease.pdf", tinyPdf(listOf("Lease"))).id
                it.actions += SignServerState.Action(nextId(), "SIGN", "", "", 1, role = "Tenant")
                templates[it.id] = it
            }
        }
        val launcher = SignedInStart.signIn(stub)
        val homeIntent = SignedInStart.awaitStarted(launcher, HomeActivity::class.java)
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        await { home.supportFragmentManager.fragments.isNotEmpty() }

        home.findViewById<NavigationRailView>(ViewIds.navigationRail).selectedItemId = R.id.templates_nav_item
        var list: TemplateListFragment? = null
        await { find(home.supportFragmentManager, TemplateListFragment::class.java)?.takeIf { it.view != null }.also { list = it } != null }
        val screen = list!!.requireView()
        // The template list is a search: it lists the templates whose name matches what is typed
        screen.findViewById<EditText>(ViewIds.searchInput).setText("Lease")
        val rows = screen.findViewById<RecyclerView>(ViewIds.metaList)
        await { "Lease agreement" in rows.texts() }

        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Lease agreement" in it.texts() }
        row.findViewById<View>(ViewIds.progressItemIcon).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val delete = menu.menu.findItem(ViewIds.deleteTemplate)
        assertTrue(delete.isVisible)
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(delete)
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        await { template.isDeleted }
    }

    /** Waits as SignedInStart.await does, letting the clock move so that drawing frames (layout) run too. */
    private fun await(done: () -> Boolean) =
        SignedInStart.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: find(it.childFragmentManager, type) }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
