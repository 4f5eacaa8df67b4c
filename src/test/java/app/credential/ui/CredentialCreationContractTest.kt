/*
 * Runs the signature-drawing flow of the credential contract on Robolectric activities. A helper
 * builds the credential-creation screen from the contract's own intent. Each test then goes one of
 * three ways. It draws on the pad, backs out of the creation screen, or backs out of the pad.
 * Finally it runs the screen's result code and intent back through the contract's parseResult, so
 * both directions of the contract are checked.
 */
package app.credential.ui

import android.app.Activity
import android.view.View
import app.credential.SignatureInputMode
import app.credential.SignatureType
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.profile.activities.ZSSDKCredentialCreationActivity
import com.zoho.sign.sdk.profile.fragments.ZSSDKDrawingPadActivity
import com.zoho.sign.sdk.util.SignSdkUtil
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.launcher.SignedInStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Drawing a signature: the screen the contract opens starts the drawing pad; a stroke
 * signed there comes back as the contract's bitmap, cut to the ink (taken once from the shared
 * store), and backing out reports no credential. Real drawing, as the crop reads the ink.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CredentialCreationContractTest {

    /**
     * The Robolectric application, used both for the SDK instance and as the context of the
     * contract's intent.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same contract instance builds the intent and parses the result, so both halves are
     * checked together.
     */
    private val contract = CredentialCreationContract()

    private fun openDrawnSignature(): ZSSDKCredentialCreationActivity {
        // The SDK instance is obtained before the screen is built; every test goes through this
        // helper.
        ZSSDK.getInstance(app)
        // Asks for a SIGNATURE credential in DRAW mode, the case whose screen starts the drawing
        // pad.
        val intent = contract.createIntent(
            app,
            CredentialCreationContract.CredentialCreationMeta(SignatureType.SIGNATURE, SignatureInputMode.DRAW, "")
        )
        // setup() takes the screen through create, start and resume. This is when it starts the
        // pad, which is not yet run.
        return Robolectric.buildActivity(ZSSDKCredentialCreationActivity::class.java, intent).setup().get()
    }

    @Test
    fun drawnSignatureComesBackAsTheContractBitmap() {
        val creation = openDrawnSignature()
        // The helper returns the pad activity after drawing and signing there.
        val pad = SignedInStart.drawOnPad(creation)
        // The pad's own result must be OK before the creation screen's result is checked.
        assertEquals(Activity.RESULT_OK, shadowOf(pad).resultCode)

        val shadow = shadowOf(creation)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val result = contract.parseResult(shadow.resultCode, shadow.resultIntent)
        assertTrue(result.isSuccess)
        assertEquals(SignatureType.SIGNATURE, result.credentialFor)
        val bitmap = result.resultBitmap!!
        val drawing = pad.findViewById<View>(R.id.drawing_view)
        // A bitmap smaller than the drawing view in both width and height shows it was cut to the
        // ink and not copied whole.
        assertTrue(bitmap.width < drawing.width && bitmap.height < drawing.height)
        // After parsing, the shared preview bitmap is empty, so the bitmap can be taken only once.
        assertNull(SignSdkUtil.getInstance().previewBitmap)
    }

    @Test
    fun backingOutReportsNoCredential() {
        val creation = openDrawnSignature()

        // Goes through the back-press dispatcher, so any callback the screen registered gets the
        // press.
        creation.onBackPressedDispatcher.onBackPressed()

        val shadow = shadowOf(creation)
        assertEquals(Activity.RESULT_CANCELED, shadow.resultCode)
        // The screen must close itself as well as set a cancelled result.
        assertTrue(creation.isFinishing)
        val result = contract.parseResult(shadow.resultCode, shadow.resultIntent)
        assertFalse(result.isSuccess)
        // A cancelled result carries no bitmap at all.
        assertNull(result.resultBitmap)
    }

    @Test
    fun backingOutOfThePadReportsNoCredential() {
        val creation = openDrawnSignature()
        // Robolectric records started activities without running them. This gives the intent the
        // creation screen used to start the pad.
        val padIntent = shadowOf(creation).nextStartedActivityForResult
        // The pad is built by hand from that intent, so its back press can be driven directly.
        val pad = Robolectric.buildActivity(ZSSDKDrawingPadActivity::class.java, padIntent.intent).setup().get()

        pad.onBackPressedDispatcher.onBackPressed()
        // Hands the pad's result back to the creation screen as a returning activity would.
        // Without it, the creation screen would never learn the pad was cancelled.
        shadowOf(creation).receiveResult(padIntent.intent, shadowOf(pad).resultCode, shadowOf(pad).resultIntent)

        val shadow = shadowOf(creation)
        assertEquals(Activity.RESULT_CANCELED, shadow.resultCode)
        // The pad's cancellation passes through the creation screen to the contract as a failure.
        assertFalse(contract.parseResult(shadow.resultCode, shadow.resultIntent).isSuccess)
    }
}
