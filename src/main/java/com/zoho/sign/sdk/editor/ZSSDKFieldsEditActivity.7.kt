package com.zoho.sign.sdk.editor

import app.sign.ui.DropDownValueAdapter
import app.sign.ui.FieldEditListener
import app.sign.ui.FormFieldListener
import app.sign.ui.SubFieldAdapter2
import app.sign.ui.SubFieldListener
import app.sign.ui.ViewHolderCallback
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import app.base.BaseSignActivity
import com.zoho.sign.sdk.extension.NumberConstraintType
import com.zoho.sign.sdk.extension.SpinnerTag
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.sdk.extension.hideKeyboardInActivity
import com.zoho.sign.sdk.extension.nullToFalse
import com.zoho.sign.sdk.extension.orDefaultText
import com.zoho.sign.sdk.extension.parseTimestampOrDate
import com.zoho.sign.sdk.extension.showErrorMessage
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import ui.binding.DetailFormBinding
import app.cloud.confirm.PagePositionListener
import resourceids.StringIds
import app.recipient.ValidityDatePickerSheet
import app.document.download.FieldSettingsViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale

internal class ZSSDKFieldsEditActivity : BaseSignActivity(), FormFieldListener,
    ViewHolderCallback,
    SubFieldListener, PagePositionListener,
    ValidityDatePickerSheet.DateSelectionListener, FieldEditListener {
    companion object

    private lateinit var binding: DetailFormBinding
    private lateinit var viewModel: FieldSettingsViewModel
    private lateinit var dropdownAdapter: DropDownValueAdapter
    private lateinit var checkboxGroupAdapter: SubFieldAdapter2

    /**
     * INVISIBLE keeps the bars' layout space, so the content does not shift.
     */
    private fun hideIndicators() {
        binding.leftIconBar.container.visibility = View.INVISIBLE
        binding.rightIconBar.container.visibility = View.INVISIBLE
        binding.footerBar.container.visibility = View.INVISIBLE
        binding.actionBar.container.visibility = View.INVISIBLE
        binding.topToolbarBar.container.visibility = View.INVISIBLE
    }

    private fun onDateFormatClick(activity: ZSSDKFieldsEditActivity, view: View) {
        hideKeyboardInActivity(activity)

        activity.run {
            // Date fields use the DATE_FORMAT sheet, and every other type uses CUSTOM_DATE_FORMAT.
            val tag = if (viewModel.recipientField?.fieldTypeName == "Date") {
                SpinnerTag.DATE_FORMAT
            } else {
                SpinnerTag.CUSTOM_DATE_FORMAT
            }
            showSpinnerBottomSheet(tag.tagName)
        }
    }

    private fun observeFieldValues() {
        with(viewModel) {
            fontWeightData.observe(this@ZSSDKFieldsEditActivity) { dateFormatValue ->
                updateDateDisplay(
                    this@ZSSDKFieldsEditActivity,
                    dateFormatValue
                )
            }
            placeholderData.observe(this@ZSSDKFieldsEditActivity) { nameFormat ->
                updateNameDisplay(
                    this@ZSSDKFieldsEditActivity,
                    nameFormat
                )
            }
            conditionData.observe(this@ZSSDKFieldsEditActivity) { condition ->
                onConditionSelected(
                    this@ZSSDKFieldsEditActivity,
                    condition
                )
            }
        }
    }

    private fun setTimeInputEnabled(isEnable: Boolean) {
        binding.timeInputLayout.isEnabled = isEnable

    }

    private fun onNameFormatClick(activity: ZSSDKFieldsEditActivity, view: View) {
        hideKeyboardInActivity(activity)
        activity.showSpinnerBottomSheet(SpinnerTag.NAME_FORMAT.tagName)
    }

    private fun updateDateDisplay(activity: ZSSDKFieldsEditActivity, value: String) {
        // The pattern comes straight from the observed value; SimpleDateFormat throws
        // IllegalArgumentException if it is not a valid pattern.
        val dateFormat = SimpleDateFormat(value, Locale.getDefault())
        val calendar = Calendar.getInstance()
        when {
            // The first matching branch wins, so in self-sign or owner pre-fill mode the plain
            // Date/CustomDate branch below never runs.
            activity.viewModel.isOwnerPreFillByYou || activity.viewModel.isSelfSign -> {
                if (activity.viewModel.recipientField?.fieldTypeName == "Date") {
                    activity.binding.searchInput.text =
                        dateFormat.format(
                            calendar.apply {
                                // Uses the field's stored value parsed with the chosen pattern, or
                                // the current time when there is no value or it does not parse.
                                timeInMillis = activity.viewModel.recipientField?.fieldValue
                                    ?.parseTimestampOrDate(value)
                                    ?: System.currentTimeMillis()
                            }.time)
                    // When selectedFontName is set, it is shown in place of the format label.
                    if (activity.viewModel.selectedFontName != null) {
                        activity.binding.timeInput.text = activity.viewModel.selectedFontName
                    } else {
                        activity.setDateText(value.orDefaultText())
                    }
                }
                if (activity.viewModel.recipientField?.fieldTypeName == "CustomDate") {
                    activity.setDateText(value.orDefaultText())
                    if (activity.viewModel.selectedFontName != null) {
                        activity.binding.searchInput.text = activity.viewModel.selectedFontName
                    } else {
                        activity.binding.searchInput.text =
                            System.currentTimeMillis().formatDate(value)
                    }
                }
            }

            activity.viewModel.recipientField?.fieldTypeName == "Date" || activity.viewModel.recipientField?.fieldTypeName == "CustomDate" -> {
                if (activity.viewModel.selectedFontName != null) {
                    activity.binding.searchInput.text = activity.viewModel.selectedFontName
                } else {
                    activity.binding.searchInput.text =
                        System.currentTimeMillis().formatDate(value)
                }
            }
        }
        // Runs for every field type and branch, so the view model always records the latest format
        // value.
        activity.viewModel.setFieldName(value)
    }

    private fun initFromIntent(savedInstanceState: Bundle?) {
        // Runs on every creation, including recreation, unlike the extras below.
        viewModel.setPreviewText(viewModel.recipientField?.defaultValue.orDefaultText())

        // Extras are read only on first creation; on recreation the values already held by the
        // view model are not overwritten from the intent.
        if (savedInstanceState == null) {
            viewModel.setFieldIdCounter(intent.getIntExtra("fieldIdCount", 0))
            viewModel.setSelfSign(intent.getBooleanExtra("self_sign", false))
            viewModel.setFromTemplate(intent.getBooleanExtra("is_from_template", false))
            viewModel.setPreFillByYou(intent.getBooleanExtra("isPreFillByYou", false))
            viewModel.setOwnerPreFillByYou(
                intent.getBooleanExtra(
                    "isOwnerPreFillByYou",
                    false
                )
            )
            // Falls back to 66 when the extra is absent; the size extras below fall back to 0.
            viewModel.setFieldHeight(intent.getIntExtra("maxFontSize", 66))
            viewModel.setViewPagerWidth(intent.getIntExtra("viewPagerWidth", 0))
            viewModel.setViewPagerHeight(intent.getIntExtra("viewPagerHeight", 0))
            viewModel.setImagePointWidth(intent.getIntExtra("imagePointWidth", 0))
            viewModel.setImagePointHeight(intent.getIntExtra("imagePointHeight", 0))
        }
    }


    private fun onRequiredChanged(
        activity: ZSSDKFieldsEditActivity,
        binding: DetailFormBinding,
        button: CompoundButton,
        isRequired: Boolean
    ) {
        when (activity.viewModel.recipientField?.fieldTypeName) {
            "Textfield" -> {
                // The error is cleared only when the note is empty and the field is no longer
                // required.
                if (binding.noteInput.text?.isEmpty().nullToFalse() && !isRequired) {
                    binding.noteInputLayout.error = ""
                    binding.noteInputLayout.isErrorEnabled = false
                }
            }

            "Checkbox" -> {
                // A required checkbox is forced to checked and locked so it cannot be unchecked;
                // making it optional unlocks it.
                binding.rememberCheckBox.run {
                    isChecked = isRequired
                    isEnabled = !isRequired
                }
            }
        }
    }

    private fun updateNameDisplay(activity: ZSSDKFieldsEditActivity, value: String) {
        if (activity.viewModel.recipientField?.fieldTypeName == "Name") {
            when {
                // In these modes the text comes from updateDisplayText rather than the selected
                // format.
                activity.viewModel.isSelfSign || activity.viewModel.isOwnerPreFillByYou -> {
                    activity.updateDisplayText()
                }

                else -> {
                    activity.binding.timeInput.text = value.orDefaultText()
                }
            }
        }
    }


    /**
     * A null or empty value falls back to index 0 of getNameFormats for Date fields and index 1 of
     * getDateFormatList otherwise; either list must be long enough or the index throws.
     */
    private fun resolveDefaultValue(value: String?): String {
        return if (value.isNullOrEmpty()) {
            viewModel.run {
                if (recipientField?.fieldTypeName == "Date") {
                    getNameFormats(resources)[0]
                } else {
                    getDateFormatList(resources)[1]
                }
            }
        } else {
            value
        }
    }

    private fun onAddRadioClick(activity: ZSSDKFieldsEditActivity, view: View) {
        activity.addRadioOption()
    }

    private fun onConditionSelected(
        activity: ZSSDKFieldsEditActivity,
        condition: NumberConstraintType?
    ) {
        activity.run {
            // The observed condition must be non-null; `!!` throws otherwise.
            updateConditionLabel(condition!!)
            validateCheckboxSelection()
        }
    }

    /**
     * setupViewModel must run first because initFromIntent and setupViews read viewModel;
     * setupViews reads the intent-derived flags, so it follows initFromIntent.
     */
    private fun initialize(savedInstanceState: Bundle?) {
        setupViewModel()
        initFromIntent(savedInstanceState)
        setupViews()
        setupTypeButtons()
        observePageNumber()
    }


    private fun onAddCheckboxClick(activity: ZSSDKFieldsEditActivity, view: View) {
        activity.addCheckboxOption()
    }

    private fun swapDropdownValues(
        fromPosition: Int,
        toPosition: Int
    ) {
        // Syncs the view model with the adapter's current order first, so the swap acts on what
        // the user sees.
        viewModel.setDropDownValues(dropdownAdapter.currentList)
        if (viewModel.dropDownValues.isNotEmpty()) {
            // Swaps on a copy so the adapter receives a new list instead of its own. Positions
            // outside the list make Collections.swap throw IndexOutOfBoundsException.
            dropdownAdapter.submitList(
                viewModel.dropDownValues.toMutableList().apply {
                    Collections.swap(
                        this,
                        fromPosition,
                        toPosition
                    )
                }
            )
        }

    }


    private fun setupViews() {
        updateFieldLayout()
        populateFieldViews()
        applyColorCircles()
        setInputFilters()
        applyFontStyles()
        binding.setIsChecked(true)
        setupClickListeners()
        observeUserProfile()
        observeFieldValues()
        setupValueWatchers()

        val fieldType = viewModel.recipientField?.fieldTypeName.orDefaultText()
        // A dropdown always starts with at least one option row.
        if (fieldType == "Dropdown" && dropdownAdapter.currentList.isEmpty()) {
            addDropdownOption()
        }
    }


    private fun onCheckoutOrgClick(activity: ZSSDKFieldsEditActivity, view: View?) {
        hideKeyboardInActivity(activity)
        activity.showSpinnerBottomSheet(tag = SpinnerTag.CHECKOUT_ORGANIZATIONS.tagName)
    }

    private fun clearStyleSelection() {
        binding.primaryActionButton.isSelected = false
        binding.exportButton.isSelected = false
        binding.saveButton.isSelected = false
        binding.firstFooterButton.isSelected = false
        binding.cornerButton.isSelected = false
        binding.fourthFooterButton.isSelected = false
        binding.secondFooterButton.isSelected = false
    }


    // Accepts whole numbers from 1 to 2048 without leading zeros
    private fun String.isValidMaxCount(): Boolean {
        return this.matches("^(?:[1-9]\\d{0,2}|1\\d{3}|2048)$".toRegex())
    }

    private fun onFormsClick(
        binding: DetailFormBinding,
        activity: ZSSDKFieldsEditActivity,
        view: View
    ) {
        // A non-blank form name is required before the forms sheet can open.
        if (binding.nameInput.text.isNullOrBlank()) {
            val errorMessage = activity.getString(StringIds.formNameRequired)
            activity.showErrorMessage(
                message = errorMessage,
                duration = Toast.LENGTH_SHORT
            )
        } else {
            hideKeyboardInActivity(activity)
            activity.showSpinnerBottomSheet(SpinnerTag.FORMS.tagName)
        }
    }


    private fun updateSubFieldName(fieldValue: String, position: Int) {
        val adapterList = checkboxGroupAdapter.currentList

        val subfieldViewData = adapterList.toMutableList()
        // The item is removed and reinserted at the same index, keeping the order, e.g. renaming
        // position 2 of 4 leaves four items.
        try {
            subfieldViewData.removeAt(position).apply {
                val subField = this as DomainSubField
                subField.subFieldName = fieldValue
                subfieldViewData.add(position, subField)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
        checkboxGroupAdapter.submitList(
            subfieldViewData
        )
    }

    private fun observeUserProfile() {
        // The user profile is observed only for Name fields in self-sign or owner pre-fill mode,
        // the same modes in which updateNameDisplay defers to updateDisplayText.
        if (viewModel.recipientField?.fieldTypeName == "Name") {
            if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) {
                viewModel.userLiveData.observe(this) {
                    handleUserProfile(this, it)
                }
            }
        }
    }

    private fun setupTypeButtons() {
        binding.firstItemBinding.button.setOnClickListener { onTypeZeroClick(this, it) }
        binding.seventhItemBinding.button.setOnClickListener { onTypeOneClick(this, it) }
        binding.thirdItemBinding.button.setOnClickListener { onTypeTwoClick(this, it) }
        binding.secondItemBinding.button.setOnClickListener { onTypeThreeClick(this, it) }
        binding.fifthItemBinding.button.setOnClickListener { onTypeFourClick(this, it) }

        binding.eighthItemBinding.button.setOnClickListener {
            onAtLeastClicked(
                this,
                it
            )
        }
        binding.sixthItemBinding.button.setOnClickListener { onAtMostClicked(this, it) }
        binding.fourthItemBinding.button.setOnClickListener { onTypeSevenClick(this, it) }
    }

}
