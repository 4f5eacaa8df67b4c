package com.zoho.sign.sdk.editor

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseSignActivity
import ui.binding.DetailFormBinding
import app.sign.ui.DropDownValueAdapter
import app.sign.ui.FieldEditListener
import app.sign.ui.FormFieldListener
import app.sign.ui.SubFieldAdapter
import app.sign.ui.SubFieldAdapter2
import app.sign.ui.SubFieldListener
import app.sign.ui.ViewHolderCallback
import app.cloud.confirm.OptionPickerFragment
import app.cloud.confirm.PagePositionListener
import app.recipient.ValidityDatePickerSheet
import app.resources.IntResourceIds
import app.document.download.FieldSettingsViewModel
import com.zoho.sign.sdk.editor.model.DomainForms
import com.zoho.sign.sdk.extension.NumberConstraintType
import com.zoho.sign.sdk.extension.ZSSDKFontStyle
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.parseTimestampOrDate
import com.zoho.sign.sdk.extension.stringOrDefault
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import kotlin.math.roundToInt

class ZSSDKFieldsEditActivity : BaseSignActivity(),
    FormFieldListener,
    ViewHolderCallback,
    SubFieldListener,
    PagePositionListener,
    ValidityDatePickerSheet.DateSelectionListener,
    FieldEditListener {

    private lateinit var viewModel: FieldSettingsViewModel
    private lateinit var binding: DetailFormBinding
    private lateinit var dropdownAdapter: DropDownValueAdapter
    private lateinit var radioButtonAdapter: SubFieldAdapter
    private lateinit var checkboxGroupAdapter: SubFieldAdapter2

    companion object

    private fun updateRadioOptionName(optionName: String, position: Int) {
        val adapterList: MutableList<DomainSubField> =
            radioButtonAdapter.currentList.toMutableList()
        // An out-of-range position is logged and leaves the list as it was. Removing and re-adding
        // at the same index keeps the order.
        try {
            val subField =
                adapterList.removeAt(position)
            subField.subFieldName = optionName
            adapterList.add(position, subField)
        } catch (exception: IndexOutOfBoundsException) {
            exception.printStackTrace()
        }
        radioButtonAdapter.submitList(adapterList)
    }

    // Without a profile the details are fetched again.
    private fun ZSSDKFieldsEditActivity.handleUserProfile(user: DomainUser?) {
        user?.userProfile?.let {
            viewModel.setUserFirstName(it.firstName)
            viewModel.setUserLastName(it.lastName)
            updateDisplayText()
        } ?: viewModel.fetchProfileDetails()
    }

    private fun ZSSDKFieldsEditActivity.onTypeSevenClick(view: View) {
        // 6 + 1 evaluates to 7.
        viewModel.setSelectedColorPosition(6 + 1)
    }

    @SuppressLint("SetTextI18n")
    private fun updateConditionLabel(
        condition: NumberConstraintType
    ) {
        binding.titleInput.setText(getString(condition.titleRes))

        when (condition.type) {
            // These three constraints share a single count field, which defaults to "1" when it is
            // empty.
            NumberConstraintType.ATLEAST.type,
            NumberConstraintType.ATMOST.type,
            NumberConstraintType.EXACT.type -> {
                if (binding.addressInput.text.isNullOrEmpty()) binding.addressInput.setText("1")
                binding.checkboxGroupCountTil.isVisible = true
                binding.checkboxGroupMinimumTil.isVisible = false
                binding.checkboxGroupMaximumTil.isVisible = false
            }

            NumberConstraintType.RANGE.type -> {
                // A range uses separate minimum and maximum fields, each defaulting to "1" when
                // empty.
                if (binding.zipInput.text.isNullOrEmpty()) binding.zipInput.setText("1")
                if (binding.cityInput.text.isNullOrEmpty()) binding.cityInput.setText("1")
                binding.checkboxGroupCountTil.isVisible = false
                binding.checkboxGroupMinimumTil.isVisible = true
                binding.checkboxGroupMaximumTil.isVisible = true
            }
        }
    }

    private fun showSpinnerBottomSheet(message: String) {
        // The tag lookup keeps repeated taps from stacking a second sheet.
        supportFragmentManager.findFragmentByTag("editorSpinnerBottomSheet")
            ?: run {
                val dateFormat = stringOrDefault(viewModel.fontWeightData.value.toString())
                OptionPickerFragment
                    .newInstance(
                        message,
                        if (viewModel.isSelfSign && viewModel.isPreFillByYou) {
                            viewModel.recipientField?.fieldValue?.parseTimestampOrDate(
                                dateFormat
                            ) ?: run {
                                System.currentTimeMillis()
                            }
                        } else {
                            System.currentTimeMillis()
                        },
                        dateFormat
                    )
                    .show(
                        supportFragmentManager,
                        "editorSpinnerBottomSheet"
                    )
            }
    }

    private fun ZSSDKFieldsEditActivity.onTypeZeroClick(view: View) {
        viewModel.setSelectedColorPosition(0)
    }

    private fun updateDropdownValue(position: Int, optionName: String) {
        val adapterList: MutableList<DomainDropDownValue> =
            dropdownAdapter.currentList.toMutableList()
        // There is no range guard here, so position must be a valid index in the adapter's current
        // list.
        val dropdownValue =
            adapterList.removeAt(position)
        if (dropdownValue != null) {
            // Editing an entry clears its deleted flag.
            dropdownValue.isDeleted = false
            dropdownValue.dropdownValue = optionName
            adapterList.add(position, dropdownValue)
        }
        dropdownAdapter.submitList(adapterList)
    }

    private fun removeCheckboxOption(selectedPosition: Int) {
        // At least one checkbox option is always kept, so this call never empties the group.
        if (checkboxGroupAdapter.currentList.size <= 1) {
            return
        }
        val adapterList: MutableList<DomainSubField> =
            checkboxGroupAdapter.currentList.toMutableList()
        try {
            val subField =
                adapterList.removeAt(selectedPosition)
            // Removed sub-fields go to viewModel.subFields instead of being discarded.
            viewModel.subFields.add(subField)
        } catch (exception: IndexOutOfBoundsException) {
            exception.printStackTrace()
        }
        if (adapterList.isNotEmpty()) {
            checkboxGroupAdapter.submitList(adapterList)
        } else {
            checkboxGroupAdapter.submitList(adapterList)
            binding.signSdkFieldsEditCheckboxGroupRecyclerView.isVisible = false
        }
    }

    private fun ZSSDKFieldsEditActivity.onTypeOneClick(view: View) {
        viewModel.setSelectedColorPosition(1)
    }

    private fun selectDefaultDropdownValue() {
        if (!TextUtils.isEmpty(viewModel.previewText)) {
            // The last entry matching the preview text becomes the default.
            var position = -1
            var index = 0
            var isSelected = false
            for (dropdownValue in viewModel.dropDownValues) {
                if (viewModel.previewText == dropdownValue.dropdownValue) {
                    position = index
                    isSelected = true
                }
                index++
            }
            if (!isSelected) {
                position = -1
            }
            // The position stays -1 when no entry matches. getOrNull(-1) returns null, so no entry
            // is then flagged as default.
            viewModel.setSelectedAlignmentPosition(position)
            viewModel.dropDownValues.getOrNull(position)?.isDefaultValue = true
            dropdownAdapter.setDropDownValues(viewModel.dropDownValues)
        }
    }

    private fun removeDropdownValue(value: DomainDropDownValue) {
        val adapterList: MutableList<DomainDropDownValue> =
            dropdownAdapter.currentList.toMutableList()
        // The removed value is flagged deleted and handed to the view model rather than dropped,
        // so the removal itself is recorded.
        value.isDeleted = true
        adapterList.remove(value)
        dropdownAdapter.setFocusPosition(RecyclerView.NO_POSITION)
        val selectedPosition = viewModel.selectedDropDownPosition()
        // The index is read from the adapter's list, which still holds the value because
        // adapterList is a separate copy. After submitList(null) it would be -1 and the selection
        // would never be cleared.
        if (selectedPosition == dropdownAdapter.currentList.indexOf(value)) {
            viewModel.setSelectedAlignmentPosition(-1)
            viewModel.previewText = ""
        }
        dropdownAdapter.submitList(null)
        dropdownAdapter.setDropDownValues(adapterList)
        viewModel.addDropDownValue(value)
    }

    private fun ZSSDKFieldsEditActivity.onTypeTwoClick(view: View) {
        viewModel.setSelectedColorPosition(2)
    }

    private fun applyFontStyle(selectedPosition: Int) {
        // -1 (nothing selected) maps to the first font style. Any other position outside
        // ZSSDKFontStyle.entries throws.
        val fontPosition = if (selectedPosition == -1) 0 else selectedPosition
        val fontStyle = ZSSDKFontStyle.entries[fontPosition]
        binding.timeInput.typeface = fontStyle.getTypeface(
            this,
            binding.cancelButton.isActivated.orDefaultBoolean(),
            binding.deleteButton.isActivated.orDefaultBoolean()
        )
    }

    private fun removeRadioOption(selectedPosition: Int) {
        val adapterList: MutableList<DomainSubField> =
            radioButtonAdapter.currentList.toMutableList()
        // An out-of-range position is only logged. The unchanged copy is still submitted.
        try {
            val subField =
                adapterList.removeAt(selectedPosition)
            viewModel.subFields.add(subField)
        } catch (exception: IndexOutOfBoundsException) {
            exception.printStackTrace()
        }
        // Unlike the checkbox group, radio options have no minimum. Removing the last one hides
        // the list.
        if (adapterList.isNotEmpty()) {
            radioButtonAdapter.submitList(adapterList)
        } else {
            radioButtonAdapter.submitList(adapterList)
            binding.signSdkFieldsEditRadioGroupRecyclerView.isVisible = false
        }
    }

    private fun ZSSDKFieldsEditActivity.onTypeThreeClick(view: View) {
        viewModel.setSelectedColorPosition(3)
    }

    private fun bindCheckoutOrganization(position: Int) {
        // position must index viewModel.organizations, or this line throws.
        val item = viewModel.organizations[position]
        binding.nameInput.setText(item.orgName)
        binding.notesInput.setText(item.currencyCode)
        item.forms?.let { forms: List<DomainForms> ->
            if (forms.size == 1) {
                viewModel.tooltipData.value = forms[0].formTitle
                viewModel.setSelectedFormPosition(0)
            }
        }
    }

    private fun updateFontSizeButtons(progress: Float) {
        // Both sides are rounded before comparing. For example, 11.6 and a bound of 12.4 both give
        // 12, so that button is disabled at the bound.
        val rounded = progress.roundToInt()
        binding.thirdFooterButton.isEnabled = rounded != viewModel.fieldHeight.roundToInt()
        binding.shareButton.isEnabled = rounded != viewModel.minFontSize.roundToInt()
    }

    private fun ZSSDKFieldsEditActivity.onTypeFourClick(view: View) {
        viewModel.setSelectedColorPosition(4)
    }

    private fun ZSSDKFieldsEditActivity.onValidationTypeChanged(position: Int) {
        showValidationSelected(position)
        // Position 4 is the custom type. Only it shows the pattern layout and pre-fills the
        // pattern. Other positions leave the pattern value as it is.
        binding.signSdkFieldsEditCustomValidationLayout.isVisible = position == 4
        if (position == 4) {
            viewModel.validationPattern.value = getString(IntResourceIds.customValidationPattern)
        }
    }

}
