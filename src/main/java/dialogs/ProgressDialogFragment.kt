/*
 * Shows a modal progress dialog whose message, optional cancel button and request code come from
 * the arguments bundle built by the companion show(). The companion functions find the dialog by
 * one shared tag: show() removes any existing instance before adding a new one, and
 * dismissProgress() dismisses whichever instance is attached. Pressing the cancel button reports
 * the fragment's tag and request code to a FieldValueListener. That listener is taken from the
 * parent fragment first, then from the activity.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.callback.FieldValueListener
import app.resources.IntResourceIds
import app.resources.ResourceIdsB

import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.removeFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ui.binding.LoadingBinding

class ProgressDialogFragment : DialogFragment() {

    private var binding: LoadingBinding? = null
    private var listener: FieldValueListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // requireArguments throws unless arguments were set, so instances must be created through
        // show().
        val isCancellable: Boolean = requireArguments().getBoolean("isCancelButtonEnabled")
        val requestCode = requireArguments().getInt("requestCode")

        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        // A parent fragment that implements FieldValueListener wins over the activity; if neither
        // does, the button click does nothing.
        listener = parentFragment as? FieldValueListener ?: activity as? FieldValueListener
        binding = LoadingBinding.inflate(activity.layoutInflater)
        // The fragment is marked not cancelable as well as the built dialog, so the framework does
        // not cancel it on back or outside touch.
        isCancelable = false
        setMessage()

        val builder = MaterialAlertDialogBuilder(activity).apply {
            setView(binding?.root)
            setCancelable(false)
            if (isCancellable.orDefaultBoolean()) {
                setPositiveButton(IntResourceIds.cancelButtonLabel) { _, _ -> onButtonClick(requestCode) }
            }
        }


        val dialog = builder.create().apply {
            setCanceledOnTouchOutside(false)
            // Returning true for the back key consumes it, so back never dismisses the progress
            // dialog; every other key is left to default handling.
            setOnKeyListener { _, keyCode, _ -> isBackKey(keyCode) }
            window?.attributes?.windowAnimations = ResourceIdsB.progressDialogAnimation
            window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }

        return dialog
    }

    private fun setMessage() {
        binding?.messageText?.text = requireArguments().getString("message")
    }


    private fun onButtonClick(requestCode: Int) {
        // When shown through show(), the tag reported here is the shared dialog tag, and the
        // request code defaults to -1.
        listener?.onTagSelected(tag, requestCode)
    }

    private fun isBackKey(keyCode: Int): Boolean {
        return (keyCode == KeyEvent.KEYCODE_BACK)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both references are cleared so the destroyed fragment no longer holds the inflated views
        // or the listener.
        binding = null
        listener = null
    }

    companion object {

        fun show(
            message: String? = null,
            isCancelButtonEnabled: Boolean = false,
            requestCode: Int = -1,
            fragmentManager: FragmentManager
        ) {
            // Any instance already under the tag is passed to removeFragment, so a second call
            // replaces the message instead of finding the old dialog.
            if (fragmentManager.findFragmentByTag(dialogTag) != null) {
                val fragment = fragmentManager.findFragmentByTag(dialogTag) as Fragment
                removeFragment(fragment, fragmentManager)
            }
            val bundle = Bundle().apply {
                putString("message", message)
                putBoolean("isCancelButtonEnabled", isCancelButtonEnabled)
                putInt("requestCode", requestCode)
            }
            val progressDialogFragment = ProgressDialogFragment().apply {
                arguments = bundle
            }
            progressDialogFragment.show(fragmentManager, dialogTag)
        }


        fun dismissProgress(fragmentManager: FragmentManager) {
            val dialogFragment = fragmentManager.findFragmentByTag(dialogTag) as? DialogFragment
            // The isAdded check makes this a no-op when no dialog exists or it is already
            // detached.
            if (dialogFragment != null && dialogFragment.isAdded) {
                dialogFragment.dismiss()
            }
        }

        private const val dialogTag = "progressDialogFragment"
    }
}
