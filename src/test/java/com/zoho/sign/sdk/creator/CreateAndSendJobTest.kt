package com.zoho.sign.sdk.creator

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.cloud.confirm.RecipientFieldsFragment
import app.cloud.confirm.RecipientSelectorSheet
import app.contacts.TypeFilterBottomSheet
import app.editor.FieldUtils
import app.recipient.AddRecipientFragment
import app.recipient.RecipientValidationSheet
import app.creator.viewmodel.RecipientViewModel
import app.upload.RecipientDetailsAdapter
import ui.binding.ActionBarBinding
import app.requests.RequestDiffAdapter
import app.sign.ui.FieldListAdapter
import app.resources.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigationrail.NavigationRailView
import com.zoho.sign.zohosign.R
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.editor.ZSSDKFieldsEditActivity
import com.zoho.sign.sdk.util.SignSdkUtil
import com.zoho.sign.zohosign.docs.received.details.ReceivedDocumentDetailsFragment
import com.zoho.sign.zohosign.launcher.allViews
import com.zoho.sign.zohosign.launcher.texts
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ui.binding.RecyclerItemBinding
import app.recipient.ValidityDatePickerSheet
import app.resources.IntResourceIds
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.field
import com.zoho.sign.zohosign.launcher.firstPage
import com.zoho.sign.zohosign.launcher.placeField
import com.zoho.sign.zohosign.launcher.reading
import com.zoho.sign.zohosign.launcher.tap
import com.zoho.sign.zohosign.launcher.tappable
import resources.Strings
import com.zoho.sign.zohosign.launcher.binding
import dialogs.AlertDialogFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.SignServerState
import stubs.StubServer
import stubs.tinyPdf
import ui.binding.CardContainerBinding
import ui.binding.CardListItemBinding
import ui.binding.DetailFormBinding
import ui.binding.DropDownSelectionBinding2
import ui.binding.FieldWidgetBinding
import ui.binding.FormFieldsBinding
import ui.binding.ItemDetailsBinding
import ui.binding.ListHeaderBinding
import ui.binding.ScreenBinding
import java.io.File

/**
 * Create and send, from the app's signed-in start: a PDF shared into the app goes through
 * the launcher (SEND filter) and home to the request creator, which opens with the shared file and
 * uploads it to the server under its name; a second document is picked and uploaded, two signers
 * are added through the creator's form and the request is kept as a draft. Opened from the sent
 * list, the draft's second document is deleted through its document menu, and the draft opens in
 * the editor's placing mode, where sending without the signers' signature fields is refused; a tap
 * on the page places the first signer's, the recipient picker (from the menu) the second's, and the
 * request goes out with each. The first signer, added as a second account, finds it in her
 * received list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CreateAndSendJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aPdfSharedIntoTheAppIsUploadedAndSentToARecipient() {
        // Ann, the recipient added through the form, is a user of the stand-in too
        val ann = SignServerState.TestUser("70000002", stub.state.user.zsoid, "ann@example.com", "Ann", "Lee", stub.state.user.orgName)
        stub.state.users += ann
        val launcher = SignedInStart.signIn(stub)
        SignedInStart.awaitStarted(launcher, HomeActivity::class.java)

        val pdf = File(app.cacheDir, "Lease.pdf").apply { writeBytes(tinyPdf(listOf("Lease"))) }
        val share = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf))
        val shared = Robolectric.buildActivity(LauncherScreenActivity::class.java, share).setup().get()
        val homeIntent = SignedInStart.awaitStarted(shared, HomeActivity::class.java)
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        val creatorIntent = SignedInStart.awaitStarted(home, ZSSDKCreatorActivity::class.java)
        assertEquals(Intent.ACTION_SEND, creatorIntent.action)
        assertEquals(Uri.fromFile(pdf), creatorIntent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        val creator = Robolectric.buildActivity(ZSSDKCreatorActivity::class.java, creatorIntent).setup().get()
        SignedInStart.await { stub.state.files.isNotEmpty() }
        val uploaded = stub.state.files.values.single()
        assertEquals("Lease.pdf", uploaded.name)
        assertArrayEquals(pdf.readBytes(), uploaded.bytes)

        // A second document, picked in the system's picker from the upload tile, is uploaded too;
        // the creator stays on its documents step
        val screen = creator.field<ScreenBinding>("binding")
        SignedInStart.awaitFrames { screen.gridList.adapter?.itemCount == 2 && screen.confirmButton.isEnabled }
        assertStep(screen, Strings.documents_step_title, Strings.documents_step_button)
        CardContainerBinding.bind(SignedInStart.itemAt(screen.gridList, 1)!!).card.performClick()
        SignedInStart.awaitFrames { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(ResourceIds.profile_details_layout).performClick()
        val picked = generateSequence { shadowOf(creator).nextStartedActivity }.first { it.action == Intent.ACTION_OPEN_DOCUMENT }
        val annex = File(app.cacheDir, "Annex.pdf").apply { writeBytes(tinyPdf(listOf("Annex"))) }
        shadowOf(creator).receiveResult(picked, Activity.RESULT_OK, Intent().setData(Uri.fromFile(annex)))
        SignedInStart.awaitFrames { stub.state.files.size == 2 && screen.gridList.adapter?.itemCount == 3 && screen.confirmButton.isEnabled }
        assertStep(screen, Strings.documents_step_title, Strings.documents_step_button)

        // Continue, choose sending to others, add two signers through the form, choose no validity
        // date, and leave: the request is kept as a draft with both documents
        SignedInStart.await { screen.pinInput.text.toString() == "Lease" }
        screen.saveButton.performClick()
        creator.field<BottomSheetDialog>("sendRequestOptionsBottomSheet").window!!.decorView.reading("Send to others")!!.performClick()
        SignedInStart.await { screen.viewFlipper.displayedChild == 1 }
        assertStep(screen, Strings.recipients_step_title, Strings.recipients_step_button)
        val signers = listOf("ann@example.com" to "Ann Lee", "milo@example.com" to "Milo Mate")
        signers.forEach { (email, name) ->
            SignedInStart.awaitFrames { screen.secondaryButton.isShown && screen.secondaryButton.height > 0 }
            screen.secondaryButton.tap()
            SignedInStart.awaitFragment(creator.supportFragmentManager, AddRecipientFragment::class.java).binding<FormFieldsBinding>().apply {
                firstDropdown.setText(email)
                secondDropdown.setText(name)
                formButton.performClick()
            }
            SignedInStart.awaitFrames { SignedInStart.find(creator.supportFragmentManager, AddRecipientFragment::class.java) == null }
        }
        // Both signers show on the recipients step, each on a row of its own
        SignedInStart.awaitFrames { screen.itemList.childCount == 2 && screen.itemList.getChildAt(1).isShown }
        assertEquals(signers.map { it.second }, (0..1).map { screen.itemList.getChildAt(it) }.map { row -> signers.map { it.second }.single { it in row.texts() } })
        screen.pathField.editText.performClick()
        SignedInStart.awaitFragment(creator.supportFragmentManager, ValidityDatePickerSheet::class.java)
            .binding<DropDownSelectionBinding2>().item1.rootLayout.performClick()
        assertEquals(app.getString(IntResourceIds.validityNotSetText), screen.pathField.label)
        // A request type picked by finger; each detail shows its value beside its caption
        screen.passwordField.editText.performClick()
        val types = SignedInStart.awaitFragment(creator.supportFragmentManager, TypeFilterBottomSheet::class.java).requireView()
        SignedInStart.awaitFrames { types.reading("Others")?.let { inWindow(it) } == true }
        types.tappable("Others").tap()
        SignedInStart.awaitFrames { screen.passwordField.label == "Others" }
        assertEquals(listOf("Valid till" to "Validity not set", "Request type" to "Others"),
            listOf(screen.pathField, screen.passwordField).map { it.inputLayout.hint.toString() to it.editText.text.toString() })
        creator.onBackPressedDispatcher.onBackPressed()
        SignedInStart.await { SignedInStart.find(creator.supportFragmentManager, AlertDialogFragment::class.java)?.dialog != null }
        (SignedInStart.find(creator.supportFragmentManager, AlertDialogFragment::class.java)!!.dialog as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedInStart.await { creator.isFinishing }
        val request = stub.state.requests.values.single()
        assertEquals(listOf(uploaded.id, stub.state.files.values.single { it.name == "Annex.pdf" }.id), request.documentIds)
        assertEquals(signers, request.actions.map { it.email to it.name })
        assertEquals("2002", request.requestTypeId)

        // The draft, opened from the sent list, offers its documents' menu: the second is deleted
        home.window.decorView.allViews().filterIsInstance<NavigationRailView>().single().selectedItemId = R.id.documents_nav_item
        var row: View? = null
        SignedInStart.await {
            row = home.window.decorView.allViews().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is RequestDiffAdapter }
                ?.let { list -> (0 until list.childCount).map(list::getChildAt).firstOrNull { "Lease" in it.texts() } }
            row != null
        }
        row!!.performClick()
        val draft = Robolectric.buildActivity(ZSSDKCreatorActivity::class.java, SignedInStart.awaitStarted(home, ZSSDKCreatorActivity::class.java)).setup().get()
        val draftScreen = draft.field<ScreenBinding>("binding")
        // The second document's card, scrolled to where the grid shows it, opens its menu once it
        // offers Replace (the draft's rows from the server, not the ones the first creator left)
        SignedInStart.awaitFrames { draftScreen.gridList.adapter?.itemCount == 3 }
        var card: View? = null
        SignedInStart.awaitFrames {
            card = draftScreen.gridList.findViewHolderForAdapterPosition(1)?.itemView
            (card?.isShown == true && card!!.height > 0).also { shown -> if (!shown) draftScreen.gridList.scrollToPosition(1) } &&
                CardListItemBinding.bind(card!!).statusImage.contentDescription.startsWith("Replace")
        }
        assertStep(draftScreen, Strings.documents_step_title, Strings.documents_step_button)
        CardListItemBinding.bind(card!!).statusImage.tap()
        val options = popupList()
        SignedInStart.awaitFrames { options.childCount == 2 }
        assertEquals(listOf("Replace", "Delete"), options.texts().filter { it.isNotEmpty() })
        options.performItemClick(options.getChildAt(1), 1, options.getItemIdAtPosition(1))
        SignedInStart.awaitFrames { synchronized(stub.state) { request.documentIds == listOf(uploaded.id) } && draftScreen.gridList.adapter?.itemCount == 2 }

        // Continued, the draft shows its request type, keeps it and the first document, and opens
        // in the editor's placing mode
        draftScreen.saveButton.performClick()
        SignedInStart.await { draftScreen.viewFlipper.displayedChild == 1 && draftScreen.confirmButton.isEnabled }
        SignedInStart.awaitFrames { draftScreen.passwordField.label == "Others" }
        save(draft.window.decorView, "draft-details.png")
        draftScreen.confirmButton.tap()
        val editorIntent = SignedInStart.awaitStarted(draft, ZSSDKEditorActivity::class.java)
        assertEquals(listOf(uploaded.id), request.documentIds)
        assertEquals("2002", synchronized(stub.state) { request.requestTypeId })
        assertTrue(editorIntent.getBooleanExtra("show_widgets", false))
        val editor = Robolectric.buildActivity(ZSSDKEditorActivity::class.java, editorIntent).setup().get()
        SignedInStart.awaitFrames {
            editor.signerState.fieldTypesLiveData.value != null && editor.firstPage() != null &&
                editor.binding.sendOrFinishBtn.visibility == View.VISIBLE
        }
        assertEquals("ann@example.com", editor.signerState.getCurrentRecipient().email)

        // Sending before Ann has a signature field is refused, and the request stays a draft
        editor.binding.sendOrFinishBtn.performClick()
        SignedInStart.await { SignedInStart.find(editor.supportFragmentManager, AlertDialogFragment::class.java)?.dialog != null }
        SignedInStart.find(editor.supportFragmentManager, AlertDialogFragment::class.java)!!.dismiss()
        assertEquals("draft", synchronized(stub.state) { request.status })

        // A tap on the page offers the field types; a signature field is placed for Ann
        val zoom = editor.firstPage()!!.findViewById<View>(ResourceIds.zoomViewId)
        placeField(zoom, 40f, 120f) { FieldUtils.fieldTypeLabel(1) in it.texts() }
        SignedInStart.awaitFrames { editor.firstPage()!!.allViews().any { it.tag is Int } }
        save(editor.window.decorView, "placing.png")

        // Dragged, the field keeps the place where it is let go, and its pop-up shows
        val signature = editor.signerState.getCurrentRecipient().fields.values.single()!!
        val startX = signature.xValue
        val startY = signature.yValue
        touch(widget(editor, signature.fieldPosId).contentView, 10f to 10f, 70f to 100f)
        SignedInStart.awaitFrames { editor.popupWindow.isShowing }
        assertEquals(startX + 60.0 * 100 / editor.signerState.pageWidth, signature.xValue, 0.5)
        assertEquals(startY + 90.0 * 100 / editor.signerState.pageHeight, signature.yValue, 0.5)
        val popup = editor.popupWindow.contentView
        save(popup, "field-popup.png")

        // Its properties open in the field editor; made optional there, the page shows it so
        assertTrue(widget(editor, signature.fieldPosId).textView.text.endsWith(" *"))
        popup.allViews().filterIsInstance<TextView>().single { it.text.toString() == "Edit" }.performClick()
        val editIntent = SignedInStart.awaitStarted(editor, ZSSDKFieldsEditActivity::class.java)
        val fieldsEdit = Robolectric.buildActivity(ZSSDKFieldsEditActivity::class.java, editIntent).setup().get()
        val fieldForm = DataBindingUtil.getBinding<DetailFormBinding>(fieldsEdit.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        fieldForm.optionCheckBox.performClick()
        fieldForm.submitButton.performClick()
        SignedInStart.await { fieldsEdit.isFinishing }
        shadowOf(editor).receiveResult(editIntent, shadowOf(fieldsEdit).resultCode, shadowOf(fieldsEdit).resultIntent)
        SignedInStart.awaitFrames { !widget(editor, signature.fieldPosId).textView.text.endsWith(" *") }
        assertFalse(signature.isMandatory)

        // A second field is placed, and deleted through its pop-up
        placeField(zoom, 40f, 320f) { FieldUtils.fieldTypeLabel(1) !in it.texts() }
        SignedInStart.awaitFrames { editor.signerState.getCurrentRecipient().fields.size == 2 }
        val second = editor.signerState.getCurrentRecipient().fields.values.last()!!
        SignedInStart.awaitFrames { editor.firstPage()!!.findViewWithTag<View>(second.fieldPosId) != null }
        touch(widget(editor, second.fieldPosId).contentView, 10f to 10f, 10f to 10f)
        SignedInStart.awaitFrames { editor.popupWindow.isShowing }
        editor.popupWindow.contentView.allViews().filterIsInstance<TextView>().single { it.text.toString() == "Delete" }.performClick()
        SignedInStart.awaitFrames { editor.firstPage()!!.findViewWithTag<View>(second.fieldPosId) == null }
        assertTrue(second.isDeleted)

        // Milo's signature field: the menu offers the recipients once the page has a field, and
        // the field placed after picking him is his
        placeFieldFor(editor, zoom, "Milo Mate", "milo@example.com")
        val milos = editor.signerState.getCurrentRecipient().fields.values.single()!!

        // Sent: the fields sheet's send button sends the request with each signer's own signature
        // field, open for the account's days to complete (no validity date was picked)
        editor.binding.sendOrFinishBtn.performClick()
        val fieldsSheet = SignedInStart.awaitFragment(editor.supportFragmentManager, RecipientFieldsFragment::class.java)
        val fieldRows = fieldsSheet.binding<RecyclerItemBinding>().listView
        // It lists both signers' fields (Ann's deleted one left out) under their page's header, in the window
        SignedInStart.awaitFrames { fieldRows.childCount == 3 && inWindow(fieldRows.getChildAt(2)) }
        assertEquals(listOf(signature.fieldPosId, milos.fieldPosId), (fieldRows.adapter as FieldListAdapter).currentList.filter { !it.second }.map { it.first.fieldPosId })
        fieldsSheet.binding<RecyclerItemBinding>().confirmButton.tap()
        SignedInStart.await { editor.isFinishing }
        synchronized(stub.state) {
            assertEquals("inprogress", request.status)
            assertTrue(request.expireBy > stub.state.now())
            assertEquals(listOf(listOf("Signature"), listOf("Signature")), request.actions.map { a -> a.fields.map { it.get("field_type_name").asString } })
            val (sent, sentMilos) = request.actions.map { it.fields.single() }
            assertEquals(signature.xValue, sent.get("x_value").asDouble, 0.001)
            assertFalse(sent.get("is_mandatory").asBoolean)
            assertEquals(milos.xValue, sentMilos.get("x_value").asDouble, 0.001)
        }

        // Ann, signed in as an added account, finds the request in her received list
        val received = SignedInStart.receivedList(SignedInStart.addAccount(home, stub, ann))
        SignedInStart.await { SignedInStart.receivedRow(received, "Lease") != null }
    }

    /** A long press on an uploaded document's card in the creator picks it up for reordering. */
    @Test
    fun aLongPressPicksUpAnUploadedDocument() {
        val home = homeWithASharedLease()
        val creator = Robolectric.buildActivity(ZSSDKCreatorActivity::class.java,
            SignedInStart.awaitStarted(home, ZSSDKCreatorActivity::class.java)).setup().get()
        val screen = creator.field<ScreenBinding>("binding")
        SignedInStart.awaitFrames { screen.gridList.adapter?.itemCount == 2 && screen.confirmButton.isEnabled }
        val card = CardListItemBinding.bind(SignedInStart.itemAt(screen.gridList, 0)!!)
        assertTrue(card.cardContent.performLongClick())
        assertEquals(Color.LTGRAY, card.card.cardBackgroundColor.defaultColor)
    }

    /** The upload tile that follows the first document is reported to the grid with it. */
    @Test
    fun theUploadTileArrivesWithTheFirstDocument() {
        val home = homeWithASharedLease()
        val creator = Robolectric.buildActivity(ZSSDKCreatorActivity::class.java,
            SignedInStart.awaitStarted(home, ZSSDKCreatorActivity::class.java)).create()
        val adapter = creator.get().field<ScreenBinding>("binding").gridList.adapter!!
        var rows = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { rows += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { rows -= itemCount }
        })
        creator.start().postCreate(null).resume().visible()
        SignedInStart.awaitFrames { adapter.itemCount == 2 }
        assertEquals(2, rows)
    }

    /**
     * "Add me", then Send: the sender, added as the first signer (Ann after her) to a draft opened
     * from the sent list, signs next, so the editor hands the request back (98) and home opens it
     * as received; signed there, the server holds the sender's action signed, with her own field only.
     */
    @Test
    fun aSenderWhoAddsHerselfIsHandedToTheRequestAfterSend() {
        val me = stub.state.user
        val request = with(stub.state) {
            SignServerState.Request(nextId(), "Lease", now()).also { r ->
                r.documentIds += addFile("Lease.pdf", tinyPdf(listOf("Lease"))).id
                requests[r.id] = r
            }
        }
        val home = SignedInStart.home(stub)
        home.window.decorView.allViews().filterIsInstance<NavigationRailView>().single().selectedItemId = R.id.documents_nav_item
        var row: View? = null
        SignedInStart.awaitFrames {
            row = home.window.decorView.allViews().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is RequestDiffAdapter }
                ?.let { list -> (0 until list.childCount).map(list::getChildAt).firstOrNull { "Lease" in it.texts() } }
            row?.isShown == true
        }
        row!!.tap()
        val draftIntent = SignedInStart.awaitStarted(home, ZSSDKCreatorActivity::class.java)
        val draft = Robolectric.buildActivity(ZSSDKCreatorActivity::class.java, draftIntent).setup().get()
        val screen = draft.field<ScreenBinding>("binding")
        SignedInStart.awaitFrames { screen.gridList.adapter?.itemCount == 2 && screen.saveButton.isShown }
        screen.saveButton.tap()
        SignedInStart.awaitFrames { screen.viewFlipper.displayedChild == 1 && screen.secondaryButton.isShown }
        screen.root.tappable("Add me").tap()
        SignedInStart.awaitFrames { screen.itemList.childCount == 1 }
        screen.secondaryButton.tap()
        SignedInStart.awaitFragment(draft.supportFragmentManager, AddRecipientFragment::class.java).binding<FormFieldsBinding>().apply {
            firstDropdown.setText("ann@example.com")
            secondDropdown.setText("Ann Lee")
            formButton.tap()
        }
        SignedInStart.awaitFrames { screen.itemList.childCount == 2 && screen.confirmButton.isEnabled }
        screen.confirmButton.tap()
        val editorIntent = SignedInStart.awaitStarted(draft, ZSSDKEditorActivity::class.java)
        val editor = Robolectric.buildActivity(ZSSDKEditorActivity::class.java, editorIntent).setup().get()
        SignedInStart.awaitFrames { editor.signerState.fieldTypesLiveData.value != null && editor.firstPage() != null }
        // The sender's signature field, then Ann's, picked in the recipient picker
        assertEquals(me.email, editor.signerState.getCurrentRecipient().email)
        val zoom = editor.firstPage()!!.findViewById<View>(ResourceIds.zoomViewId)
        placeField(zoom, 40f, 120f) { FieldUtils.fieldTypeLabel(1) in it.texts() }
        placeFieldFor(editor, zoom, "Ann Lee", "ann@example.com")
        editor.binding.sendOrFinishBtn.tap()
        SignedInStart.awaitFragment(editor.supportFragmentManager, RecipientFieldsFragment::class.java).binding<RecyclerItemBinding>().confirmButton.tap()
        SignedInStart.await { editor.isFinishing }
        assertEquals("inprogress", synchronized(stub.state) { request.status })

        // The editor's result goes through the creator to the sent list, which opens the request as received
        assertEquals(98, shadowOf(editor).resultCode)
        shadowOf(draft).receiveResult(editorIntent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        SignedInStart.await { draft.isFinishing }
        shadowOf(home).receiveResult(draftIntent, shadowOf(draft).resultCode, shadowOf(draft).resultIntent)
        SignedInStart.awaitFragment(home.supportFragmentManager, ReceivedDocumentDetailsFragment::class.java)
        // It opens the sender's signing with her own sign id, where her signature signs it
        SignSdkUtil.getInstance().setSignatureBitmap(Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888), me.zuid)
        val signing = SignedInStart.awaitStarted(home, ZSSDKEditorActivity::class.java)
        assertEquals(request.actions.single { it.email == me.email }.signId, signing.getStringExtra("access_code"))
        val signer = Robolectric.buildActivity(ZSSDKEditorActivity::class.java, signing).setup().get()
        var field: View? = null
        SignedInStart.awaitFrames {
            field = signer.signerState.documentFieldMap.keys.firstNotNullOfOrNull { key -> signer.binding.editorViewPager.allViews().firstOrNull { it.tag == key } }
            signer.supportFragmentManager.findFragmentByTag("document_summary") != null && field != null
        }
        (signer.supportFragmentManager.findFragmentByTag("document_summary") as DialogFragment).dismiss()
        save(signer.window.decorView, "add-me-signing.png")
        signer.binding.primaryButton.tap()
        field!!.findViewById<View>(ResourceIds.contentView).tap()
        SignedInStart.await { signer.signerState.unfilledFieldCount == 0 && signer.binding.primaryButton.isEnabled }
        signer.binding.primaryButton.tap()
        SignedInStart.await { synchronized(stub.state) { request.actions.single { it.email == me.email }.status == "SIGNED" } }
        assertEquals("UNOPENED", synchronized(stub.state) { request.actions.single { it.email == "ann@example.com" }.status })
        // Her sign call carries her own field only, none of Ann's
        val mine = request.actions.single { it.email == me.email }
        assertEquals(mine.fields.map { it.get("field_id").asString }, synchronized(stub.state) { mine.fieldValues.keys.toList() })
    }

    /** A code pasted over the offline code the validation sheet made is the one the recipient form keeps. */
    @Test
    fun aPastedOfflineCodeIsTheRecipientsCode() {
        stub.state.settings.getAsJsonObject("request_default").addProperty("authentication_offline", true)
        val (draft, screen) = draftRecipients()
        screen.secondaryButton.tap()
        val form = SignedInStart.awaitFragment(draft.supportFragmentManager, AddRecipientFragment::class.java)
        form.binding<FormFieldsBinding>().firstFieldInput.performClick()
        val options = SignedInStart.awaitFragment(form.childFragmentManager, RecipientValidationSheet::class.java).binding<ActionBarBinding>()
        SignedInStart.awaitFrames { options.slot4.root.isShown }
        options.slot4.rootLayout.performClick()
        SignedInStart.awaitFrames { options.slot4.inputField.text?.length == 6 }
        options.slot4.inputField.setText("654321")
        options.primaryButton.performClick()
        SignedInStart.awaitFrames { SignedInStart.find(form.childFragmentManager, RecipientValidationSheet::class.java) == null }
        assertEquals("654321", form.field<Lazy<RecipientViewModel>>("viewModel\$delegate").value.recipientDetails.value!!.verificationType.offlineCode)
    }

    /** Two move events of one drag, reaching the signers' list before it is redrawn, leave each in its new place with its order. */
    @Test
    fun aDraggedSignerTakesTheOrderOfItsNewPlace() {
        val (draft, screen) = draftRecipients(sequential = true)
        screen.root.tappable("Add me").tap()
        SignedInStart.awaitFrames { screen.itemList.childCount == 1 }
        screen.secondaryButton.tap()
        SignedInStart.awaitFragment(draft.supportFragmentManager, AddRecipientFragment::class.java).binding<FormFieldsBinding>().apply {
            firstDropdown.setText("ann@example.com")
            secondDropdown.setText("Ann Lee")
            formButton.tap()
        }
        SignedInStart.awaitFrames { screen.itemList.childCount == 2 }
        val signers = screen.itemList.adapter as RecipientDetailsAdapter
        assertEquals(listOf(1, 2), signers.currentList.map { it.signingOrder })
        repeat(2) { signers.onItemMoved(0, 1) }
        SignedInStart.awaitFrames { signers.currentList.first().recipientEmail == "ann@example.com" }
        assertEquals(listOf("ann@example.com" to 1, stub.state.user.email to 2), signers.currentList.map { it.recipientEmail to it.signingOrder })
    }

    /** Signs in, then shares a one-page Lease.pdf into the app; gives the home screen it opens. */
    private fun homeWithASharedLease(): HomeActivity {
        SignedInStart.awaitStarted(SignedInStart.signIn(stub), HomeActivity::class.java)
        val pdf = File(app.cacheDir, "Lease.pdf").apply { writeBytes(tinyPdf(listOf("Lease"))) }
        val share = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf))
        val shared = Robolectric.buildActivity(LauncherScreenActivity::class.java, share).setup().get()
        return Robolectric.buildActivity(HomeActivity::class.java, SignedInStart.awaitStarted(shared, HomeActivity::class.java)).setup().get()
    }

    /** A draft of one document, opened from the sent list and continued to its recipients step. */
    private fun draftRecipients(sequential: Boolean = false): Pair<ZSSDKCreatorActivity, ScreenBinding> {
        with(stub.state) {
            SignServerState.Request(nextId(), "Lease", now()).also { r ->
                r.documentIds += addFile("Lease.pdf", tinyPdf(listOf("Lease"))).id
                r.isSequential = sequential
                requests[r.id] = r
            }
        }
        val home = SignedInStart.home(stub)
        home.window.decorView.allViews().filterIsInstance<NavigationRailView>().single().selectedItemId = R.id.documents_nav_item
        var row: View? = null
        SignedInStart.awaitFrames {
            row = home.window.decorView.allViews().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is RequestDiffAdapter }
                ?.let { list -> (0 until list.childCount).map(list::getChildAt).firstOrNull { "Lease" in it.texts() } }
            row?.isShown == true
        }
        row!!.tap()
        val draft = Robolectric.buildActivity(ZSSDKCreatorActivity::class.java, SignedInStart.awaitStarted(home, ZSSDKCreatorActivity::class.java)).setup().get()
        val screen = draft.field<ScreenBinding>("binding")
        SignedInStart.awaitFrames { screen.gridList.adapter?.itemCount == 2 && screen.saveButton.isShown }
        screen.saveButton.tap()
        SignedInStart.awaitFrames { screen.viewFlipper.displayedChild == 1 && screen.secondaryButton.isShown }
        return draft to screen
    }

    /**
     * The editor's add-recipient item (offered once the page has a field) opens the recipient
     * picker; the row reading [name] is tapped, and the signature field placed next is [email]'s.
     */
    private fun placeFieldFor(editor: ZSSDKEditorActivity, zoom: View, name: String, email: String) {
        val menu = editor.binding.editorToolBar.menu
        SignedInStart.awaitFrames { menu.findItem(ResourceIds.menuAddRecipient)?.isVisible == true }
        menu.performIdentifierAction(ResourceIds.menuAddRecipient, 0)
        val rows = SignedInStart.awaitFragment(editor.supportFragmentManager, RecipientSelectorSheet::class.java).binding<ListHeaderBinding>().list
        var row: View? = null
        SignedInStart.awaitFrames { row = (0 until rows.childCount).map(rows::getChildAt).firstOrNull { name in it.texts() }; row != null }
        ItemDetailsBinding.bind(row!!).container.tap()
        SignedInStart.awaitFrames { editor.signerState.getCurrentRecipient().email == email }
        placeField(zoom, 120f, 40f) { FieldUtils.fieldTypeLabel(1) in it.texts() }
        SignedInStart.awaitFrames { editor.signerState.getCurrentRecipient().fields.size == 1 }
    }

    /** A finger put down on [view] at [from], moved to [to] and lifted there. */
    private fun touch(view: View, from: Pair<Float, Float>, to: Pair<Float, Float>) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to).forEach { (action, at) ->
            MotionEvent.obtain(time, time + 10, action, at.first, at.second, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        }
    }

    /** Whether [view] is laid out and stands wholly inside its window. */
    private fun inWindow(view: View) = view.height > 0 && IntArray(2).also(view::getLocationInWindow)[1].let { it >= 0 && it + view.height <= view.rootView.height }

    /** The creator shows the step titled [title], its step button reading [button]. */
    private fun assertStep(screen: ScreenBinding, title: Int, button: Int) {
        assertEquals(app.getString(title), screen.toolbar.title.toString())
        assertEquals(app.getString(button), screen.confirmButton.text.toString())
    }

    /** The list of the pop-up menu shown last, in a pop-up window of its own (a toast's window may come after it). */
    private fun popupList(): ListView {
        val global = Class.forName("android.view.WindowManagerGlobal")
        var list: ListView? = null
        SignedInStart.awaitFrames {
            @Suppress("UNCHECKED_CAST")
            val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
            list = windows.lastOrNull { it.javaClass.simpleName == "PopupDecorView" }?.allViews()?.filterIsInstance<ListView>()?.singleOrNull()
            list != null
        }
        return list!!
    }

    private fun widget(editor: ZSSDKEditorActivity, key: Int) = FieldWidgetBinding.bind(editor.firstPage()!!.findViewWithTag(key))

    private fun save(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(File("target/start").apply { mkdirs() }, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
