package com.zoho.sign.sdk.editor

import android.view.View
import androidx.recyclerview.widget.k_2
import app.base.BaseSignActivity
import app.document.download.FieldSettingsViewModel
import app.recipient.ValidityDatePickerSheet
import app.resources.IntResourceIds
import app.sign.ui.DropDownValueAdapter
import app.sign.ui.FieldEditListener
import app.sign.ui.FormFieldListener
import app.sign.ui.SubFieldAdapter
import fields.SubFieldGroupAdapter
import app.sign.ui.SubFieldListener
import app.sign.ui.ViewHolderCallback
import app.cloud.confirm.PagePositionListener
import com.zoho.sign.sdk.extension.hideKeyboardInActivity
import com.zoho.sign.sdk.extension.orDefaultFloatObject
import com.zoho.sign.sdk.extension.parseTimestampOrDate
import com.zoho.sign.sdk.extension.scaleFontSize
import com.zoho.sign.sdk.extension.stringOrEmpty
import com.zoho.sign.sdk.extension.orDefaultFontName
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import ui.binding.DetailFormBinding

/**
 * Screen for editing one recipient field's display settings: font, size, date format, dropdown
 * values and sub-fields. Most state lives in viewModel, and the views are rebuilt from it.
 */
class ZSSDKFieldsEditActivity: BaseSignActivity(), FormFieldListener, ViewHolderCallback,
    SubFieldListener,
    PagePositionListener, ValidityDatePickerSheet.DateSelectionListener,
    FieldEditListener {
    private lateinit var binding: DetailFormBinding
    private lateinit var subFieldAdapter: SubFieldGroupAdapter
    private lateinit var dropdownAdapter: DropDownValueAdapter
    private lateinit var touchHelper: k_2
    private lateinit var viewModel: FieldSettingsViewModel
    private lateinit var subFieldRadioAdapter: SubFieldAdapter

    /**
     * If the field has no value, the calendar keeps the current time, so the current date is
     * shown.
     */
    private fun setDateText(dateFormat: String) {
        val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
        val calendarInstance = Calendar.getInstance()

        viewModel.recipientField?.fieldValue?.let {
            calendarInstance.timeInMillis = parseTimestampOrDate(it.stringOrEmpty(), viewModel.recipientField?.dateFormat)
        }

        // An owner pre-fill of a CustomDate is formatted from the parsed value directly, not
        // through the calendar.
        binding.timeInput.text = simpleDateFormat.format(
            if (viewModel.isOwnerPreFillByYou && viewModel.recipientField?.fieldTypeName == "CustomDate")
                parseTimestampOrDate(viewModel.recipientField?.fieldValue.stringOrEmpty(), viewModel.recipientField?.dateFormat)
            else
                calendarInstance.time
        )
    }

    private fun applyDateFormat() {
        // Format precedence is the field's own dateFormat, then the user's format for Date fields,
        // then the digitally-signed timestamp format for every other type.
        val format = viewModel.recipientField
            ?.takeIf { it.dateFormat != null }
            ?.dateFormat
            ?: if (viewModel.recipientField?.fieldTypeName == "Date") {
                viewModel.userDateFormat
            } else {
                viewModel.getDigitallySignedByTimeStampFormat(resources)
            }

        viewModel.selectedDateFormatPosition = viewModel.getDateFormatPosition(resources, format)
        viewModel.selectedTimeFormatPosition = viewModel.getTimeFormatPosition(resources, format)
        // Fall back to the first option when the format is not among the known ones
        if (viewModel.selectedDateFormatPosition == -1) {
            viewModel.selectedDateFormatPosition = 0
        }
        if (viewModel.selectedTimeFormatPosition == -1) {
            viewModel.selectedTimeFormatPosition = 0
        }
        // The view model and the observable dateFormatData both receive the display form of the
        // format, so anything observing it sees the same string.
        viewModel.updateDateFormat(format.toDisplayDateFormat())
        viewModel.dateFormatData.p(format.toDisplayDateFormat())
    }

    /**
     * Each button's click handler has a fixed option index, 0 to 6 in this order.
     * selectAndFocusOption uses the same mapping.
     */
    private fun bindClickListeners() {
        val activity = this
        val binder = binding

        binding.primaryActionButton.setOnClickListener {
            onOption0Clicked(activity, binder, it)
        }

        binding.cornerButton.setOnClickListener {
            onOption1Clicked(activity, binder, it)
        }

        binding.fourthFooterButton.setOnClickListener {
            onOption2Clicked(activity, binder, it)
        }

        binding.exportButton.setOnClickListener {
            onOption3Clicked(activity, binder, it)
        }

        binding.secondFooterButton.setOnClickListener {
            onOption4Clicked(activity, binder, it)
        }

        binding.firstFooterButton.setOnClickListener {
            onOption5Clicked(activity, binder, it)
        }

        binding.saveButton.setOnClickListener {
            onOption6Clicked(activity, binder, it)
        }
    }

    private fun loadDropdownValues() {
        val selectedItems = ArrayList<DomainDropDownValue>()
        val dropdownItems = viewModel.recipientField?.dropdownValues

        // When there are no dropdown values, nothing is submitted to the adapter, but the view
        // model still gets an empty list and the default selection still runs.
        if (!dropdownItems.isNullOrEmpty()) {
            var index = 0
            // Every item is rewritten, so only items whose value equals the field value stay
            // marked as default.
            dropdownItems.forEach { item ->
                dropdownItems[index].defaultValue = item.dropdownValue == viewModel.recipientField?.fieldValue
                index++
            }

            dropdownItems
                .filterNot { item -> item.isDeleted }
                .forEach { item -> selectedItems.add(item) }

            // Deleted items are not shown. They are handed to the view model instead of the
            // adapter list.
            dropdownItems
                .filter { item -> item.isDeleted }
                .forEach { item -> viewModel.addDropDownValue(item) }

            // The focus position is cleared before the new list arrives, so no row takes input
            // focus.
            dropdownAdapter.focusPosition = -1
            dropdownAdapter.submitList(selectedItems)
        }

        viewModel.setDropDownValues(selectedItems)
        selectDefaultDropdownValue()
    }

    private fun bindFieldDetails() {
        val domainField = viewModel.recipientField

        domainField?.fieldDescription?.let { description ->
            if (description.isNotEmpty()) {
                binding.dateInput.text = description
            }
        }

        // Font size is scaled from the field's point size to the page width for every type except
        // Checkbox and Radiogroup. Those keep the stored viewModel.fontSize.
        when (domainField?.fieldTypeName) {
            "Checkbox", "Radiogroup" -> { }
            else -> {
                viewModel.fontSize = scaleFontSize(
                    resources, (domainField?.textFieldProperty?.fontSize).orDefaultFloatObject(), viewModel.viewPagerWidth, viewModel.imagePointWidth
                )
            }
        }

        applyFontSize(viewModel.fontSize.orDefaultFloatObject())

        when (domainField?.fieldTypeName) {
            "Checkout" -> bindPaymentDetails()
            "Checkboxgroup" -> bindSubFields()
            "Radiogroup" -> setupRadioButtons()
            "Dropdown" -> loadDropdownValues()
        }

        if (!domainField?.defaultValue.isNullOrEmpty()) {
            binding.noteInput.text = domainField?.defaultValue
        }

        // Font family is applied after applyFontSize because applyFontStyle restyles timeInput.
        applyFontFamily()
        applyDateFormat()
        applyNameFormat()
    }

    private fun setFirstToggleState(isActivated: Boolean) {
        binding.cancelButton.run {
            // The button's state is the inverse of the argument. The font style is then reapplied
            // so the preview follows the toggle.
            this.isActivated = !isActivated
            this.isChecked = !isActivated
        }
        applyFontStyle(viewModel.selectedFontStylePosition)
    }

    private fun setSecondToggleState(isActivated: Boolean) {
        binding.deleteButton.run {
            this.isActivated = !isActivated
            this.isChecked = !isActivated
        }
        applyFontStyle(viewModel.selectedFontStylePosition)
    }

    private fun selectAndFocusOption(fontFamilyPosition: Int) {
        binding.run {
            // Positions outside 0 to 6 select nothing. Option 3 scrolls filterScroll instead of
            // requesting focus.
            when (fontFamilyPosition) {
                0 -> {
                    primaryActionButton.isSelected = true
                    primaryActionButton.requestFocus(View.FOCUS_RIGHT)
                }

                1 -> {
                    cornerButton.isSelected = true
                    cornerButton.requestFocus()
                }

                2 -> {
                    fourthFooterButton.isSelected = true
                    fourthFooterButton.requestFocus()
                }

                3 -> {
                    exportButton.isSelected = true
                    filterScroll.smoothScrollTo(0, filterScroll.left)
                }

                4 -> {
                    secondFooterButton.isSelected = true
                    secondFooterButton.requestFocus()
                }

                5 -> {
                    firstFooterButton.isSelected = true
                    firstFooterButton.requestFocus()
                }

                6 -> {
                    saveButton.isSelected = true
                    saveButton.requestFocus()
                }
            }
        }
    }

    private fun applyFontFamily() {
        val fontName = viewModel.recipientField?.textFieldProperty?.font

        // The index is looked up with the defaulted font name. fontData receives the raw name,
        // which can be null.
        viewModel.selectedFontStylePosition =
            viewModel.getFontStyleIndex(resources, orDefaultFontName(fontName))
        selectAndFocusOption(viewModel.selectedFontStylePosition)
        applyFontStyle(viewModel.selectedFontStylePosition)
        viewModel.fontData.p(fontName)
    }

    private fun applyFontSize(size: Float) {
        binding.timeInput.textSize = size
        // The button shows the rounded size. For example, 11.5 shows as "12" and 11.4 as "11".
        binding.editButton.text = size.roundToInt().toString()

        updateFontSizeButtons(size)
    }

    companion object {
        /**
         * These handlers sit in the companion object, so they reach the activity only through the
         * passed reference. Each one clears all options first so that exactly one button stays
         * selected.
         */
        private fun onOption0Clicked(activity: ZSSDKFieldsEditActivity, binding: DetailFormBinding, view: View) {
            activity.hideKeyboardInActivity()
            activity.clearOptionSelection()
            binding.primaryActionButton.isSelected = true
            activity.viewModel.selectedFontStylePosition = 0
            activity.applyFontStyle(0)
            activity.viewModel.fontData.p(activity.getString(IntResourceIds.firstFontName))
        }

        private fun onOption1Clicked(activity: ZSSDKFieldsEditActivity, binding: DetailFormBinding, view: View) {
            activity.hideKeyboardInActivity()
            activity.clearOptionSelection()
            binding.cornerButton.isSelected = true
            activity.viewModel.selectedFontStylePosition = 1
            activity.viewModel.fontData.p(activity.getString(IntResourceIds.secondFontName))
            activity.applyFontStyle(1)
        }

        private fun onOption2Clicked(activity: ZSSDKFieldsEditActivity, binding: DetailFormBinding, view: View) {
            activity.hideKeyboardInActivity()
            activity.clearOptionSelection()
            binding.fourthFooterButton.isSelected = true
            activity.viewModel.selectedFontStylePosition = 2
            activity.viewModel.fontData.p(activity.getString(IntResourceIds.thirdFontName))
            activity.applyFontStyle(2)
        }

        private fun onOption3Clicked(activity: ZSSDKFieldsEditActivity, binding: DetailFormBinding, view: View) {
            activity.hideKeyboardInActivity()
            activity.clearOptionSelection()
            binding.exportButton.isSelected = true
            activity.viewModel.selectedFontStylePosition = 3
            activity.viewModel.fontData.p(activity.getString(IntResourceIds.fourthFontName))
            activity.applyFontStyle(3)
        }

        private fun onOption4Clicked(activity: ZSSDKFieldsEditActivity, binding: DetailFormBinding, view: View) {
            activity.hideKeyboardInActivity()
            activity.clearOptionSelection()
            binding.secondFooterButton.isSelected = true
            activity.viewModel.fontData.p(activity.getString(IntResourceIds.fifthFontName))
            activity.viewModel.selectedFontStylePosition = 4
            activity.applyFontStyle(4)
        }

        private fun onOption5Clicked(activity: ZSSDKFieldsEditActivity, binding: DetailFormBinding, view: View) {
            activity.hideKeyboardInActivity()
            activity.clearOptionSelection()
            binding.firstFooterButton.isSelected = true
            activity.viewModel.selectedFontStylePosition = 5
            activity.viewModel.fontData.p(activity.getString(IntResourceIds.sixthFontName))
            activity.applyFontStyle(5)
        }

        /**
         * Validation errors are cleared before position 4 is selected, and the validation layout
         * is scrolled into view before the change is reported.
         */
        private fun onResetButtonClick(activity: ZSSDKFieldsEditActivity, view: View) {
            activity.clearValidationErrors()
            activity.viewModel.setSelectedValidationPosition(4)
            activity.viewModel.validationMessage.p(activity.viewModel.getSelectedValidationName(activity.resources))
            activity.scrollChildIntoView(activity.binding.signSdkFieldsEditScrollview, activity.binding.signSdkFieldsEditTextValidationLayout)
            activity.onValidationTypeChanged(4)
        }
    }
}
