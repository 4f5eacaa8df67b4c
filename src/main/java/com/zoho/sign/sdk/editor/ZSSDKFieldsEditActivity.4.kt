package com.zoho.sign.sdk.editor

import app.sign.ui.DropDownValueAdapter
import app.sign.ui.FieldEditListener
import app.sign.ui.FormFieldListener
import app.sign.ui.SubFieldAdapter
import app.sign.ui.SubFieldAdapter2
import app.sign.ui.SubFieldListener
import app.sign.ui.ViewHolderCallback
import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import app.base.BaseSignActivity
import com.zoho.sign.sdk.extension.NumberConstraintType
import com.zoho.sign.sdk.extension.hideKeyboardInActivity
import com.zoho.sign.sdk.extension.orDefaultConditionType
import com.zoho.sign.sdk.extension.orDefaultInteger
import app.cloud.confirm.OptionPickerFragment
import app.cloud.confirm.PagePositionListener
import app.resources.DrawableRes
import app.resources.IntResourceIds
import app.recipient.ValidityDatePickerSheet
import app.swipe.DragSwipeCallback
import ui.binding.DetailFormBinding
import app.document.download.FieldSettingsViewModel

class ZSSDKFieldsEditActivity :
    BaseSignActivity(),
    FormFieldListener,
    ViewHolderCallback,
    SubFieldListener,
    PagePositionListener,
    ValidityDatePickerSheet.DateSelectionListener,
    FieldEditListener {

    private lateinit var viewModel: FieldSettingsViewModel
    private lateinit var dropdownAdapter: DropDownValueAdapter
    private var layoutManager: ItemTouchHelper? = null
    private lateinit var radioButtonAdapter: SubFieldAdapter
    private lateinit var checkboxGroupAdapter: SubFieldAdapter2
    private lateinit var binding: DetailFormBinding

    private fun registerFragmentCallbacks() {
        // Listeners are set on attach rather than when the fragments are created, so sheets the
        // fragment manager restores after recreation are wired back to this activity too.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is OptionPickerFragment -> fragment.setListener(this)
                is ValidityDatePickerSheet -> fragment.setListener(this)
            }
        }
    }

    private fun setupRadioButtons2() {
        radioButtonAdapter = SubFieldAdapter()
        radioButtonAdapter.setListener(this)
        binding.bottomList.adapter = radioButtonAdapter
    }

    private fun setupCheckboxGroup() {
        checkboxGroupAdapter = SubFieldAdapter2()
        checkboxGroupAdapter.setListener(this)
        binding.itemList.adapter = checkboxGroupAdapter
    }

    private fun configureRadioLayout() {
        binding.apply {
            signSdkFieldsEditReadOnlyCheckbox.visibility = View.GONE
            // The required option is offered only when the field is not owner pre-filled by you.
            signSdkFieldsEditRequiredCheckbox.visibility = if (!viewModel.isOwnerPreFillByYou()) View.VISIBLE else View.GONE
            signSdkFieldsEditRadioGroup.visibility = View.VISIBLE
            editFieldsOptionsAndFormattingTitleParent.visibility = View.GONE
            signSdkFieldsEditFieldFormatFontLayout.visibility = View.GONE
            signSdkFieldsEditFontColorContainer.visibility = View.GONE
            changeToBold.visibility = View.GONE
            changeToItalic.visibility = View.GONE
            signSdkFieldsEditFieldDescriptionContainer.visibility = View.GONE
        }
        setupRadioButtons2()
    }

    @SuppressLint("SetTextI18n")
    private fun setupTextWatchers() {
        binding.apply {
            titleInput.setOnClickListener {
                saveField()
            }

            // Each count input shows an error while it exceeds the number of checkbox options.
            addressInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    if (s?.isNotEmpty() == true) {
                        // Text that is not a number or overflows Int becomes -1, which never
                        // exceeds the option count, so it falls through to the clearing step
                        // below.
                        val value = s.toString().toIntOrNull().orDefaultInteger(-1)
                        if (value > checkboxGroupAdapter.currentList.size) {
                            addressInputLayout.setError(getString(IntResourceIds.error_exceeds_option_count, checkboxGroupAdapter.currentList.size.toString()))
                            // Returning keeps the error just set from being cleared by the next
                            // block.
                            return
                        }
                    }

                    // Empty text skips both blocks, so an error shown earlier stays until a
                    // non-empty value is typed.
                    if (s?.isNotEmpty() == true) {
                        if (addressInputLayout.N()) {
                            addressInputLayout.setErrorEnabled(false)
                        }
                    }
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            // Holds the lower bound of a RANGE condition; the same option-count check applies.
            zipInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s?.isNotEmpty() == true) {
                        val value = s.toString().toIntOrNull().orDefaultInteger(-1)
                        if (value > checkboxGroupAdapter.currentList.size) {
                            zipInputLayout.setError(getString(IntResourceIds.error_exceeds_option_count, checkboxGroupAdapter.currentList.size.toString()))
                            return
                        }
                    }
                    if (s?.isNotEmpty() == true) {
                        if (zipInputLayout.N()) {
                            zipInputLayout.setErrorEnabled(false)
                        }
                    }
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            // Holds the upper bound of a RANGE condition; the same option-count check applies.
            cityInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s?.isNotEmpty() == true) {
                        val value = s.toString().toIntOrNull().orDefaultInteger(-1)
                        if (value > checkboxGroupAdapter.currentList.size) {
                            cityInputLayout.setError(getString(IntResourceIds.error_exceeds_option_count, checkboxGroupAdapter.currentList.size.toString()))
                            return
                        }
                    }

                    if (s?.isNotEmpty() == true) {
                        if (cityInputLayout.N()) {
                            cityInputLayout.setErrorEnabled(false)
                        }
                    }
                }
                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    private fun setupDropdown() {
        // dropdownAdapter must already be initialised here, or the lateinit access throws.
        layoutManager =
            ItemTouchHelper(DragSwipeCallback(dropdownAdapter))
        layoutManager?.attachToRecyclerView(binding.secondList)
    }

    private fun setupValueWatchers() {
        binding.apply {
            noteInput.addTextChangedListener(NoteTextWatcher(this))
            extraInput.addTextChangedListener(ExtraTextWatcher(this))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun configureConditionLayout() {
        binding.apply {
            signSdkFieldsEditReadOnlyCheckbox.visibility = View.GONE
            signSdkFieldsEditRequiredCheckbox.visibility = View.GONE
            signSdkFieldsEditCheckboxGroup.visibility = View.VISIBLE
            editFieldsOptionsAndFormattingTitleParent.visibility = View.GONE
            signSdkFieldsEditFieldFormatFontLayout.visibility = View.GONE
            signSdkFieldsEditFontColorContainer.visibility = View.GONE
            changeToBold.visibility = View.GONE
            changeToItalic.visibility = View.GONE
            signSdkFieldsEditFieldDescriptionContainer.visibility = View.GONE
        }

        // A missing recipient field or condition type falls back to orDefaultConditionType.
        viewModel.conditionData.n(NumberConstraintType.fromType(viewModel.recipientField?.conditionType.orDefaultConditionType()))

        // ATLEAST and EXACT show minValue in addressInput, while ATMOST shows maxValue there.
        // RANGE splits min and max across zipInput and cityInput. A missing bound shows 1, and an
        // unmatched type leaves all inputs untouched.
        when (viewModel.recipientField?.conditionType) {
            NumberConstraintType.ATLEAST.type -> {
                binding.addressInput.setText(
                    viewModel.recipientField?.minValue.orDefaultInteger(1).toString()
                )
            }

            NumberConstraintType.EXACT.type -> binding.addressInput.setText(
                viewModel.recipientField?.minValue.orDefaultInteger(1).toString()
            )

            NumberConstraintType.ATMOST.type -> binding.addressInput.setText(
                viewModel.recipientField?.maxValue.orDefaultInteger(1).toString()
            )

            NumberConstraintType.RANGE.type -> {
                binding.zipInput.setText(
                    viewModel.recipientField?.minValue.orDefaultInteger(1).toString()
                )
                binding.cityInput.setText(
                    viewModel.recipientField?.maxValue.orDefaultInteger(1).toString()
                )
            }
        }
        // Watchers are added after the prefill so setText does not run them. They read
        // checkboxGroupAdapter, which is only assigned on the next line.
        setupTextWatchers()
        // The limit checks compare against this adapter's current list size at typing time.
        // Changing the options later does not recheck text already entered.
        setupCheckboxGroup()
    }

    private fun setupViewModel() {
        // Scoped to this activity, so the same instance survives configuration changes.
        viewModel = ViewModelProvider(this)[FieldSettingsViewModel::class.java]
        binding.setViewModel(viewModel)
        // Needed for LiveData-backed expressions in the layout to update while the activity is
        // active.
        binding.lifecycleOwner = this
    }

    private fun setupClickListeners() {
        val activity = this@ZSSDKFieldsEditActivity
        val binding = binding

        binding.mainToolbar.setNavigationOnClickListener { view ->
            onBackClick(activity, view)
        }

        binding.submitButton.setOnClickListener { view ->
            onDropdownListClick(activity, view)
        }

        binding.pickerRow.setOnClickListener { view ->
            onDropdownAddClick(activity, view)
        }

        binding.searchInput.setOnClickListener { view ->
            onTypeOneClick(activity, view)
        }

        binding.codeInput.setOnClickListener { view ->
            onTypeFourClick(activity, view)
        }

        binding.signSdkFieldsEditReadOnlyCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            onAgreeCheckChanged(activity, binding, buttonView, isChecked)
        }

        binding.bottomRow.setOnClickListener { view ->
            onBottomRowClick(activity, view)
        }

        binding.optionsRow.setOnClickListener { view ->
            onOptionsRowClick(activity, view)
        }

        binding.nameInput.setOnClickListener { view ->
            onNameClick(activity, view)
        }

        binding.phoneInput.setOnClickListener { view ->
            onPhoneClick(binding, activity, view)
        }

        setIconClickListeners()
        setToggleClickListeners()
        bindClickListeners()
        setClickListeners()
    }

    /**
     * These helpers take the activity and binding as arguments because the companion has no
     * instance of its own.
     */
    companion object {
        private fun toggleValidationTypes(
            activity: ZSSDKFieldsEditActivity,
            binding: DetailFormBinding,
            view: View
        ) {
            // The keyboard is hidden first, so it does not cover the section being toggled.
            hideKeyboardInActivity(activity)
            // Visibility is the only toggle state. The arrow shows expand while the container is
            // gone and collapse while it is shown.
            if (binding.editFieldsValidationTypesContainer.visibility == View.VISIBLE) {
                binding.thumbnailImage.setImageResource(DrawableRes.ic_arrow_expand)
                binding.editFieldsValidationTypesContainer.visibility = View.GONE
            } else {
                binding.thumbnailImage.setImageResource(DrawableRes.ic_arrow_collapse)
                binding.editFieldsValidationTypesContainer.visibility = View.VISIBLE
                binding.topToolbarBar.root.requestFocus()
                val mainScrollView = binding.signSdkFieldsEditScrollview
                val childView = binding.editFieldsValidationTypesContainer
                // Scrolls so the newly expanded container is visible inside the main scroll view.
                activity.scrollChildIntoView(mainScrollView, childView)
            }
        }

        private fun toggleFontFormatLayout(
            activity: ZSSDKFieldsEditActivity,
            binding: DetailFormBinding,
            view: View
        ) {
            hideKeyboardInActivity(activity)
            // Same toggle as the validation types, applied to the font format layout and its
            // arrow.
            if (binding.signSdkFieldsEditFieldFormatFontLayout.visibility == View.VISIBLE) {
                binding.avatarImage.setImageResource(DrawableRes.ic_arrow_expand)
                binding.signSdkFieldsEditFieldFormatFontLayout.visibility = View.GONE
            } else {
                binding.avatarImage.setImageResource(DrawableRes.ic_arrow_collapse)
                binding.signSdkFieldsEditFieldFormatFontLayout.visibility = View.VISIBLE
                binding.thirdFooterButton.requestFocus()
                val mainScrollView = binding.signSdkFieldsEditScrollview
                val childView = binding.signSdkFieldsEditFieldFormatFontLayout
                // Scrolls so the newly expanded font format layout is visible inside the main
                // scroll view.
                activity.scrollChildIntoView(mainScrollView, childView)
            }
        }
    }

}
