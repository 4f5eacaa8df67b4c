package com.zoho.sign.sdk.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.zoho.sign.sdk.attachment.fragment.ZSSDKAttachmentActivity
import org.robolectric.shadows.ShadowDialog
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import app.resources.IntResourceIds
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import org.junit.Assert.assertArrayEquals
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.DownloadManagerStandIn
import android.net.ConnectivityManager
import com.zoho.sign.sdk.extension.OfflineStatus
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.docs.received.fragment.InPersonDetailsFragment
import com.zoho.sign.zohosign.docs.received.fragment.InPersonStartSignSheet
import org.junit.Assert.assertTrue
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.docs.host.DocumentsHostFragment
import app.resources.ResourceIds
import app.resources2.ResIdsPrimary
import com.google.gson.JsonObject
import com.zoho.sign.sdk.util.SignSdkUtil
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.allViews
import com.zoho.sign.zohosign.launcher.item
import com.zoho.sign.zohosign.launcher.reading
import com.zoho.sign.zohosign.launcher.tap
import com.zoho.sign.zohosign.launcher.sentToUser
import com.zoho.sign.zohosign.launcher.texts
import dialogs.TextInputDialogFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import com.zoho.sign.zohosign.launcher.firstPage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.SignServerState
import stubs.StubServer
import stubs.tinyPdf
import ui.binding.DialogInputBinding
import ui.binding.ListPanelBinding

/**
 * Sign a received document in the editor: from the received list and its details the
 * editor shows the request's page with the signer's fields; the profile's signature fills the
 * signature field, a file attached through the attachment field's screen fills that field, the
 * editor does not finish while the mandatory text field is empty, and once it is filled the
 * signature goes to the server with the values. A request whose only field is a signature is
 * signed the same way; opened again once completed, the editor's menu mails a copy and downloads it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorFieldsJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun theSignerFillsTheFieldsAndSigns() {
        val state = stub.state
        val request = state.sentToUser("Joining letter")
        val action = request.actions.single()
        val signature = state.addField(action, request.documentIds[0], "Signature", "Signature", true, 55.0, 80.0, 30.0, 6.0)
        val employeeId = state.addField(action, request.documentIds[0], "Textfield", "Employee id", true, 10.0, 80.0, 30.0, 4.0)
        val proof = state.addField(action, request.documentIds[0], "Attachment", "Proof of address", true, 10.0, 60.0, 30.0, 4.0)

        val home = signedInWithSignature()
        val (_, editor) = openFromReceivedList(home, request, ResIdsPrimary.statusPending)
        dismissSummary(editor, signature, employeeId, proof)
        tap(editor.window.decorView.reading("Finish signing")!!)

        tap(widget(editor, signature)!!.findViewById(ResourceIds.contentView))
        SignedInStart.await { synchronized(state) { action.fieldValues[signature.id()] == "true" } && editor.signerState.unfilledFieldCount == 2 }
        save(editor.window.decorView, "editor")
        attach(editor, proof, request)
        SignedInStart.await { editor.signerState.unfilledFieldCount == 1 }
        // The mandatory text field is still empty: the editor's finish button does not sign
        assertFalse(editor.binding.primaryButton.isEnabled)
        tap(editor.window.decorView.reading("Finish signing")!!)
        assertEquals("inprogress", synchronized(state) { request.status })

        typeInto(editor, employeeId, "E-1042")
        SignedInStart.await { editor.binding.primaryButton.isEnabled }

        tap(editor.window.decorView.reading("Finish signing")!!)
        SignedInStart.await { synchronized(state) { request.status == "completed" } }
        assertEquals("E-1042", synchronized(state) { action.fieldValues[employeeId.id()] })
        assertEquals("true", synchronized(state) { action.fieldValues[signature.id()] })
    }

    /**
     * A request whose only field is a signature shows its page and is signed from the received
     * list; opened again once completed, the editor's menu mails a copy (the server records the
     * mail) and downloads it (the system's download manager is the stand-in's).
     */
    @Test
    @Config(shadows = [DownloadManagerStandIn::class])
    fun aSignatureOnlyRequestIsSignedThenMailedAndDownloadedFromTheEditor() {
        val state = stub.state
        val request = state.sentToUser("Gym waiver")
        val action = request.actions.single()
        val signature = state.addField(action, request.documentIds[0], "Signature", "Signature", true, 55.0, 80.0, 30.0, 6.0)

        val home = signedInWithSignature()
        val (started, editor) = openFromReceivedList(home, request)
        dismissSummary(editor, signature)
        tap(editor.binding.primaryButton)
        tap(widget(editor, signature)!!.findViewById(ResourceIds.contentView))
        SignedInStart.await { editor.signerState.unfilledFieldCount == 0 && editor.binding.primaryButton.isEnabled }
        tap(editor.binding.primaryButton)
        SignedInStart.await { synchronized(state) { request.status == "completed" } }
        assertEquals("true", synchronized(state) { action.fieldValues[signature.id()] })
        // The signed sheet's button closes the editor, and its result closes the details
        SignedInStart.awaitFrames { editor.supportFragmentManager.findFragmentByTag("signed_status_sheet")?.view != null }
        ListPanelBinding.bind(editor.supportFragmentManager.findFragmentByTag("signed_status_sheet")!!.requireView()).actionButton.performClick()
        shadowOf(home).receiveResult(started, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        val (_, completed) = openFromReceivedList(home, request)
        val menu = completed.binding.editorToolBar.menu
        SignedInStart.awaitFrames { menu.findItem(ResourceIds.menuCancel)?.isVisible == true && menu.findItem(ResourceIds.menuPreview).isVisible && completed.firstPage() != null }
        // Signed already, the request offers no signing
        assertNull(completed.window.decorView.reading("Finish signing"))
        assertTrue(menu.performIdentifierAction(ResourceIds.menuCancel, 0))
        SignedInStart.await { synchronized(state) { request.audit.any { it.second == "Copy mailed to ${state.user.email}" } } }

        SignedInStart.startWorkManager()
        assertTrue(menu.performIdentifierAction(ResourceIds.menuPreview, 0))
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Gym waiver.pdf")
        SignedInStart.await { ShadowToast.getTextOfLatestToast() == completed.getString(IntResourceIds.downloadCompletedMessage) }
        assertArrayEquals(state.files.getValue(request.documentIds.single()).bytes, saved.readBytes())
    }

    /**
     * A request from another sender where the user is the second of two signers and the first has
     * signed: she sees her own field, fills it and signs; the sign call carries none of his fields.
     */
    @Test
    fun theSecondSignerSignsHerOwnField() {
        val state = stub.state
        val request = SignServerState.Request(state.nextId(), "Lease", state.now()).apply {
            owner = SignServerState.TestUser("70000002", state.user.zsoid, "ann@example.com", "Ann", "Lee", state.user.orgName)
            isSequential = true
            documentIds += state.addFile("Lease.pdf", tinyPdf(listOf("Lease"))).id
        }
        val first = SignServerState.Action(state.nextId(), "SIGN", "Bob Roe", "bob@example.com", 1)
        val mine = SignServerState.Action(state.nextId(), "SIGN", "${state.user.firstName} ${state.user.lastName}", state.user.email, 2)
        request.actions += listOf(first, mine)
        val witness = state.addField(first, request.documentIds[0], "Textfield", "Witness", true, 10.0, 40.0, 30.0, 4.0)
        val tenantId = state.addField(mine, request.documentIds[0], "Textfield", "Tenant id", true, 10.0, 80.0, 30.0, 4.0)
        state.requests[request.id] = request
        state.submit(request)
        first.fieldValues[witness.id()] = "W-7"
        state.sign(request, first, first.email)

        val (_, editor) = openFromReceivedList(SignedInStart.home(stub), request)
        dismissSummary(editor, tenantId)
        tap(editor.binding.primaryButton)
        typeInto(editor, tenantId, "T-31")
        SignedInStart.await { editor.binding.primaryButton.isEnabled }
        tap(editor.window.decorView.reading("Finish signing")!!)
        SignedInStart.await { synchronized(state) { request.status == "completed" } }
        assertEquals(mapOf(tenantId.id() to "T-31"), synchronized(state) { mine.fieldValues.toMap() })
        assertEquals("SIGNED" to mapOf(witness.id() to "W-7"), synchronized(state) { first.status to first.fieldValues.toMap() })
    }

    /** Home, signed in, with the signature the user saved in their profile. */
    private fun signedInWithSignature(): HomeActivity = SignedInStart.home(stub).also {
        SignSdkUtil.getInstance().setSignatureBitmap(Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).drawColor(Color.BLUE)
        }, stub.state.user.zuid)
    }

    /**
     * Taps [request]'s row in the received list (once it reads [status], where one is given): the details
     * check the request and open it in the editor.
     */
    private fun openFromReceivedList(home: HomeActivity, request: SignServerState.Request, status: Int? = null): Pair<Intent, ZSSDKEditorActivity> {
        val list = SignedInStart.receivedList(home)
        var row: View? = null
        SignedInStart.await { SignedInStart.receivedRow(list, request.name).also { row = it } != null }
        status?.let { SignedInStart.awaitFrames { home.getString(it) in row!!.texts() } }
        row!!.performClick()
        val started = SignedInStart.awaitStarted(home, ZSSDKEditorActivity::class.java)
        return started to Robolectric.buildActivity(ZSSDKEditorActivity::class.java, started).setup().get()
    }

    /**
     * Taps the attachment [field]: its screen opens for the field, a PDF picked through its document
     * option is uploaded to the request, and the screen's done button takes the result back to the editor.
     */
    private fun attach(editor: ZSSDKEditorActivity, field: JsonObject, request: SignServerState.Request) {
        tap(widget(editor, field)!!.findViewById(ResourceIds.contentView))
        val started = SignedInStart.awaitStarted(editor, ZSSDKAttachmentActivity::class.java)
        assertEquals(listOf(request.id, request.actions[0].id, field.id()), listOf("request_id", "action_id", "field_id").map { started.getStringExtra(it) })
        assertEquals(listOf(false, false, false), listOf("is_host", "is_owner", "is_signed").map { started.getBooleanExtra(it, true) })
        assertEquals(0, started.getIntExtra("uploaded_attachment_count", -1))
        val screen = Robolectric.buildActivity(ZSSDKAttachmentActivity::class.java, started).setup().get()
        // The upload options open by themselves on an empty field; the document option opens the system's picker
        SignedInStart.awaitFrames { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(ResourceIds.profile_details_layout).performClick()
        val picker = generateSequence { shadowOf(screen).nextStartedActivity }.first { it.action == Intent.ACTION_OPEN_DOCUMENT }
        val file = File(screen.cacheDir, "proof.pdf").apply { writeBytes(tinyPdf(listOf("Proof of address"))) }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        SignedInStart.awaitFrames {
            synchronized(stub.state) { request.attachments.any { it.fieldId == field.id() } } && screen.findViewById<View>(ResourceIds.topButton).isEnabled &&
                "proof.pdf" in screen.window.decorView.texts()
        }
        save(screen.window.decorView, "attachment")
        assertEquals("proof.pdf", synchronized(stub.state) { request.attachments.single().file.name })
        screen.findViewById<View>(ResourceIds.topButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        shadowOf(editor).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theInPersonHostSignsOfflineAndItUploadsOnReconnecting() {
        val state = stub.state
        val request = SignServerState.Request(state.nextId(), "Visitor pass", state.now())
        request.documentIds += state.addFile("pass.pdf", tinyPdf(listOf("Visitor pass"))).id
        val host = SignServerState.Action(state.nextId(), "INPERSONSIGN", "Test Owner", state.user.email, 1, true, "Walk-in Signer", "walkin@example.test")
        request.actions += host
        val badge = state.addField(host, request.documentIds[0], "Textfield", "Badge number", true, 10.0, 80.0, 30.0, 4.0)
        state.requests[request.id] = request
        state.submit(request)

        val home = SignedInStart.home(stub)
        val list = SignedInStart.receivedList(home)
        var row: View? = null
        SignedInStart.await { SignedInStart.receivedRow(list, request.name).also { row = it } != null }
        row!!.performClick()

        // The request's details list its in-person signer; the signer's row and the start sheet open the editor
        val documents = home.supportFragmentManager.findFragmentByTag(R.id.documents_nav_item.toString()) as DocumentsHostFragment
        val details = SignedInStart.awaitFragment(documents.childFragmentManager, InPersonDetailsFragment::class.java)
        var start: View? = null
        SignedInStart.awaitFrames {
            start = details.view?.allViews()?.firstOrNull { it is TextView && it.text.toString() == details.getString(R.string.in_person_start_sign_button) && it.isShown }
            start != null
        }
        start!!.tap()
        val sheet = SignedInStart.awaitFragment(details.childFragmentManager, InPersonStartSignSheet::class.java)
        SignedInStart.awaitFrames { (sheet.view?.findViewById<View>(R.id.in_person_start_sign_button)?.height ?: 0) > 0 }
        sheet.requireView().findViewById<View>(R.id.in_person_start_sign_button).tap()
        val started = SignedInStart.awaitStarted(home, ZSSDKEditorActivity::class.java)
        assertTrue(started.getBooleanExtra("is_host", false))
        val editor = Robolectric.buildActivity(ZSSDKEditorActivity::class.java, started).setup().get()

        // The host's pages show with the signer's field, and the make-available-offline item with them
        SignedInStart.awaitFrames { widget(editor, badge) != null && editor.binding.editorToolBar.menu.item("Make available offline")?.isVisible == true }
        save(editor.window.decorView, "in-person-host")
        assertTrue(editor.binding.editorToolBar.menu.performIdentifierAction(editor.binding.editorToolBar.menu.item("Make available offline")!!.itemId, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val app = ZSApplication.instance
        val stored = { app.repository.getOfflineMyRequest(editor.signerState.myRequestId!!)?.offlineStatus }
        SignedInStart.await { stored() == OfflineStatus.OFFLINE_AVAILABLE.status }
        assertFalse(editor.binding.editorToolBar.menu.item("Make available offline")!!.isVisible)

        // The network goes; the signer fills the field and the host finishes: the signature waits on the device
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        val network = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        typeInto(editor, badge, "B-77")
        SignedInStart.await { editor.binding.primaryButton.isEnabled }
        tap(editor.window.decorView.reading("Finish signing")!!)
        SignedInStart.await { stored() == OfflineStatus.OFFLINE_SIGNED.status && editor.isFinishing }
        assertEquals("inprogress", synchronized(state) { request.status })

        // The network comes back: the sync worker uploads the signature
        SignedInStart.startWorkManager()
        connectivity.setActiveNetworkInfo(network)
        connectivity.networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, manager.getNetworkCapabilities(manager.activeNetwork)!!) }
        SignedInStart.awaitFrames { synchronized(state) { host.status == "SIGNED" } }
        assertEquals("B-77", synchronized(state) { host.fieldValues[badge.id()] })
        SignedInStart.await { app.repository.getOfflineMyRequest(editor.signerState.myRequestId!!) == null }

        // Signing asked for a rating: opened again, the app asks the store that installed it (Samsung's here)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, "com.sec.android.app.samsungapps")
        val launcher = Robolectric.buildActivity(LauncherScreenActivity::class.java).create().get()
        assertTrue(generateSequence { shadowOf(launcher).nextStartedActivity }.any { it.data?.host == "apps.samsung.com" })
    }

    private fun JsonObject.id() = get("field_id").asString

    /** The view the editor draws for [field] on its page, once drawn. */
    /** Taps the text [field] and types [value] into the text dialog it opens. */
    private fun typeInto(editor: ZSSDKEditorActivity, field: JsonObject, value: String) {
        tap(widget(editor, field)!!.findViewById(ResourceIds.contentView))
        var dialog: TextInputDialogFragment? = null
        SignedInStart.await {
            dialog = editor.supportFragmentManager.findFragmentByTag("field_value_dialog") as? TextInputDialogFragment
            dialog?.dialog != null
        }
        val input = DataBindingUtil.findBinding<DialogInputBinding>(dialog!!.dialog!!.findViewById(ResourceIds.dialogInputEditText))!!
        input.inputField.setText(value)
        input.secondaryButton.performClick()
    }

    /** Waits for the editor's summary sheet and the widgets of [fields] on its pages, then closes the sheet. */
    private fun dismissSummary(editor: ZSSDKEditorActivity, vararg fields: JsonObject) {
        var summary: DialogFragment? = null
        SignedInStart.awaitFrames {
            summary = editor.supportFragmentManager.findFragmentByTag("document_summary") as? DialogFragment
            summary != null && fields.all { widget(editor, it) != null }
        }
        summary!!.dismiss()
    }

    private fun widget(editor: ZSSDKEditorActivity, field: JsonObject): View? {
        val key = editor.signerState.documentFieldMap.entries.firstOrNull { it.value?.fieldId == field.id() }?.key ?: return null
        return editor.binding.editorViewPager.allViews().firstOrNull { it.tag == key }
    }

    /** A finger's tap: a disabled view takes it without acting. */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(time, time + 10, action, 1f, 1f, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun save(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(File("target/start").apply { mkdirs() }, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
