/*
 * Shows a list of domain action types in a dialog built on SearchFilterDialog, keeping its state
 * in a DomainActionViewModel scoped to this fragment. newInstance packs the selected type, the
 * title and the clear-filter flag into arguments. onCreate copies them into the view model on
 * first creation only, then asks it to load action types from a string array resource. Once the
 * view exists, the view model's list is observed and submitted to the dialog, which diffs it with
 * DIFF_CALLBACK.
 */
package app.contacts

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import app.domain.picker.ActionTypeSelectionViewHolder
import app.resources.ArrayResources
import app.resources.IntResourceIds
import app.signing.DomainActionViewModel
import com.zoho.sign.sdk.bottomsheetdialogfragment.DomainActionType
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultString

class DomainActionBottomSheet : SearchFilterDialog<DomainActionType>(DIFF_CALLBACK) {
    /**
     * Scoped to this fragment, so it outlives configuration changes and keeps the argument values
     * copied in onCreate.
     */
    private lateinit var viewModel: DomainActionViewModel

    /**
     * Read once on first use, from the domainName that onCreate fills from the title argument;
     * initViewModel must have run before then.
     */
    private val selectedActionType by lazy {
        viewModel.domainName.orDefaultString()
    }
    private val showClearFilter by lazy {
        viewModel.verified.orDefaultBoolean()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        // After recreation the retained view model already holds these values, so arguments are
        // copied only on first creation.
        if (savedInstanceState == null) {
            requireArguments().let {
                viewModel.domainId = it.getString(SELECTED_ACTION_TYPE).orDefaultString()
                viewModel.verified = it.getBoolean(SHOW_CLEAR_FILTER)
                viewModel.domainName = it.getString(BOTTOM_SHEET_TITLE)
            }
        }
        viewModel.loadActionTypes(resources.getStringArray(ArrayResources.domainActionTypes))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeActionTypes()
    }

    override val title: String get() = getString(IntResourceIds.actionTypeTitle)

    override val isActionEnabled: Boolean get() = showClearFilter

    override val hintText: String get() = selectedActionType

    /**
     * Passes null in place of an action type; the button is enabled only when the clear-filter
     * flag is set.
     */
    override fun onActionButtonClicked() {
        onItemSelected(null)
    }

    /**
     * Each row gets the view model's domainId, which onCreate fills from the selected action type
     * argument.
     */
    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = ActionTypeSelectionViewHolder(parent, viewModel.domainId)

    private fun observeActionTypes() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.actionTypes.observe(viewLifecycleOwner) { handleActionTypes(it) }
    }

    private fun handleActionTypes(list: List<DomainActionType>) {
        submitList(list)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(DomainActionViewModel::class.java)
    }

    companion object {
        private const val SELECTED_ACTION_TYPE = "argument_selected_action_type"
        private const val BOTTOM_SHEET_TITLE = "argument_title"
        private const val SHOW_CLEAR_FILTER = "argument_show_clear_filter"

        /**
         * Contents compare image, name and type; items use full equality.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<DomainActionType>() {
                override fun areContentsTheSame(
                    oldItem: DomainActionType,
                    newItem: DomainActionType,
                ) = oldItem.actionTypeImage == newItem.actionTypeImage &&
                    oldItem.actionTypeName == newItem.actionTypeName &&
                    oldItem.actionType == newItem.actionType

                override fun areItemsTheSame(
                    oldItem: DomainActionType,
                    newItem: DomainActionType,
                ) = oldItem == newItem
            }

        fun newInstance(
            selectedActionType: String?,
            bottomSheetTitle: String,
            showClearFilter: Boolean?,
        ) = DomainActionBottomSheet().apply {
            arguments =
                Bundle().apply {
                    putString(SELECTED_ACTION_TYPE, selectedActionType)
                    putString(BOTTOM_SHEET_TITLE, bottomSheetTitle)
                    // Bundle.putBoolean needs a non-null value, so a null flag is first replaced
                    // through orDefaultBoolean.
                    putBoolean(SHOW_CLEAR_FILTER, showClearFilter.orDefaultBoolean())
                }
        }
    }
}
