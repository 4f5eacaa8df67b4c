package profile.ui

import android.app.Activity
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.credential.SignatureInputMode
import app.credential.SignatureType
import app.credential.ui.CredentialCreationContract
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.profile.activities.ZSSDKCredentialCreationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ui.binding.ColorSettingsBinding

/**
 * Job 18, typed: the credential screen the profile's Type choice opens shows the font picker; a
 * name typed there in one of the bundled signature fonts comes back as the signature bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TypedSignatureJobTest {

    @Test
    fun typedNameComesBackAsTheSignatureBitmap() {
        val app = RuntimeEnvironment.getApplication()
        ZSSDK.getInstance(app)
        val contract = CredentialCreationContract()
        val intent = contract.createIntent(app,
            CredentialCreationContract.CredentialCreationMeta(SignatureType.SIGNATURE, SignatureInputMode.TYPE, "Jane"))
        val creation = Robolectric.buildActivity(ZSSDKCredentialCreationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val picker = creation.supportFragmentManager.findFragmentByTag("font_picker_fragment")!!
        val typing = DataBindingUtil.getBinding<ColorSettingsBinding>(picker.requireView())!!
        typing.textInput.setText("Jane Roe")
        // Each style loads its font from the app's assets.
        typing.rootLayout.performClick()
        typing.layout.performClick()
        typing.actionButton.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(creation).resultCode)
        val result = contract.parseResult(shadowOf(creation).resultCode, shadowOf(creation).resultIntent)
        assertTrue(result.isSuccess)
        assertEquals(SignatureType.SIGNATURE, result.credentialFor)
        val bitmap = result.resultBitmap!!
        assertTrue("${bitmap.width}x${bitmap.height}", bitmap.width > bitmap.height)
    }
}
