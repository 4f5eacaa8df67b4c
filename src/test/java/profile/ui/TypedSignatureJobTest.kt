package profile.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.binding.ScrollFormBinding
import chooser.ChooseTypeSheet
import com.zoho.sign.sdk.profile.activities.ZSSDKCredentialCreationActivity
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.binding
import com.zoho.sign.zohosign.launcher.reading
import com.zoho.sign.zohosign.launcher.tap
import com.zoho.sign.zohosign.launcher.tappable
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.view.UCropView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.StubServer
import ui.binding.ColorSettingsBinding
import java.io.File
import java.util.Base64

/**
 * The profile's signature, initial and stamp: from home, settings → profile; the signature row
 * draws one on the drawing pad, the initial row types one in a bundled signature font on the font
 * picker, the stamp row uploads an image and crops it to a circle on the crop screen; Save sends
 * them to the server's profile, and each row shows its saved image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TypedSignatureJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aDrawnSignatureATypedInitialAndAnUploadedStampAreSavedToTheProfile() {
        val home = SignedInStart.home(stub)
        val list = SignedInStart.settingsList(home)
        list.requireView().tappable("Signature, initial and stamp").performClick()
        val profile = SignedInStart.awaitFragment(list.requireParentFragment().childFragmentManager,
            CredentialProfileFragment::class.java)
        val rows = profile.binding<ScrollFormBinding>()

        // Signature: Draw, a stroke on the pad
        rows.includedBinding2.detailsLayout.performClick()
        choose(profile, "Draw")
        credential(home) { creation -> SignedInStart.drawOnPad(creation) }

        // Initial: Type, in the font picker's styles (each loads its font from the app's assets)
        rows.includedBinding1.detailsLayout.performClick()
        choose(profile, "Type")
        credential(home) { creation ->
            val picker = creation.supportFragmentManager.findFragmentByTag("font_picker_fragment")!!
            val typing = DataBindingUtil.getBinding<ColorSettingsBinding>(picker.requireView())!!
            typing.textInput.setText("JR")
            typing.rootLayout.performClick()
            typing.layout.performClick()
            typing.actionButton.performClick()
        }

        // Stamp: Upload, an image of the test's own (red, wider than tall), cropped to a circle on the crop screen
        rows.includedBinding3.detailsLayout.performClick()
        choose(profile, "Upload")
        credential(home) { creation ->
            val file = File(creation.cacheDir, "stamp.png")
            file.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val picker = shadowOf(creation).nextStartedActivityForResult
            shadowOf(creation).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            val square = SignedInStart.awaitFragment(creation.supportFragmentManager, UCropFragment::class.java)
            SignedInStart.awaitFrames { (square.requireView() as UCropView).cropImageView.drawable != null }
            val screen = creation.window.decorView
            screen.reading("Crop to a circle")!!.tap()
            // The circle restarts the crop from the image
            SignedInStart.awaitFrames {
                SignedInStart.find(creation.supportFragmentManager, UCropFragment::class.java)
                    ?.takeIf { it !== square }?.view?.let { (it as UCropView).cropImageView.drawable != null } == true
            }
            screen.reading("Done")!!.tap()
            SignedInStart.awaitFrames { shadowOf(creation).resultCode == Activity.RESULT_OK }
        }

        assertTrue(rows.button.isEnabled)
        rows.button.performClick()
        SignedInStart.await { listOf("signature", "initial", "stamp").all(stub.state.profile::has) }

        val signature = image("signature")
        val initial = image("initial")
        assertTrue("${signature.width}x${signature.height}", signature.width > signature.height)
        assertTrue(initial.width > 0 && initial.height > 0)
        val stamp = image("stamp")
        assertEquals(stamp.width, stamp.height)
        assertEquals(Color.RED, stamp.getPixel(stamp.width / 2, stamp.height / 2))
        // Cut to a circle: its corners are clear
        assertEquals(Color.TRANSPARENT, stamp.getPixel(0, 0))
        assertEquals(Color.TRANSPARENT, stamp.getPixel(stamp.width - 1, stamp.height - 1))
        // The rows keep showing what was saved, and nothing is left to save
        SignedInStart.await { !rows.button.isEnabled }
        assertEquals(signature.width, (rows.includedBinding2.thumbnailImage.drawable as BitmapDrawable).bitmap.width)
        assertEquals(initial.width, (rows.includedBinding1.thumbnailImage.drawable as BitmapDrawable).bitmap.width)
        assertEquals(View.GONE, rows.includedBinding2.badgeImage.visibility)
        assertEquals(View.GONE, rows.includedBinding1.badgeImage.visibility)
    }

    /** Taps the option [option] on the chooser sheet the profile opened. */
    private fun choose(profile: CredentialProfileFragment, option: String) {
        val sheet = SignedInStart.awaitFragment(profile.childFragmentManager, ChooseTypeSheet::class.java)
        sheet.requireView().tappable(option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the credential screen [home] started, runs [make] on it and hands its result back to [home]. */
    private fun credential(home: HomeActivity, make: (ZSSDKCredentialCreationActivity) -> Unit) {
        val started = shadowOf(home).nextStartedActivityForResult!!
        assertEquals(ZSSDKCredentialCreationActivity::class.java.name, started.intent.component?.className)
        val creation = Robolectric.buildActivity(ZSSDKCredentialCreationActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        make(creation)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(creation).resultCode)
        shadowOf(home).receiveResult(started.intent, shadowOf(creation).resultCode, shadowOf(creation).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The image the server's profile keeps under [name] (base64, as it answers it). */
    private fun image(name: String) =
        Base64.getDecoder().decode(stub.state.profile.get(name).asString).let { BitmapFactory.decodeByteArray(it, 0, it.size)!! }
}
