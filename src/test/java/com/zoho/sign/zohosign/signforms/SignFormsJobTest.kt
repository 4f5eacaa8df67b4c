package com.zoho.sign.zohosign.signforms

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.request2.RequestViewModel
import app.resources2.ResIdsPrimary
import app.resources2.ViewIds
import app.sheets.DropDownBottomSheet
import com.google.android.material.navigationrail.NavigationRailView
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.texts
import com.zoho.sign.zohosign.launcher.field
import com.zoho.sign.zohosign.launcher.allViews
import com.zoho.sign.zohosign.launcher.reading
import com.zoho.sign.zohosign.launcher.tap
import com.zoho.sign.zohosign.launcher.tappable
import com.zoho.sign.zohosign.launcher.item
import com.zoho.sign.zohosign.signforms.fragment.SignFormsFragment
import com.zoho.sign.zohosign.signforms.fragment.SignFormsFragment2
import formdetail.SignFormDetailFragment
import formdetail.SignaturePicker
import signform.viewmodel.SignFormViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import stubs.SignServerState
import stubs.StubServer
import java.time.Duration

/**
 * Manage sign forms: from home's "More" the user opens the sign forms, opens the search by
 * its chip (its owner filter narrows a search to the user's own form) and leaves it with Back,
 * finds the form in the list, opens it with a tap on its row (its QR code is written to share,
 * and a tap on its QR card shows it), sets its status to inactive and saves; the server then holds
 * it inactive. The up arrow leads back to the list, where a tap opens a second form, whose
 * "Refresh list" makes the list show the response count the server now holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
// The QR preview decodes the code's image, which the native graphics do
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignFormsJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aSignFormListedOnTheSignFormsScreenIsMadeInactive() {
        val form = stub.state.run { addSignForm(addTemplate("Lease agreement", "lease.pdf", "Tenant").id, "Tenant form") }.apply { responseCount = 3 }
        stub.state.run { addSignForm(addTemplate("Loan agreement", "loan.pdf", "Borrower").id, "Borrower form") }.owner =
            SignServerState.TestUser("70000002", stub.state.user.zsoid, "ann@example.com", "Ann", "Lee", stub.state.user.orgName)
        val home = SignedInStart.home(stub)
        // The sign forms load only for a user whose permissions home has read (from the stored user)
        SignedInStart.awaitFrames {
            home.supportFragmentManager.fragments.isNotEmpty() && ViewModelProvider(home)[RequestViewModel::class.java].user != null
        }

        // "More" opens a composed sheet; its "Sign forms" item opens the sign forms
        home.findViewById<NavigationRailView>(ViewIds.navigationRail).menu.performIdentifierAction(R.id.more_nav_item, 0)
        SignedInStart.tapCompose(home.findViewById(ViewIds.compose_view), home.getString(R.string.sign_forms))
        val list = SignedInStart.awaitFragment(home.supportFragmentManager, SignFormsFragment::class.java).requireView()
        val rows = list.findViewById<RecyclerView>(ViewIds.list)
        SignedInStart.awaitFrames { "Tenant form" in rows.texts() }
        // The Search chip opens the search over the list, where the owner chip's sheet, tapped by a finger, narrows
        // a search to the user's own form; Back leaves it for the list
        list.findViewById<View>(ViewIds.chipPrimary).tap()
        val search = SignedInStart.awaitFragment(home.supportFragmentManager, SignFormsFragment2::class.java)
        val found = search.requireView().findViewById<RecyclerView>(ViewIds.metaList)
        search.requireView().findViewById<EditText>(ViewIds.searchInput).setText("form")
        SignedInStart.awaitFrames { "Tenant form" in found.texts() && "Borrower form" in found.texts() }
        search.requireView().tappable("All owners").tap()
        var owners: View? = null
        SignedInStart.awaitFrames { owners = (search.childFragmentManager.findFragmentByTag("sdk_user_filter_bottom_sheet_sign_users") as? DialogFragment)?.view; owners?.reading("Test Owner") != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        owners!!.tappable("Test Owner").tap()
        SignedInStart.awaitFrames { "Borrower form" !in found.texts() && "Tenant form" in found.texts() }
        home.onBackPressedDispatcher.onBackPressed()
        SignedInStart.awaitFrames { !search.isAdded && "Tenant form" in rows.texts() }
        rows.rowWith("Tenant form").tap()

        val detail = SignedInStart.awaitFragment(home.supportFragmentManager, SignFormDetailFragment::class.java)
        SignedInStart.awaitFrames { "Tenant form" in detail.requireView().texts() }
        // The form's QR code is written for sharing through the app's file provider
        SignedInStart.awaitFrames { detail.field<SignFormViewModel>("viewModel").previewUri.value?.first?.authority == home.packageName + ".fileprovider" }
        // A tap on the QR card shows the code in its preview sheet
        detail.requireView().findViewById<View>(ViewIds.form_card_view).tap()
        val preview = SignedInStart.awaitFragment(detail.childFragmentManager, SignaturePicker::class.java)
        SignedInStart.awaitFrames { (preview.requireView() as ImageView).drawable != null }
        preview.dismiss()
        detail.requireView().findViewById<View>(ViewIds.phone_input).performClick()
        val sheet = SignedInStart.awaitFragment(detail.childFragmentManager, DropDownBottomSheet::class.java).requireView()
        val inactive = home.getString(ResIdsPrimary.signFormStatusInactive)
        val options = sheet.allViews().filterIsInstance<RecyclerView>().first()
        SignedInStart.awaitFrames { inactive in options.texts() }
        options.rowWith(inactive).allViews().first { it.hasOnClickListeners() }.performClick()
        detail.requireView().findViewById<View>(ViewIds.save_button).performClick()

        SignedInStart.awaitFrames { form.status == "inactive" }

        // The up arrow leaves the form for the list, with the rail back beside it; a tap opens the second form
        detail.requireView().allViews().first { it is Toolbar }.allViews().first { it is ImageButton }.tap()
        SignedInStart.awaitFrames { !detail.isAdded && "Borrower form" in rows.texts() }
        assertEquals(View.VISIBLE, home.findViewById<View>(ViewIds.navigationRail).visibility)
        rows.rowWith("Borrower form").tap()
        val second = SignedInStart.awaitFragment(home.supportFragmentManager, SignFormDetailFragment::class.java)
        SignedInStart.awaitFrames { "Borrower form" in second.requireView().texts() }

        // Its "Refresh list" loads the list again, whose row then shows the responses the server now holds
        assertTrue("3" in rows.rowWith("Tenant form").texts())
        form.responseCount = 5
        val menu = second.requireView().allViews().filterIsInstance<Toolbar>().first().menu
        SignedInStart.awaitFrames { menu.item("Refresh list") != null }
        menu.performIdentifierAction(menu.item("Refresh list")!!.itemId, 0)
        SignedInStart.awaitFrames { (0 until rows.childCount).any { "Tenant form" in rows.getChildAt(it).texts() && "5" in rows.getChildAt(it).texts() } }
    }

    private fun RecyclerView.rowWith(text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { text in it.texts() }
}
