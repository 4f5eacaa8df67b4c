package com.zoho.sign.sdk.editor

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.editor.FieldUtils
import app.cloud.confirm.RecipientFieldsFragment
import app.resources.IntResourceIds
import app.resources.ResourceIds
import com.zoho.sign.sdk.util.SignSdkUtil
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.allViews
import com.zoho.sign.zohosign.launcher.binding
import com.zoho.sign.zohosign.launcher.firstPage
import com.zoho.sign.zohosign.launcher.placeField
import com.zoho.sign.zohosign.launcher.tap
import com.zoho.sign.zohosign.launcher.tappable
import com.zoho.sign.zohosign.launcher.texts
import org.junit.After
import dialogs.TextInputDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.SignServerState
import stubs.StubServer
import stubs.tinyPdf
import ui.binding.DetailFormBinding
import ui.binding.DialogInputBinding
import ui.binding.FieldWidgetBinding
import ui.binding.RecyclerItemBinding
import java.time.Duration

/**
 * Edit a field's properties: a text field placed on a draft in the editor (opened as the
 * sent list's Edit item opens it) is opened from its pop-up in the field editor, which shows no
 * character limit set; the user picks the Numbers validation (after Custom, whose boxes show below
 * the rows) and saves by finger on a phone, then lowers the limit to 2000. Sent, the server holds the
 * field with that validation and limit; the signer's text dialog refuses letters in it and signs with digits.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FieldsEditJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aTextFieldWithNoLimitSavesTheValidationPickedForIt() {
        val request = with(stub.state) {
            SignServerState.Request(nextId(), "Lease", now()).also { r ->
                r.documentIds += addFile("Lease.pdf", tinyPdf(listOf("Lease"))).id
                r.actions += SignServerState.Action(nextId(), "SIGN", "${user.firstName} ${user.lastName}", user.email, 1)
                requests[r.id] = r
            }
        }
        val home = SignedInStart.home(stub)
        val editor = Robolectric.buildActivity(ZSSDKEditorActivity::class.java, Intent(home, ZSSDKEditorActivity::class.java)
            .putExtra("request_id", request.id).putExtra("show_widgets", true)).setup().get()
        SignedInStart.awaitFrames {
            editor.signerState.fieldTypesLiveData.value != null && editor.firstPage() != null &&
                editor.binding.sendOrFinishBtn.visibility == View.VISIBLE
        }
        // The signer's signature and text fields
        val zoom = editor.firstPage()!!.findViewById<View>(ResourceIds.zoomViewId)
        placeField(zoom, 40f, 120f) { FieldUtils.fieldTypeLabel(1) in it.texts() }
        placeField(zoom, 40f, 320f) { FieldUtils.fieldTypeLabel(10) in it.texts() }
        SignedInStart.awaitFrames { editor.signerState.getCurrentRecipient().fields.size == 2 }
        val text = editor.signerState.getCurrentRecipient().fields.values.last()!!
        SignedInStart.awaitFrames { editor.firstPage()!!.findViewWithTag<View>(text.fieldPosId) != null }
        // Its pop-up's Edit opens the field editor; [change] is made there and saved with its Save
        fun edit(change: (DetailFormBinding) -> Unit) {
            val widget = FieldWidgetBinding.bind(editor.firstPage()!!.findViewWithTag(text.fieldPosId)).contentView
            val time = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
                MotionEvent.obtain(time, time + 10, action, 10f, 10f, 0).also { widget.dispatchTouchEvent(it); it.recycle() }
            }
            SignedInStart.awaitFrames { editor.popupWindow.isShowing }
            editor.popupWindow.contentView.tappable("Edit").performClick()
            val editIntent = SignedInStart.awaitStarted(editor, ZSSDKFieldsEditActivity::class.java)
            val fieldsEdit = Robolectric.buildActivity(ZSSDKFieldsEditActivity::class.java, editIntent).setup().visible().get()
            val form = DataBindingUtil.getBinding<DetailFormBinding>(fieldsEdit.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            SignedInStart.awaitFrames { form.extraNoteInput.isShown }
            change(form)
            form.submitButton.tap()
            SignedInStart.await { fieldsEdit.isFinishing }
            shadowOf(editor).receiveResult(editIntent, shadowOf(fieldsEdit).resultCode, shadowOf(fieldsEdit).resultIntent)
        }
        edit { form ->
            // No limit set: the box reads the highest limit
            assertEquals("2048", form.extraNoteInput.text.toString())
            form.thumbnailImage.tap()
            SignedInStart.awaitFrames { form.actionRow.isShown }
            // The editor's own scroll to the rows settles (a finger put down while it runs stops it);
            // they open below the window: the page is swiped up to them, and back to Save
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            form.bodyScroll.scrollTo(0, form.bodyScroll.getChildAt(0).height)
            SignedInStart.awaitFrames { form.bodyScroll.scrollY > 0 }
            // Custom shows its boxes below the rows, after its own scroll settles
            form.root.tappable("Custom").tap()
            SignedInStart.awaitFrames { form.hintRow.isShown }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            form.root.tappable("Numbers").tap()
            form.bodyScroll.scrollTo(0, 0)
            SignedInStart.awaitFrames { form.bodyScroll.scrollY == 0 }
        }
        // Saved again with a lower limit, it keeps that validation
        edit { it.extraNoteInput.setText("2000") }

        editor.binding.sendOrFinishBtn.performClick()
        SignedInStart.awaitFragment(editor.supportFragmentManager, RecipientFieldsFragment::class.java)
            .binding<RecyclerItemBinding>().confirmButton.performClick()
        SignedInStart.await { editor.isFinishing }
        synchronized(stub.state) {
            val sent = request.actions.single().fields.single { it.get("field_type_name").asString == "Textfield" }
            assertEquals("NUMBERS", sent.getAsJsonObject("validation").get("validation_type").asString)
            assertEquals(2000, sent.getAsJsonObject("text_property").get("max_field_length").asInt)
        }

        // The signer (the sender), with a saved signature, opens it from the received list
        generateSequence { shadowOf(home).nextStartedActivity }.count()
        SignSdkUtil.getInstance().setSignatureBitmap(Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888), stub.state.user.zuid)
        val list = SignedInStart.receivedList(home)
        var row: View? = null
        SignedInStart.await { SignedInStart.receivedRow(list, request.name).also { row = it } != null }
        row!!.performClick()
        val signer = Robolectric.buildActivity(ZSSDKEditorActivity::class.java, SignedInStart.awaitStarted(home, ZSSDKEditorActivity::class.java)).setup().get()
        fun widget(type: String): View? = signer.signerState.documentFieldMap.entries.firstOrNull { it.value?.fieldTypeName == type }
            ?.let { field -> signer.binding.editorViewPager.allViews().firstOrNull { it.tag == field.key } }
        SignedInStart.awaitFrames { signer.supportFragmentManager.findFragmentByTag("document_summary") != null && widget("Textfield") != null && widget("Signature") != null }
        (signer.supportFragmentManager.findFragmentByTag("document_summary") as DialogFragment).dismiss()
        signer.binding.primaryButton.tap()
        widget("Signature")!!.findViewById<View>(ResourceIds.contentView).tap()
        SignedInStart.await { signer.signerState.unfilledFieldCount == 1 }
        // Letters in the Numbers field: the dialog says so and stays; digits close it
        widget("Textfield")!!.findViewById<View>(ResourceIds.contentView).tap()
        var dialog: TextInputDialogFragment? = null
        SignedInStart.awaitFrames {
            dialog = signer.supportFragmentManager.findFragmentByTag("field_value_dialog") as? TextInputDialogFragment
            dialog?.dialog?.isShowing == true
        }
        val input = DataBindingUtil.findBinding<DialogInputBinding>(dialog!!.dialog!!.findViewById(ResourceIds.dialogInputEditText))!!
        input.inputField.setText("OV-88213-K")
        input.secondaryButton.tap()
        assertEquals(signer.getString(IntResourceIds.numericValidationError), input.inputLayout.error?.toString())
        assertTrue(dialog!!.dialog!!.isShowing)
        input.inputField.setText("88213")
        input.secondaryButton.tap()
        SignedInStart.await { dialog!!.dialog == null && signer.signerState.unfilledFieldCount == 0 && signer.binding.primaryButton.isEnabled }
        signer.binding.primaryButton.tap()
        SignedInStart.await { synchronized(stub.state) { request.status == "completed" } }
        val textId = request.actions.single().fields.single { it.get("field_type_name").asString == "Textfield" }.get("field_id").asString
        assertEquals("88213", synchronized(stub.state) { request.actions.single().fieldValues[textId] })
    }
}
