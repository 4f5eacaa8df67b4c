package app.templates

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.editor.FieldUtils
import app.resources.ResourceIds
import app.resources2.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigationrail.NavigationRailView
import com.google.gson.JsonParser
import com.zoho.sign.sdk.creator.ZSSDKCreatorActivity
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.editor.model.PagePositionModel
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.network.datatransferobject.postparam.SaveTemplatePostParamProvider
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.field
import com.zoho.sign.zohosign.launcher.firstPage
import com.zoho.sign.zohosign.launcher.placeField
import com.zoho.sign.zohosign.launcher.allViews
import com.zoho.sign.zohosign.launcher.reading
import com.zoho.sign.zohosign.launcher.tap
import com.zoho.sign.zohosign.launcher.tappable
import com.zoho.sign.zohosign.launcher.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.SignServerState
import stubs.StubServer
import java.time.Duration
import ui.binding.ScreenBinding

/**
 * Manage templates: from home's rail the user opens Templates, finds a template by its
 * name, and deletes it from the row's menu; the server then holds it as deleted. Edited from the
 * row's menu, a template goes through the creator to the editor, where a signature field placed
 * for its recipient is saved into the server's template. The owner filter's sheet narrows a search
 * to the templates the server holds for the owner picked.
 */
@RunWith(RobolectricTestRunner::class)
class TemplatesJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aTemplateFoundOnTheTemplatesScreenIsDeletedFromItsMenu() {
        val template = stub.state.addTemplate("Lease agreement", "lease.pdf", "Tenant")
        val menu = rowMenu(SignedInStart.home(stub))
        val delete = menu.menu.findItem(ViewIds.deleteTemplate)
        assertTrue(delete.isVisible)
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(delete)
        SignedInStart.awaitFrames { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        SignedInStart.awaitFrames { template.isDeleted }
    }

    @Test
    fun aSavedTemplateKeepsTheFormatOfItsRecipientsDateField() {
        val signer = RecipientInfo("r1", "Tenant").apply {
            recipientFields[0] = DomainField(fieldName = "Date", fieldTypeName = "Date", dateFormat = "dd/MM/yyyy")
        }
        val body = SaveTemplatePostParamProvider.getPostParams(
            "MMM dd yyyy", listOf(RecipientInfo("o1", "Owner"), signer), emptyMap(), listOf(PagePositionModel("d1", 0)), emptyList()
        )
        val action = JsonParser.parseString(body).asJsonObject.getAsJsonObject("templates").getAsJsonArray("actions")[0].asJsonObject
        val date = action.getAsJsonObject("fields").getAsJsonArray("date_fields")[0].asJsonObject
        assertEquals("dd/MM/yyyy", date.get("date_format").asString)
    }

    @Test
    fun aTemplateOpenedForEditingTakesAPlacedFieldAndIsSaved() {
        val template = stub.state.addTemplate("Lease agreement", "lease.pdf", "Tenant")
        val home = SignedInStart.home(stub)
        // The row's menu opens the template in the creator; its two steps save it and open the editor
        val menu = rowMenu(home)
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(ViewIds.editTemplate))
        val creator = Robolectric.buildActivity(ZSSDKCreatorActivity::class.java,
            SignedInStart.awaitStarted(home, ZSSDKCreatorActivity::class.java)).setup().get()
        val screen = creator.field<ScreenBinding>("binding")
        // The documents step shows the template's document (the step saves the documents its list shows)
        SignedInStart.await { screen.pinInput.text.toString() == "Lease agreement" && (screen.gridList.adapter?.itemCount ?: 0) > 0 }
        assertTrue("%" !in screen.pinLayout.hint.toString())
        screen.saveButton.performClick()
        SignedInStart.await { screen.viewFlipper.displayedChild == 1 }
        screen.confirmButton.performClick()
        val editorIntent = SignedInStart.awaitStarted(creator, ZSSDKEditorActivity::class.java)
        assertEquals(template.id, editorIntent.getStringExtra("template_id"))
        val editor = Robolectric.buildActivity(ZSSDKEditorActivity::class.java, editorIntent).setup().get()
        SignedInStart.awaitFrames {
            editor.signerState.fieldTypesLiveData.value != null && editor.firstPage() != null &&
                editor.binding.sendOrFinishBtn.visibility == View.VISIBLE
        }

        // A tap on the page places a signature field for the template's recipient, and finishing saves it
        val zoom = editor.firstPage()!!.findViewById<View>(ResourceIds.zoomViewId)
        placeField(zoom, 40f, 120f) { FieldUtils.fieldTypeLabel(1) in it.texts() }
        SignedInStart.awaitFrames { editor.firstPage()!!.allViews().any { it.tag is Int } }
        editor.binding.sendOrFinishBtn.performClick()
        SignedInStart.await { editor.isFinishing }
        synchronized(stub.state) {
            assertEquals(listOf("Signature"), template.actions.single().fields.map { it.get("field_type_name").asString })
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theOwnerFilterListsThatOwnersTemplatesAlone() {
        stub.state.addTemplate("Lease agreement", "lease.pdf", "Tenant")
        stub.state.addTemplate("Loan agreement", "loan.pdf", "Borrower").owner =
            SignServerState.TestUser("70000002", stub.state.user.zsoid, "ann@example.com", "Ann", "Lee", stub.state.user.orgName)
        val list = templateList(SignedInStart.home(stub))
        val rows = list.requireView().findViewById<RecyclerView>(ViewIds.metaList)
        // A search finds both; the owner chip and, in its sheet, the user's row, tapped by a finger, leave his own
        list.requireView().findViewById<EditText>(ViewIds.searchInput).setText("agreement")
        SignedInStart.awaitFrames { "Lease agreement" in rows.texts() && "Loan agreement" in rows.texts() }
        list.requireView().tappable("All owners").tap()
        var sheet: View? = null
        SignedInStart.awaitFrames { sheet = (list.childFragmentManager.findFragmentByTag("sdk_user_filter_bottom_sheet_sign_users") as? DialogFragment)?.view; sheet?.reading("Test Owner") != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet!!.tappable("Test Owner").tap()
        SignedInStart.awaitFrames { "Loan agreement" !in rows.texts() && "Lease agreement" in rows.texts() }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theOwnerSheetsSearchNarrowsItsUsers() {
        stub.state.addTemplate("Lease agreement", "lease.pdf", "Tenant")
        val list = templateList(SignedInStart.home(stub))
        list.requireView().findViewById<EditText>(ViewIds.searchInput).setText("agreement")
        list.requireView().tappable("All owners").tap()
        var sheet: View? = null
        SignedInStart.awaitFrames { sheet = (list.childFragmentManager.findFragmentByTag("sdk_user_filter_bottom_sheet_sign_users") as? DialogFragment)?.view; sheet?.reading("Test Owner") != null }
        // A key word in the sheet's search (shown there for more than ten users) that no user's email holds
        sheet!!.allViews().filterIsInstance<SearchView>().first().setQuery("nobody", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        SignedInStart.awaitFrames { sheet!!.reading("Test Owner") == null }
    }

    /** The templates screen, opened from home's rail. */
    private fun templateList(home: HomeActivity): TemplateListFragment {
        SignedInStart.awaitFrames { home.supportFragmentManager.fragments.isNotEmpty() }
        home.findViewById<NavigationRailView>(ViewIds.navigationRail).selectedItemId = R.id.templates_nav_item
        return SignedInStart.awaitFragment(home.supportFragmentManager, TemplateListFragment::class.java)
    }

    /** The templates screen; the lease's row menu. */
    private fun rowMenu(home: HomeActivity): PopupMenu {
        val list = templateList(home)
        // The list opens on its first page
        val rows = list.requireView().findViewById<RecyclerView>(ViewIds.metaList)
        SignedInStart.awaitFrames { rows.visibility == View.VISIBLE && "Lease agreement" in rows.texts() }
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Lease agreement" in it.texts() }
        row.findViewById<View>(ViewIds.progressItemIcon).tap()
        return ShadowPopupMenu.getLatestPopupMenu()
    }
}
