package com.zoho.sign.sdk.editor

import android.text.InputFilter
import android.view.View
import androidx.recyclerview.widget.k_2
import app.base.BaseSignActivity
import app.cloud.confirm.PagePositionListener
import app.document.download.FieldSettingsViewModel
import ui.binding.DetailFormBinding
import app.recipient.ValidityDatePickerSheet
import app.resources.IntResourceIds
import app.sign.ui.FieldEditListener
import app.sign.ui.FormFieldListener
import app.sign.ui.SubFieldAdapter
import app.sign.ui.SubFieldListener
import app.sign.ui.ViewHolderCallback
import com.zoho.sign.sdk.extension.ZSSDKFontStyle
import com.zoho.sign.sdk.extension.focusAndShowKeyboard
import com.zoho.sign.sdk.extension.getSecondaryStringList
import com.zoho.sign.sdk.extension.hideKeyboardInActivity
import com.zoho.sign.sdk.extension.indexOfName
import com.zoho.sign.sdk.extension.roundUpToEven
import com.zoho.sign.sdk.extension.toValidationTypePosition
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.DomainValidation
import com.zoho.sign.sdk.util.RegexInputFilter
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class ZSSDKFieldsEditActivity : BaseSignActivity(), FormFieldListener, ViewHolderCallback,
    SubFieldListener, PagePositionListener, ValidityDatePickerSheet.DateSelectionListener,
    FieldEditListener {

    private lateinit var viewModel: FieldSettingsViewModel
    private lateinit var binding: DetailFormBinding

    private lateinit var radioButtonAdapter: SubFieldAdapter
    private lateinit var layoutManager: k_2

    private fun setInputFilters() {
        with(binding) {
            // Assigning the array replaces any filters set in the layout. The regex filter runs
            // before the 100-character limit.
            signSdkFieldsEditFieldName.filters = arrayOf<InputFilter>(
                RegexInputFilter(this@ZSSDKFieldsEditActivity, signSdkFieldsEditFieldNameContainer),
                InputFilter.LengthFilter(100)
            )
            dateInput.filters = arrayOf<InputFilter>(
                RegexInputFilter(this@ZSSDKFieldsEditActivity, signSdkFieldsEditFieldDescriptionContainer),
                InputFilter.LengthFilter(100)
            )
        }
    }

    private fun setToggleClickListeners() {
        with(binding) {
            cancelButton.setOnClickListener { view -> onFirstToggleClick(this@ZSSDKFieldsEditActivity, this, view) }
            deleteButton.setOnClickListener { view -> onSecondToggleClick(this@ZSSDKFieldsEditActivity, this, view) }
            thirdFooterButton.setOnClickListener { view -> onIncrementClick(this, this@ZSSDKFieldsEditActivity, view) }
            shareButton.setOnClickListener { view -> onDecrementClick(this, this@ZSSDKFieldsEditActivity, view) }
        }
    }

    // Limits outside 1..2048 show the fallback text instead of a number.
    private fun showMaxFieldLimit(maxFieldLimit: Int) {
        binding.extraNoteInput.setText(if(maxFieldLimit in 1..2048) maxFieldLimit.toString() else getString(IntResourceIds.maxFieldLimitFallbackText))
    }

    private fun updateDisplayText() {
        // With the last-name format and no last name, the field is left empty and the keyboard is
        // shown so the user can type one.
        val isLastNameEmpty = viewModel.getSelectedNameFormatPosition() == 2 && viewModel.getUserLastName().isEmpty()
        setNameFieldEnabled(isLastNameEmpty)
        binding.signSdkFieldsEditFieldName.setText(
            when (viewModel.getSelectedNameFormatPosition()) {
                0 -> "${viewModel.getUserFirstName()} ${viewModel.getUserLastName()}"
                1 -> viewModel.getUserFirstName()
                2 -> {
                    if (viewModel.getUserLastName().isEmpty()) {
                        focusAndShowKeyboard(binding.signSdkFieldsEditFieldName)
                        ""
                    } else {
                        viewModel.getUserLastName()
                    }
                }

                else -> ""
            }
        )
    }
    private fun applyNameFormat() {
        viewModel.getRecipientField()?.nameFormat?.let {
            viewModel.setSelectedNameFormatPosition(resources.indexOfName(it))
        }
        // A position of -1 falls back to the first format, so the list lookup below never gets a
        // negative index.
        if (viewModel.getSelectedNameFormatPosition() == -1) viewModel.setSelectedNameFormatPosition(0)
        viewModel.getPlaceholderData().p(
            resources.getSecondaryStringList()[viewModel.getSelectedNameFormatPosition()]
        )
    }

    private fun setupRadioButtons() {
        val subFields = ArrayList<DomainSubField>()
        viewModel.getRecipientField()?.subFields?.let { it ->
            if (it.isNotEmpty()) {
                // The counter advances by every sub-field, including deleted ones, so new ids stay
                // past all existing ones.
                viewModel.setFieldIdCounter(viewModel.getFieldIdCounter() + it.size)
                // Besides filtering, this marks the sub-field whose name matches the field value
                // as the default. Deleted sub-fields are marked too, but then dropped.
                val filteredFields = it.filter {
                    if (it.subFieldName == viewModel.getRecipientField()?.fieldValue) {
                        it.isDefaultValue = true
                    }
                    !it.isDeleted
                }
                if (filteredFields.isNotEmpty()) {
                    subFields.addAll(filteredFields)
                    radioButtonAdapter.submitList(subFields)
                } else {
                    binding.signSdkFieldsEditRadioGroup.visibility = View.GONE
                }
                // Taken from the first sub-field in the raw list, even when it is deleted or every
                // sub-field was filtered out. The list is non-empty here, so index 0 exists.
                viewModel.setRadioXValue(it[0].xValue)
                viewModel.setRadioYValue(it[0].yValue)
            } else {
                binding.signSdkFieldsEditRadioGroup.visibility = View.GONE
            }
        } ?: run {
            binding.signSdkFieldsEditRadioGroup.visibility = View.GONE
        }
    }

    private fun applyTextColor(colorInt: Int) {
        // Drops the first two hex digits, the alpha byte, so only RGB is stored. For example,
        // opaque 0xFF336699 gives "ff336699" and is saved as "#336699".
        val colorHex = Integer.toHexString(colorInt).substring(2)
        viewModel.setFontColorHex("#$colorHex")
        binding.signSdkFieldsEditFieldName.setTextColor(colorInt)
    }

    private fun applyFontStyles() {
        with(binding) {
            // Each button is tied to a font style by its enum position. Reordering ZSSDKFontStyle
            // entries changes which style each button shows.
            primaryActionButton.typeface = ZSSDKFontStyle.entries[0].getTypeface(this@ZSSDKFieldsEditActivity)
            cornerButton.typeface = ZSSDKFontStyle.entries[1].getTypeface(this@ZSSDKFieldsEditActivity)
            fourthFooterButton.typeface = ZSSDKFontStyle.entries[2].getTypeface(this@ZSSDKFieldsEditActivity)
            exportButton.typeface = ZSSDKFontStyle.entries[3].getTypeface(this@ZSSDKFieldsEditActivity)
            secondFooterButton.typeface = ZSSDKFontStyle.entries[4].getTypeface(this@ZSSDKFieldsEditActivity)
            firstFooterButton.typeface = ZSSDKFontStyle.entries[5].getTypeface(this@ZSSDKFieldsEditActivity)
            saveButton.typeface = ZSSDKFontStyle.entries[6].getTypeface(this@ZSSDKFieldsEditActivity)
        }
    }

    private fun showValidation(data: DomainValidation?) {
        binding.signSdkFieldsEditTextValidationLayout.visibility = View.VISIBLE
        // The position must be stored before onValidationTypeChanged reads it back. Null data
        // still yields a position from a null validation type.
        viewModel.setSelectedValidationPosition(data?.validationType.toValidationTypePosition())
        onValidationTypeChanged(viewModel.getSelectedValidationPosition())
        viewModel.getFontFamilyData().p(viewModel.getSelectedValidationName(resources))
        viewModel.getValidationValue().p(data?.validationRegex)
        viewModel.getValidationPattern().p(data?.validationErrorMessage)
    }

    private fun setIconClickListeners() {
        with(binding) {
            thumbnailImage.setOnClickListener { view -> toggleValidationTypes(this@ZSSDKFieldsEditActivity, this, view) }
            avatarImage.setOnClickListener { view -> toggleFontFormatLayout(this@ZSSDKFieldsEditActivity, this, view) }
        }
    }

    companion object {
        /**
         * Kept in the companion and given the activity explicitly, so the click lambdas can reach
         * its private viewModel and helpers.
         */
        private fun onFirstToggleClick(
            activity: ZSSDKFieldsEditActivity,
            formBinding: DetailFormBinding,
            view: View
        ) {
            activity.setFirstToggleState(
                formBinding.cancelButton.isActivated
            )
        }

        private fun onSecondToggleClick(
            activity: ZSSDKFieldsEditActivity,
            formBinding: DetailFormBinding,
            view: View
        ) {
            activity.setSecondToggleState(
                formBinding.deleteButton.isActivated
            )
        }

        private fun onIncrementClick(
            formBinding: DetailFormBinding,
            activity: ZSSDKFieldsEditActivity,
            view: View
        ) {
            // Unchecked right after each tap so the step buttons act as one-shot actions instead
            // of staying checked.
            formBinding.thirdFooterButton.isChecked = false
            with(activity.viewModel) {
                if (getFontSize() < getFieldHeight()) {
                    // Grows by one point only while at least a full point fits below the field
                    // height. With size 11.5 and height 12 the size stays 11.5, so it never passes
                    // the field height.
                    setFontSize(getFontSize() + if ((getFieldHeight() - getFontSize()) >= 1f) 1f else 0f)
                    activity.applyFontSize(activity.viewModel.getFontSize())
                    formBinding.editButton.text =
                        NumberFormat.getNumberInstance(Locale.getDefault())
                            .format(activity.viewModel.getFontSize().roundUpToEven())
                }
            }
        }

        private fun onDecrementClick(
            formBinding: DetailFormBinding,
            activity: ZSSDKFieldsEditActivity,
            view: View
        ) {
            formBinding.shareButton.isChecked = false
            with(activity.viewModel) {
                if (getFontSize() > getMinFontSize()) {
                    // Shrinks by one point only while a full point remains above the minimum. The
                    // size therefore never drops below getMinFontSize().
                    setFontSize(getFontSize() - if ((getFontSize() - getMinFontSize()) >= 1f) 1f else 0f)
                    activity.applyFontSize(activity.viewModel.getFontSize())
                    formBinding.editButton.text =
                        NumberFormat.getNumberInstance(Locale.getDefault())
                            .format(activity.viewModel.getFontSize().roundUpToEven())
                }
            }
        }

        private fun onResetButtonClick(
            activity: ZSSDKFieldsEditActivity,
            formBinding: DetailFormBinding,
            view: View
        ) {
            activity.hideKeyboardInActivity()
            activity.resetToggles()
            // saveButton carries style entry 6, matching the position and style applied below.
            formBinding.saveButton.isSelected = true
            activity.viewModel.getFontData().p(activity.getString(IntResourceIds.fontStyleSixLabel))
            activity.viewModel.setSelectedFontStylePosition(6)
            activity.applyFontStyle(6)
        }
    }
}
