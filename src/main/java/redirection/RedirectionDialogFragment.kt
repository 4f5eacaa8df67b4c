package redirection

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.resources.ColorRes
import app.resources.IntResourceIds
import app.resources.ResourceIdsB
import app.resources2.ResIdsPrimary
import androidx.core.content.ContextCompat
import com.zoho.sign.sdk.extension.showToast
import androidx.appcompat.app.AlertDialog

/**
 * A dialog that asks the user for confirmation before redirecting to an external URL.
 *
 * The target [url] is passed in via the fragment’s arguments under the key
 * `"arg_redirection_url"`. [onCreate] fails if the argument is missing, so create the
 * dialog through [Companion.show].
 */
class RedirectionDialogFragment : DialogFragment(), DialogInterface.OnClickListener {
 /**
  * Read from the arguments rather than passed in a constructor, so the value is restored when the
  * system recreates the fragment.
  */
 private lateinit var url: String
 companion object {
  fun show(redirectionUrl: String, fragmentManager: FragmentManager) {
   RedirectionDialogFragment().apply {
    arguments = Bundle().apply { putString("arg_redirection_url", redirectionUrl) }
   }.show(fragmentManager, "redirection_dialog_fragment")
  }
 }

 override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
  // Throws if the fragment was created without the "arg_redirection_url" argument.
  url = requireArguments().getString("arg_redirection_url")!!
 }

 override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
  val dialog = AlertDialog.Builder(requireContext(), ResourceIdsB.alertDialogTheme)
   .setTitle(ResIdsPrimary.redirectionDialogTitle)
   .setMessage(ResIdsPrimary.redirectionDialogMessage)
   .setPositiveButton(IntResourceIds.positiveButtonLabel, this)
   .setNegativeButton(ResIdsPrimary.negativeButtonLabel, this)
   .create()

  // Apply the dialog background color
  dialog.findViewById<ViewGroup>(android.R.id.content)?.setBackgroundColor(
   ContextCompat.getColor(requireContext(), ColorRes.dialogBackground)
  )

  return dialog
 }

 override fun onClick(dialog: DialogInterface?, which: Int) {
  // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; any other button is
  // ignored.
  when (which) {
   -1 -> openRedirectionUrl() // Positive button: Open URL
   -2 -> dismiss() // Negative button: Cancel
   else -> return
  }
 }

 /** Opens [url] with an [Intent.ACTION_VIEW] intent; shows a toast if that fails. */
 private fun openRedirectionUrl() {
   try {
     val urlIntent = Uri.parse(url)
     val intent = Intent(Intent.ACTION_VIEW, urlIntent)
     // Throws ActivityNotFoundException when no installed app handles the URI; the catch turns
     // that into a toast.
     startActivity(intent)
   } catch (e: Exception) {
     requireContext().showToast(getString(ResIdsPrimary.openUrlErrorMessage))
   }
 }
}
