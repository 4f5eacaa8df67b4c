package com.zoho.sign.sdk.editor

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseSignActivity
import app.cloud.confirm.PagePositionListener
import app.document.download.FieldSettingsViewModel
import app.recipient.ValidityDatePickerSheet
import app.resources.ColorRes
import app.resources.LayoutIds
import app.sign.ui.FieldEditListener
import app.sign.ui.FormFieldListener
import app.sign.ui.SubFieldAdapter2
import app.sign.ui.SubFieldListener
import app.sign.ui.ViewHolderCallback
import com.zoho.sign.sdk.editor.model.DomainCheckoutOrganizations
import com.zoho.sign.sdk.editor.model.DomainForms
import com.zoho.sign.sdk.extension.NumberConstraintType
import com.zoho.sign.sdk.extension.SpinnerTag
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.sdk.extension.normalizeValue
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.extension.setBackgroundColorGradient
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import ui.binding.DetailFormBinding
import compat.ColorConverter

/**
 * Screen for editing one recipient field's settings. It handles the adapter, drag, picker and
 * option callbacks itself and passes each one to a matching private helper.
 */
class ZSSDKFieldsEditActivity : BaseSignActivity(), FormFieldListener,
  ViewHolderCallback, SubFieldListener, PagePositionListener,
  ValidityDatePickerSheet.DateSelectionListener, FieldEditListener {
  private lateinit var binding: DetailFormBinding
  private lateinit var viewModel: FieldSettingsViewModel
  private lateinit var itemTouchHelper: ItemTouchHelper
  private lateinit var checkboxGroupAdapter: SubFieldAdapter2


  /**
   * Fills the payment inputs from the recipient field. Only the first organization whose orgId
   * matches is used.
   */
  private fun bindPaymentDetails() {
    val recipientField = viewModel.recipientField
    val organization = mutableListOf<DomainCheckoutOrganizations>()
    viewModel.organizations.forEach { item ->
      if (item.orgId == recipientField?.orgId) {
        organization.add(item)
      }
    }
    binding.emailInput.setText(recipientField?.amount.toString())
    binding.notesInput.setText(recipientField?.currencyCode)
    if (organization.isNotEmpty()) {
      binding.nameInput.setText(organization[0].orgName)
      viewModel.setSelectedOrganizationPosition(organization.indexOf(organization[0]))
      organization[0].forms?.let { form ->
        val selectedForm = ArrayList<DomainForms>()
        form.forEach { item ->
          if (item.formId == recipientField?.paymentFormId) {
            selectedForm.add(item)
          }
        }
        // The form position and title change only when some form matches paymentFormId. Otherwise
        // the earlier selection is left as it was.
        if (selectedForm.isNotEmpty()) {
          viewModel.setSelectedFormPosition(form.indexOf(selectedForm[0]).orDefaultInteger(-1))
          viewModel.selectedFormTitle.p(selectedForm[0].formTitle)
        }
      }
    }
  }

  // Click handlers for the validation type options.
  private fun onFirstOptionClick(view: View) {
    // Each option clears the earlier validation input first, then stores its fixed position: 1, 2
    // or 3.
    resetValidationFields()
    viewModel.setSelectedValidationPosition(1)
    viewModel.validationName.p(viewModel.getSelectedValidationName(resources))
    onValidationTypeChanged(1)
  }

  private fun bindSubFields() {
    val recipientField = viewModel.recipientField
    viewModel.numberConstraintType.p(NumberConstraintType.fromValue(normalizeValue(recipientField?.conditionType)))
    recipientField?.subFields?.let { subFieldList ->
      if (subFieldList.isNotEmpty()) {
        // The counter grows by the full list size, deleted entries included. For example, a
        // counter of 5 with 3 subfields (one deleted) becomes 8.
        viewModel.setFieldIdCounter(viewModel.getFieldIdCounter() + subFieldList.size)
        val visibleSubFields = mutableListOf<DomainSubField>()
        subFieldList.forEach { subField ->
          if (subField.subFieldName == viewModel.recipientField?.fieldValue) {
            subField.isDefaultValue = true
          }
          // Deleted subfields stay in the model for the counter and coordinates above and below,
          // but are never given to the adapter.
          if (!subField.isDeleted) {
            visibleSubFields.add(subField)
          }
        }
        if (visibleSubFields.isNotEmpty()) {
          checkboxGroupAdapter.submitList(visibleSubFields)
        } else {
          // Every subfield is deleted, so the group is hidden rather than showing an empty list.
          binding.signSdkFieldsEditCheckboxGroup.visibility = View.GONE
        }
        // The radio coordinates come from the first entry of the full list, even when that entry
        // is deleted.
        viewModel.setRadioXValue(subFieldList[0].xValue)
        viewModel.setRadioYValue(subFieldList[0].yValue)
        // Returning here skips the hide below. The group is hidden only when subFields is null,
        // empty, or entirely deleted.
        return
      }
    }
    binding.signSdkFieldsEditCheckboxGroup.visibility = View.GONE
  }

  private fun onSecondOptionClick(view: View) {
    resetValidationFields()
    viewModel.setSelectedValidationPosition(2)
    viewModel.validationName.p(viewModel.getSelectedValidationName(resources))
    onValidationTypeChanged(2)
  }

  private fun applyColorCircles() {
    binding.sixthItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ColorConverter.getColor(
        this,
        ColorRes.sixthItemColor
      )
    )
    binding.seventhItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ColorConverter.getColor(
        this,
        ColorRes.seventhItemColor
      )
    )
    binding.firstItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ColorConverter.getColor(
        this,
        ColorRes.firstItemColor
      )
    )
    binding.secondItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ColorConverter.getColor(
        this,
        ColorRes.secondItemColor
      )
    )
    binding.thirdItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ColorConverter.getColor(
        this,
        ColorRes.thirdItemColor
      )
    )
    binding.eighthItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ColorConverter.getColor(
        this,
        ColorRes.eighthItemColor
      )
    )
    binding.fifthItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ColorConverter.getColor(
        this,
        ColorRes.fifthItemColor
      )
    )
    binding.fourthItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ColorConverter.getColor(
        this,
        ColorRes.fourthItemColor
      )
    )
  }

  private fun onThirdOptionClick(view: View) {
    resetValidationFields()
    viewModel.setSelectedValidationPosition(3)
    viewModel.validationName.p(viewModel.getSelectedValidationName(resources))
    onValidationTypeChanged(3)
  }

  override fun onDropDownValueChanged(position: Int, dropDownValue: DomainDropDownValue) {
    removeDropdownValue(dropDownValue)
  }

  override fun onPositionChanged(position: Int) {
    bindCheckoutOrganization(position)
  }

  override fun updateFieldValue(fieldValue: String, position: Int) {
    applyFieldValue(fieldValue, position)
  }

  override fun onItemMoved(fromPosition: Int, toPosition: Int) {
    moveSubField(fromPosition, toPosition)
  }

  override fun onDateSelected(requestCode: String?, millis: Long, dateFormat: String) {
    // The format is stored before both labels read selectedDateFormat. The field value itself
    // keeps the raw epoch millis as a string.
    viewModel.setDateFormat(dateFormat)
    viewModel.recipientField?.fieldValue = millis.toString()
    binding.dateText.text = millis.formatDate(normalizeValue(viewModel.selectedDateFormat.f()))
    binding.defaultDateText.text = millis.formatDate(normalizeValue(viewModel.selectedDateFormat.f()))
  }

  fun showCheckboxGroupValidationSpinner() {
    showSpinnerDialog(SpinnerTag.CHECKBOX_GROUP_VALIDATION.tagName)
  }

  override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
    itemTouchHelper.H(viewHolder)
  }

  override fun onValueChanged(position: Int, value: String) {
    updateSubFieldValue(position, value)
  }

  override fun onSubFieldSelected(selectedSubFieldId: Int) {
    selectRadioButton(selectedSubFieldId)
  }

  override fun onPositionSelected(position: Int) {
    applyFontStyle(position)
  }

  override fun removeAt(removePosition: Int) {
    removeCheckboxOption(removePosition)
  }

  override fun onRemoveRequested(removePosition: Int) {
    removeRadioOption(removePosition)
  }

  /**
   * A removal callback here changes the validation type, using the reported position.
   */
  override fun onPositionRemoved(position: Int) {
    onValidationTypeChanged(position)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate and before the layout is inflated.
    applyActivityTheme()
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, LayoutIds.activityFieldsEdit)
    // Insets are applied to the root only after setContentView has created the binding.
    binding.root.applyEdgeToEdgeInsets(window)
    // initViews receives the saved state, so restoring after recreation happens there.
    initViews(savedInstanceState)
  }

  override fun onCheckboxSubFieldSelected(selectedSubFieldId: Int) {
    selectCheckboxOption(selectedSubFieldId)
  }

  override fun onDefaultValueSet(dropdownValue: DomainDropDownValue, defaultPosition: Int) {
    toggleDropdownValue(dropdownValue, defaultPosition)
  }

  override fun onRadioOptionNameChanged(fieldValue: String, position: Int) {
    updateRadioOptionName(fieldValue, position)
  }

  companion object
}
