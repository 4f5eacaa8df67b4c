/*
 * Shows a Material alert dialog with a title, a message and up to two buttons, and reports which
 * button was pressed or that the dialog was cancelled. The companion show() packs the options into
 * the fragment's arguments, stores the listeners in the shared DialogCallbacks object and adds the
 * fragment under a fixed tag. onCreate() reads the arguments back, and onCreateDialog() builds the
 * dialog from them. The listeners live in one global object, so each show() replaces those from
 * the previous call, and clicks reach whatever was registered last.
 */
package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.resources.ColorRes
import app.resources.ResourceIdsB
import com.zoho.sign.sdk.extension.removeFragment
import com.zoho.sign.sdk.util.DialogListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.core.content.ContextCompat

class AlertDialogFragment : DialogFragment() {

    companion object {
        fun show(
            title: String,
            message: String,
            negativeBtnTxt: String? = null,
            positiveBtnTxt: String,
            isCancelable: Boolean = false,
            requestCode: Int = -1,
            callback: (DialogListener) -> Unit,
            fragmentManager: FragmentManager,
            themeResource: Int = ResourceIdsB.alertDialogTheme,
            onCancel: (() -> Unit)? = null
        ) {
            // Any fragment already holding the tag is handed to removeFragment before the new
            // dialog is shown under that same tag.
            if (fragmentManager.findFragmentByTag("zs_sdk_alert_dialog") != null) {
                val dialog = fragmentManager.findFragmentByTag("zs_sdk_alert_dialog") as Fragment
                removeFragment(dialog, fragmentManager)
            }

            // The fragment framework keeps the arguments Bundle with the fragment, so onCreate()
            // can read these options again after recreation; the key names must match the ones
            // read there.
            val args = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("negativeBtnTxt", negativeBtnTxt)
                putString("positiveBtnTxt", positiveBtnTxt)
                putBoolean("isCancelable", isCancelable)
                putInt("requestCode", requestCode)
                putInt("theme_resource", themeResource)
            }

            AlertDialogFragment().apply {
                arguments = args
                // These replace any listeners registered by earlier calls, and a null onCancel
                // clears the earlier cancel listener.
                DialogCallbacks.registerCallback(callback)
                DialogCallbacks.registerCancelCallback(onCancel)
                show(fragmentManager, "zs_sdk_alert_dialog")
            }
        }
    }

    /**
     * Copies of the arguments, filled in by onCreate(); the defaults here remain when arguments is
     * null.
     */
    private var title: String? = null
    private var message: String? = null
    private var negativeText: String? = null
    private var positiveText: String? = null
    private var cancelable = false
    private var requestCode = -1
    private var themeResId = ResourceIdsB.alertDialogTheme

    private fun onPositiveClicked(di: DialogInterface, i: Int) {
        // Sends true with the request code given to show() (-1 by default), so one listener can
        // tell dialogs apart; nothing happens if no callback is registered.
        DialogCallbacks.callback?.invoke(DialogListener(true, requestCode))
    }

    private fun onNegativeClicked(di: DialogInterface, i: Int) {
        DialogCallbacks.callback?.invoke(DialogListener(false, requestCode))
    }

    /**
     * Returning true consumes the Back key so it cannot cancel the dialog; any other key returns
     * false and keeps its default handling.
     */
    private fun onKeyBack(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
        return i == KeyEvent.KEYCODE_BACK
    }

    /**
     * Runs when the dialog is cancelled, not when a button dismisses it, and calls the cancel
     * listener if one was registered.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        DialogCallbacks.cancelCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            title = getString("title")
            message = getString("message")
            negativeText = getString("negativeBtnTxt")
            positiveText = getString("positiveBtnTxt")
            cancelable = getBoolean("isCancelable")
            requestCode = getInt("requestCode", -1)
            themeResId = getInt("theme_resource")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = MaterialAlertDialogBuilder(requireContext(), themeResId)

        with(builder) {
            setTitle(title)
            setMessage(message)
            setPositiveButton(positiveText) { dialogInterface: DialogInterface, i: Int ->
                onPositiveClicked(
                    dialogInterface,
                    i
                )
            }
            // AlertDialog hides a button whose label is null or empty, so a show() call without
            // negativeBtnTxt gives a one-button dialog.
            setNegativeButton(negativeText) { dialogInterface: DialogInterface, i: Int ->
                onNegativeClicked(
                    dialogInterface,
                    i
                )
            }
        }

        val dialog = builder.create()

        // For a non-cancelable dialog, Back is swallowed by onKeyBack and touches outside are
        // ignored below, so neither cancels it.
        if (!cancelable) {
            dialog.setOnKeyListener { di: DialogInterface, i: Int, e: KeyEvent ->
                onKeyBack(
                    di,
                    i,
                    e
                )
            }
        }

        dialog.setCanceledOnTouchOutside(cancelable)

        // If the content view is not found, the background colour is not applied.
        val view = dialog.findViewById<ViewGroup?>(android.R.id.content)
        view?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                ColorRes.dialogBackground
            )
        )
        return dialog
    }
}
