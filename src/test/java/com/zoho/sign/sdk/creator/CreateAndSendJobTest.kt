package com.zoho.sign.sdk.creator

import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cloud.confirm.RecipientFieldsFragment
import app.editor.FieldUtils
import app.recipient.AddRecipientFragment
import app.resources.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.editor.ZSSDKFieldsEditActivity
import com.zoho.sign.zohosign.launcher.allViews
import com.zoho.sign.zohosign.launcher.texts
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
import ui.binding.DetailFormBinding
import ui.binding.DropDownSelectionBinding2
import ui.binding.FieldWidgetBinding
import ui.binding.FormFieldsBinding
import ui.binding.ScreenBinding
import java.io.File

/**
 * Job 15, create and send, from the app's signed-in start: a PDF shared into the app goes through
 * the launcher (SEND filter) and home to the request creator, which opens with the shared file and
 * uploads it to the server under its name; a recipient is added through the creator's form, the
 * saved draft opens in the editor's placing mode, where sending without the recipient's signature
 * field is refused; a tap on the page places one, and the request goes out with it. The recipient,
 * added as a second account, finds it in her received list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

        // Continue, choose sending to others, add a recipient through the form, choose no validity
        // date, and continue: the step's button saves the draft and opens it in the editor.
        val screen = creator.field<ScreenBinding>("binding")
        SignedInStart.await { screen.pinInput.text.toString() == "Lease" }
        screen.saveButton.performClick()
        creator.field<BottomSheetDialog>("sendRequestOptionsBottomSheet").window!!.decorView.reading("Send to others")!!.performClick()
        SignedInStart.await { screen.viewFlipper.displayedChild == 1 }
        screen.secondaryButton.performClick()
        val form = SignedInStart.awaitFragment(creator.supportFragmentManager, AddRecipientFragment::class.java)
        form.binding<FormFieldsBinding>().apply {
            firstDropdown.setText("ann@example.com")
            secondDropdown.setText("Ann Lee")
            formButton.performClick()
        }
        screen.pathField.editText.performClick()
        SignedInStart.awaitFragment(creator.supportFragmentManager, ValidityDatePickerSheet::class.java)
            .binding<DropDownSelectionBinding2>().item1.rootLayout.performClick()
        assertEquals(app.getString(IntResourceIds.validityNotSetText), screen.pathField.label)
        SignedInStart.await { screen.confirmButton.isEnabled }
        screen.confirmButton.performClick()
        SignedInStart.await { stub.state.requests.isNotEmpty() }
        val request = stub.state.requests.values.single()
        assertEquals(listOf(uploaded.id), request.documentIds)
        assertEquals(listOf("ann@example.com" to "Ann Lee"), request.actions.map { it.email to it.name })

        // The creator saves the draft and opens it in the editor's placing mode
        val editorIntent = SignedInStart.awaitStarted(creator, ZSSDKEditorActivity::class.java)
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

        // Sent: the fields sheet's send button sends the request with Ann's signature field, open
        // for the account's days to complete (no validity date was picked)
        editor.binding.sendOrFinishBtn.performClick()
        val fieldsSheet = SignedInStart.awaitFragment(editor.supportFragmentManager, RecipientFieldsFragment::class.java)
        fieldsSheet.binding<RecyclerItemBinding>().confirmButton.performClick()
        SignedInStart.await { editor.isFinishing }
        synchronized(stub.state) {
            assertEquals("inprogress", request.status)
            assertTrue(request.expireBy > stub.state.now())
            assertEquals(listOf("Signature"), request.actions.single().fields.map { it.get("field_type_name").asString })
            val sent = request.actions.single().fields.single()
            assertEquals(signature.xValue, sent.get("x_value").asDouble, 0.001)
            assertFalse(sent.get("is_mandatory").asBoolean)
        }

        // Ann, signed in as an added account, finds the request in her received list
        val received = SignedInStart.receivedList(SignedInStart.addAccount(home, stub, ann))
        SignedInStart.await { SignedInStart.receivedRow(received, "Lease") != null }
    }

    /** A finger put down on [view] at [from], moved to [to] and lifted there. */
    private fun touch(view: View, from: Pair<Float, Float>, to: Pair<Float, Float>) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to).forEach { (action, at) ->
            MotionEvent.obtain(time, time + 10, action, at.first, at.second, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        }
    }

    private fun widget(editor: ZSSDKEditorActivity, key: Int) = FieldWidgetBinding.bind(editor.firstPage()!!.findViewWithTag(key))

    private fun save(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(File("target/start").apply { mkdirs() }, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
