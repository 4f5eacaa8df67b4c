/*
 * Shows a bottom sheet listing the options for one field setting, picked by the spinner tag passed
 * in the arguments, and highlights the current choice read from an activity-scoped
 * FieldSettingsViewModel. A tap on a row comes back from DateFormatAdapter through onDateChanged.
 * dispatchSelection then writes the chosen text and position back into the view model, notifies
 * the listener for some tags, and closes the sheet. The same spinnerTag drives parallel
 * when-branches in setTitle, populateOptions, getSelectedIndex and dispatchSelection, so a new tag
 * needs a branch in each. Setup runs once in onViewCreated, after onCreateView has inflated the
 * binding.
 */
package app.cloud.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.document.download.FieldSettingsViewModel
import app.resources.ArrayResources
import app.resources.IntResourceIds
import app.sign.ui.DateFormatAdapter
import app.sign.ui.DateListener
import com.zoho.sign.sdk.extension.NumberConstraintType
import com.zoho.sign.sdk.extension.SpinnerTag
import com.zoho.sign.sdk.extension.orDefaultInteger
import dialogs.BottomSheetFragment
import ui.binding.ListWithEmptyBinding

class OptionPickerFragment : BottomSheetFragment(), DateListener {

    private lateinit var binding: ListWithEmptyBinding
    private lateinit var viewModel: FieldSettingsViewModel

    /**
     * Set only through setListener; it must be set before a font style, text validation or
     * organization row is tapped, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: PagePositionListener
    private lateinit var adapter: DateFormatAdapter

    /**
     * These defaults hold until readArguments runs; an empty spinnerTag matches no branch, which
     * gives an empty list, index -1 and the default title.
     */
    private var dateValue = 0L
    private val options = arrayListOf<String>()
    private var spinnerTag = ""
    private var dateFormat = ""

    companion object {
        /**
         * The keys written here must match the ones readArguments reads back.
         */
        fun newInstance(spinnerTag: String, dateValue: Long, dateFormat: String): OptionPickerFragment {
            val args = Bundle()
            args.putString("spinnerTag", spinnerTag)
            args.putLong("date_value", dateValue)
            args.putString("date_format", dateFormat)

            val fragment = OptionPickerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupAdapter() {
        adapter = DateFormatAdapter()
        adapter.setDateSelectListener(this)
        // This reads the view model, so initViewModel must already have run.
        adapter.setSelectedPosition(getSelectedIndex())
        adapter.setFormatTag(spinnerTag)
        // Only the two date tags pass the chosen time and format to the adapter; other tags leave
        // them unset.
        if (spinnerTag == SpinnerTag.DATE_FORMAT.tagName
            || spinnerTag == SpinnerTag.CUSTOM_DATE_FORMAT.tagName) {
            adapter.setSelectedTime(dateValue)
            adapter.setDateFormat(dateFormat)
        }

        binding.recyclerView.adapter = adapter
        adapter.submitList(options)
    }

    private fun initViewModel() {
        // Scoped to the activity, so the values written by the handlers are shared with other
        // components that get the view model from the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(FieldSettingsViewModel::class.java)
    }

    private fun readArguments() {
        // A missing key yields an empty tag here and 0L for the date below.
        spinnerTag = requireArguments().getString("spinnerTag", "")
        dateValue = requireArguments().getLong("date_value")
        dateFormat = requireArguments().getString("date_format", "")
    }

    private fun getCheckoutOrganizations(): List<String> {
        return viewModel.getOrganizationNames().toList()
    }

    private fun getFormOptions(): List<String> {
        return viewModel.getFormTitles().toList()
    }

    private fun getFontStyleOptions(): List<String>{
        return resources.getStringArray(ArrayResources.fontStyles).toList()
    }

    private fun populateOptions() {
        // Clearing first stops a repeated call from adding the options twice.
        options.clear()

        when (spinnerTag) {
            SpinnerTag.FONT_STYLE.tagName -> {
                options.addAll(getFontStyleOptions())
            }
            SpinnerTag.DATE_FORMAT.tagName -> {
                options.addAll(getDateFormatOptions())
            }
            SpinnerTag.CUSTOM_DATE_FORMAT.tagName -> {
                options.addAll(getCustomDateFormatOptions())
            }
            SpinnerTag.NAME_FORMAT.tagName -> {
                options.addAll(viewModel.getNameFormats(resources))
            }
            SpinnerTag.TEXT_VALIDATION.tagName -> {
                options.addAll(getTextValidationOptions())
            }
            SpinnerTag.CHECKOUT_ORGANIZATIONS.tagName -> {
                options.addAll(getCheckoutOrganizations())
            }
            SpinnerTag.FORMS.tagName -> {
                options.addAll(getFormOptions())
            }
            SpinnerTag.CHECKBOX_GROUP_VALIDATION.tagName -> {
                // There is one row per enum constant, in declaration order, so a row's position
                // equals the constant's ordinal. For example, a stored third constant (ordinal 2)
                // highlights row 2, and tapping row 0 passes 0 to ofPosition.
                options.addAll(NumberConstraintType.values().map { getString(it.titleRes) })
            }
        }
    }

    private fun getSelectedIndex(): Int{
        when(spinnerTag){
            SpinnerTag.FONT_STYLE.tagName -> {
                return viewModel.selectedFontStylePosition
            }
            SpinnerTag.DATE_FORMAT.tagName -> {
                return viewModel.selectedDateFormatPosition
            }
            SpinnerTag.CUSTOM_DATE_FORMAT.tagName -> {
                return viewModel.selectedCustomDateFormatPosition
            }
            SpinnerTag.NAME_FORMAT.tagName -> {
                return viewModel.selectedNameFormatPosition
            }
            SpinnerTag.TEXT_VALIDATION.tagName -> {
                return viewModel.selectedValidationPosition
            }
            SpinnerTag.CHECKOUT_ORGANIZATIONS.tagName -> {
                return viewModel.selectedOrganizationPosition
            }
            SpinnerTag.FORMS.tagName -> {
                return viewModel.selectedFormPosition
            }
            SpinnerTag.CHECKBOX_GROUP_VALIDATION.tagName -> {
                // The selected constraint's ordinal, or 1 when none is set
                return (viewModel.conditionData.value as NumberConstraintType?)?.ordinal.orDefaultInteger(1)
            }
        }

        // Reached for any unrecognised tag.
        return -1
    }

    private fun getDateFormatOptions(): List<String>{
        return resources.getStringArray(ArrayResources.dateFormats).toList()
    }

    private fun getTextValidationOptions(): List<String>{
        return resources.getStringArray(ArrayResources.textValidations).toList()
    }

    private fun getCustomDateFormatOptions(): List<String>{
        return resources.getStringArray(ArrayResources.customDateFormats).toList()
    }

    private fun setupViews() {
        // The order is required: every later step branches on spinnerTag, populateOptions and
        // setupAdapter read the view model, and setupAdapter submits the list that populateOptions
        // has just filled.
        readArguments()
        initViewModel()
        setTitle()
        populateOptions()
        setupAdapter()
    }

    private fun handleOrganizationSelected(position: Int) {
        viewModel.selectedOrganizationPosition = position
        listener.onPositionChanged(position)
    }

    private fun handleFormSelected(value: String, position: Int) {
        viewModel.tooltipData.value = value
        viewModel.selectedFormPosition = position
    }

    private fun handleCheckboxGroupSelected(position: Int) {
        viewModel.postCondition(NumberConstraintType.ofPosition(position))
    }

    private fun  handleCustomDateSelected(value: String, position: Int){
        viewModel.fontWeightData.value = value
        viewModel.selectedCustomDateFormatPosition = position
    }

    /**
     * A tag with no branch here writes nothing, but onDateChanged still dismisses the sheet.
     */
    private fun dispatchSelection(value: String, position: Int, dateValue: String?) {
        when (spinnerTag) {
            SpinnerTag.FONT_STYLE.tagName -> handleFontStyleSelected(value, position)
            SpinnerTag.DATE_FORMAT.tagName -> handleDateSelected(value, position, dateValue)
            SpinnerTag.CUSTOM_DATE_FORMAT.tagName -> handleCustomDateSelected(value, position)
            SpinnerTag.NAME_FORMAT.tagName -> handleNameFormatSelected(value, position)
            SpinnerTag.TEXT_VALIDATION.tagName -> handleTextValidationSelected(value, position)
            SpinnerTag.CHECKOUT_ORGANIZATIONS.tagName -> handleOrganizationSelected(position)
            SpinnerTag.FORMS.tagName -> handleFormSelected(value, position)
            SpinnerTag.CHECKBOX_GROUP_VALIDATION.tagName -> handleCheckboxGroupSelected(position)
        }
    }

    /**
     * The date string from the adapter, which may be null, goes into selectedFontName. The format
     * text goes into fontWeightData, the same LiveData that the custom date handler writes.
     */
    private fun handleDateSelected(value: String, position: Int, dateValue: String?) {
        viewModel.selectedFontName = dateValue
        viewModel.selectedDateFormatPosition = position
        viewModel.fontWeightData.value = value
    }

    /**
     * Unlike most handlers, this one also reports the position to the listener as a selection.
     */
    private fun handleFontStyleSelected(value: String, position: Int) {
        viewModel.fontData.value = value
        viewModel.selectedFontStylePosition = position
        listener.onPositionSelected(position)
    }

    private fun handleNameFormatSelected(value: String, position: Int) {
        viewModel.selectedNameFormatPosition = position
        viewModel.placeholderData.value = value
    }

    /**
     * This reports the chosen position to the listener through onPositionRemoved.
     */
    private fun handleTextValidationSelected(value: String, position: Int) {
        viewModel.fontFamilyData.value = value
        viewModel.selectedValidationPosition = position
        listener.onPositionRemoved(position)
    }

    private fun setTitle() {
        binding.emptyText.text = when {
            // Both date tags share one title.
            spinnerTag == SpinnerTag.DATE_FORMAT.tagName || spinnerTag == SpinnerTag.CUSTOM_DATE_FORMAT.tagName -> getString(IntResourceIds.dateFormatTitle)
            spinnerTag == SpinnerTag.CHECKOUT_ORGANIZATIONS.tagName -> getString(IntResourceIds.organizationTitle)
            spinnerTag == SpinnerTag.FORMS.tagName -> getString(IntResourceIds.formTitle)
            spinnerTag == SpinnerTag.CHECKBOX_GROUP_VALIDATION.tagName -> getString(IntResourceIds.checkboxValidationTitle)
            else -> getString(IntResourceIds.defaultTitle)
        }
    }

    /**
     * Every tap both applies the choice and closes the sheet, so the picker allows one selection
     * per opening.
     */
    override fun onDateChanged(value: String, position: Int, dateValue: String?) {
        dispatchSelection(value, position, dateValue)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to the container here; the fragment framework attaches the
        // returned root itself.
        binding = ListWithEmptyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Call this after creating the fragment and before the user can pick a row.
     */
    fun setListener(listener: PagePositionListener) {
        this.listener = listener
    }
}
