package com.zoho.sign.sdk.editor

import android.view.View
import androidx.core.view.isVisible
import app.base.BaseSignActivity
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.util.AlertDialogHelper
import ui.binding.DetailFormBinding
import fieldedit.CheckboxGroupAdapter
import app.sign.ui.DropDownValueAdapter
import app.sign.ui.FieldEditListener
import app.sign.ui.FormFieldListener
import app.sign.ui.SubFieldAdapter
import app.sign.ui.SubFieldListener
import app.sign.ui.ViewHolderCallback
import app.cloud.confirm.PagePositionListener
import resources.R
import app.recipient.ValidityDatePickerSheet
import app.document.download.FieldSettingsViewModel

class ZSSDKFieldsEditActivity : BaseSignActivity(),
    FormFieldListener,
    ViewHolderCallback,
    SubFieldListener,
    PagePositionListener,
    ValidityDatePickerSheet.DateSelectionListener,
    FieldEditListener {

    companion object {

    }

    private lateinit var binding: DetailFormBinding
    private lateinit var viewModel: FieldSettingsViewModel

    private lateinit var dropdownAdapter: DropDownValueAdapter
    private lateinit var radioButtonAdapter: SubFieldAdapter
    private lateinit var checkboxGroupAdapter: CheckboxGroupAdapter


    private fun observePageNumber() {
        viewModel.colorPositionData.observe(this) { integer ->
            selectColorTickIcons(this, integer)
        }
    }

    private fun showErrorDialog(errorMessage: String) {
        AlertDialogHelper.showAlertDialog(
            getString(R.string.error_dialog_title),
            errorMessage,
            getString(R.string.ok_button),
            fragmentManager = supportFragmentManager
        )
    }

    private fun onDropdownListClick(activity: ZSSDKFieldsEditActivity, view: View) {

        activity.saveFieldProperties()
    }

    private fun addDropdownOption() {
        // A copy is needed because ListAdapter ignores a submit of the list instance it already
        // holds, so the new row would never be diffed in.
        val list = dropdownAdapter.currentList.toMutableList()

        // Dropdowns are capped at 100 options; the check runs before adding, so this path never
        // grows the list past 100.
        if (list.size == 100) {
            showToast(this, getString(R.string.dropdown_option_limit_reached))
            return
        }
        val tempId = viewModel.nextTempId()
        list.add(
            DomainDropDownValue(
                tempId,
                "",
                0,
                "",
                false
            )
        )
        // The focus index is the appended row's position, set before submitting so the adapter can
        // focus it when it binds.
        dropdownAdapter.setFocusPosition(list.size - 1)
        // An empty list is submitted first so the new list is bound from scratch
        dropdownAdapter.submitList(listOf())
        dropdownAdapter.submitList(list)
        val scrollView = binding.signSdkFieldsEditScrollview
        val layout = binding.signSdkFieldsEditDropDown
        scrollChildIntoView(scrollView, layout)
    }

    private fun onDropdownAddClick(activity: ZSSDKFieldsEditActivity, view: View) {
        activity.addDropdownOption()
    }

    private fun addCheckboxOption() {
        val list = checkboxGroupAdapter.currentList.toMutableList()

        // Checkbox groups are capped at 25 options, checked before anything is added.
        if (checkboxGroupAdapter.currentList.size == 25) {
            showToast(this, getString(R.string.checkbox_option_limit_reached))
            return
        }
        binding.signSdkFieldsEditCheckboxGroupRecyclerView.isVisible = true
        var subField: DomainSubField? = null
        val field = viewModel.recipientField
        if (field != null) {
            // Arguments are evaluated left to right, so the label reads fieldIdCounter before
            // nextFieldId() is called.
            subField = DomainSubField(
                -1F,
                -1F,
                48F,
                48F,
                field.pageNumber,
                String.format(getString(R.string.checkbox_default_label), viewModel.fieldIdCounter.toString()),
                null,
                false,
                false,
                viewModel.nextFieldId()
            )
        }
        list.add(subField)
        // Focus goes to the new last row, which is bound after this submit.
        checkboxGroupAdapter.setFocusPosition(list.size - 1)
        checkboxGroupAdapter.submitList(list)
        val layout = binding.signSdkFieldsEditCheckboxGroupAddBtn
        scrollToFocusedView(layout)
    }

    private fun addRadioOption() {
        val list = radioButtonAdapter.currentList.toMutableList()

        // Radio groups are capped at 25 options, checked before anything is added.
        if (radioButtonAdapter.currentList.size == 25) {
            showToast(this, getString(R.string.radio_option_limit_reached))
            return
        }
        binding.signSdkFieldsEditRadioGroupRecyclerView.isVisible = true
        var subField: DomainSubField? = null
        val field = viewModel.recipientField
        if (field != null) {
            // Arguments are evaluated left to right, so the label reads fieldIdCounter before
            // nextFieldId() is called.
            subField = DomainSubField(
                -1F,
                -1F,
                48F,
                48F,
                field.pageNumber,
                String.format(getString(R.string.radio_default_label), viewModel.fieldIdCounter.toString()),
                null,
                false,
                false,
                viewModel.nextFieldId()
            )
        }
        list.add(subField)
        radioButtonAdapter.setFocusPosition(list.size - 1)
        radioButtonAdapter.submitList(list)
        binding.signSdkFieldsEditRadioGroupAddBtn.let {
            scrollToFocusedView(it)
        }
    }

    private fun onBackClick(activity: ZSSDKFieldsEditActivity, view: View) {
        // Going through the dispatcher lets any registered back callbacks handle the press first.
        activity.onBackPressedDispatcher.onBackPressed()
    }


}
