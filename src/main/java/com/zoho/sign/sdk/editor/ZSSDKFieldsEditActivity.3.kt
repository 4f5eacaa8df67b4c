package com.zoho.sign.sdk.editor

import android.view.View
import app.base.BaseSignActivity
import app.cloud.confirm.PagePositionListener
import app.document.download.FieldSettingsViewModel
import app.recipient.ValidityDatePickerSheet
import app.sign.ui.FieldEditListener
import app.sign.ui.FormFieldListener
import app.sign.ui.SubFieldListener
import app.sign.ui.ViewHolderCallback
import com.zoho.sign.sdk.extension.orDefaultEmpty
import ui.binding.DetailFormBinding

class ZSSDKFieldsEditActivity : BaseSignActivity(), FormFieldListener, ViewHolderCallback,
    SubFieldListener, PagePositionListener, ValidityDatePickerSheet.DateSelectionListener, FieldEditListener {

    private lateinit var binding: DetailFormBinding

    private lateinit var viewModel: FieldSettingsViewModel

    companion object

    // Shows or hides the edit options that apply to the type of the field being edited.
    private fun updateFieldLayout() {
        // Visible only for a Textfield edited outside self-sign, prefill-by-you and owner-prefill;
        // a null field has no "Textfield" type name, so it hides the layout.
        binding.rootLayout.visibility =
            if (viewModel.isSelfSign() || viewModel.isPreFillByYou() || viewModel.isOwnerPreFillByYou() || viewModel.getRecipientField()?.fieldTypeName != "Textfield") View.GONE else View.VISIBLE
        val field = viewModel.getRecipientField()
        // Each branch sets only some views and none are reset first, so calling this again for a
        // different type keeps settings from the earlier call. Types matching no branch change
        // nothing further here.
        when (field?.fieldTypeName.orDefaultEmpty()) {
            "Signature", "Initial", "Image", "Stamp" -> {
                // These types hide the same five rows as Checkbox.
                binding.checkBoxLayout.visibility = View.GONE
                binding.infoRow.visibility = View.GONE
                binding.dateLayout.visibility = View.GONE
                binding.cancelButton.visibility = View.GONE
                binding.deleteButton.visibility = View.GONE
                binding.optionCheckBox.visibility = View.VISIBLE
                // Image hides this box; Signature, Initial and Stamp show it.
                binding.thirdCheckBox.visibility =
                    if (viewModel.getRecipientField()?.fieldTypeName.orDefaultEmpty() == "Image") View.GONE else View.VISIBLE
                binding.choiceCheckBox.visibility =
                    if (viewModel.isSelfSign() || viewModel.isOwnerPreFillByYou()) View.GONE else View.VISIBLE
                binding.dateInputLayout.visibility =
                    if (viewModel.isSelfSign()) View.GONE else View.VISIBLE
            }

            "Name" -> {
                // Name is fixed as not editable, required and checked, whatever the field holds.
                binding.isEditable = false
                binding.isRequired = true
                binding.isChecked = true
                if (viewModel.isSelfSign() || viewModel.isOwnerPreFillByYou()) {
                    setEnabledState(false)
                }
                binding.secondCheckBox.visibility =
                    if (viewModel.isSelfSign() || viewModel.isOwnerPreFillByYou()) View.GONE else View.VISIBLE
                binding.dateInputLayout.visibility =
                    if (viewModel.isSelfSign()) View.GONE else View.VISIBLE
            }

            "Company", "Jobtitle", "Email" -> {
                if (viewModel.isSelfSign() || viewModel.isOwnerPreFillByYou()) {
                    setEnabledState(false)
                }
                binding.secondCheckBox.visibility =
                    if (viewModel.isSelfSign() || viewModel.isOwnerPreFillByYou()) View.GONE else View.VISIBLE
                binding.dateInputLayout.visibility =
                    if (viewModel.isSelfSign()) View.GONE else View.VISIBLE
            }

            "Dropdown" -> {
                binding.agreeCheckBox.visibility =
                    if (viewModel.isOwnerPreFillByYou()) View.GONE else View.VISIBLE
                binding.optionCheckBox.visibility =
                    if (viewModel.isOwnerPreFillByYou()) View.GONE else View.VISIBLE
                binding.searchLayout.visibility = View.VISIBLE
                binding.dateInputLayout.visibility =
                    if (viewModel.isSelfSign()) View.GONE else View.VISIBLE
                setupDropdown2()
            }

            "CustomDate", "Date" -> {
                // Unlike Name, dates stay editable and are not required.
                binding.isEditable = true
                binding.isRequired = false
                binding.isChecked = true
                if (viewModel.isSelfSign() || viewModel.isOwnerPreFillByYou()) {
                    setEnabledState(false)
                }
                binding.dateInputLayout.visibility =
                    if (viewModel.isSelfSign()) View.GONE else View.VISIBLE
            }

            "Checkout" -> {
                // Checkout hides the date input in every mode, whereas the other types hide it
                // only for self-sign.
                binding.dateInputLayout.visibility = View.GONE
                binding.thumbnailLayout.visibility = View.VISIBLE
            }

            "Checkbox" -> {
                binding.checkBoxLayout.visibility = View.GONE
                binding.infoRow.visibility = View.GONE
                binding.dateLayout.visibility = View.GONE
                binding.cancelButton.visibility = View.GONE
                binding.deleteButton.visibility = View.GONE
                binding.agreeCheckBox.visibility =
                    if (viewModel.isOwnerPreFillByYou()) View.GONE else View.VISIBLE
                binding.optionCheckBox.visibility =
                    if (viewModel.isOwnerPreFillByYou() && !viewModel.isFromTemplate()) View.GONE else View.VISIBLE
                binding.rememberCheckBox.visibility = View.VISIBLE
                binding.dateInputLayout.visibility =
                    if (viewModel.isSelfSign()) View.GONE else View.VISIBLE
            }

            "Radiogroup" -> {
                configureRadioLayout()
            }

            "Textfield" -> {
                binding.agreeCheckBox.visibility =
                    if (viewModel.isSelfSign() || viewModel.isOwnerPreFillByYou()) View.GONE else View.VISIBLE
                // && binds tighter than ||: visible for a template under owner prefill, or when
                // neither self-sign nor owner prefill applies; hidden for self-sign outside that
                // template case.
                binding.optionCheckBox.visibility =
                    if (viewModel.isFromTemplate() && viewModel.isOwnerPreFillByYou() || !viewModel.isSelfSign() && !viewModel.isOwnerPreFillByYou()) View.VISIBLE else View.GONE
                binding.noteInputLayout.visibility =
                    if (viewModel.isSelfSign() || viewModel.isOwnerPreFillByYou()) View.GONE else View.VISIBLE
                binding.firstCheckBox.visibility =
                    if (viewModel.isSelfSign() || viewModel.isOwnerPreFillByYou()) View.GONE else View.VISIBLE
                binding.secondCheckBox.visibility =
                    if (viewModel.isSelfSign() || viewModel.isOwnerPreFillByYou()) View.GONE else View.VISIBLE
                binding.dateInputLayout.visibility =
                    if (viewModel.isSelfSign()) View.GONE else View.VISIBLE
                binding.extraNoteInputLayout.visibility =
                    if (viewModel.isSelfSign() || viewModel.isPreFillByYou() || viewModel.isOwnerPreFillByYou()) View.GONE else View.VISIBLE
            }

            "Checkboxgroup" -> {
                configureConditionLayout()
                // Runs after configureConditionLayout so the header stays hidden in this case
                // whatever that call set.
                if (viewModel.isOwnerPreFillByYou() && !viewModel.isFromTemplate()) {
                    binding.headerLayout.visibility = View.GONE
                }
            }
        }
    }
}
