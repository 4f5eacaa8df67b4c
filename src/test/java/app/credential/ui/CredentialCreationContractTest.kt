package app.credential.ui

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.credential.SignatureInputMode
import app.credential.SignatureType
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.profile.activities.ZSSDKCredentialCreationActivity
import com.zoho.sign.sdk.profile.fragments.ZSSDKDrawingPadActivity
import com.zoho.sign.sdk.util.SignSdkUtil
import com.zoho.sign.zohosign.R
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
 * Drawing a signature (job 18): the screen the contract opens starts the drawing pad; a stroke
 * signed there comes back as the contract's bitmap, cut to the ink (taken once from the shared
 * store), and backing out reports no credential. Real drawing, as the crop reads the ink.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CredentialCreationContractTest {

    private val app = RuntimeEnvironment.getApplication()
    private val contract = CredentialCreationContract()

    private fun openDrawnSignature(): ZSSDKCredentialCreationActivity {
        ZSSDK.getInstance(app)
        val intent = contract.createIntent(
            app,
            CredentialCreationContract.CredentialCreationMeta(SignatureType.SIGNATURE, SignatureInputMode.DRAW, "")
        )
        return Robolectric.buildActivity(ZSSDKCredentialCreationActivity::class.java, intent).setup().get()
    }

    private fun View.touch(action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun drawnSignatureComesBackAsTheContractBitmap() {
        val creation = openDrawnSignature()
        val padIntent = shadowOf(creation).nextStartedActivityForResult
        assertEquals(ZSSDKDrawingPadActivity::class.java.name, padIntent.intent.component?.className)

        val pad = Robolectric.buildActivity(ZSSDKDrawingPadActivity::class.java, padIntent.intent).setup().get()
        val drawing = pad.findViewById<View>(R.id.drawing_view)
        drawing.touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        drawing.touch(MotionEvent.ACTION_MOVE, 200f, 130f)
        drawing.touch(MotionEvent.ACTION_UP, 300f, 150f)
        pad.findViewById<View>(R.id.linear_layout).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(pad).resultCode)

        shadowOf(creation).receiveResult(padIntent.intent, Activity.RESULT_OK, null)
        val shadow = shadowOf(creation)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val result = contract.parseResult(shadow.resultCode, shadow.resultIntent)
        assertTrue(result.isSuccess)
        assertEquals(SignatureType.SIGNATURE, result.credentialFor)
        val bitmap = result.resultBitmap!!
        assertTrue(bitmap.width < drawing.width && bitmap.height < drawing.height)
        assertNull(SignSdkUtil.getInstance().previewBitmap)
    }

    @Test
    fun backingOutReportsNoCredential() {
        val creation = openDrawnSignature()

        creation.onBackPressedDispatcher.onBackPressed()

        val shadow = shadowOf(creation)
        assertEquals(Activity.RESULT_CANCELED, shadow.resultCode)
        assertTrue(creation.isFinishing)
        val result = contract.parseResult(shadow.resultCode, shadow.resultIntent)
        assertFalse(result.isSuccess)
        assertNull(result.resultBitmap)
    }
}
