/*
 * A bottom sheet with one toggle and a button. Pressing the button passes the toggle's checked
 * state to the confirm callback and closes the sheet. show adds at most one sheet under its tag.
 */
package app.cloud.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import dialogs.BottomSheetFragment
import ui.binding.ToggleItemBinding

/**
 * Bottom sheet for the print documents option
 * Reports the toggle state when the button is pressed
 */
class PrintDocumentsBottomSheet : BottomSheetFragment() {

    private var binding: ToggleItemBinding? = null
    /**
     * Set through setOnConfirmListener. If it is unset, pressing the button only closes the sheet.
     */
    private var onConfirm: ((Boolean) -> Unit)? = null

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // If a sheet is already added under this tag, the call does nothing, so repeated
            // requests open only one sheet.
            if (fragmentManager.findFragmentByTag("print_documents_bottom_sheet") != null) {
                return
            }

            val bottomSheet = PrintDocumentsBottomSheet()
            bottomSheet.show(fragmentManager, "print_documents_bottom_sheet")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ToggleItemBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListener()
    }

    private fun setupClickListener() {
        binding?.let { binding ->
            binding.button.setOnClickListener {
                // The toggle is read when the button is pressed, so the value reported is its
                // state at that moment.
                onConfirm?.invoke(binding.toggle.isChecked)
                dismiss()
            }
        }
    }

    fun setOnConfirmListener(onConfirm: ((Boolean) -> Unit)?) {
        this.onConfirm = onConfirm
    }
}
