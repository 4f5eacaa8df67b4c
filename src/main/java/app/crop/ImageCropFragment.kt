/*
 * Lets the user crop an image for a signature, an initial or a stamp, and hands the resulting
 * bitmap to the host activity through BitmapLoadListener. A companion factory stores the source
 * URI and crop target in the arguments, and onCreate reads them back. onViewCreated builds the
 * frame toggle and, on first creation only, starts the crop. startCrop places a configured uCrop
 * fragment as a child, and an attach listener keeps a reference to it. The left button triggers
 * cropAndSaveImage, uCrop reports back through onCropFinish, and saveCroppedImage decodes,
 * rotates, optionally rounds and scales the output off the main thread before calling back on it.
 */
package app.crop

import android.app.Activity.RESULT_OK
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.core.net.toFile
import app.imaging.BitmapLoadListener
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import com.yalantis.ucrop.getFragment
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.getFileName
import com.zoho.sign.sdk.extension.rotateImageByExif
import com.zoho.sign.sdk.extension.scaleBitmapToMax
import com.zoho.sign.sdk.extension.toCircleBitmap
import com.zoho.sign.sdk.util.CacheFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.SettingsBinding

class ImageCropFragment : Fragment(), UCropFragmentCallback {
    private lateinit var binding: SettingsBinding
    /**
     * Set only by onAttachFragment when a uCrop child attaches, so the left button must not be
     * able to fire before startCrop's transaction has run; reading this lateinit earlier throws.
     */
    private lateinit var uCropFragment: UCropFragment
    private lateinit var sourceUri: Uri
    private lateinit var cropFor: CropTarget
    /**
     * Stays null when the host activity does not implement BitmapLoadListener, and then the
     * cropped bitmap is dropped without notice.
     */
    private var callback: BitmapLoadListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BitmapLoadListener) callback = context
    }

    companion object {
        /**
         * The URI goes in as a string because a Bundle has no Uri-from-string key, and the enum
         * goes in as a Serializable; onCreate reads both keys back.
         */
        fun newInstanceSignature(sourceImageUri: Uri) = ImageCropFragment().apply {
            arguments = bundleOf(
                "arg_source_uri" to sourceImageUri.toString(),
                "arg_crop_for" to CropTarget.SIGNATURE
            )
        }

        fun newInstanceInitial(sourceImageUri: Uri) = ImageCropFragment().apply {
            arguments = bundleOf(
                "arg_source_uri" to sourceImageUri.toString(),
                "arg_crop_for" to CropTarget.INITIAL
            )
        }

        fun newInstanceStamp(sourceImageUri: Uri) = ImageCropFragment().apply {
            arguments = bundleOf(
                "arg_source_uri" to sourceImageUri.toString(),
                "arg_crop_for" to CropTarget.STAMP
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate because that call restores child fragments on
        // recreation, and the restored uCrop child must also reach onAttachFragment.
        childFragmentManager.addFragmentOnAttachListener { fm, f ->
            onAttachFragment(
                fm, f
            )
        }
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        val uriString = args.getString("arg_source_uri")
        // The argument is required: a fragment built without one of the newInstance factories
        // fails here on the non-null assertion.
        sourceUri = uriString!!.toUri()
        // From API 33 the typed getSerializable is used; older releases use the untyped call with
        // a safe cast, and a null from either falls back to STAMP.
        cropFor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable("arg_crop_for", CropTarget::class.java)
        } else {
            @Suppress("DEPRECATION") (args.getSerializable("arg_crop_for") as? CropTarget)
        } ?: CropTarget.STAMP
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.applyEdgeToEdgeInsets(requireActivity().window)
        setupControls(savedInstanceState)
        // On recreation the restored uCrop child is kept; starting again here would replace it and
        // lose the user's crop.
        if (savedInstanceState == null) {
            startCrop(false)
        }
        binding.leftButton.setOnClickListener {
            // The crop result comes back asynchronously through onCropFinish, not from this call.
            uCropFragment.cropAndSaveImage()
        }
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Each call swaps in a brand-new uCrop child, so switching frame shape restarts cropping from
     * the source image.
     */
    private fun startCrop(showCircleFrame: Boolean) {
        val context = requireContext()
        // The output goes to a cache file named after the source's file name.
        val destinationUri =
            Uri.fromFile(CacheFileUtils.createCroppedFile(context, getFileName(sourceUri, requireContext().contentResolver)))
        val options = UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.PNG)
            setCompressionQuality(100)
            setHideBottomControls(false)
            // Signatures and initials may be resized freely; a stamp stays locked to its 1:1
            // ratio.
            setFreeStyleCropEnabled(cropFor != CropTarget.STAMP)
            setShowCropFrame(true)
            // Only the dimmed overlay is round; the actual circular cut is made later by
            // toCircleBitmap.
            setCircleDimmedLayer(showCircleFrame)
        }
        val crop = UCrop.of(sourceUri, destinationUri)
            .withOptions(options)
            .withAspectRatio(cropFor.aspectX, cropFor.aspectY)
            .withMaxResultSize(500, 500)
        // The builder's settings travel as the intent's extras into the child fragment's
        // arguments.
        val fragment = crop.getFragment(
            crop.getIntent(requireContext()).extras
        )
        childFragmentManager.beginTransaction().apply {
            replace(binding.contentFrame.id, fragment, "UCropFragment")
            commit()
        }

    }

    private fun setupControls(savedInstanceState: Bundle?) {
        binding.cropFrameToggle.apply {
            // Only stamps offer the circle or normal choice; the normal button is checked unless
            // saved state says the circle was.
            isVisible = cropFor == CropTarget.STAMP
            val initialId =
                if (savedInstanceState?.getBoolean("saved_state_is_circle_frame_checked") == true)
                    binding.firstButton.id
                else binding.rightButton.id
            check(initialId)
        }
        binding.rightButton.setOnClickListener { onCropNormalClick(it) }
        binding.firstButton.setOnClickListener { onCropCircleClick(it) }
    }

    private fun onCropCircleClick(view: View) {
        startCrop(true)
    }

    private fun onCropNormalClick(view: View) {
        startCrop(false)
    }

    /**
     * Also catches each replacement made by startCrop, so uCropFragment always points at the
     * newest child.
     */
    private fun onAttachFragment(fragmentmanager: FragmentManager, fragment: Fragment) {
        if (fragment is UCropFragment) {
            uCropFragment = fragment
        }
    }

    /**
     * No loader is shown while uCrop works.
     */
    override fun loadingProgress(showLoader: Boolean) {}

    override fun onCropFinish(result: UCropFragment.UCropResult) {
        // Any result other than RESULT_OK is ignored and nothing reaches the callback.
        if (result.mResultCode == RESULT_OK) {
            // A missing or non-Uri output extra gives null, and saveCroppedImage then does
            // nothing.
            val uri = result.mResultData.extras?.get(UCrop.EXTRA_OUTPUT_URI) as? Uri
            val context = requireContext()
            saveCroppedImage(uri, context)
        }
    }

    private fun saveCroppedImage(
        croppedFileUri: Uri?,
        context: Context
    ) {
        // Decoding runs on the IO dispatcher; the result is delivered on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            croppedFileUri?.let { uri ->
                var bitmap: Bitmap? = BitmapFactory.decodeFile(uri.toFile().rotateImageByExif(context).absolutePath)
                // The toggle is read at save time, so the circle cut follows the button checked
                // now.
                if (binding.cropFrameToggle.checkedButtonId == binding.firstButton.id) bitmap = bitmap!!.toCircleBitmap()

                withContext(Dispatchers.Main) {
                    // Scaled down to the target's limit: 999 for a stamp, 449 for a signature or
                    // an initial.
                    callback?.onBitmapLoaded(bitmap!!.scaleBitmapToMax(cropFor.maxSize))
                }
            }
        }
    }

    /**
     * Each target fixes the crop ratio used by startCrop and the final size limit used by
     * saveCroppedImage.
     */
    private enum class CropTarget(val aspectX: Float, val aspectY: Float, val maxSize: Int) {
        STAMP(1f, 1f, 999),
        SIGNATURE(10f, 3f, 449),
        INITIAL(10f, 3f, 449);     // initials
    }
}

// The circle/normal frame toggle, under the binding's name for it.
private val SettingsBinding.cropFrameToggle get() = toggleGroup
