/*
 * Fills in and sends a document built from a template. The screen loads the template's owner
 * fields and recipients, lets the sender fill the fields and edit recipients, then posts a JSON
 * body that either sends the document or creates a draft to edit further. The user observer
 * registers the template observer, and its success path runs populateTemplate to fill both
 * adapters. Public entry points record selectedPosition, selectedFieldType or signatureCategory in
 * the view model; dialog, sheet and launcher results read these back and write into valuesHashMap,
 * keyed by field position. pendingFile carries an image from the camera step to the crop step.
 */
package com.zoho.sign.zohosign.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.gson.reflect.TypeToken
import gc.SignSDKUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import wd.correctOrientation
import wd.mirrorBitmap
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.MaterialDatePicker
import com.zoho.sign.sdk.creator.model.SignSDKRecipientModel
import com.zoho.sign.sdk.crop.SignSDKCropActivity
import com.zoho.sign.sdk.editor.activity.SignSDKDocumentEditorActivity
import com.zoho.sign.sdk.exception.SignSDKException
import com.zoho.sign.sdk.profile.activities.SignSDKDrawingPadActivity
import com.zoho.sign.sdk.profile.activities.SignSDKSelectTextImageActivity
import com.zoho.sign.sdk.profile.activities.SignSDKStampActivity
import com.zoho.sign.sdk.profile.domainmodel.DomainUserProfile
import com.zoho.sign.sdk.settings.domainmodel.DomainUserSettings
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.extension.ActionType
import com.zoho.sign.zohosign.extension.Status
import com.zoho.sign.zohosign.extension.VerificationType
import com.zoho.sign.zohosign.model.Action
import com.zoho.sign.zohosign.model.DropDownValue
import com.zoho.sign.zohosign.model.RecipientField
import com.zoho.sign.zohosign.model.Template
import com.zoho.sign.zohosign.model.asAction
import com.zoho.sign.zohosign.model.asActionList
import com.zoho.sign.zohosign.model.asSignSDKRecipientList
import com.zoho.sign.zohosign.model.asUser
import com.zoho.sign.zohosign.model.domainmodel.DomainRequest
import com.zoho.sign.zohosign.rest.SignResponseResult
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import adapters.OwnerFieldsAdapter
import adapters.RecipientsAdapter
import base.BaseActivity
import callbacks.OnTypeSelectedListener
import common.MaxLengthInputFilter
import common.updateUserProfile
import databinding.ActivityTemplateQuickSendBinding
import dialogs.AlertDialogFragment
import dropdown.DropDownValueBottomSheetFragment
import dropdown.DropDownValueListener
import errors.toAppException
import extensions.dateToMillis
import extensions.formatServerDate
import extensions.isNetworkAvailable
import extensions.orFalse
import extensions.toBase64
import extensions.toContentUri
import extensions.toDate
import helpers.getErrorMessage
import helpers.getImageDirectory
import helpers.setupInputLayout
import helpers.toBooleanValue
import helpers.toDisplayText
import helpers.toNonNullString
import listeners.DocScanResultListener
import listeners.ResultCallback
import profile.ProfileSignItemListener
import profile.SignSheetFragment
import recipients.CreatorRecipientManagerViewModel
import recipientsheet.AddRecipientBottomSheet
import resource.ResourceStatus
import viewmodel.DropDownSpinnerViewModel
import viewmodel.TemplateQuickSendViewModel

/**
 * Callback function to update field value
 */
class FieldValueUpdateCallback(
    private val pattern: String,
    private val activity: TemplateLordeTroActivity,
    private val position: Int
) : (Long) -> Unit {
    /**
     * Formats the picked time with pattern and writes the string in two places: the view model's
     * value map at position, and the RecipientField at the same index of viewModel.fields. The
     * list is then submitted again and that one row is asked to rebind. An index outside fields
     * throws before the adapter is touched.
     */
    override fun invoke(timeInMillis: Long) {
        val dateStr = SignSDKUtils.formatDate(pattern, timeInMillis)
        val viewModel = activity.templateLordeTroViewModel
        
        // Update ViewModel field value
        viewModel.updateFieldValue(position, dateStr)
        
        // Also update RecipientField value
        viewModel.fields[position].setFieldValue(dateStr)
        
        val ownerAdapter = activity.ownerFieldsAdapter
        ownerAdapter.submitList(viewModel.fields)
        ownerAdapter.notifyItemChanged(position)
    }
}

/**
 * Subclassing TypeToken keeps the JSONObject type argument available at runtime, so Gson can be
 * given it as a Type.
 */
class JsonObjectTypeToken : TypeToken<JSONObject>()

/**
 * Processes the captured image file, then shows it (mirrored if requested) in the owner fields on the main thread
 */
suspend fun loadCapturedImage(activity: TemplateLordeTroActivity, mirror: Boolean) {
    /**
     * The image file is processed on the caller's dispatcher; only decoding, orientation fixing
     * and the adapter update switch to Main.
     */
    activity.fileHelper.processImageFile(activity.file)
    withContext(Dispatchers.Main) {
        // BitmapFactory.decodeFile returns null when the file cannot be decoded; a null bitmap is
        // passed on unchanged and the mirror step skips it through the safe call.
        val decodedBitmap = BitmapFactory.decodeFile(activity.file.absolutePath)
        var bitmap: Bitmap? = correctOrientation(decodedBitmap, activity.file.absolutePath)
        if (mirror) {
            bitmap = bitmap?.let { mirrorBitmap(it) }
        }
        // The same bitmap goes into both the sign view model's image data and the owner field
        // values, so both show the same image.
        activity.signViewModel.imageData.updateImage(bitmap)
        activity.updateOwnerFieldValues(image = bitmap)
        // Only the row at imageFieldPosition is redrawn; other rows keep their bound state.
        activity.ownerFieldsAdapter.notifyItemChanged(activity.templateLordeTroViewModel.imageFieldPosition)
    }
}

/**
 * **TemplateLordeTroActivity** screen is used to create a document from template.
 *
 */

class TemplateLordeTroActivity : BaseActivity(), DocScanResultListener, DropDownValueListener,
    ProfileSignItemListener, OnTypeSelectedListener {

    companion object {
        /**
         * Matched in onRequestPermissionsResult, where only this code leads to launchCamera.
         */
        private const val REQUEST_PERMISSION_CAMERA = 23
        /**
         * Passed to the edit-text dialog in showEditTextDialog and checked in onInputSubmitted, so
         * only that dialog's input reaches onFieldValueChanged.
         */
        private const val INPUT_FIELD_REQUEST_CODE = 50
    }

    //--------------------------------------------------------------------------------------------------------------------------------------
    //region ViewModels and Keys
    //--------------------------------------------------------------------------------------------------------------------------------------
    private lateinit var binding: ActivityTemplateQuickSendBinding
    /**
     * Internal rather than private so the top-level FieldValueUpdateCallback and loadCapturedImage
     * in this file can read it.
     */
    internal lateinit var templateLordeTroViewModel: TemplateQuickSendViewModel
    private lateinit var dropDownSpinnerViewModel: DropDownSpinnerViewModel
    private lateinit var addRecipientViewModel: CreatorRecipientManagerViewModel

    /**
     * Created only in populateTemplate when at least one owner field qualifies; until then, any
     * method that touches it throws UninitializedPropertyAccessException.
     */
    internal lateinit var ownerFieldsAdapter: OwnerFieldsAdapter
    private lateinit var recipientAdapter: RecipientsAdapter
    private lateinit var dropDownValueSheet: DropDownValueBottomSheetFragment
    /**
     * Holds the image being worked on across launches. launchCamera sets it to the capture target,
     * cameraLauncher replaces it with the crop destination, and cropLauncher reads the cropped
     * result from it. The stamp launcher also sets it.
     */
    private lateinit var pendingFile: File

    /**
     * Used by the access-denied dialog in populateTemplate. Only the positive button closes the
     * screen.
     */
    private val dialogClickListener = DialogInterface.OnClickListener { _, which ->
        if (which == DialogInterface.BUTTON_POSITIVE) finish()
    }

    /**
     * On success, reads the stamp file path and shape flag from the result. The bitmap is decoded
     * on IO, then saved to the profile and redrawn on Main, because those steps touch views. The
     * selection is cleared only after the row at selectedPosition has been notified.
     */
    private val stampLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        appLockManager.setPauseTime(0L)
        if (result.resultCode == Activity.RESULT_OK) {
            val stampFile = File(result.data?.getStringExtra("stampPath").toNonNullString())
            val isNonSquareStamp = !result.data?.getBooleanExtra("isStampShapeSquare", false).orFalse()
            pendingFile = stampFile
            CoroutineScope(Dispatchers.IO).launch {
                val stampBitmap = BitmapFactory.decodeFile(stampFile.absolutePath)
                withContext(Dispatchers.Main) {
                    saveUserProfile(stampBitmap = stampBitmap)
                    ownerFieldsAdapter.notifyItemChanged(templateLordeTroViewModel.selectedPosition)
                    templateLordeTroViewModel.clearSelection()
                }
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // A cancel flagged with stampErrorOpenAgain reopens the stamp screen for the same
            // position. A plain cancel leaves the selection as it was.
            val isError = result.data?.extras?.getBoolean("stampErrorOpenAgain")
            if (isError.orFalse()) openStampActivity(templateLordeTroViewModel.selectedPosition)
        }
    }

    /**
     * The result code is not checked. The handler goes on only when the picker left a bitmap in
     * profileViewModel.drawnBitmap, and that bitmap is the source, not the result intent.
     */
    private val textImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        appLockManager.setPauseTime(0L)
        val bitmap = signSdkManager.profileViewModel.drawnBitmap ?: return@registerForActivityResult
        // signatureCategory was set by showSignProfileSheet. Any value other than "signature" is
        // treated as an initial, both here and in createTempImageFile.
        if (templateLordeTroViewModel.signatureCategory == "signature") {
            signUtil.user?.profile_details?.signature = bitmap.toBase64()
            signSdkManager.profileViewModel.signatureBitmap = bitmap
            saveUserProfile(signatureBitmap = bitmap)
        } else {
            signUtil.user?.profile_details?.initial = bitmap.toBase64()
            signSdkManager.profileViewModel.initialBitmap = bitmap
            saveUserProfile(initialBitmap = bitmap)
        }
        ownerFieldsAdapter.notifyItemChanged(templateLordeTroViewModel.selectedPosition)
        templateLordeTroViewModel.clearSelection()
        // Cleared so a later launch that returns nothing cannot reuse this bitmap.
        signSdkManager.profileViewModel.drawnBitmap = null
    }

    /**
     * Same flow as textImageLauncher: the drawn bitmap is read from the profile view model and
     * stored as signature or initial, both as Base64 on the cached user and as a bitmap, and then
     * saved.
     */
    private val drawPadLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        appLockManager.setPauseTime(0L)
        val bitmap = signSdkManager.profileViewModel.drawnBitmap ?: return@registerForActivityResult
        if (templateLordeTroViewModel.signatureCategory == "signature") {
            signUtil.user?.profile_details?.signature = bitmap.toBase64()
            signSdkManager.profileViewModel.signatureBitmap = bitmap
            saveUserProfile(signatureBitmap = bitmap)
        } else {
            signUtil.user?.profile_details?.initial = bitmap.toBase64()
            signSdkManager.profileViewModel.initialBitmap = bitmap
            saveUserProfile(initialBitmap = bitmap)
        }
        ownerFieldsAdapter.notifyItemChanged(templateLordeTroViewModel.selectedPosition)
        templateLordeTroViewModel.clearSelection()
        signSdkManager.profileViewModel.drawnBitmap = null
    }

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        appLockManager.setPauseTime(0L)
        // A cancelled capture stops the flow, and pendingFile keeps the unused capture file.
        if (result.resultCode == Activity.RESULT_CANCELED) return@registerForActivityResult

        // Arguments are evaluated left to right: the content Uri is built from the captured file
        // first, and only then is a new temp file created and assigned to pendingFile. The crop
        // therefore reads the photo and writes into the new file that cropLauncher later reads.
        startCrop(
            pendingFile.toContentUri(this),
            Uri.fromFile(createTempImageFile().also { pendingFile = it })
        )
    }

    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        appLockManager.setPauseTime(0L)
        if (result.resultCode == Activity.RESULT_CANCELED) return@registerForActivityResult
        // The cropped file is compressed in place before decoding. Unlike the drawing flows, no
        // Base64 copy is stored on signUtil.user; only the bitmap is saved to the profile.
        signUtil.compressImage(pendingFile)
        val bitmap = BitmapFactory.decodeFile(pendingFile.absolutePath)
        if (templateLordeTroViewModel.signatureCategory == "signature") {
            signSdkManager.profileViewModel.signatureBitmap = bitmap
            saveUserProfile(signatureBitmap = bitmap)
        } else {
            signSdkManager.profileViewModel.initialBitmap = bitmap
            saveUserProfile(initialBitmap = bitmap)
        }
        ownerFieldsAdapter.notifyItemChanged(templateLordeTroViewModel.selectedPosition)
        templateLordeTroViewModel.clearSelection()
    }

    //endregion

    private fun hasCheckoutAction(actions: ArrayList<Action>?): Boolean {
        // Checks every field of every action and stops at the first whose type name equals
        // "Checkout", ignoring case. Null actions or null field lists count as none. The result
        // sets hasCheckoutField, which blocks the Continue button.
        actions?.forEach { action ->
            action.fields?.forEach { field ->
                if (field.fieldTypeName.equals("Checkout", true)) return true
            }
        }
        return false
    }

    /**
     * Returns true when sending must stop, and submitTemplate then returns without a request. The
     * state of the Send-in-order switch is passed to recipient validation.
     */
    private fun validateBeforeSend(isSendInOrder: Boolean): Boolean {
        val hasError = signUtil.validateRecipients(
            this,
            templateLordeTroViewModel.recipientList, false, isSendInOrder
        )
        // True means a check failed. Recipient validation runs first; when it passes and
        // authentication is enforced, checkAuthentication decides the result.
        return hasError || (addRecipientViewModel.isAuthenticationEnforced && checkAuthentication())
    }

    /**
     * The checks run in order: name, field values, recipients, validation. Each failure shows its
     * own message and stops. buildTemplateData must run before isMandatoryFieldMissing is read,
     * because it resets and sets that flag. It also resets isRecipientDetailsMissing, which is
     * read only after buildActionsJson.
     */
    private fun submitTemplate(isLordeTro: Boolean, isContinue: Boolean) {
        // The trim removes every character up to and including the space, so a name of only spaces
        // or control characters is empty and shows the name error.
        val templateName = templateLordeTroViewModel.documentName.value.toNonNullString().trim { it <= ' ' }
        if (templateName.isEmpty()) {
            dialogHelper.showToast(this, getString(R.string.zsign_upload_document_activity_document_name_error_message));return
        }
        val templateJson = buildTemplateData()
        if (templateLordeTroViewModel.isMandatoryFieldMissing) {
            dialogHelper.showToast(
                this, getString(R.string.zsign_template_quick_send_activity_mandatory_fields_error_message)
            ); return
        }
        val actions = templateLordeTroViewModel.buildActionsJson()
        if (templateLordeTroViewModel.isRecipientDetailsMissing) {
            dialogHelper.showToast(this, getString(R.string.zsign_template_quick_send_activity_recipients_details_error_message)); return
        }
        if (validateBeforeSend(binding.lordeTroSendInOrder.isChecked)) return
        // The actions go in only after every check has passed.
        templateJson.put("actions", actions)
        // The body has the shape {"templates": {field_data, request_name, notes, actions}}.
        val lordeTroTemplate = JSONObject().apply { put("templates", templateJson) }
        val body = lordeTroTemplate.toString()
        val message: String
        val endPoint: String
        // The endpoint string is also the tag that observeSendingAndSubmit matches on apiState, so
        // both places must use the same names.
        if (isContinue) {
            message = getString(R.string.zsign_template_quick_send_activity_create_document_progress_message)
            endPoint = "api_create_quick_send_template"
        } else {
            message = getString(R.string.zsign_template_quick_send_activity_send_document_progress_message)
            endPoint = "api_quick_send_template"
        }
        templateLordeTroViewModel.sendTemplate(isLordeTro, body, message, endPoint)
    }

    /**
     * Groups owner-field values into text, boolean and date objects keyed by field label. The loop
     * index is the field's position in ownerFieldList, which is also its key in valuesHashMap.
     * Both flags are reset first, so each call reflects only the current values.
     */
    private fun buildTemplateData(): JSONObject {
        val lordeTroTemplate = JSONObject()
        val fieldData = JSONObject()
        templateLordeTroViewModel.isMandatoryFieldMissing = false
        templateLordeTroViewModel.isRecipientDetailsMissing = false
        val fieldTextData = JSONObject()
        val fieldBooleanData = JSONObject()
        val fieldDateData = JSONObject()
        try {
            for ((index, field) in templateLordeTroViewModel.ownerFieldList.withIndex()) {
                val fieldType = field.fieldType
                val fieldName = field.fieldLabel
                val isMandatory = field.isMandatory
                // Rows without a type or label are neither checked nor sent.
                if (fieldType.isNullOrEmpty() || fieldName.isNullOrEmpty()) continue
                // A missing mandatory input value stops the scan; a missing signature, initial or stamp does not.
                when (fieldType) {
                    "Signature" -> if (signSdkManager.profileViewModel.signatureBitmap == null)
                        templateLordeTroViewModel.isMandatoryFieldMissing = true
                    "Initial" -> if (signSdkManager.profileViewModel.initialBitmap == null)
                        templateLordeTroViewModel.isMandatoryFieldMissing = true
                    "Stamp" -> if (signSdkManager.profileViewModel.stampBitmap == null)
                        templateLordeTroViewModel.isMandatoryFieldMissing = true
                    "Dropdown" -> {
                        val value = templateLordeTroViewModel.valuesHashMap[index]?.trim()
                        // The "--- Select ---" placeholder counts as empty. For example, a
                        // mandatory dropdown whose stored value is " --- Select --- " trims to the
                        // placeholder and marks the field missing.
                        if (isMandatory && (value.isNullOrEmpty() || value == "--- Select ---")) {
                            templateLordeTroViewModel.isMandatoryFieldMissing = true
                            break
                        }
                        // An optional dropdown left on the placeholder is left out. Android's
                        // JSONObject.put removes the key when the value is null, so a null value
                        // is not sent either.
                        if (value != "--- Select ---") fieldTextData.put(fieldName, value)
                    }

                    "CustomDate" -> {
                        val value = templateLordeTroViewModel.valuesHashMap[index]?.trim()
                        if (isMandatory && value.isNullOrEmpty()) {
                            templateLordeTroViewModel.isMandatoryFieldMissing = true
                            break
                        }
                        // The stored text is parsed back to a Date and re-formatted for the
                        // server. If parsing gives null, put receives null and no date key is
                        // written.
                        val date = value.toNonNullString().toDate()
                        val dateFormat = if (date != null)
                            date.formatServerDate()
                        else null
                        fieldDateData.put(fieldName, dateFormat)
                    }

                    "Checkbox" -> {
                        // A missing value goes through toBooleanValue like any other. A mandatory
                        // checkbox must be true to pass.
                        val value = templateLordeTroViewModel.valuesHashMap[index].toBooleanValue()
                        if (isMandatory && !value) {
                            templateLordeTroViewModel.isMandatoryFieldMissing = true
                            break
                        }
                        fieldBooleanData.put(fieldName, value)
                    }

                    else -> {
                        // Covers every other owner type kept by populateTemplate, such as Company,
                        // Jobtitle, Name, Email and Textfield, sent as trimmed text.
                        val value = templateLordeTroViewModel.valuesHashMap[index]?.trim()
                        if (isMandatory && value.isNullOrEmpty()) {
                            templateLordeTroViewModel.isMandatoryFieldMissing = true
                            break
                        }
                        fieldTextData.put(fieldName, value)
                    }
                }
            }
            // field_data is written even after a break. submitTemplate checks
            // isMandatoryFieldMissing right after this call, so such partial data is never sent.
            fieldData.put("field_text_data", fieldTextData)
            fieldData.put("field_boolean_data", fieldBooleanData)
            fieldData.put("field_date_data", fieldDateData)
            lordeTroTemplate.put("field_data", fieldData)
            lordeTroTemplate.put("request_name", templateLordeTroViewModel.documentName.value)
            lordeTroTemplate.put("notes", templateLordeTroViewModel.notes.value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return lordeTroTemplate
    }

    /**
     * The file name prefix follows the category: "signature" for signatures and "initial" for
     * anything else. File.createTempFile adds a unique part and throws an IOException when the
     * image directory cannot be written.
     */
    private fun createTempImageFile(): File {
        val signatureInitialFileName =
            if (templateLordeTroViewModel.signatureCategory != "signature")
                "initial"
            else "signature"
        return File.createTempFile(
            signatureInitialFileName, ".jpg", getImageDirectory()
        )
    }

    private fun launchDrawPad() {
        // The result arrives in drawPadLauncher, which takes the drawing from
        // profileViewModel.drawnBitmap. The category extra tells the pad whether a signature or an
        // initial is being drawn.
        drawPadLauncher.launch(Intent(this, SignSDKDrawingPadActivity::class.java).apply {
            putExtra("type", "sign")
            putExtra("isImage", true)
            putExtra(
                "category", templateLordeTroViewModel.signatureCategory
            )
        })
    }

    /** Starts loading the user settings, profile and template information. */
    private fun loadInitialData() {
        // Without a network neither call runs, so observeTemplate is never registered and no
        // template is shown.
        if (isNetworkAvailable()) {
            fetchUserSettings()
            observeUser()
        } else showNoNetworkError()
    }

    /** Reads template metadata passed from the previous screen. */
    private fun readIntentExtras() = with(templateLordeTroViewModel) {
        // Called only on first creation. After a recreation the view model keeps these values and
        // the intent is not read again.
        templateName = intent.getStringExtra("templateName").toNonNullString()
        documentName.value = templateName
        templateId = intent.getStringExtra("template_id").toNonNullString()
    }

    /** Sets the selected value and its position for the dropdown picker. */
    private fun setupDropDownValues(
        dropDownList: ArrayList<DropDownValue>?,
        defaultValue: String?
    ) {
        // Works out only the selected value and index for the spinner view model; the local string
        // list is not kept. Example: values A, B, C with default B gives index 1 and B. A
        // non-empty default missing from the list leaves the index equal to the list size. An
        // empty default puts the placeholder at index 0 and selects it.
        val dropDownArrayList = ArrayList<String?>()
        var selectedLocation = 0
        var selected: String? = "--- Select ---"
        val defaultSelection: String?
        if (dropDownList.isNullOrEmpty()) {
            defaultSelection = "--- Select ---"
        } else {
            dropDownList.forEach { dropDownArrayList.add(it.dropdownValue) }
            defaultSelection = defaultValue
        }
        if (!TextUtils.isEmpty(defaultValue)) {
            for (value in dropDownArrayList) {
                if (defaultValue == value) break
                selectedLocation++
            }
            selected = defaultSelection
        } else dropDownArrayList.add(0, "--- Select ---")
        dropDownSpinnerViewModel.selectedValue = selected
        dropDownSpinnerViewModel.selectedIndex = selectedLocation
    }

    private fun observeTemplate() {
        // Success with data clears recipientList before populateTemplate refills it, so a repeated
        // delivery does not duplicate recipients. Success without data shows the error layout and
        // keeps the current error text. Other statuses change nothing, so the loader stays
        // visible.
        templateLordeTroViewModel.templateResponse.observe(this) { response ->
            when (response.apiResponseStatus) {
                SignResponseResult.SUCCESS -> {
                    val template = response.response?.data
                    if (template != null) {
                        templateLordeTroViewModel.hasCheckoutField = hasCheckoutAction(template.actions)
                        templateLordeTroViewModel.recipientList.clear()
                        populateTemplate(template)
                    } else {
                        binding.lordeTroLoader.visibility = View.GONE
                        binding.lordeTroMainLayout.visibility = View.GONE
                        binding.lordeTroButtonLayout.visibility = View.GONE
                        binding.lordeTroErrorLayout.visibility = View.VISIBLE
                    }
                }

                SignResponseResult.FAILURE -> {
                    binding.lordeTroLoader.visibility = View.GONE
                    binding.lordeTroMainLayout.visibility = View.GONE
                    binding.lordeTroButtonLayout.visibility = View.GONE
                    binding.lordeTroErrorLayout.visibility = View.VISIBLE
                    binding.lordeTroErrorText.text = getErrorMessage(response.exception)
                    showError(response.exception)
                }
                else -> Unit
            }
        }
    }

    private fun observeUser() {
        // Each emission replaces the cached user on signUtil, which populateTemplate and the
        // profile flows read and modify.
        signSdkManager.profileViewModel.userLiveData.observe(this) { user ->
            signUtil.user = user?.asUser()
            // The template is handled only after the user has arrived, because populateTemplate
            // reads signUtil.user to decide between the admin error text and the access-denied
            // dialog. The template observer is registered only once per screen.
            if (!templateLordeTroViewModel.templateResponse.hasObservers()) observeTemplate()
        }
    }

    private fun fetchUserSettings() {
        // Only errors are surfaced. Loading and success are ignored here.
        signSdkManager.settingsViewModel.getUserSettings(object : ResultCallback<DomainUserSettings> {
            override fun onError(exception: SignSDKException) {
                showError(exception.toAppException())
            }

            override fun onLoading(loadingMessage: String) = Unit

            override fun onSuccess(message: String, response: DomainUserSettings?) = Unit

        })
    }

    private fun setupListeners() {
        setupInputFilters()
        binding.lordeTroTemplateNameContainer.setupInputLayout()
        // Opens the creator for this template and closes this screen; any values entered here are
        // not passed on.
        binding.lordeTroEditTemplate.setOnClickListener {
            openCreatorForEdit()
            finish()
        }
        binding.lordeTroSend.setOnClickListener {
            // A signer without fields turns this into a normal send (isLordeTro false). Its
            // success path then opens the document editor instead of the detail screen.
            if (templateLordeTroViewModel.hasSignerWithoutFields) submitTemplate(false, false)
            else submitTemplate(true, false)
        }
        binding.lordeTroContinue.setOnClickListener {
            // Templates with a Checkout field cannot be turned into a draft. An alert is shown and
            // no request is made.
            if (templateLordeTroViewModel.hasCheckoutField) {
                dialogHelper.showAlertDialog(
                    this@TemplateLordeTroActivity,
                    "",
                    getString(R.string.zsign_checkout_field_error_message)
                )
                return@setOnClickListener
            }
            // Continue always uses the create endpoint, whose success opens the creator for the
            // new request.
            submitTemplate(false, true)
        }
        binding.lordeTroBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onProfileSignItemClicked(view: View) {
        // The three choices come from SignSheetFragment. Capture needs the camera permission
        // first, while drawing and text-to-image open their screens directly.
        when (view.id) {
            R.id.signSdkCaptureLayout -> requestCameraPermission()
            R.id.signSdkDrawLayout -> launchDrawPad()
            R.id.signSdkTextSelectLayout -> launchTextImageSelect()
        }
    }

    /**
     * Works only when the template has both document ids and actions; otherwise it shows an admin
     * error text or an access-denied dialog. Owner rows are taken from document_fields and
     * de-duplicated through addedFieldKeys. Signature, Initial and Stamp are keyed by type, so
     * each appears once. Supported input types are keyed by label, so fields sharing a label
     * appear once. Other types are skipped. For example, two Signature fields and two Textfields
     * labelled "Ref" give two rows.
     */
    private fun populateTemplate(template: Template) {
        templateLordeTroViewModel.documentName.value = template.template_name
        val documentIds = template.document_ids
        val actions = template.actions
        if (!documentIds.isNullOrEmpty() && !actions.isNullOrEmpty()) {
            templateLordeTroViewModel.templateId = template.template_id
            templateLordeTroViewModel.notes.value = template.notes.toDisplayText()
            binding.lordeTroLoader.visibility = View.GONE
            binding.lordeTroErrorLayout.visibility = View.GONE
            binding.lordeTroMainLayout.visibility = View.VISIBLE
            binding.lordeTroButtonLayout.visibility = View.VISIBLE
            binding.lordeTroSendInOrder.isChecked = template.is_sequential
            addRecipientViewModel.isSendInOrder = template.is_sequential
            val documentFieldsList = template.document_fields
            templateLordeTroViewModel.addedFieldKeys.clear()
            val arrayList = ArrayList<RecipientField>()
            for (action in documentFieldsList) {
                val fields = action.fields
                if (fields.isNullOrEmpty()) continue
                for (field in fields) {
                    val textProperty = field.textProperty
                    var textPropertyJsonObject = JSONObject()
                    val isReadOnly: Boolean
                    // A non-null text property is serialized with Gson and parsed into a
                    // JSONObject. Without one, the row gets an empty object and is not read-only.
                    if (textProperty != null) {
                        isReadOnly = textProperty.is_read_only
                        val json = signUtil.gson.toJson(textProperty)
                        val type = object : TypeToken<JSONObject>() {}.type
                        textPropertyJsonObject = JSONObject(json)
                    } else {
                        isReadOnly = false
                    }

                    val fieldData = RecipientField(
                        field.fieldId,
                        signUtil.getLocalizedFieldName(field.fieldName),
                        field.descriptionTooltip,
                        field.fieldTypeName,
                        field.fieldValue,
                        field.height.toString(),
                        field.width.toString(),
                        field.isMandatory,
                        field.xValue.toString(),
                        field.yValue.toString(),
                        -1,
                        textPropertyJsonObject,
                        field.dateFormat,
                        field.nameFormat,
                        field.defaultValue,
                        isReadOnly,
                        field.documentId,
                        field.validation
                    )
                    // The label is set after construction because the constructor receives the
                    // localized field name, not the label.
                    fieldData.fieldLabel = field.fieldLabel
                    fieldData.setDropDownValuesArrayList(field.dropdownValues)
                    val fieldName = fieldData.fieldLabel
                    val fieldType = fieldData.fieldType

                    // A second Signature, Initial or Stamp falls through to the else branch, where
                    // its type is not in the supported list, so it is skipped.
                    if (!fieldType.isNullOrEmpty() && !templateLordeTroViewModel.addedFieldKeys.contains(fieldType) &&
                        (fieldType == "Signature" || fieldType == "Initial" || fieldType == "Stamp")
                    ) {
                        templateLordeTroViewModel.addedFieldKeys.add(fieldType)
                    } else {
                        if (fieldName.isNullOrEmpty() || templateLordeTroViewModel.addedFieldKeys.contains(fieldName) ||
                            fieldType == null
                        ) continue
                        when (fieldType) {
                            "Company", "Jobtitle", "Dropdown", "Name", "Email", "CustomDate", "Textfield", "Checkbox" ->
                                templateLordeTroViewModel.addedFieldKeys.add(fieldName)
                            else -> continue
                        }
                    }
                    arrayList.add(fieldData)
                }
            }

            // When no field qualifies, the adapter is never created and the fields section stays
            // hidden.
            if (arrayList.isNotEmpty()) {
                ownerFieldsAdapter = OwnerFieldsAdapter(this, this)
                binding.lordeTroFieldsList.adapter = ownerFieldsAdapter
                ownerFieldsAdapter.submitList(arrayList)
                // This list becomes the one that buildTemplateData and the value handlers index by
                // position, so its order must match the adapter's.
                templateLordeTroViewModel.ownerFieldList = arrayList
                binding.lordeTroFieldsLayout.visibility = View.VISIBLE
            }
            // Every action becomes a recipient. Only a SIGN or INPERSONSIGN action with an empty,
            // non-null field list sets hasSignerWithoutFields, which is never reset here.
            for (action in actions) {
                val actionType = action.action_type
                val fieldsArrayList = action.fields
                if (fieldsArrayList != null && fieldsArrayList.isEmpty() &&
                    (actionType == ActionType.SIGN.type || actionType == ActionType.INPERSONSIGN.type)
                ) {
                    templateLordeTroViewModel.hasSignerWithoutFields = true
                }
                templateLordeTroViewModel.recipientList.add(action)
            }
            if (templateLordeTroViewModel.recipientList.isNotEmpty()) {
                recipientAdapter = RecipientsAdapter(this, this)
                binding.lordeTroRecipientsList.adapter = recipientAdapter
                recipientAdapter.submitList(templateLordeTroViewModel.recipientList)
                // The recipient view model gets a converted copy. onRecipientsUpdated later copies
                // edits back in the same order, which editRecipient depends on.
                addRecipientViewModel.recipientList =
                    templateLordeTroViewModel.recipientList.asSignSDKRecipientList() as MutableList<SignSDKRecipientModel>
                binding.lordeTroRecipientsLayout.visibility = View.VISIBLE
            }
        } else {
            val user = signUtil.user
            // Admins see an inline error. Anyone else gets a dialog that cannot be dismissed, and
            // its positive button closes the screen.
            if ((user?.is_admin).orFalse()) {
                binding.lordeTroLoader.visibility = View.GONE
                binding.lordeTroErrorLayout.visibility = View.VISIBLE

                // Missing documents takes precedence over missing recipients when both are absent.
                if (documentIds.isNullOrEmpty()) binding.lordeTroErrorText.text =
                    getString(R.string.zsign_template_quick_send_activity_no_document_error_message)
                else {
                    if (!actions.isNullOrEmpty()) return
                    binding.lordeTroErrorText.text =
                        getString(R.string.zsign_template_quick_send_activity_no_recipients_error_message)
                }
            } else {
                dialogHelper.showAlertDialog(
                    this,
                    getString(R.string.zsign_common_error),
                    getString(R.string.zsign_template_quick_send_activity_admin_access_denied_error_message),
                    dialogClickListener,
                    false
                )
            }
        }
    }

    private fun launchTextImageSelect() {
        // Like the draw pad, the result is read from profileViewModel.drawnBitmap in
        // textImageLauncher.
        textImageLauncher.launch(Intent(
            this, SignSDKSelectTextImageActivity::class.java
        ).apply {
            putExtra("type", "sign")
            putExtra(
                "category", templateLordeTroViewModel.signatureCategory
            )
        })
    }

    private fun setupInputFilters() {
        // InputFilter.LengthFilter cuts input beyond 100 characters for the name and 1000 for the
        // notes.
        binding.lordeTroTemplateName.filters = arrayOf<InputFilter>(
            MaxLengthInputFilter(this, binding.lordeTroTemplateNameContainer),
            InputFilter.LengthFilter(100)
        )
        binding.lordeTroNotes.filters = arrayOf<InputFilter>(
            MaxLengthInputFilter(this, binding.lordeTroNotesContainer),
            InputFilter.LengthFilter(1000)
        )
    }

    private fun showTemplateName() {
        binding.lordeTroTemplateTitle.text = templateLordeTroViewModel.templateName
    }

    private fun registerFragmentListeners() {
        // Registered before super.onCreate because fragments restored after recreation are
        // attached during that call. Registering later would leave restored sheets and dialogs
        // without their listeners.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is DropDownValueBottomSheetFragment -> fragment.setDropDownValueListener(this)
                is SignSheetFragment -> fragment.setProfileSignItemListener(this)
                is AlertDialogFragment -> fragment.setAlertDialogListener(this)
                is AddRecipientBottomSheet -> fragment.setRecipientListener(this)
            }
        }
    }

    private fun openAddRecipientSheet(
        position: Int,
        recipientType: String?,
        verificationType: String?,
        actionId: String?
    ) {
        // The tag check stops repeated taps from stacking sheets. The sheet is created without
        // arguments, so the edit position, action id, type and verification are set on
        // addRecipientViewModel before it is shown.
        if (supportFragmentManager.findFragmentByTag("addRecipientSheet") == null) {
            addRecipientViewModel.isEditMode = true
            addRecipientViewModel.isFromTemplate = true
            addRecipientViewModel.modifyPosition = position
            addRecipientViewModel.actionId = actionId
            addRecipientViewModel.actionType = recipientType
            addRecipientViewModel.verificationType = verificationType.toNonNullString()
            addRecipientViewModel.isActionTypeLocked = true
            addRecipientViewModel.isLordeTro = true
            AddRecipientBottomSheet.newInstance().show(
                supportFragmentManager, "addRecipientSheet"
            )
        }
    }

    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The file is created before launch and handed to getCameraIntent, and cameraLauncher
        // later reads it through pendingFile.
        pendingFile = createTempImageFile()

        cameraLauncher.launch(
            signUtil.getCameraIntent(this, pendingFile, intent, false)
        )
    }

    private fun openCreatorActivity(domainRequest: DomainRequest) {
        // Opens the newly created request in the creator with edit_details set. This is the
        // success path of the Continue button.
        startActivity(Intent(this, CreatorActivity::class.java).apply {
            putExtra("request_id", domainRequest.requestId)
            putExtra("edit_details", true)
        })
        signUtil.applyOpenTransition(this)
    }

    private fun startCrop(captureUri: Uri, destinationUri: Uri?) {
        // The source and destination Uris travel as strings. A null destination would become the
        // text "null".
        cropLauncher.launch(
            Intent(this, SignSDKCropActivity::class.java).apply {
                putExtra("source_uri", captureUri.toString())
                putExtra("destination_uri", destinationUri.toString())
            }
        )
    }

    private fun openDocumentDetail(request: DomainRequest) {
        startActivity(
            Intent(this, DocumentDetailActivity::class.java).apply {
                // Extras are added only when the request has documents: the first document's id
                // and the total count. Otherwise the intent carries none.
                request.documents?.takeIf { it.isNotEmpty() }?.also { documents ->
                    val document = documents[0]
                    putExtra("request_id", request.requestId)
                    putExtra("request_name", request.requestName)
                    putExtra("document_id", document.documentId)
                    putExtra("no_of_document", documents.size)
                    putExtra("selected_filter", Status.IN_PROGRESS.status)
                }
            }
        )
        signUtil.applyForwardTransition(this)
    }

    private fun openDocumentEditor(request: DomainRequest) {
        // Used for sends that have a signer without fields. show_widgets opens the editor so
        // fields can be placed.
        startActivity(
            Intent(this, SignSDKDocumentEditorActivity::class.java).apply {
                putExtra("request_id", request.requestId)
                putExtra("show_widgets", true)
            }
        )
        signUtil.applyForwardTransition(this)
    }

    private fun openCreatorForEdit() {
        // Reopens the template in the creator by id. Its caller finishes this screen right after.
        startActivity(Intent(this, CreatorActivity::class.java).apply {
            putExtra("template_id", templateLordeTroViewModel.templateId)
            putExtra("edit_details", true)
            putExtra("fromTemplate", true)

        })
        signUtil.applyOpenTransition(this)
    }

    override fun onDialogDismissed(tag: String, requestCode: Int) = Unit

    override fun onInputSubmitted(value: Any, fieldType: String, requestCode: Int) {
        // value is cast to String, so any other type would throw a ClassCastException.
        if (requestCode == INPUT_FIELD_REQUEST_CODE) {
            onFieldValueChanged(value as String)
        }
    }

    override fun finish() {
        // The close transition is applied on every exit, including the finish calls in dialog
        // listeners and success paths.
        super.finish()
        signUtil.applyCloseTransition(this)
    }


    //--------------------------------------------------------------------------------------------------------------------------------------
    //region Submission and observation
    //--------------------------------------------------------------------------------------------------------------------------------------
    /** Sets up submission and server-response handling. */
    private fun observeSendingAndSubmit() {
        // The enforced-authentication setting that validateBeforeSend reads is filled here once
        // the sending options load.
        signSdkManager.settingsViewModel.loadSendingOptions().observe(this) { sendingOptions ->
            addRecipientViewModel.isAuthenticationEnforced = sendingOptions.enforceAuthentication.orFalse()
        }

        templateLordeTroViewModel.apiState.observe(this) { state ->
            when (state.status) {
                ResourceStatus.FAILED -> {
                    // Only the two template endpoints set in submitTemplate are handled; other
                    // tags pass through without effect.
                    when (state.tag) {
                        "api_create_quick_send_template", "api_quick_send_template" -> {
                            hideProgressDialog()
                            showError(state.exception)
                        }
                    }
                }

                ResourceStatus.LOADING -> {
                    when (state.tag) {
                        "api_create_quick_send_template", "api_quick_send_template" -> {
                            showProgressDialog(state.message)
                        }
                    }
                }

                ResourceStatus.SUCCESS -> when (state.tag) {
                    "api_create_quick_send_template" -> {
                        hideProgressDialog()
                        signSdkManager.profileViewModel.isRefreshRequired = true
                        // When success carries no request, the progress dialog is already hidden
                        // and the screen stays open.
                        val domainRequest = state.data as DomainRequest? ?: return@observe
                        openCreatorActivity(domainRequest)
                        finish()
                    }

                    "api_quick_send_template" -> {
                        hideProgressDialog()
                        signSdkManager.profileViewModel.isRefreshRequired = true

                        val domainRequest = state.data as DomainRequest? ?: return@observe
                        // This mirrors the isLordeTro choice in the Send button. Signers without
                        // fields must have fields placed in the editor.
                        if (!templateLordeTroViewModel.hasSignerWithoutFields)
                            openDocumentDetail(domainRequest)
                        else
                            openDocumentEditor(domainRequest)
                        finish()
                    }
                }

                else -> Unit
            }
        }
    }
    //endregion

    private fun onFieldValueChanged(value: String) {
        // An empty input only clears the selection; nothing is stored or saved.
        if (value.isEmpty()) {
            templateLordeTroViewModel.clearSelection(); return
        }
        // Company and Jobtitle also update the cached user and are saved to the profile. Name
        // changes only the cached last name and the profile view model, without saving. Textfield
        // writes into its row. Every type then stores the value in valuesHashMap, which
        // buildTemplateData reads.
        when (templateLordeTroViewModel.selectedFieldType) {
            "Company" -> {
                signUtil.user?.profile_details?.company = value
                saveUserProfile(company = value)
            }

            "Jobtitle" -> {
                signUtil.user?.profile_details?.job_title = value
                saveUserProfile(job = value)
            }

            "Name" -> {
                signUtil.user?.last_name = value
                signSdkManager.profileViewModel.lastName = value
            }

            "Textfield" -> {
                templateLordeTroViewModel.ownerFieldList[templateLordeTroViewModel.selectedPosition].fieldValue =
                    value
                ownerFieldsAdapter.submitList(
                    templateLordeTroViewModel.ownerFieldList
                )
            }
        }
        templateLordeTroViewModel.updateFieldValue(
            templateLordeTroViewModel.selectedPosition,
            value
        )
        ownerFieldsAdapter.notifyItemChanged(
            templateLordeTroViewModel.selectedPosition
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        appLockManager.setPauseTime(0L)
        // A denial shows the toast whatever the request code was.
        if (isPermissionGranted(grantResults)) {
            if (requestCode == REQUEST_PERMISSION_CAMERA) launchCamera()
        } else {
            dialogHelper.showToast(this, getString(R.string.zsign_common_permission_denied_message))
        }
    }

    private fun requestCameraPermission() {
        // Below API 23 the camera permission is granted at install time, so the camera opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_PERMISSION_CAMERA
            )
            return
        }
        launchCamera()
    }

    override fun onDropDownValueSelected() {
        // The choice goes into the value map and also becomes the row's defaultValue, so the row
        // shows the new choice.
        templateLordeTroViewModel.updateFieldValue(
            templateLordeTroViewModel.selectedPosition,
            dropDownSpinnerViewModel.selectedValue
        )
        templateLordeTroViewModel.ownerFieldList[templateLordeTroViewModel.selectedPosition].defaultValue =
            dropDownSpinnerViewModel.selectedValue
        ownerFieldsAdapter.submitList(templateLordeTroViewModel.ownerFieldList)
        ownerFieldsAdapter.notifyItemChanged(templateLordeTroViewModel.selectedPosition)
        templateLordeTroViewModel.clearSelection()
    }

    /**
     * Returns null for a position that has no entered value yet.
     */
    fun getFieldValue(position: Int): String? =
        templateLordeTroViewModel.valuesHashMap[position]


    /**
     * Refreshes the recipient list after it was changed in the add-recipient sheet.
     * **/
    override fun onRecipientsUpdated() {
        // recipientList is refilled in place rather than replaced, so other holders of this list
        // see the edit. notifyDataSetChanged then redraws every row.
        templateLordeTroViewModel.recipientList.clear()
        templateLordeTroViewModel.recipientList
            .addAll(addRecipientViewModel.recipientList.asActionList())
        recipientAdapter.submitList(
            addRecipientViewModel.recipientList
                .asActionList()
        )
        recipientAdapter.notifyDataSetChanged()
    }

    /**
     * Editing a recipient
     *
     * @param position the position of the recipient in the list
     * **/
    fun editRecipient(position: Int) {
        // Reads from the recipient view model's list. Its positions match recipientList because
        // both are filled in the same order.
        val action = addRecipientViewModel.recipientList[position].asAction()
        openAddRecipientSheet(
            position,
            action.action_type,
            action.verification_type,
            action.action_id
        )
    }

    /**
     * Sets date for the field that opens a date picker dialog
     *
     * @param position is the position of the field
     * @param dateFormat is the required date format
     * @param dateValue is the current date value of the field
     * */
    fun showDatePicker(position: Int, dateFormat: String, dateValue: String?) {

        // Starts at the current time; an unparsable dateValue is logged and the picker opens on
        // today.
        val calendar = Calendar.getInstance()
        if (!dateValue.isNullOrEmpty()) {
            try {
                calendar.timeInMillis = dateToMillis(dateFormat, dateValue)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val datePicker = MaterialDatePicker.Builder.datePicker()
        datePicker.setSelection(
            calendar.timeInMillis
        )
        val dateTimePicker = datePicker.build()
        // The picker cannot be dismissed by tapping outside it, only by its buttons.
        dateTimePicker.isCancelable = false
        dateTimePicker.show(supportFragmentManager, dateTimePicker.toString())
        // MaterialDatePicker gives midnight UTC for the chosen day, so it is formatted in UTC. In
        // a zone at UTC−5, local formatting would give the evening of the previous day.
        dateTimePicker.addOnPositiveButtonClickListener { selection ->
            val selectedDate = SimpleDateFormat(dateFormat, Locale.getDefault())
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(selection))
            // This stores the value only in the view model map, unlike FieldValueUpdateCallback,
            // which also sets the RecipientField value.
            updateFieldValue(position, selectedDate)
            ownerFieldsAdapter.notifyItemChanged(position)
        }
    }

    fun showEditTextDialog(
        position: Int,
        hintText: String,
        text: String,
        fieldTypeName: String
    ) {
        // Type and position are recorded before showing, because onFieldValueChanged reads them
        // when the input returns. The tag check prevents a second dialog.
        if (supportFragmentManager.findFragmentByTag("editTextAlertDialog") == null) {
            templateLordeTroViewModel.selectedFieldType = fieldTypeName
            templateLordeTroViewModel.selectedPosition = position

            createAlertDialog(
                title = getString(
                    R.string.zsign_document_editor_and_viewer_activity_input_field_title
                ), editTextHint = hintText, editTextValue = text, isEditText = true,
                showPositiveButton = true, showNegativeButton = true, isSingleLine = true,
                requestCode = INPUT_FIELD_REQUEST_CODE
            ).show(supportFragmentManager, "editTextAlertDialog")
        }
    }

    fun showDropDownSheet(
        dropDownArrayList: ArrayList<DropDownValue>?,
        position: Int,
        dropDownDefaultValue: String
    ) {
        // The spinner view model gets the selection and the values before the sheet is shown.
        // onDropDownValueSelected later reads selectedValue for the recorded position.
        if (supportFragmentManager.findFragmentByTag("dropDownValueSheet") == null) {
            templateLordeTroViewModel.selectedPosition = position
            setupDropDownValues(
                dropDownList = dropDownArrayList, defaultValue = dropDownDefaultValue
            )
            dropDownSpinnerViewModel.dropDownValues.value = dropDownArrayList
            dropDownValueSheet = DropDownValueBottomSheetFragment.newInstance()
            dropDownValueSheet.show(
                supportFragmentManager, "dropDownValueSheet"
            )
        }
    }

    fun showSignProfileSheet(sheetType: String, signatureCategory: String, position: Int) {
        // The category recorded here decides, in every image launcher and in createTempImageFile,
        // whether the result is stored as a signature or an initial.
        if (supportFragmentManager.findFragmentByTag("sdkProfileSignSheet") == null) {
            templateLordeTroViewModel.signatureCategory = signatureCategory
            templateLordeTroViewModel.selectedPosition = position
            SignSheetFragment.newInstance(sheetType).show(
                supportFragmentManager, "sdkProfileSignSheet"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Listener registration runs before super.onCreate, and readIntentExtras only on first
        // creation. Observers are registered before loadInitialData starts requests, so no
        // response is missed.
        registerFragmentListeners()
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_template_quick_send)
        binding.lifecycleOwner = this
        templateLordeTroViewModel = ViewModelProvider(this)[TemplateQuickSendViewModel::class.java]
        addRecipientViewModel = ViewModelProvider(this)[CreatorRecipientManagerViewModel::class.java]
        binding.viewModel = templateLordeTroViewModel
        dropDownSpinnerViewModel = ViewModelProvider(this)[DropDownSpinnerViewModel::class.java]
        if (savedInstanceState == null) {
            readIntentExtras()
        }
        observeSendingAndSubmit()
        showTemplateName()
        setupListeners()
        loadInitialData()
    }

    /**
     * Updates the user profile with the given company, job title, signature, initial or stamp.
     *
     * @param signatureBitmap the signature image as a [Bitmap]
     * @param initialBitmap the initial image as a [Bitmap]
     * @param stampBitmap the stamp image as a [Bitmap]
     * */
    fun saveUserProfile(
        company: String? = null,
        job: String? = null,
        signatureBitmap: Bitmap? = null,
        initialBitmap: Bitmap? = null,
        stampBitmap: Bitmap? = null
    ) = signSdkManager.profileViewModel.updateUserProfile(
        company = company,
        job = job,
        signatureBitmap = signatureBitmap,
        initialBitmap = initialBitmap,
        stampBitmap = stampBitmap,
        resultCallback = object : ResultCallback<DomainUserProfile> {
            // Only failures reach the user. Loading and success are ignored, so the locally set
            // bitmaps and values stay as they are whatever the save outcome.
            override fun onError(exception: SignSDKException) {
                showError(exception.toAppException())
            }

            override fun onLoading(loadingMessage: String) = Unit

            override fun onSuccess(message: String, response: DomainUserProfile?) = Unit

        })


    private fun checkAuthentication(): Boolean {
        // Stops at the first recipient whose verification is NONE, so at most one dialog is shown
        // per send attempt.
        for (action in templateLordeTroViewModel.recipientList) {
            if (action.verification_type == VerificationType.NONE.typeName) {
                dialogHelper.showMessageDialog(
                    this@TemplateLordeTroActivity,
                    getString(R.string.zsign_template_quick_send_activity_auth_code_error_message),
                    true
                )
                return true
            }
        }
        return false
    }

    /**
     * Opens the stamp screen for a field.
     *
     * @param position the position of the field
     * */
    fun openStampActivity(position: Int) {
        // The position is recorded before launch so stampLauncher knows which row to redraw, or
        // can reopen for the same row after an error.
        templateLordeTroViewModel.selectedPosition = position
        stampLauncher.launch(Intent(this, SignSDKStampActivity::class.java))
    }

    /**
     * Updates the field value on templateLordeTroViewModel field.
     *
     * @param position the position of the signer field.
     * @param value the value of the field.
     * **/
    fun updateFieldValue(position: Int, value: String) {
        // Stores the value only in the view model. The caller redraws the row itself.
        templateLordeTroViewModel.updateFieldValue(position, value)
    }
    
}
