package com.zoho.sign.sdk.editor

import android.content.Intent
import android.text.TextUtils
import adapters.CheckboxGroupAdapter
import app.sign.ui.DropDownValueAdapter
import app.sign.ui.FieldEditListener
import app.sign.ui.FormFieldListener
import app.sign.ui.SubFieldAdapter
import app.sign.ui.SubFieldListener
import app.sign.ui.ViewHolderCallback
import app.base.BaseSignActivity
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.extension.NumberConstraintType
import com.zoho.sign.sdk.extension.getSecondaryStringList
import com.zoho.sign.sdk.extension.hideKeyboardInActivity
import com.zoho.sign.sdk.extension.orDefaultFloatObject
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.parseDate
import com.zoho.sign.sdk.extension.regexErrorMessage
import com.zoho.sign.sdk.extension.serverValidationType
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainValidation
import ui.binding.DetailFormBinding
import app.cloud.confirm.PagePositionListener
import app.resources.IntResourceIds
import app.recipient.ValidityDatePickerSheet
import app.document.download.FieldSettingsViewModel

// This part of the field editor activity validates the entered values of the
// field being edited and saves its properties back to the field model.
class ZSSDKFieldsEditActivity : BaseSignActivity(), FormFieldListener,
    ViewHolderCallback,
    SubFieldListener, PagePositionListener,
    ValidityDatePickerSheet.DateSelectionListener, FieldEditListener {

    private lateinit var binding: DetailFormBinding
    private lateinit var viewModel: FieldSettingsViewModel
    private lateinit var dropdownAdapter: DropDownValueAdapter
    private lateinit var radioButtonAdapter: SubFieldAdapter
    private lateinit var checkboxGroupAdapter: CheckboxGroupAdapter

    companion object {

    }

    /**
     * Validates the edited field and writes its properties back, then returns the result and
     * closes. Any failed check shows an error and returns early, so the activity stays open;
     * writes already made to the field are kept.
     */
    private fun saveFieldProperties() {
        this.hideKeyboardInActivity()
        val field = viewModel.recipientField

        // Name and description are copied onto the field before any check runs, so they stay on it
        // even if a later check returns. In self-sign mode without owner prefill, nothing is
        // copied here; the type branch below sets the value.
        if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) {
            if (viewModel.isOwnerPreFillByYou) {
                // Under owner prefill, timeInput holds the name for choice-type fields and the
                // value for all others. dateInput always holds the description.
                if (field?.fieldTypeName in listOf(
                        "Dropdown",
                        "Checkboxgroup",
                        "Checkbox",
                        "Radiogroup"
                    )
                ) {
                    field?.fieldName = binding.timeInput.text.toString().trim()
                } else {
                    field?.fieldValue = binding.timeInput.text.toString().trim()
                }
                field?.fieldDescription = binding.dateInput.text.toString().trim()
            }
        } else {
            field?.fieldName = binding.timeInput.text.toString().trim()
            field?.fieldDescription = binding.dateInput.text.toString().trim()
        }

        try {
            val fieldName = binding.timeInput.text
            // The same timeInput text is checked whether it was stored as the name or as the value
            // above.
            if (TextUtils.isEmpty(fieldName?.trim())) {

                binding.timeInputLayout.error = getString(IntResourceIds.errorEmptyFieldName)
                binding.timeInputLayout.isFocusableInTouchMode = true
                binding.timeInputLayout.requestFocus()
                return
            }

            if (field?.fieldTypeName == "Checkboxgroup") {
                if (viewModel.isOwnerPreFillByYou) {
                    val checkBoxGroupList = checkboxGroupAdapter.currentList
                    // Owner prefill requires at least one checkbox in the group to be selected by
                    // default.
                    if (checkBoxGroupList.isEmpty() || checkBoxGroupList.all { !it.defaultValue }) {
                        showToast(
                            getString(IntResourceIds.errorNoDefaultSelection, binding.timeInput.text)
                        )
                        return
                    }
                }

                val conditionData = viewModel.conditionData.value
                // RANGE needs both bounds, from zipInput (min) and cityInput (max). Every other
                // constraint uses addressInput alone. Text that is not an integer makes toInt
                // throw, which is handled by the catch below.
                if (conditionData?.type == NumberConstraintType.RANGE.type) {
                    if (binding.zipInput.text.isNullOrEmpty() || binding.zipInput.text.toString().toInt() < 1) {
                        binding.zipInputLayout.error = getString(IntResourceIds.errorInvalidCount)
                        return
                    }
                    if (binding.cityInput.text.isNullOrEmpty() || binding.cityInput.text.toString().toInt() < 1) {
                        binding.cityInputLayout.error = getString(IntResourceIds.errorInvalidCount)
                        return
                    }
                } else {
                    if (binding.addressInput.text.isNullOrEmpty() || binding.addressInput.text.toString().toInt() < 1) {
                        binding.addressInputLayout.error = getString(IntResourceIds.errorInvalidCount)
                        return
                    }
                }

                if (!validateCheckboxSelection()) {
                    return
                }
            }

            if (field != null) {
                // The character limit is parsed only for Textfield; other types pass 0. Empty or
                // non-numeric text throws here.
                field.textFieldProperty = viewModel.createTextFieldProperty(
                    resources, field.fieldTypeName,
                    binding.cancelButton.isActivated, binding.deleteButton.isActivated,
                    binding.agreeCheckBox.isChecked, binding.secondCheckBox.isChecked,
                    binding.firstCheckBox.isChecked,
                    if (field.fieldTypeName == "Textfield") binding.extraNoteInput.text.toString()
                        .toInt() else 0

                )
                field.resizable = binding.choiceCheckBox.isChecked
                field.draggable = binding.thirdCheckBox.isChecked
                field.mandatory = binding.optionCheckBox.isChecked
                // agreeCheckBox drives readOnly. When it is checked, Dropdown and Textfield both
                // require a non-empty default further down.
                field.readOnly = binding.agreeCheckBox.isChecked

                // The default value is written before the Dropdown and Textfield checks, so it
                // stays on the field if one of them returns early.
                field.defaultValue = when (field.fieldTypeName) {
                    "Checkbox" -> {
                        binding.rememberCheckBox.isChecked.toString()
                    }

                    "Dropdown" -> {
                        viewModel.previewText.orDefaultString()
                    }

                    else -> {
                        binding.noteInput.text.toString().trim()
                    }
                }

                when (field.fieldTypeName) {
                    "Dropdown" -> {
                        if (binding.agreeCheckBox.isChecked || viewModel.isOwnerPreFillByYou) {
                            if (viewModel.previewText.isEmpty()) {
                                showToast(getString(IntResourceIds.errorEmptyDropdownDefault))
                                return
                            }
                        }
                        val updatedList = dropdownAdapter.currentList.toMutableList()
                        if (updatedList.isEmpty()) {
                            showErrorDialog(
                                getString(
                                    IntResourceIds.errorNoDropdownOptions,
                                    binding.timeInput.text.toString().trim()
                                )
                            )
                            return
                        } else if (updatedList.isNotEmpty()) {
                            // Only the first empty option gets flagged. Every other item's flag is
                            // reset so that earlier errors clear.
                            val firstInvalidIndex =
                                updatedList.indexOfFirst { it.dropdownValue.isNullOrEmpty() }
                            if (firstInvalidIndex != -1) {
                                updatedList.forEachIndexed { index, item ->
                                    item.showError = index == firstInvalidIndex
                                }
                                dropdownAdapter.setFocusPosition(-1)
                                dropdownAdapter.setDropDownValues(updatedList)
                                return
                            }
                        }
                        // Adapter items come first, then the view model's non-null valid values.
                        updatedList.addAll(viewModel.validDropDownValues.filterNotNull())
                        field.dropdownValues = ArrayList(updatedList)
                    }

                    "Date", "CustomDate" -> {
                        field.dateFormat = viewModel.fontWeightData.value
                        // Self-sign and owner prefill store the parsed date's time value as a
                        // string, using the chosen format's pattern. Other modes keep the raw
                        // text.
                        field.fieldValue = if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) {
                            val epoch = binding.timeInput.text.toString().parseDate(
                                field.dateFormat.toDatePattern()
                            )?.time
                            epoch.toString()
                        } else {
                            binding.timeInput.text.toString()
                        }
                    }

                    "Name" -> {
                        field.fieldValue = binding.timeInput.text.toString()
                        val nameFormatArray = resources.getSecondaryStringList()
                        // selectedNameFormatPosition must be a valid index into the secondary
                        // string list.
                        field.nameFormat = nameFormatArray[viewModel.selectedNameFormatPosition]
                        if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) {
                            val nameFormat =
                                resources.getSecondaryStringList().get(2) == field.nameFormat && viewModel.userLastName.isEmpty()
                            if (field.fieldValue != null && field.fieldValue?.isNotEmpty() == true && nameFormat) {
                                viewModel.setUserLastName(field.fieldValue.orDefaultString())
                            }
                        }
                    }

                    "Textfield" -> {
                        val previewText = binding.noteInput.text.toString().trim()
                        val serverType = serverValidationType(
                            viewModel.fontFamilyData.value.orDefaultString().trim()
                        )
                        if (binding.agreeCheckBox.isChecked && previewText.isEmpty()) {
                            binding.noteInputLayout.error = getString(IntResourceIds.errorEmptyDefaultValue)
                            binding.noteInputLayout.isFocusableInTouchMode = true
                            binding.noteInputLayout.requestFocus()
                            return
                        }

                        // Validation and the character limit are set only outside self-sign and
                        // prefill modes. In those modes field.validation is left as it was.
                        if (!viewModel.isSelfSign && !viewModel.isPreFillByYou && !viewModel.isOwnerPreFillByYou) {
                            if (!binding.extraNoteInput.text.toString().trim().isValidCharacterLimit()) {
                                binding.extraNoteInputLayout.error =
                                    getString(IntResourceIds.errorInvalidCharLimit)
                                return
                            }
                            binding.extraNoteInputLayout.error = null
                            binding.extraNoteInputLayout.isErrorEnabled = false
                            if (serverType != "NONE") {
                                viewModel.validationValue.value = binding.extraInput.text.toString()
                                viewModel.validationPattern.value = binding.pickerInput.text.toString()
                                if (previewText.isNotEmpty()) {
                                    // A non-empty default must satisfy the chosen validation. For
                                    // validation position 4 the error shown is the pattern text
                                    // itself; for other positions it is the message for the
                                    // selected type.
                                    if (!viewModel.matchesDefaultValue(previewText, this)) {
                                        binding.noteInputLayout.error = if (viewModel.selectedValidationPosition == 4) viewModel.validationPattern.value.orDefaultString() else regexErrorMessage(
                                            viewModel.fontFamilyData.value.orDefaultString(), resources
                                        )
                                        return
                                    }
                                }
                                field.validation = viewModel.createValidation(serverType)
                            } else {
                                field.validation = DomainValidation("NONE", null, null)
                            }

                        }
                    }

                    "Checkout" -> {
                        val amountStr = binding.emailInput.text.toString().trim()
                        // -1f makes empty text fail the check below. The amount must be at least
                        // 1; for example, "0.5" is rejected and "1" is accepted. Non-numeric text
                        // throws.
                        val amountFloat = if (amountStr.isNotEmpty()) amountStr.toFloat() else -1f

                        if (amountStr.isEmpty() || amountFloat.orDefaultFloatObject(-1f) < 1f) {
                            showToast(getString(IntResourceIds.errorInvalidAmount))
                            return
                        }
                        val payerName = binding.nameInput.text
                        val payerPhone = binding.phoneInput.text
                        if (payerName.isNullOrEmpty() || payerPhone.isNullOrEmpty()) {
                            showToast(getString(IntResourceIds.errorMissingPaymentDetails))
                            return
                        }

                        // The amount is parsed again as a Double for storage.
                        field.amount = amountStr.toDouble()
                        field.currencyCode = binding.notesInput.text.toString().trim()
                        val orgPosition = viewModel.selectedOrganizationPosition
                        val formPosition = viewModel.selectedFormPosition
                        // -1 means nothing is selected. The form is read only when an organization
                        // is chosen. A null forms list leaves paymentFormId null.
                        if (orgPosition != -1) {
                            field.orgId = viewModel.organizations[orgPosition].orgId
                            if (formPosition != -1) {
                                field.paymentFormId =
                                    viewModel.organizations[orgPosition].forms?.get(formPosition)?.formId
                            }
                        }
                    }

                    else -> {
                        field.fieldValue = binding.timeInput.text.toString()
                    }
                }

                if (field.fieldTypeName == "Radiogroup") {
                    val radioSubfieldList = radioButtonAdapter.currentList
                    if (radioSubfieldList.isEmpty()) {
                        // An empty list marks the field deleted, but saving continues without
                        // returning.
                        field.deleted = true
                    }
                    if (radioSubfieldList.any { it.subFieldName.isNullOrEmpty() }) {
                        showErrorDialog(
                            getString(
                                IntResourceIds.errorEmptyRadioOption,
                                binding.timeInput.text.toString().trim()
                            )
                        )
                        return
                    }
                    field.subFields = ArrayList(radioSubfieldList)
                    field.deletedSubFieldList = viewModel.subFields
                } else if (field.fieldTypeName == "Checkboxgroup") {
                    val checkboxSubfieldList = checkboxGroupAdapter.currentList
                    // Options are grouped by name, so two options with the same name, including
                    // two with null names, count as duplicates.
                    if (checkboxSubfieldList.groupBy { it.subFieldName }.values.any { it.size > 1 }) {
                        showErrorDialog(getString(IntResourceIds.errorDuplicateOptions))
                        return
                    }

                    // The inputs were checked above to be integers of at least 1. EXACT uses one
                    // number for both bounds; for example, 2 gives min 2 and max 2.
                    when (viewModel.conditionData.value?.type) {
                        NumberConstraintType.ATLEAST.type -> {
                            field.minValue = binding.addressInput.text.toString().toInt()
                        }

                        NumberConstraintType.EXACT.type -> {
                            field.minValue = binding.addressInput.text.toString().toInt()
                            field.maxValue = binding.addressInput.text.toString().toInt()
                        }

                        NumberConstraintType.ATMOST.type -> {
                            field.maxValue = binding.addressInput.text.toString().toInt()
                        }

                        NumberConstraintType.RANGE.type -> {
                            field.minValue = binding.zipInput.text.toString().toInt()
                            field.maxValue = binding.cityInput.text.toString().toInt()
                        }
                    }
                    // The type is stored even when it matches no branch above. In that case
                    // minValue and maxValue are left unchanged.
                    field.conditionType = viewModel.conditionData.value?.type

                    if (checkboxSubfieldList.isEmpty()) {
                        field.deleted = true
                    }
                    if (checkboxSubfieldList.any { it.subFieldName.isNullOrEmpty() }) {
                        showErrorDialog(
                            getString(
                                IntResourceIds.errorEmptyCheckboxOption,
                                binding.timeInput.text.toString().trim()
                            )
                        )
                        return
                    }

                    field.subFields = ArrayList(checkboxSubfieldList)
                    field.deletedSubFieldList = viewModel.subFields
                }
            }

            // The caller receives these coordinates together with result code 80.
            val intent = Intent().apply {
                putExtra("radioXValue", viewModel.radioXValue)
                putExtra("radioYValue", viewModel.radioYValue)
            }
            this.registerEventMediator(EventsName.DocumentEditor.SAVE_FIELD_PROPERTIES)
            setResult(80, intent)
            finish()
        } catch (e: Throwable) {
            // Only ZSSDKFailureException supplies a message. Any other throwable, such as a parse
            // failure from the toInt or toFloat calls above, sets the error to null.
            binding.extraInputLayout.error = (e as? ZSSDKFailureException)?.getErrorMessage()
        }
    }

}
