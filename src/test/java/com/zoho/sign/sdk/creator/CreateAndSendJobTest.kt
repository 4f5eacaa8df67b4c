package com.zoho.sign.sdk.creator

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.recipient.AddRecipientFragment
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
 * uploads it to the server under its name; a recipient added through the creator's form goes out
 * with the document when the request is sent.
 */
@RunWith(RobolectricTestRunner::class)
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
        // date, and send (the step's button asks first; its positive answer submits).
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
        SignedInStart.await { SignedInStart.find(creator.supportFragmentManager, AlertDialogFragment::class.java)?.dialog != null }
        (SignedInStart.find(creator.supportFragmentManager, AlertDialogFragment::class.java)!!.dialog as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedInStart.await { stub.state.requests.isNotEmpty() }
        val request = stub.state.requests.values.single()
        assertEquals(listOf(uploaded.id), request.documentIds)
        assertEquals(listOf("ann@example.com" to "Ann Lee"), request.actions.map { it.email to it.name })
    }
}

@Suppress("UNCHECKED_CAST")
private fun <B> Any.field(name: String): B = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as B
