// Stand-in for the UCropFragment of uCrop 2.2.x: Maven Central serves uCrop only up to 2.2.0,
// which has the crop views but not the fragment. This one shows 2.2.0's UCropView set up from
// the extras UCrop.getIntent writes, and crops with its GestureCropImageView. Only the members
// the app calls are here.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.UCropView

class UCropFragment : Fragment() {

    /** The crop's outcome: RESULT_OK with the output URI in the data, or RESULT_ERROR with the error. */
    class UCropResult(@JvmField val mResultCode: Int, @JvmField val mResultData: Intent)

    private var callback: UCropFragmentCallback? = null
    private lateinit var cropView: UCropView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = parentFragment as? UCropFragmentCallback ?: context as? UCropFragmentCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cropView = UCropView(inflater.context, null)
        val args = requireArguments()
        val overlay = cropView.overlayView
        overlay.setFreestyleCropEnabled(args.getBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false))
        overlay.setShowCropFrame(args.getBoolean(UCrop.Options.EXTRA_SHOW_CROP_FRAME, true))
        overlay.setCircleDimmedLayer(args.getBoolean(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false))
        val imageView = cropView.cropImageView
        val aspectX = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val aspectY = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        if (aspectX > 0 && aspectY > 0) imageView.targetAspectRatio = aspectX / aspectY
        val maxX = args.getInt(UCrop.EXTRA_MAX_SIZE_X, 0)
        val maxY = args.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0)
        if (maxX > 0 && maxY > 0) {
            imageView.setMaxResultImageSizeX(maxX)
            imageView.setMaxResultImageSizeY(maxY)
        }
        try {
            imageView.setImageUri(args.getParcelable(UCrop.EXTRA_INPUT_URI), args.getParcelable(UCrop.EXTRA_OUTPUT_URI))
        } catch (e: Exception) {
            callback?.onCropFinish(errorResult(e))
        }
        return cropView
    }

    /** Crops what the frame shows into the output URI and reports it through onCropFinish. */
    fun cropAndSaveImage() {
        val args = requireArguments()
        val format = args.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME)
            ?.let { name -> Bitmap.CompressFormat.entries.firstOrNull { it.name == name } }
            ?: Bitmap.CompressFormat.JPEG
        val quality = args.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90)
        callback?.loadingProgress(true)
        cropView.cropImageView.cropAndSaveImage(format, quality, object : BitmapCropCallback {
            override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
                callback?.loadingProgress(false)
                callback?.onCropFinish(
                    UCropResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra(UCrop.EXTRA_OUTPUT_URI, resultUri)
                            .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, cropView.cropImageView.targetAspectRatio)
                            .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, imageWidth)
                            .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, imageHeight)
                    )
                )
            }

            override fun onCropFailure(t: Throwable) {
                callback?.loadingProgress(false)
                callback?.onCropFinish(errorResult(t))
            }
        })
    }

    private fun errorResult(t: Throwable) = UCropResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, t))

    companion object {
        @JvmStatic
        fun newInstance(uCrop: Bundle?): UCropFragment = UCropFragment().apply { arguments = uCrop }
    }
}

/** The crop screen as a fragment, with the options [bundle] holds (the extras of [UCrop.getIntent]). */
fun UCrop.getFragment(bundle: Bundle?): UCropFragment = UCropFragment.newInstance(bundle)
