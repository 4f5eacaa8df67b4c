/*
 * Shows an existing signing form's settings in editable widgets and sends the edited settings back
 * through SignFormViewModel. onCreate binds the layout and then calls initialize. initialize gets
 * the view model and seeds it from the launch intent only on a fresh start. It then attaches the
 * LiveData observers and the widget listeners. Form data fills the widgets once, while state
 * updates drive the loading dialog and close the screen on success. The check-change listeners
 * keep paired buttons exclusive and show or hide dependent fields, so the checked states set in
 * populateFields also decide which fields are visible.
 */
package com.zoho.sign.zohosign.signform.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.signform.domainmodel.DomainSignForm
import databinding.ActivitySignFormDetailBinding
import extensions.calendarConstraintsBuilder
import extensions.parseMillis
import extensions.toIntOrDefault
import sheet.QrCodeSheet
import state.ResourceStatus
import utils.SignSDKUtils
import viewmodel.SignFormViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class SignFormDetailActivity : BaseActivity() {

    private lateinit var binding: ActivitySignFormDetailBinding
    private lateinit var viewModel: SignFormViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_form_detail)
        binding.lifecycleOwner = this
        initialize(savedInstanceState)
    }

    /**
     * viewModel is assigned in onCreate through initialize, which runs before this callback, so
     * the lateinit property is ready here.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        viewModel.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the form id is written to the bundle; the edited field values rely on the views'
        // own saved state.
        outState.putString("signFormId", viewModel.formId())
    }

    private fun initialize(savedInstanceState: Bundle?) {
        initViewModel()
        // On recreation the intent is not applied again, and the view model state comes back
        // through onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            viewModel.initFromIntent(intent)
        }
        observeViewModel()
        setupListeners()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(SignFormViewModel::class.java)
    }

    private fun observeViewModel() {
        val formLiveData = viewModel.formLiveData()
        // Fills the fields once, then stops listening; loads the form while none is present
        formLiveData.observe(this, object : Observer<DomainSignForm?> {
            override fun onChanged(value: DomainSignForm?) {
                if (value != null) {
                    populateFields(value)
                    // Because the observer is removed after the first non-null form, later
                    // emissions never overwrite what the user has typed since.
                    formLiveData.removeObserver(this)
                } else {
                    viewModel.loadForm()
                }
            }
        })

        // LOADING shows the dialog, SUCCESS closes it, shows the message, sets result code 96 and
        // finishes, and FAILED closes it and shows the error; any other status is ignored.
        viewModel.stateLiveData().observe(this) { resourceState ->
            when (resourceState.status) {
                ResourceStatus.LOADING -> dialogHelper.showLoading(resourceState.message, supportFragmentManager)
                ResourceStatus.SUCCESS -> {
                    dialogHelper.dismissLoading()
                    dialogHelper.showSuccessMessage(this, resourceState.message)
                    setResult(96)
                    finish()
                }
                ResourceStatus.FAILED -> {
                    dialogHelper.dismissLoading()
                    showError(resourceState.error)
                }
                else -> {}
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // This also runs when populateFields sets the switch, so the label matches the loaded
        // status.
        binding.signFormStatusSwitch.setOnCheckedChangeListener { _, isChecked ->
            val statusText = if (isChecked) R.string.zsign_signform_activity_active else R.string.zsign_signform_activity_in_active
            binding.signFormStatusSwitch.setText(getString(statusText))
        }

        binding.signFormLinkContainer.setEndIconOnClickListener {
            showQrCodeSheet()
        }

        binding.signFormLinkField.setOnClickListener {
            val link = binding.signFormLinkField.text?.trim().toString()
            if (link.isNotEmpty()) {
                openUrl(link)
            }
        }

        // The two expiry buttons are kept exclusive by hand: checking one unchecks the other, and
        // that other listener then runs with false, which for the date button hides the date
        // field.
        binding.signFormNoExpiryRadioBtn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.signFormSelectDateRadioBtn.isChecked = !isChecked
            }
        }

        // If the date field is empty, it is prefilled with today and the picker opens; a date
        // already loaded by populateFields is kept and no picker is shown.
        binding.signFormSelectDateRadioBtn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.signFormNoExpiryRadioBtn.isChecked = !isChecked
                if (binding.signFormSelectDateField.text?.trim().isNullOrEmpty()) {
                    val calendar = Calendar.getInstance()
                    updateDateField(calendar)
                    showDatePicker()
                }
            }
            binding.signFormSelectDateField.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // Turning verification on shows both channels and defaults to email, whose listener then
        // unchecks SMS; turning it off only hides them, and submitForm sends NONE whatever is
        // selected.
        binding.signFormVerifyIdentityCheckbox.setOnCheckedChangeListener { _, isChecked ->
            binding.signFormEmailRadioBtn.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.signFormSmsRadioBtn.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isChecked) {
                binding.signFormEmailRadioBtn.isChecked = isChecked
            }
        }

        binding.signFormEmailRadioBtn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.signFormSmsRadioBtn.isChecked = !isChecked
            }
        }

        binding.signFormSmsRadioBtn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.signFormEmailRadioBtn.isChecked = !isChecked
            }
        }

        binding.signFormLimitResponsesCheckbox.setOnCheckedChangeListener { _, isChecked ->
            binding.signFormResponsesContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        binding.signFormBlockDuplicateCheckbox.setOnCheckedChangeListener { _, isChecked ->
            binding.signFormResumeSigningCheckbox.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        binding.signFormSelectDateField.setOnClickListener {
            showDatePicker()
        }

        binding.signFormBackButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.signFormSaveButton.setOnClickListener {
            if (SignSDKUtils.isNetworkAvailable()) {
                if (validateInputs()) {
                    submitForm()
                }
            } else {
                showNoNetworkError()
            }
        }
    }

    /**
     * The picker preselects the current time and cannot be dismissed by tapping outside. The tag
     * check keeps a second picker from being stacked over one that is already open.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setSelection(calendar.timeInMillis)
        builder.setCalendarConstraints(calendarConstraintsBuilder().build())
        val picker = builder.build()
        picker.isCancelable = false
        if (supportFragmentManager.findFragmentByTag("signFormDatePicker") == null) {
            picker.show(supportFragmentManager, "signFormDatePicker")
        }
        picker.addOnPositiveButtonClickListener {
            // MaterialDatePicker reports the chosen day as midnight UTC, so its year, month and
            // day are read in UTC and copied onto the local calendar. For example, a pick of 5
            // March stays 5 March even in a time zone behind UTC, where a local reading would give
            // 4 March.
            val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            utcCalendar.timeInMillis = it
            calendar.set(utcCalendar.get(Calendar.YEAR), utcCalendar.get(Calendar.MONTH), utcCalendar.get(Calendar.DAY_OF_MONTH))
            updateDateField(calendar)
        }
    }

    private fun updateDateField(calendar: Calendar) {
        // The dd/MM/yyyy text written here is the same pattern populateFields uses, and submitForm
        // later passes this text to parseMillis.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        binding.signFormSelectDateField.setText(dateFormat.format(calendar.time))
    }

    /**
     * Checks stop at the first failure: the name must not be blank, a limit must be given and lie
     * in 1..1000000 when limiting is on, and an active, limited form needs a limit above the
     * current response count.
     */
    private fun validateInputs(): Boolean {
        if (binding.signFormNameField.text?.trim().isNullOrEmpty()) {
            binding.signFormNameContainer.error = getString(R.string.zsign_common_field_empty_message)
            return false
        }

        if (binding.signFormLimitResponsesCheckbox.isChecked) {
            val responsesText = binding.signFormResponsesField.text
            val maxCount = responsesText?.trim()
            if (maxCount.isNullOrEmpty()) {
                binding.signFormResponsesContainer.error = getString(R.string.zsign_common_field_empty_message)
                return false
            }
            val countValue = responsesText.toString().toInt()
            if (countValue !in 1..1000000) {
                binding.signFormResponsesContainer.error = getString(R.string.zsign_signform_activity_responses_limit_error)
                return false
            }
        }

        // This rule runs only when the form is active and limiting is on. It compares the limit
        // with the loaded form's responseCount after toIntOrDefault, so a limit of 10 with 10
        // responses is rejected with a toast.
        val maxCount = binding.signFormResponsesField.text?.trim()
        if (binding.signFormStatusSwitch.isChecked && binding.signFormLimitResponsesCheckbox.isChecked && !maxCount.isNullOrEmpty()) {
            val maxCountInt = maxCount.toString().toInt()
            val responseCount = viewModel.formLiveData().value?.responseCount.toIntOrDefault()
            if (maxCountInt <= responseCount) {
                val message = getString(R.string.zsign_signform_activity_responses_count_less_error)
                SignSDKUtils.showToast(this, String.format(message, maxCount))
                return false
            }
        }

        return true
    }

    private fun populateFields(form: DomainSignForm) {
        binding.signFormTitle.setText(form.formName)
        binding.signFormStatusSwitch.isChecked = form.formStatus == "active"
        binding.signFormLinkField.setText(form.formLink)
        binding.signFormNameField.setText(form.formName)
        // A validity of -1 means no expiry, the same marker submitForm sends when that option is
        // checked.
        if (form.validity == -1L) {
            binding.signFormNoExpiryRadioBtn.isChecked = true
        } else {
            binding.signFormSelectDateField.setText(SignSDKUtils.formatDate(form.validity, "dd/MM/yyyy"))
            binding.signFormSelectDateRadioBtn.isChecked = true
        }
        binding.signFormVerifyIdentityCheckbox.isChecked = form.verifyEmail
        // Any verificationType other than EMAIL or SMS leaves both channel buttons as they are.
        when (form.verificationType) {
            "EMAIL" -> binding.signFormEmailRadioBtn.isChecked = true
            "SMS" -> binding.signFormSmsRadioBtn.isChecked = true
        }
        // An unrestricted form gets 1 in the field, which lies inside the allowed range. The
        // checkbox is set after the text, so its listener shows or hides the filled container.
        binding.signFormResponsesField.setText(if (form.restrictUsageLimit) form.maxUsageLimit.toString() else "1")
        binding.signFormLimitResponsesCheckbox.isChecked = form.restrictUsageLimit
        binding.signFormBlockDuplicateCheckbox.isChecked = form.blockDuplicateSubmission
        binding.signFormResumeSigningCheckbox.isChecked = form.allowContinueSigning
    }

    private fun openUrl(urlString: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
        startActivity(intent)
    }

    private fun showQrCodeSheet() {
        // The tag check stops a second QR sheet from opening while one is already showing.
        if (supportFragmentManager.findFragmentByTag("signFormQRCodeSheet") == null) {
            val link = binding.signFormLinkField.text?.trim().toString()
            val qrSheet = QrCodeSheet.factory.create(link)
            qrSheet.show(supportFragmentManager, "signFormQRCodeSheet")
        }
    }

    private fun submitForm() {
        // The status strings match the "active" value that populateFields compares against.
        val status = if (binding.signFormStatusSwitch.isChecked) "active" else "inactive"
        val formName = binding.signFormNameField.text.toString()
        val validity = if (binding.signFormNoExpiryRadioBtn.isChecked) {
            -1L
        } else {
            binding.signFormSelectDateField.text.toString().parseMillis()
        }
        val verifyEmail = binding.signFormVerifyIdentityCheckbox.isChecked
        val verificationType = if (!binding.signFormVerifyIdentityCheckbox.isChecked) {
            "NONE"
        } else {
            if (binding.signFormEmailRadioBtn.isChecked) "EMAIL" else "SMS"
        }
        val restrictUsage = binding.signFormLimitResponsesCheckbox.isChecked
        // An empty limit field becomes -1. Otherwise the field's number is sent even with limiting
        // off, which is usually the 1 set by populateFields.
        val maxUsage = binding.signFormResponsesField.text?.trim().let {
            if (it.isNullOrEmpty()) -1 else it.toString().toInt()
        }
        val blockDuplicate = binding.signFormBlockDuplicateCheckbox.isChecked
        val allowContinue = binding.signFormResumeSigningCheckbox.isChecked

        // The form is built only from widget values; the id, link and response count are not
        // passed here.
        val form = DomainSignForm(
            formStatus = status,
            allowContinueSigning = allowContinue,
            verificationType = verificationType,
            maxUsageLimit = maxUsage,
            restrictUsageLimit = restrictUsage,
            validity = validity,
            blockDuplicateSubmission = blockDuplicate,
            formName = formName,
            verifyEmail = verifyEmail
        )
        viewModel.saveForm(form)
    }

    companion object
}
