package app.templates

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.google.android.material.navigationrail.NavigationRailView
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.StubServer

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
        val template = stub.state.addTemplate("Lease agreement", "lease.pdf", "Tenant")
        val home = SignedInStart.home(stub)
        SignedInStart.awaitFrames { home.supportFragmentManager.fragments.isNotEmpty() }

        home.findViewById<NavigationRailView>(ViewIds.navigationRail).selectedItemId = R.id.templates_nav_item
        val list = SignedInStart.awaitFragment(home.supportFragmentManager, TemplateListFragment::class.java)
        val screen = list.requireView()
        // The template list is a search: it lists the templates whose name matches what is typed
        screen.findViewById<EditText>(ViewIds.searchInput).setText("Lease")
        val rows = screen.findViewById<RecyclerView>(ViewIds.metaList)
        SignedInStart.awaitFrames { "Lease agreement" in rows.texts() }

        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Lease agreement" in it.texts() }
        row.findViewById<View>(ViewIds.progressItemIcon).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val delete = menu.menu.findItem(ViewIds.deleteTemplate)
        assertTrue(delete.isVisible)
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(delete)
        SignedInStart.awaitFrames { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        SignedInStart.awaitFrames { template.isDeleted }
    }
}
