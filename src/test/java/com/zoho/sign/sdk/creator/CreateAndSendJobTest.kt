package com.zoho.sign.sdk.creator

import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cloud.confirm.RecipientFieldsFragment
import app.editor.FieldUtils
import app.recipient.AddRecipientFragment
import app.resources.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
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
import com.zoho.sign.zohosign.launcher.binding
import dialogs.AlertDialogFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServer
import stubs.tinyPdf
import ui.binding.DetailScreenBinding3
import ui.binding.DropDownSelectionBinding2
import ui.binding.FormFieldsBinding
import ui.binding.ScreenBinding
import java.io.File

/**
 * Job 15, create and send, from the app's signed-in start: a PDF shared into the app goes through
 * the launcher (SEND filter) and home to the request creator, which opens with the shared file and
 * uploads it to the server under its name; a recipient is added through the creator's form, the
 * saved draft opens in the editor's placing mode, where sending without the recipient's signature
 * field is refused; a tap on the page places one, and the request goes out with it.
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
        creator.field<DetailScreenBinding3>("sendRequestOptionsSheetBinding").secondaryButton.performClick()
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
            editor.signerState.fieldTypesLiveData.value != null && page(editor) != null &&
                editor.binding.sendOrFinishBtn.visibility == View.VISIBLE
        }
        assertEquals("ann@example.com", editor.signerState.getCurrentRecipient().email)

        // Sending before Ann has a signature field is refused, and the request stays a draft
        editor.binding.sendOrFinishBtn.performClick()
        SignedInStart.await { SignedInStart.find(editor.supportFragmentManager, AlertDialogFragment::class.java)?.dialog != null }
        SignedInStart.find(editor.supportFragmentManager, AlertDialogFragment::class.java)!!.dismiss()
        assertEquals("draft", synchronized(stub.state) { request.status })

        // A tap on the page offers the field types; a signature field is placed for Ann
        val zoom = page(editor)!!.findViewById<View>(ResourceIds.zoomViewId)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(time, time + 10, action, 40f, 120f, 0).also { zoom.dispatchTouchEvent(it); it.recycle() }
        }
        var sheet: BottomSheetDialog? = null
        SignedInStart.awaitFrames { sheet = ShadowDialog.getLatestDialog() as? BottomSheetDialog; sheet?.isShowing == true }
        val types = sheet!!.window!!.decorView.allViews().filterIsInstance<RecyclerView>().single()
        (0 until types.childCount).map { types.getChildAt(it) }.first { FieldUtils.fieldTypeLabel(1) in it.texts() }.performClick()
        SignedInStart.awaitFrames { page(editor)!!.allViews().any { it.tag is Int } }
        save(editor)

        // Sent: the fields sheet's send button sends the request with Ann's signature field
        editor.binding.sendOrFinishBtn.performClick()
        val fieldsSheet = SignedInStart.awaitFragment(editor.supportFragmentManager, RecipientFieldsFragment::class.java)
        fieldsSheet.binding<RecyclerItemBinding>().confirmButton.performClick()
        SignedInStart.await { editor.isFinishing }
        synchronized(stub.state) {
            assertEquals("inprogress", request.status)
            assertEquals(listOf("Signature"), request.actions.single().fields.map { it.get("field_type_name").asString })
        }
    }

    /** The editor's first page, once the pager shows it. */
    private fun page(editor: ZSSDKEditorActivity): View? = editor.binding.editorViewPager.findViewWithTag("Page0")

    private fun save(editor: ZSSDKEditorActivity) {
        val root = editor.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(File("target/start").apply { mkdirs() }, "placing.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <B> Any.field(name: String): B = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as B
