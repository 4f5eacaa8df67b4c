package com.zoho.sign.sdk.creator

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.editor.FieldUtils
import app.resources.IntResourceIds
import app.resources.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.util.SignSdkUtil
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.field
import com.zoho.sign.zohosign.launcher.firstPage
import com.zoho.sign.zohosign.launcher.placeField
import com.zoho.sign.zohosign.launcher.reading
import com.zoho.sign.zohosign.launcher.allViews
import com.zoho.sign.zohosign.launcher.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer
import stubs.tinyPdf
import ui.binding.ScreenBinding
import java.io.File

/**
 * Self-sign, from the app's signed-in start: a PDF shared into the app is uploaded by the
 * creator, which makes a self-sign request of it when the user chooses to sign it themselves (the
 * server holds it with the user as its one signer); the editor opens it for placing, a tap on the
 * page places a signature field for the user, a tap on the field fills it with the profile's
 * signature, and finishing signs it: the server holds the request completed with that field's value.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelfSignJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aSharedPdfBecomesTheUsersSelfSignRequestAndIsSignedWithAPlacedField() {
        val launcher = SignedInStart.signIn(stub)
        SignedInStart.awaitStarted(launcher, HomeActivity::class.java)
        // The signature the user saved in their profile
        SignSdkUtil.getInstance().setSignatureBitmap(Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).drawColor(Color.BLUE)
        }, stub.state.user.zuid)

        val pdf = File(app.cacheDir, "Lease.pdf").apply { writeBytes(tinyPdf(listOf("Lease"))) }
        val share = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf))
        val shared = Robolectric.buildActivity(LauncherScreenActivity::class.java, share).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignedInStart.awaitStarted(shared, HomeActivity::class.java)).setup().get()
        val creator = Robolectric.buildActivity(ZSSDKCreatorActivity::class.java,
            SignedInStart.awaitStarted(home, ZSSDKCreatorActivity::class.java)).setup().get()
        SignedInStart.await { stub.state.files.isNotEmpty() }

        // Continue and choose to sign it yourself: the creator makes the self-sign request and opens it in the editor
        val screen = creator.field<ScreenBinding>("binding")
        SignedInStart.await { screen.pinInput.text.toString() == "Lease" }
        screen.saveButton.performClick()
        creator.field<BottomSheetDialog>("sendRequestOptionsBottomSheet").window!!.decorView.reading("Sign yourself")!!.performClick()
        SignedInStart.await { stub.state.requests.isNotEmpty() }
        val request = stub.state.requests.values.single()
        assertEquals(listOf(stub.state.user.email), synchronized(stub.state) { request.actions.map { it.email } })
        val editor = Robolectric.buildActivity(ZSSDKEditorActivity::class.java,
            SignedInStart.awaitStarted(creator, ZSSDKEditorActivity::class.java)).setup().get()
        SignedInStart.awaitFrames {
            editor.signerState.fieldTypesLiveData.value != null && editor.firstPage() != null &&
                editor.binding.sendOrFinishBtn.visibility == View.VISIBLE && editor.signerState.isSelfSign
        }

        // Sending with no field placed is refused, naming the signer who has none
        editor.binding.sendOrFinishBtn.performClick()
        val refused = app.getString(IntResourceIds.fieldsMissingFormat, stub.state.user.email)
        SignedInStart.awaitFrames { ShadowDialog.getLatestDialog()?.window?.decorView?.texts().orEmpty().contains(refused) }
        ShadowDialog.getLatestDialog().dismiss()

        // A tap on the page places a signature field for the user
        placeField(editor.firstPage()!!.findViewById(ResourceIds.zoomViewId), 40f, 120f) { FieldUtils.fieldTypeLabel(1) in it.texts() }
        var widget: View? = null
        SignedInStart.awaitFrames { widget = editor.firstPage()!!.allViews().firstOrNull { it.tag is Int }; widget != null }
        val field = editor.signerState.documentFieldMap[widget!!.tag as Int]!!
        assertEquals("Signature", field.fieldTypeName)

        // A tap on the placed field fills it with the profile's signature; finishing signs the request
        tap(widget!!.findViewById(ResourceIds.contentView), 5f, 5f)
        SignedInStart.awaitFrames { FieldUtils.hasFieldValue(field) && editor.signerState.unfilledFieldCount == 0 }
        editor.binding.sendOrFinishBtn.performClick()
        SignedInStart.await { synchronized(stub.state) { request.status == "completed" } }
        val action = synchronized(stub.state) { request.actions.single() }
        val placed = synchronized(stub.state) { action.fields.single() }
        assertEquals("Signature", placed.get("field_type_name").asString)
        assertFalse(synchronized(stub.state) { action.fieldValues[placed.get("field_id").asString] }.isNullOrEmpty())
    }

    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(time, time + 10, action, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        }
    }
}
