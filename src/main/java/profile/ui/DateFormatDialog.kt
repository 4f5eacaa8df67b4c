/*
 * Builds a single-choice dialog from the date-format string array and checks the entry equal to
 * the format passed to show. Tapping an entry reports that format string, then dismisses the
 * dialog. The fragment tag keeps a second dialog from opening while one is showing.
 */
package profile.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.resources.ArrayResources
import app.resources.IntResourceIds
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Single-choice list of the profile's date formats, opened on the current format. The listener is
 * not kept across recreation, so the host sets it whenever the dialog attaches.
 */
class DateFormatDialog : DialogFragment() {

    private var onDateFormatSelected: ((String) -> Unit)? = null

    fun setOnDateFormatSelected(listener: (String) -> Unit) {
        onDateFormatSelected = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val formats = resources.getStringArray(ArrayResources.dateFormats)
        // indexOf gives -1 when the stored format is missing from the array or absent from the
        // arguments, and -1 leaves no item checked.
        val selected = formats.indexOf(requireArguments().getString(ARG_SELECTED_FORMAT))
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(IntResourceIds.dateFormatTitle)
            .setSingleChoiceItems(formats, selected) { dialog, which ->
                onDateFormatSelected?.invoke(formats[which])
                // With no listener set, a tap only dismisses the dialog and the choice is lost.
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        private const val TAG = "date_format_dialog"
        private const val ARG_SELECTED_FORMAT = "selected_format"

        fun show(selectedFormat: String, fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            DateFormatDialog().apply {
                arguments = Bundle().apply { putString(ARG_SELECTED_FORMAT, selectedFormat) }
            }.show(fragmentManager, TAG)
        }
    }
}
