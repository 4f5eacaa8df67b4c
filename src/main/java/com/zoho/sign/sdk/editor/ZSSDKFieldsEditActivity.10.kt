package com.zoho.sign.sdk.editor

import app.sign.ui.DropDownValueAdapter
import app.sign.ui.FieldEditListener
import app.sign.ui.FormFieldListener
import app.sign.ui.SubFieldAdapter2
import app.sign.ui.SubFieldListener
import app.sign.ui.ViewHolderCallback
import android.text.InputType
import android.view.View
import androidx.core.widget.NestedScrollView
import app.base.BaseSignActivity
import com.zoho.sign.sdk.extension.NumberConstraintType
import com.zoho.sign.sdk.extension.hideKeyboardInActivity
import com.zoho.sign.sdk.extension.normalizeValue
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.extension.parseTimestampOrDate
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import ui.binding.DetailFormBinding
import app.cloud.confirm.PagePositionListener
import app.recipient.ValidityDatePickerSheet
import resources.Drawables
import resources.Strings
import app.document.download.FieldSettingsViewModel

internal class ZSSDKFieldsEditActivity : BaseSignActivity(), FormFieldListener,
    ViewHolderCallback,
    SubFieldListener, PagePositionListener, ValidityDatePickerSheet.DateSelectionListener, FieldEditListener {
    private lateinit var binding: DetailFormBinding
    private lateinit var viewModel: FieldSettingsViewModel
    private lateinit var dropdownAdapter: DropDownValueAdapter
    private lateinit var checkboxGroupAdapter: SubFieldAdapter2

    private fun selectItemFive(view: View) {
        viewModel.selectItem(5)
    }

    private fun selectItemSix(view: View) {
        viewModel.selectItem(6)
    }

    private fun showValidationSelected(data: Int) {
        when (data) {
            // Only values 0 to 4 have an effect, and this never hides a marker that is already
            // shown.
            0 -> binding.firstValidationOption.validationSelected.visibility = View.VISIBLE
            1 -> binding.secondValidationOption.validationSelected.visibility = View.VISIBLE
            2 -> binding.thirdValidationOption.validationSelected.visibility = View.VISIBLE
            3 -> binding.fourthValidationOption.validationSelected.visibility = View.VISIBLE
            4 -> binding.fifthValidationOption.validationSelected.visibility = View.VISIBLE
        }
    }

    private fun scrollToFocusedView(focusedView: View) {
        // Posting waits until layout has run, so bottom is measured against the current layout.
        binding.mainScroll.post {
            binding.mainScroll.W(0, focusedView.bottom)
        }
    }

    private fun validateCheckboxSelection(): Boolean {
        val subFieldsCount = checkboxGroupAdapter.currentList.size
        // A null text gives the string "null" after toString(), so blank, missing or non-numeric
        // input all reach orDefaultInteger as null, with -1 as the fallback; "  3 " parses to 3.
        val atLeast = binding.addressInput.text?.trim().toString().toIntOrNull().orDefaultInteger(-1)
        val atMax = binding.zipInput.text?.trim().toString().toIntOrNull().orDefaultInteger(-1)
        val exactCount = binding.cityInput.text?.trim().toString().toIntOrNull().orDefaultInteger(-1)
        // A missing or unrecognised constraint type fails validation.
        return when (viewModel.getConditionData().f()?.type) {

            /* ---------------- AT LEAST ---------------- */

            NumberConstraintType.ATLEAST.type -> {
                if (subFieldsCount >= atLeast) {
                    true
                } else {
                    binding.addressInputLayout.error = getString(Strings.SDK_Please_Select_, subFieldsCount.toString())
                    false
                }
            }

            /* ---------------- AT MOST ---------------- */

            NumberConstraintType.ATMOST.type -> {

                if (subFieldsCount >= atLeast) {

                    // Counts the sub fields whose defaultValue is true, which is how a selected
                    // checkbox is stored here.
                    val selectedCount =
                        checkboxGroupAdapter.currentList
                            .filter { (it as DomainSubField).defaultValue }
                            .size

                    if (selectedCount > atLeast) {
                        val message = getString(Strings.SDK_you_can_select_up_to, atLeast.toString())
                        showToast(this,message)
                        false
                    } else {
                        true
                    }

                } else {
                    binding.addressInputLayout.error = getString(Strings.SDK_Please_Select_, subFieldsCount.toString())
                    false
                }
            }

            /* ---------------- EXACT ---------------- */

            NumberConstraintType.EXACT.type -> {

                if (subFieldsCount >= atLeast) {

                    val selectedCount =
                        checkboxGroupAdapter.currentList
                            .filter { (it as DomainSubField).defaultValue }
                            .size

                    if (selectedCount > atLeast) {
                        val message = getString(Strings.SDK_you_have_to_select_only, atLeast.toString())
                        showToast(this,message )
                        false
                    } else {
                        true
                    }

                } else {
                    binding.addressInputLayout.error = getString(Strings.SDK_Please_Select_, subFieldsCount.toString())
                    false
                }
            }

            /* ---------------- RANGE ---------------- */

            NumberConstraintType.RANGE.type -> {

                // This branch reads cityInput as the upper bound and zipInput as the lower one: 2
                // and 5 pass this check, while 5 and 2 put the error on the zip field and return
                // early.
                if (exactCount < atMax) {
                    binding.zipInputLayout.error = getString(Strings.SDK_Please_Select_, exactCount.toString())
                    return false
                }

                // The group needs at least as many sub fields as the upper bound before the
                // selection is counted.
                if (subFieldsCount >= exactCount) {

                    val selectedCount =
                        checkboxGroupAdapter.currentList
                            .filter { (it as DomainSubField).defaultValue }
                            .size

                    if (selectedCount > exactCount) {

                        val template = String.format(getString(Strings.SDK_Please_Select_between), atMax.toString(), exactCount.toString())
                        showToast(this,template)
                        false
                    } else {
                        true
                    }

                } else {
                    binding.addressInputLayout.error = getString(Strings.SDK_Please_Select_, subFieldsCount.toString())
                    false
                }
            }

            else -> false
        }
    }

    private fun setupDatePicker() {
        setInputsEnabled(true)
        binding.timeInput.apply {
            // With no input type and no touch focus, no keyboard opens; a tap opens the date sheet
            // instead.
            isFocusableInTouchMode = false
            inputType = InputType.TYPE_NULL
            setOnClickListener {
                ValidityDatePickerSheet.newInstance(
                    supportFragmentManager,
                    requestKey = getString(Strings.date_picker_title),
                    isDateOnly = true,
                    initialTimeMs = viewModel.getRecipientField()?.fieldValue.normalizeValue().parseTimestampOrDate(
                        viewModel.getRecipientField()?.dateFormat
                    ),
                    fontWeight = viewModel.getFontWeightData().f().toString(),
                    minDateMs = -1L
                )
            }
            // A 0 leaves the start, top and bottom drawable slots empty.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, Drawables.ic_date_picker, 0)
        }
    }

    private fun scrollChildIntoView(scrollView: NestedScrollView, child: View) {
        // The 100 ms delay lets the child finish laying out before its bottom is read.
        scrollView.postDelayed({
            scrollView.W(0, child.bottom)
        }, 100)
    }


    private fun setupDropdown2() {
        dropdownAdapter = DropDownValueAdapter(this)
        dropdownAdapter.setListeners(this, this)
        // The adapter is attached before setupDropdown runs.
        binding.secondList.adapter = dropdownAdapter
        setupDropdown()
    }


    private fun toggleCheckboxDefault(selectedFieldId: Int) {
        hideKeyboardInActivity(this)
        // Every item in the list must be a DomainSubField, or this cast fails.
        val list = checkboxGroupAdapter.currentList.toMutableList() as MutableList<DomainSubField>
        // Removing and reinserting at the same index keeps order and size unchanged; only the item
        // with a matching id is flipped, and that flip changes the same object the adapter already
        // holds.
        for (i in 0 until list.size) {
            val oldItem = list.removeAt(i)
            val isSelected = oldItem.defaultValue

            if (oldItem.id == selectedFieldId) {
                oldItem.defaultValue = !isSelected
            }
            list.add(i, oldItem)
        }
        
        // A new list instance is submitted, then validation runs again so the error or toast
        // reflects the new selection.
        checkboxGroupAdapter.submitList(list)
        checkboxGroupAdapter.s()
        validateCheckboxSelection()
    }

    companion object

}
