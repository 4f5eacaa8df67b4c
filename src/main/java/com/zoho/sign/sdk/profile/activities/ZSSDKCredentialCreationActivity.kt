/*
 * Runs one signature-creation flow. It reads the requested credential type and input mode from the
 * launching intent, then opens a drawing pad, a font picker, the system image picker or the
 * camera. A picked or captured image goes to a crop fragment in the host container. The bitmap
 * from the crop or font step is stored in settings.previewBitmap before the activity finishes with
 * RESULT_OK. Results reach the caller through finishWithResult, which always attaches the
 * credential type.
 */
package com.zoho.sign.sdk.profile.activities

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.base.BaseSignActivity
import app.credential.SignatureInputMode
import app.credential.SignatureType
import app.crop.FontPickerFragment
import app.crop.ImageCropFragment
import app.imaging.BitmapLoadListener
import app.imaging.BitmapReadyListener
import app.resources.IntResourceIds
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.profile.fragments.ZSSDKDrawingPadActivity
import com.zoho.sign.sdk.util.CacheFileUtils
import ui.binding.FragmentHostBinding

class ZSSDKCredentialCreationActivity : BaseSignActivity(), BitmapReadyListener, BitmapLoadListener {

    private lateinit var binding: FragmentHostBinding
    /**
     * Set from the intent in readIntentExtras. It picks the crop or font fragment variant and is
     * echoed back in every result intent.
     */
    private lateinit var credentialFor: SignatureType
    /**
     * Chooses which input path startCredentialInput opens on first creation.
     */
    private lateinit var credentialFrom: SignatureInputMode

    /**
     * File URI of the photo target. It is saved and restored across recreation so onImageCaptured
     * can still crop the photo after the camera app returns.
     */
    private lateinit var capturedImageUri: Uri
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Seed text for the font picker. For non-signature types only its first character is used.
     */
    private var defaultText: String = ""

    override fun usesCustomOrientation() = false

    // ─────────────────────────────────────────────────────────────
    //  ActivityResult launchers
    // ─────────────────────────────────────────────────────────────

    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { onCameraPermissionResult(this, it) }

    /**
     * Launchers are created as property initializers so they are registered before the activity
     * starts, which the ActivityResult API requires. Each lambda forwards to the matching handler
     * below.
     */
    private val captureImageLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { onImageCaptured(this, it) }

    private val cropImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { onImagePicked(this, it) }

    private val drawPadLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onDrawPadResult(this, it) }

    // ─────────────────────────────────────────────────────────────
    //  BitmapLoadListener / BitmapReadyListener callbacks
    // ─────────────────────────────────────────────────────────────

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        // The bitmap may be null here, yet the result is still RESULT_OK, so the caller must
        // handle a missing preview.
        settings.previewBitmap = bitmap
        finishWithResult(RESULT_OK)
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        settings.previewBitmap = bitmap
        finishWithResult(RESULT_OK)
    }

    // ─────────────────────────────────────────────────────────────
    //  Lifecycle
    // ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before any input path can finish, so a back press always cancels through
        // finishWithResult.
        registerBackCallback()

        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before startCredentialInput, which dispatches on credentialFrom.
        readIntentExtras()

        // The input is launched only on first creation. After recreation, the FragmentManager
        // restores any crop or font fragment and pending launcher results are redelivered, so
        // launching again would open a second picker.
        if (savedInstanceState == null) {
            startCredentialInput()
        } else {
            restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The isInitialized guard skips saving when no photo was started, for example in DRAW
        // mode.
        if (::capturedImageUri.isInitialized) outState.putString(SAVED_URI_KEY, capturedImageUri.toString())
        super.onSaveInstanceState(outState)
    }

    private fun restoreState(savedInstanceState: Bundle) {
        savedInstanceState.getString(SAVED_URI_KEY)?.let { capturedImageUri = Uri.parse(it) }
    }

    // ─────────────────────────────────────────────────────────────
    //  Setup
    // ─────────────────────────────────────────────────────────────

    private fun readIntentExtras() {
        val intent = intent!!
        // API 33+ uses the typed getSerializableExtra overload; older releases use the deprecated
        // cast form. A missing or wrong-typed extra falls back to SIGNATURE, and credentialFrom
        // likewise falls back to DRAW.
        credentialFor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_CREDENTIAL_FOR, SignatureType::class.java) ?: SignatureType.SIGNATURE
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_CREDENTIAL_FOR) as? SignatureType ?: SignatureType.SIGNATURE
        }
        credentialFrom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_CREDENTIAL_FROM, SignatureInputMode::class.java) ?: SignatureInputMode.DRAW
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_CREDENTIAL_FROM) as? SignatureInputMode ?: SignatureInputMode.DRAW
        }
        defaultText = intent.getStringExtra(EXTRA_DEFAULT_TEXT) ?: ""
    }

    private fun registerBackCallback() {
        // While enabled, this callback turns every back press into a RESULT_CANCELED finish.
        backPressedCallback = onBackPressedDispatcher.addCallback(this) {
            finishWithResult(RESULT_CANCELED)
        }
    }

    // ─────────────────────────────────────────────────────────────
    //  Credential input dispatch
    // ─────────────────────────────────────────────────────────────

    private fun startCredentialInput() {
        when (credentialFrom) {
            SignatureInputMode.DRAW   -> launchDrawPad()
            SignatureInputMode.TYPE   -> showFontPicker()
            SignatureInputMode.UPLOAD -> launchImagePicker()
            SignatureInputMode.PHOTO  -> requestCameraCapture(supportFragmentManager)
        }
    }

    // ─────────────────────────────────────────────────────────────
    //  Camera capture
    // ─────────────────────────────────────────────────────────────

    private fun requestCameraCapture(fragmentManager: FragmentManager) {
        // If camera availability fails, the method returns without finishing. Any further handling
        // is left to checkCameraAvailable.
        if (!settings.checkCameraAvailable(this, fragmentManager)) return

        // Checks run in order: permission already granted leads to capture; a denial that warrants
        // a rationale leads to a toast and cancel; otherwise the system permission dialog is
        // shown.
        when {
            settings.hasCameraPermission(this) -> launchCameraCapture()
            settings.shouldShowCameraRationale(this) -> showCameraPermissionDenied()
            else                        -> cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun launchCameraCapture() {
        // The URI is stored before launching so it is set when the capture result arrives. The
        // camera receives the URI from CacheFileUtils.getFileProviderUri rather than the raw file
        // URI.
        val file = CacheFileUtils.createCaptureFile(this)
        val uri = Uri.fromFile(file)
        capturedImageUri = uri
        captureImageLauncher.launch(CacheFileUtils.getFileProviderUri(this, uri))
    }

    private fun showCameraPermissionDenied() {
        showToast(this, getString(IntResourceIds.cameraPermissionRequired))
        finishWithResult(RESULT_CANCELED)
    }

    // ─────────────────────────────────────────────────────────────
    //  Crop fragment
    // ─────────────────────────────────────────────────────────────

    private fun showCropFragment(uri: Uri) {
        // SIGNATURE and INITIAL get their own crop variants; any other type is cropped as a stamp.
        val cropFragment = when (credentialFor) {
            SignatureType.SIGNATURE -> ImageCropFragment.newInstanceSignature(uri)
            SignatureType.INITIAL   -> ImageCropFragment.newInstanceInitial(uri)
            else                    -> ImageCropFragment.newInstanceStamp(uri)
        }
        // replace swaps out whatever fragment is in the container, and the tag lets it be found
        // after recreation.
        supportFragmentManager.commit {
            replace(binding.fragmentContainer.id, cropFragment, CROP_FRAGMENT_TAG)
        }
    }

    // ─────────────────────────────────────────────────────────────
    //  Input launchers
    // ─────────────────────────────────────────────────────────────

    private fun launchDrawPad() {
        // The drawing pad's result code is passed straight through by onDrawPadResult.
        drawPadLauncher.launch(
            Intent(this, ZSSDKDrawingPadActivity::class.java)
                .apply { putExtra(ARG_CREDENTIAL_FOR, credentialFor) }
        )
    }

    private fun showFontPicker() {
        val fragment = when (credentialFor) {
            SignatureType.SIGNATURE -> FontPickerFragment.newInstanceSignature(defaultText)
            else                    -> FontPickerFragment.newInstanceInitial(defaultText.firstOrNull()?.toString() ?: "")
        }
        supportFragmentManager.commit {
            replace(binding.fragmentContainer.id, fragment, FONT_PICKER_FRAGMENT_TAG)
        }
    }

    private fun launchImagePicker() {
        cropImageLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    // ─────────────────────────────────────────────────────────────
    //  Activity result handlers
    // ─────────────────────────────────────────────────────────────

    private fun onDrawPadResult(activity: ZSSDKCredentialCreationActivity, result: ActivityResult) {
        // This activity adds no preview bitmap on this path; only the drawing pad's result code is
        // forwarded.
        activity.finishWithResult(result.resultCode)
    }

    private fun onImagePicked(activity: ZSSDKCredentialCreationActivity, uri: Uri?) {
        activity.settings.onAppPaused(0L)
        // A null URI means the user closed the picker without choosing, which is reported as a
        // cancel.
        if (uri != null) activity.showCropFragment(uri) else activity.finishWithResult(RESULT_CANCELED)
    }

    private fun onCameraPermissionResult(activity: ZSSDKCredentialCreationActivity, granted: Boolean) {
        activity.settings.onAppPaused(0L)
        // After a grant, capture starts directly without re-running requestCameraCapture's checks.
        if (granted) activity.launchCameraCapture() else activity.finishWithResult(RESULT_CANCELED)
    }

    private fun onImageCaptured(activity: ZSSDKCredentialCreationActivity, success: Boolean) {
        activity.settings.onAppPaused(0L)
        // On failure, the still-enabled back callback runs, which ends in
        // finishWithResult(RESULT_CANCELED).
        if (success) activity.showCropFragment(capturedImageUri) else activity.onBackPressedDispatcher.onBackPressed()
    }

    // ─────────────────────────────────────────────────────────────
    //  Helpers
    // ─────────────────────────────────────────────────────────────

    private fun finishWithResult(resultCode: Int) {
        // Every result intent carries credentialFor, so the caller can tell which credential type
        // the result belongs to.
        val intent = Intent()
        intent.putExtra(EXTRA_CREDENTIAL_FOR, credentialFor)
        setResult(resultCode, intent)
        // Disabling the callback first makes the following onBackPressed skip it and fall through
        // to the default behaviour, which finishes the activity. Without this step, the call would
        // loop back into this method.
        backPressedCallback?.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
    }

    // ─────────────────────────────────────────────────────────────
    //  Companion
    // ─────────────────────────────────────────────────────────────

    companion object {

        /**
         * Intent extra keys for the launching intent and for the result intent built in
         * finishWithResult.
         */
        private const val EXTRA_CREDENTIAL_FOR    = "intent_extra_credential_for"
        private const val EXTRA_CREDENTIAL_FROM   = "intent_extra_credential_from"
        private const val EXTRA_DEFAULT_TEXT      = "intent_extra_default_text"
        /**
         * Key under which launchDrawPad passes the credential type to the drawing pad.
         */
        private const val ARG_CREDENTIAL_FOR      = "arg_credential_for"
        private const val CROP_FRAGMENT_TAG       = "sign_sdk_credential_crop_fragment"
        private const val FONT_PICKER_FRAGMENT_TAG = "font_picker_fragment"
        /**
         * Bundle key for capturedImageUri across recreation.
         */
        private const val SAVED_URI_KEY           = "saved_state_captured_image_uri"
    }
}
