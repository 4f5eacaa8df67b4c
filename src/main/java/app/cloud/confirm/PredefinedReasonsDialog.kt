package app.cloud.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.sign.ui.ReasonListAdapter
import com.zoho.sign.sdk.extension.orDefault
import dialogs.BottomSheetFragment
import ui.binding.ListBinding

/**
 * Bottom sheet dialog for displaying predefined reasons with a single selection
 */
class PredefinedReasonsDialog : BottomSheetFragment() {

    private lateinit var binding: ListBinding
    /**
     * Held only in a field, not in arguments, so it is null after the fragment is recreated.
     */
    private var onReasonSelected: ((String) -> Unit)? = null

    companion object {

        /**
         * Create a new instance of PredefinedReasonsDialog and show it
         * @param reasons Array of predefined reasons to display
         * @param selectedReason Currently selected reason (if any)
         */
        fun showDialog(
            reasons: ArrayList<String>, selectedReason: String, fragmentManager: FragmentManager
        ): PredefinedReasonsDialog {

            // Shows at once and returns the instance for setting the listener; show() commits
            // asynchronously, so setting it right after still precedes view creation.
            return PredefinedReasonsDialog().apply {
                arguments = Bundle().apply {
                    putStringArrayList("reasonList", reasons)
                    putString("selectedReason", selectedReason)
                }
            }.also {
                // No tag check here: each call adds another dialog.
                it.show(fragmentManager, "predefined_reasons_tag")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        setupReasonList()
    }

    private fun setupReasonList() {
        // selectedReason marks the current choice; a null one is replaced via orDefault().
        binding.list.adapter = ReasonListAdapter(
            requireArguments().getString("selectedReason").orDefault()
        ) {
            // The reason is delivered before dismissing; with no listener the tap only dismisses.
            onReasonSelected?.invoke(it)
            dismiss()
        }.apply {
            submitList(requireArguments().getStringArrayList("reasonList"))
        }
    }

    /**
     * Set listener to receive reason selection events
     * @param listener Callback that receives the selected reason
     */
    fun setOnReasonSelectedListener(listener: ((String) -> Unit)?) {
        this.onReasonSelected = listener
    }
}
