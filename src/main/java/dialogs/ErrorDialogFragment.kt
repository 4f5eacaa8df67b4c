/*
 * Shows one error message in a themed dialog fragment whose only button hands off to the SDK
 * client callback. newInstance stores the message in arguments. onViewCreated applies edge-to-edge
 * insets and fills in the text. The button passes an ErrorDialogCallback to handleError, and
 * dismissing the dialog in any way finishes the hosting activity and removes its task.
 */
package dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.DialogFragment
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.util.SignSdkUtil
import ui.binding.ButtonTextBinding
import app.resources.IntResourceIds
import app.resources.ResourceIdsB
import app.callback.LogoutListener

class ErrorDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView and read from onViewCreated onward; touching it earlier throws.
     */
    private lateinit var binding: ButtonTextBinding

    companion object Factory {
        fun newInstance(errorMessage: String) = ErrorDialogFragment().apply {
            arguments = Bundle().apply {
                putString("errorMessage", errorMessage)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ResourceIdsB.errorDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ButtonTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super, so closing the error dialog ends the whole task instead of returning
        // to the screen beneath it.
        requireActivity().finishAndRemoveTask()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().enableEdgeToEdge()
        binding.root.applyEdgeToEdgeInsets(requireActivity().window)
        bindErrorMessage()
    }

    private fun bindErrorMessage() {
        // A missing argument falls back to an empty string, so the text view is cleared rather
        // than keeping its layout text.
        val errorMessage = requireArguments().getString("errorMessage", "")
        binding.textView.text = errorMessage
        setupRetryButton()
    }

    private fun setupRetryButton() {
        binding.button.setOnClickListener {
            SignSdkUtil.getInstance().clientCallback.handleError("", -1, ErrorDialogCallback(this))
        }

    }

    /**
     * Holds the fragment so each result can reach its child fragment manager: confirmed or failed
     * hides the progress dialog, and cancelled shows it with the progress message.
     */
    class ErrorDialogCallback(private val fragment: ErrorDialogFragment) : LogoutListener {
        override fun onLogoutConfirmed() {
            SignSdkUtil.getInstance().hideProgressDialog(fragment.childFragmentManager)
        }

        override fun onLogoutCancelled() {
            SignSdkUtil.getInstance().showProgressDialog(
                fragment.childFragmentManager, fragment.getString(IntResourceIds.progressMessage)
            )
        }

        override fun onLogoutFailed() {
            SignSdkUtil.getInstance().hideProgressDialog(fragment.childFragmentManager)
        }

    }

}
