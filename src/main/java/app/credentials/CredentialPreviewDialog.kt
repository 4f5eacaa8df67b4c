/*
 * Shows one of the current user's stored credential images in a plain alert dialog with a single
 * OK button. Callers go through show, which puts the key in the fragment's arguments;
 * onCreateDialog reads it back, because a recreated fragment gets those arguments again.
 * onCreateDialog then fetches the matching bitmap for the current zuid.
 */
package app.credentials

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.sign.zohosign.ZSApplication

/**
 * Shows the current user's stored signature, initial or stamp, chosen by the credential key the
 * profile screen passes.
 */
class CredentialPreviewDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val application = ZSApplication.getInstance()
        val zuid = application.repository.getCurrentZuid()
        // Any other key falls through to the stamp image, and so does a missing argument, which
        // getString returns as null.
        val bitmap = when (requireArguments().getString(ARG_CREDENTIAL_KEY)) {
            "signature_credential" -> application.zsHelper.getUserSignatureImage(zuid)
            "initial_credential" -> application.zsHelper.getUserInitialsImage(zuid)
            else -> application.zsHelper.getUserStampImage(zuid)
        }
        val imageView = ImageView(requireContext()).apply {
            // adjustViewBounds keeps the bitmap's aspect ratio when the view is fitted into the
            // dialog.
            adjustViewBounds = true
            setImageBitmap(bitmap)
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setView(imageView)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val TAG = "credential_preview_dialog"
        private const val ARG_CREDENTIAL_KEY = "credential_key"

        fun show(fragmentManager: FragmentManager, credentialKey: String) {
            // While a fragment with this tag is in the manager, further calls return without
            // adding a second dialog.
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            CredentialPreviewDialog().apply {
                arguments = Bundle().apply { putString(ARG_CREDENTIAL_KEY, credentialKey) }
            }.show(fragmentManager, TAG)
        }
    }
}
