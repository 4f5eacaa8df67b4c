/*
 * Wraps launching the SDK credential creation screen as an activity result contract. createIntent
 * packs the signature type, input mode and default text into extras, and parseResult reads the
 * type back from the result intent. The produced image does not travel in the intent: parseResult
 * takes it from the shared SDK util's previewBitmap and then clears it.
 */
package app.credential.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.zoho.sign.sdk.profile.activities.ZSSDKCredentialCreationActivity
import com.zoho.sign.sdk.util.SignSdkUtil
import app.credential.SignatureInputMode
import app.credential.SignatureType

class CredentialCreationContract :
    ActivityResultContract<CredentialCreationContract.CredentialCreationMeta, CredentialCreationContract.CredentialResult>() {

    private val store = SignSdkUtil.getInstance()

    // Input to be passed along with the Intent
    data class CredentialCreationMeta(
        val credentialFor: SignatureType,
        val credentialFrom: SignatureInputMode,
        val defaultText: String
    )

    // Output to be received back
    data class CredentialResult(
        val isSuccess: Boolean,
        val credentialFor: SignatureType? = null,
        val resultBitmap: Bitmap? = null
    )

    override fun createIntent(context: Context, input: CredentialCreationMeta): Intent {
        return Intent(context, ZSSDKCredentialCreationActivity::class.java).apply {
            // parseResult reads this same key back from the result intent.
            putExtra("intent_extra_credential_for", input.credentialFor)
            putExtra("intent_extra_credential_from", input.credentialFrom)
            putExtra("intent_extra_default_text", input.defaultText)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CredentialResult {
        return if (resultCode == Activity.RESULT_OK) {
            val credentialFor =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getSerializableExtra("intent_extra_credential_for", SignatureType::class.java)
                } else {
                    intent?.getSerializableExtra("intent_extra_credential_for") as? SignatureType
                }
            val bitmap = store.previewBitmap
            // Clearing after reading stops a later result from receiving this same image again.
            store.previewBitmap = null
            CredentialResult(true, credentialFor, bitmap)
        } else {
            // Any code other than RESULT_OK, such as a cancel, gives a failed result with a null
            // type and bitmap.
            CredentialResult(false)
        }
    }

}
