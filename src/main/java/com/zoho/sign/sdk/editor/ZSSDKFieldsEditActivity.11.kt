package com.zoho.sign.sdk.editor

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.k_2
import app.cloud.confirm.PagePositionListener
import app.base.BaseSignActivity
import app.recipient.ValidityDatePickerSheet
import app.resources.IntResourceIds
import app.document.download.FieldSettingsViewModel
import app.sign.ui.DropDownValueAdapter
import app.sign.ui.FieldEditListener
import app.sign.ui.FormFieldListener
import app.sign.ui.SubFieldAdapter
import app.sign.ui.SubFieldListener
import app.sign.ui.ViewHolderCallback
import com.zoho.sign.sdk.extension.hideKeyboardInActivity
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.extension.orEmptyString
import com.zoho.sign.sdk.extension.parseTimestampOrDate
import com.zoho.sign.sdk.extension.toDatePattern
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import ui.binding.DetailFormBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ZSSDKFieldsEditActivity : BaseSignActivity(), FormFieldListener, ViewHolderCallback, SubFieldListener, PagePositionListener, ValidityDatePickerSheet.DateSelectionListener, FieldEditListener {

    private lateinit var binding: DetailFormBinding
    private lateinit var viewModel: FieldSettingsViewModel
    private lateinit var dropdownAdapter: DropDownValueAdapter
    private lateinit var layoutManager: k_2
    private lateinit var radioButtonAdapter: SubFieldAdapter

    companion object

    private fun populateFieldViews() {
        viewModel.recipientField?.textFieldProperty?.let { textProperties ->
            setFirstToggleState(!textProperties.isBold)
            setSecondToggleState(!textProperties.isItalic)
            binding.secondCheckBox.isChecked = textProperties.isFixedWidth
            binding.firstCheckBox.isChecked = textProperties.isFixedHeight

            if (textProperties.fontColor.isNullOrEmpty().not()) {
                // The stored colour has no leading '#', so "FF0000" becomes "#FF0000".
                // Color.parseColor throws IllegalArgumentException on a value it cannot read.
                val colorValue = Color.parseColor("#${textProperties.fontColor}")
                val colorIndex = viewModel.getColorIndex(colorValue, this)
                viewModel.setSelectedColorPosition(colorIndex)
            } else {
                // A missing or empty font colour selects the first palette entry.
                viewModel.setSelectedColorPosition(0)
            }
        }

        binding.thirdCheckBox.isChecked = viewModel.recipientField?.isDraggable.orDefaultBoolean()
        binding.choiceCheckBox.isChecked = viewModel.recipientField?.isResizable.orDefaultBoolean()
        binding.optionCheckBox.isChecked = viewModel.recipientField?.isMandatory.orDefaultBoolean()

        // Validation and the length limit are shown only for text fields filled by someone else,
        // never for self-sign or prefill by you.
        if (viewModel.recipientField?.fieldTypeName == "Textfield" && !viewModel.isSelfSign && !viewModel.isPreFillByYou && !viewModel.isOwnerPreFillByYou) {
            showValidation(viewModel.recipientField?.validation)
            val maxLength = viewModel.recipientField?.textFieldProperty?.maxFieldLength
            // A missing max length falls back to the orDefaultInteger default.
            showMaxFieldLimit(maxLength.orDefaultInteger())
        }

        if (!viewModel.isSelfSign && !viewModel.isOwnerPreFillByYou) {
            if (viewModel.recipientField?.fieldTypeName == "Checkbox") {
                // defaultValue is a string, so only the exact text "true" checks the box, and null
                // leaves it unchecked.
                binding.rememberCheckBox.isChecked = viewModel.recipientField?.defaultValue == "true"
            }
            binding.timeInput.setText(
                viewModel.recipientField?.fieldName.nullLiteralOrDefault(
                    viewModel.recipientField?.fieldLabel.orEmptyString()
                )
            )
        } else {
            // For self-sign or owner prefill, the input shows the field's value where the field
            // type allows it, rather than its name or label.
            when (viewModel.recipientField?.fieldTypeName) {
                "Dropdown" -> {
                    binding.timeInput.setText(viewModel.recipientField?.fieldName)
                }

                "Date", "CustomDate" -> {
                    val dateFormat = SimpleDateFormat(viewModel.recipientField?.dateFormat.toDatePattern(), Locale.getDefault())
                    val calendar = Calendar.getInstance()
                    val fieldValue = viewModel.recipientField?.fieldValue.orEmptyString()
                    // Custom dates prefilled by the owner stay editable through the date picker
                    if (viewModel.isOwnerPreFillByYou && viewModel.recipientField?.fieldTypeName == "CustomDate") {
                        val fieldValueAsDate = fieldValue.parseTimestampOrDate(viewModel.recipientField?.dateFormat)
                        binding.timeInput.setText(dateFormat.format(fieldValueAsDate))
                        setupDatePicker()
                    } else {
                        calendar.timeInMillis = fieldValue.parseTimestampOrDate(viewModel.recipientField?.dateFormat)
                        binding.timeInput.setText(dateFormat.format(calendar.time))
                    }
                }

                "Checkboxgroup", "Radiogroup" -> {
                    binding.timeInput.setText(
                        viewModel.recipientField?.fieldName.nullLiteralOrDefault(
                            viewModel.recipientField?.fieldLabel.orEmptyString()
                        )
                    )
                }

                "Checkbox" -> {
                    binding.rememberCheckBox.isChecked = viewModel.recipientField?.defaultValue == "true"
                    binding.timeInput.setText(viewModel.recipientField?.fieldName)
                }

                else -> {
                    // Other field types show their raw value under the value hint.
                    binding.timeInputLayout.hint = getString(IntResourceIds.valueHint)
                    binding.timeInput.setText(viewModel.recipientField?.fieldValue)
                }
            }
        }
        bindFieldDetails()
    }

    private fun toggleDropdownValue(
        dropdownValue: DomainDropDownValue,
        it: Int
    ) {
        hideKeyboardInActivity(this)
        viewModel.setSelectedAlignmentPosition(it)
        // Works on a copy and hands it back through setDropDownValues instead of altering the
        // adapter's current list itself.
        val previousValues = dropdownAdapter.currentList.toMutableList()

        dropdownAdapter.currentList.forEachIndexed { index, item ->
            if (index == it) {
                viewModel.setPreviewText(if (dropdownValue.defaultValue.not()) dropdownValue.dropdownValue.orEmptyString() else "")
                // Tapping the current default clears it, leaving no default and an empty preview.
                // Tapping any other entry makes it the only default and previews its value.
                previousValues[index].defaultValue = dropdownValue.defaultValue.not()
            } else {
                previousValues[index].defaultValue = false
            }
        }
        dropdownAdapter.setDropDownValues(previousValues)
    }

    private fun selectRadioButton(selectedFieldId: Int) {
        hideKeyboardInActivity(this)
        val previousValues = radioButtonAdapter.currentList.toMutableList()

        // Only the selected sub field toggles; all others are cleared
        for (index in 0 until previousValues.size) {
            // Removing and re-adding at the same index keeps the list order and size, so the loop
            // index stays valid for every entry.
            val subFields = previousValues.removeAt(index)
            val defaultValue = subFields.defaultValue

            if (subFields.id == selectedFieldId) {
                subFields.defaultValue = !defaultValue
            } else {
                subFields.defaultValue = false
            }
            previousValues.add(index, subFields)
        }
        radioButtonAdapter.submitList(previousValues)
        // The entries are the same objects edited in place, so a list diff may see no change; the
        // full refresh makes every row redraw.
        radioButtonAdapter.notifyDataSetChanged()
    }

    private fun setClickListeners() {
        binding.leftIconBar.rootLayout.setOnClickListener {
            onClearValueClick(this, it)
        }

        binding.rightIconBar.rootLayout.setOnClickListener {
            onFirstOptionClick(this, it)
        }

        binding.footerBar.rootLayout.setOnClickListener {
            onSecondOptionClick(this, it)
        }

        binding.actionBar.rootLayout.setOnClickListener {
            onThirdOptionClick(this, it)
        }

        binding.topToolbarBar.rootLayout.setOnClickListener {
            onValidateClick(this, it)
        }
    }

    private fun onClearValueClick(activity: ZSSDKFieldsEditActivity, view: View) = with(activity) {
        resetFieldState()
        // Resets validation to the first entry. The name is published before
        // onValidationTypeChanged runs, so the change callback sees the new selection.
        viewModel.setSelectedValidationPosition(0)
        viewModel.fontFamilyData.p(viewModel.getSelectedValidationName(activity.resources))
        onValidationTypeChanged(0)
    }
}
