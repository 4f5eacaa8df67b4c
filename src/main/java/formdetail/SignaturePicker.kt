package formdetail

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.imageview.ShapeableImageView
import dialogs.BottomSheetFragment

/**
 * Shows a sign form's QR image, read from the share uri the form detail screen prepared.
 */
class SignaturePicker : BottomSheetFragment() {

    companion object {
        private const val ARG_IMAGE_URI = "arg_image_uri"

        fun show(fragmentManager: FragmentManager, imageUri: Uri?) {
            // The tag check keeps repeated taps from stacking a second sheet.
            if (fragmentManager.findFragmentByTag("sign_form_qr_sheet") != null) return
            SignaturePicker().apply {
                arguments = bundleOf(ARG_IMAGE_URI to imageUri)
            }.show(fragmentManager, "sign_form_qr_sheet")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ShapeableImageView(requireContext()).apply {
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
            // A missing uri leaves the sheet empty.
            setImageURI(requireArguments().getParcelable(ARG_IMAGE_URI))
        }
    }
}
