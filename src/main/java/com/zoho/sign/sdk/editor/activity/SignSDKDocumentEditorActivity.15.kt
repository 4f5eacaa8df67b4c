package com.zoho.sign.sdk.editor.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.m0_2
import base.BaseSignActivity
import callback.SignSdkCallback
import cloud.CloudProviderSettings
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProvider
import databinding.ActivityDocumentEditorBinding
import dialog.AlertDialogListener
import dialog.EditTextAlertDialog
import dialog.EditTextAlertListener
import dialog.InPersonCallback
import editor.DropdownListener
import editor.EditorPresenter
import editor.FieldValueListener
import editor.RadioListener
import listener.CloudProviderSelectionListener
import listener.ConfirmationListener
import listener.DocumentActionListener
import listener.FieldOptionListener
import listener.RecipientSelectionListener
import listener.SignatureOptionListener
import org.json.JSONException
import profile.ProfileSignItemListener
import resource.ErrorMessages
import resource.SdkIdRes
import scan.DocScanResultListener
import util.SignSDKUtils
import viewmodel.DocumentSigningViewModel
import viewmodel.ReceivedDocumentEditorViewModel

// This file shows one part of a large activity class. This part holds the handlers that
// sign documents, add and position field widgets, and the callbacks for results and arguments.
// Used here, declared in other parts:
//   private fun autofillField(id: Int)
//   private fun scheduleScrollTo(nextScopeItem: Int)
//   private fun dismissEditorPopupMenu()
//   private fun applyBoxSizeToLayout(layoutParams: ViewGroup.LayoutParams, textViewContainer: View, measurements: IntArray, skipWidthValidation: Boolean, isBoxHeightIncrease: Boolean, isBoxWidthIncrease: Boolean)
//   private fun handleSignClick()
//   private fun updatePageSelection(position: Int)
//   private fun onRecipientResult(resultCode: Int)
//   private val documentEditorViewModel: DocumentEditorViewModel
//   private fun showConfirmationDialog(title: String, message: String, requestCode: Int)
//   private fun showCloudProviderError(cloudProviderSettings: CloudProviderSettings?)
//   private fun addFieldWidgetUsingFieldModel(...)
class SignSDKDocumentEditorActivity : BaseSignActivity(), FieldValueListener, DropdownListener,
    CloudProviderSelectionListener, DocScanResultListener, ProfileSignItemListener, RecipientSelectionListener,
    InPersonCallback, m0_2.d_2, AlertDialogListener, EditTextAlertListener, SignatureOptionListener,
    FieldOptionListener, RadioListener, DocumentActionListener, ConfirmationListener, SignSdkCallback {

    private lateinit var binding: ActivityDocumentEditorBinding
    private lateinit var receivedDocumentEditorViewModel: ReceivedDocumentEditorViewModel
    private lateinit var documentSigningViewModel: DocumentSigningViewModel
    private var imagePagerAdapter: EditorPresenter? = null

    private var currentDraggedView: View? = null

    private lateinit var cloudProviderLauncher: ActivityResultLauncher<Intent>
    private lateinit var documentLauncher: ActivityResultLauncher<Intent>
    private lateinit var imageLauncher: ActivityResultLauncher<Intent>

    // Cloud provider ids: 20 eMudhra, 25 Aadhaar, 40 Uanataca, 50 InfoCert, 60 OblaVo
    private fun handleCloudProvider(domainCloudProvider: DomainCloudProvider) {
        // Ids not listed here do nothing. Id 10 signs straight away.
        when (domainCloudProvider.cloudProviderId) {
            10 -> {
                confirmSigning()
            }
            // Both ids store the selected provider and ask for confirmation before anything is
            // sent. The third value of the Triple is the request code that tells the two
            // confirmations apart.
            20, 25 -> {
                val eventType = if (domainCloudProvider.cloudProviderId == 20) {
                    documentEditorViewModel.setSelectedCloudProvider(domainCloudProvider)
                    trackEvent(EventsName.EMUDHRA_GUEST_SIGNING.eventName)
                    Triple(
                        getString(ErrorMessages.emudhraConfirmationTitle),
                        getString(ErrorMessages.emudhraConfirmationMessage),
                        42
                    )
                } else {
                    documentEditorViewModel.setSelectedCloudProvider(domainCloudProvider)
                    trackEvent(EventsName.AADHAAR_GUEST_SIGNING.eventName)
                    Triple(
                        getString(ErrorMessages.aadhaarConfirmationTitle),
                        getString(ErrorMessages.aadhaarConfirmationMessage),
                        40
                    )
                }

                showConfirmationDialog(eventType.first, eventType.second, eventType.third)
            }
            // These ids request an OTP instead of signing directly.
            40, 50 -> {
                val successURL = getString(ErrorMessages.requestingOtpLoadingMessage)
                receivedDocumentEditorViewModel.requestOtp(domainCloudProvider.cloudProviderId, successURL)
            }
            // This id signs through documentSigningViewModel with a fixed action string.
            60 -> {
                val webViewUrl = getString(ErrorMessages.signingDocumentProgressMessage)
                documentSigningViewModel.signWithCloudProvider(webViewUrl, domainCloudProvider.cloudProviderId, "sing_pass_signing")
            }
        }
    }

    private fun addFieldWidget(fieldPlaceHolderName:String?, fieldType: String?) {
        // When adding is disabled this returns silently. When no type is selected (-1), it only
        // shows a toast.
        if (!documentEditorViewModel.isFieldAddingEnabled()) return

        if (documentEditorViewModel.getSelectedFieldTypeId() == -1) {
            SignSDKUtils.showToast(this, getString(ErrorMessages.selectWidgetErrorMessage))
        } else {
            var isRequired = false
            var showBorder = true
            // Type 9 is drawn without a border and is never required. Types 1, 8, 14 and 15 are
            // required only when not self-signing. All other types stay optional.
            if (documentEditorViewModel.getSelectedFieldTypeId() != 9) {
                if (documentEditorViewModel.getSelectedFieldTypeId() == 1 || documentEditorViewModel.getSelectedFieldTypeId() == 8 || documentEditorViewModel.getSelectedFieldTypeId() == 14 || documentEditorViewModel.getSelectedFieldTypeId() == 15) {
                    if (!documentEditorViewModel.isSelfSign()) {
                        isRequired = true
                    }
                }
            } else {
                showBorder = false
                isRequired = false
            }

            var width = 0f
            var height = 0f
            // When self-signing, types 1, 8 and 14 are sized from the stored image. Height is 20dp
            // (72dp for type 14) and width is aspect ratio times height, so a ratio of 3 at 20dp
            // gives a width of 60dp in pixels. If the matching image is absent, both sizes go back
            // to 0.
            if (documentEditorViewModel.isSelfSign() && (documentEditorViewModel.getSelectedFieldTypeId() == 1 || documentEditorViewModel.getSelectedFieldTypeId() == 8 || documentEditorViewModel.getSelectedFieldTypeId() == 14)){
                height = SignSDKUtils.dpToPx(if (documentEditorViewModel.getSelectedFieldTypeId() == 14) 72 else 20)
                if (documentEditorViewModel.getSelectedFieldTypeId() == 1 && documentEditorViewModel.getSignatureImage() != null) {
                    width = documentEditorViewModel.getSignatureAspectRatio() * height
                } else if (documentEditorViewModel.getSelectedFieldTypeId() == 8 && documentEditorViewModel.getInitialImage() != null) {
                    width = documentEditorViewModel.getInitialAspectRatio() * height
                } else if (documentEditorViewModel.getSelectedFieldTypeId() == 14 && documentEditorViewModel.getStampImage() != null) {
                    width = documentEditorViewModel.getStampAspectRatio() * height
                } else {
                    width = 0f
                    height = 0f
                }
            }


            val elementName = documentEditorViewModel.getFieldElementName(resources)

            var uniqueIdentifier = elementName
            // Only Dropdown, Image, CustomDate, Textfield and Checkbox get a numbered suffix, such
            // as "<element>_3". Every other type keeps the bare element name as its identifier.
            when (fieldType) {
                "Dropdown" -> {
                    documentEditorViewModel.incrementDropdownCount()
                    uniqueIdentifier = "${elementName}_${documentEditorViewModel.getDropdownCount()}"
                }

                "Image" -> {
                    val numOfAddedImageFields = SignSDKUtils.orZero(documentEditorViewModel.getFieldCount("Image"))
                    // Image fields are capped at ten. The check runs before any counter is
                    // incremented, so a rejected drop leaves every count and the modified flag
                    // unchanged.
                    if (numOfAddedImageFields > 9) {
                        SignSDKUtils.showToast(this, getString(ErrorMessages.imageFieldCountExceedMessage))
                        return
                    }
                    documentEditorViewModel.incrementImageCount()
                    uniqueIdentifier = "${elementName}_${documentEditorViewModel.getImageCount()}"
                }

                "CustomDate" -> {
                    documentEditorViewModel.incrementCustomDateCount()
                    uniqueIdentifier = "${elementName}_${documentEditorViewModel.getCustomDateCount()}"
                }

                "Textfield" -> {
                    documentEditorViewModel.incrementTextFieldCount()
                    uniqueIdentifier = "${elementName}_${documentEditorViewModel.getTextFieldCount()}"
                }

                "Checkbox" -> {
                    documentEditorViewModel.incrementCheckboxCount()
                    uniqueIdentifier = "${elementName}_${documentEditorViewModel.getCheckboxCount()}"
                }
            }

            // The count is incremented before it is read, so an id never uses the value left by
            // the previous field.
            documentEditorViewModel.incrementFieldIdCount()
            // Field ids combine the selected recipient and a running count. For example, recipient
            // index 1 with a count of 7 gives 2 * 1000 + 7 = 2007.
            var fieldUniqueID = (documentEditorViewModel.getSelectedRecipientIndex() + 1) * 1000 + documentEditorViewModel.getFieldIdCount()
            // The id is then multiplied by the 1-based page number. On the third page (currentItem
            // 2), 2007 becomes 6021.
            val finalFieldUniqueID = fieldUniqueID * (binding.viewPager.currentItem + 1)

            // A radio group adds one widget per sub-field computed around the drop point. All of
            // them share finalFieldUniqueID and uniqueIdentifier, each carries its own sub-field
            // object, and the self-sign width and height are not used.
            if (fieldType == "Radiogroup") {
                val xVal = documentEditorViewModel.getDropX()
                val yVal = documentEditorViewModel.getDropY()
                val positionOfField = documentEditorViewModel.getRadioSubFields(xVal, yVal, binding.viewPager.currentItem, resources)
                for (rgObject in positionOfField) {
                    addFieldWidgetUsingFieldModel(
                        rgObject.xValue,
                        rgObject.yValue,
                        rgObject.width,
                        rgObject.height,
                        finalFieldUniqueID,
                        true,
                        null,
                        null,
                        uniqueIdentifier,
                        null,
                        fieldPlaceHolderName,
                        fieldType,
                        false,
                        null,
                        true,
                        null,
                        null,
                        false,
                        showBorder,
                        true,
                        ArrayList(),
                        ArrayList(),
                        rgObject,
                    )
                }
            } else {
                addFieldWidgetUsingFieldModel(
                    documentEditorViewModel.getDropX(),
                    documentEditorViewModel.getDropY(),
                    width,
                    height,
                    finalFieldUniqueID,
                    true,
                    null,
                    null,
                    uniqueIdentifier,
                    null,
                    fieldPlaceHolderName,
                    fieldType,
                    false,
                    null,
                    true,
                    null,
                    null,
                    false,
                    showBorder,
                    true,
                    ArrayList(),
                    ArrayList(),
                    null,
                    isRequired = isRequired,
                )
            }
            // Reached only after a widget was added. Every early exit leaves the modified flag as
            // it was.
            documentEditorViewModel.setFieldsModified(true)
        }
    }

    private fun openFieldEditor() {
        // Requires currentDraggedView to be set, since it is dereferenced with !!.
        var key: Any? = currentDraggedView!!.getTag(SdkIdRes.fieldIdTag)
        val fieldMap = documentEditorViewModel.getFieldMap()
        // A field id tag of -1 means the view's own id is the key into the field map.
        if (key == -1) {
            key = currentDraggedView!!.id
        }
        // If no field matches the key, nothing is opened. The selected field is still set to null
        // on the shared view model before that check.
        val field = fieldMap[key]
        var fieldIdCount = documentEditorViewModel.getFieldIdCount()
        getSharedViewModel().setSelectedField(field)

        if (field != null) {
            // Radio groups pass a field id count of 0 to the editor instead of the running count.
            if (field.getFieldType() == "Radiogroup") {
                fieldIdCount = 0
            }

            // Radio-group tag data that fails to parse is only logged, and the editor still opens.
            try {
                if (currentDraggedView!!.getTag(SdkIdRes.radioGroupTag) != null) {
                    documentEditorViewModel.setRadioGroupData(currentDraggedView!!.getTag(SdkIdRes.radioGroupTag).toString())
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            dismissEditorPopupMenu()
            val intent = Intent(this@SignSDKDocumentEditorActivity, SignSDKFieldsEditActivity::class.java)
            intent.putExtra("fieldIdCount",fieldIdCount)
            intent.putExtra("maxFontSize", documentEditorViewModel.getMaxFontSize())
            intent.putExtra("viewPagerWidth", documentEditorViewModel.getViewPagerWidth())
            intent.putExtra("viewPagerHeight", documentEditorViewModel.getViewPagerHeight())
            intent.putExtra("imagePointWidth", documentEditorViewModel.getImagePointWidth())
            intent.putExtra("imagePointHeight", documentEditorViewModel.getImagePointHeight())
            // Prefill applies only to the first recipient (index 0) and only when prefill is
            // enabled.
            intent.putExtra("isPreFillByYou", documentEditorViewModel.isPreFillEnabled() && documentEditorViewModel.getSelectedRecipientIndex() == 0)
            intent.putExtra("self_sign",documentEditorViewModel.isSelfSign())
            // The editor is launched through cloudProviderLauncher, so its result is delivered to
            // that launcher's callback.
            cloudProviderLauncher.launch(intent)
        }
    }

    private fun restoreRequestArguments(arguments: Bundle) {
        // Missing string arguments become empty strings. Missing booleans default to false, except
        // show_widgets, which defaults to true.
        val requestId = SignSDKUtils.orEmpty(arguments.getString("request_id"))
        val actionId = SignSDKUtils.orEmpty(arguments.getString("action_id"))
        val templateId = SignSDKUtils.orEmpty(arguments.getString("template_id"))
        val signerVersionId = SignSDKUtils.orEmpty(arguments.getString("signerVersionId"))
        val accessCode = SignSDKUtils.orEmpty(arguments.getString("access_code"))
        val statelessAuth = SignSDKUtils.orEmpty(arguments.getString("stateless_auth"))
        val showWidgetsOnly = arguments.getBoolean("has_to_sign", false)
        val isFromTemplate = arguments.getBoolean("fromTemplate", false)
        val isSelfSign = arguments.getBoolean("self_sign", false)
        val isGuestSigning = arguments.getBoolean("is_guest", false)
        val isHost = arguments.getBoolean("is_host", false)
        val isFromSms = arguments.getBoolean("is_from_sms", false)
        val isEmbedded = arguments.getBoolean("has_secret_key", false)
        val showTags = arguments.getBoolean("show_widgets", true)
        val reviewAndAccept = arguments.getBoolean("isForReviewAndAccept",false)
        val inPersonEmail = SignSDKUtils.orEmpty(arguments.getString("inPersonEmail"))
        val isNewRequest = arguments.getBoolean("isNewRequest",false)
        val isOfflineSigningPermitted = arguments.getBoolean("is_offline_signing_permitted", false)
        val myRequestId = SignSDKUtils.stringOrDefault(arguments.getString("my_request_id"), "")
        val isAvailableOffline = SignSDKUtils.booleanOrDefault(arguments.getBoolean("is_available_offline"), false)
        val isOfflineSigned = SignSDKUtils.booleanOrDefault(arguments.getBoolean("is_offline_signed"), false)

        documentEditorViewModel.setRequestArguments(
            requestId,
            actionId,
            templateId,
            signerVersionId,
            accessCode,
            statelessAuth,
            showWidgetsOnly,
            isSelfSign,
            isGuestSigning,
            isHost,
            isFromSms,
            isFromTemplate,
            isEmbedded,
            showTags,
            reviewAndAccept,
            inPersonEmail,
            isNewRequest,
            isOfflineSigningPermitted,
            myRequestId,
            isAvailableOffline,
            isOfflineSigned
        )
    }

    private fun onRecipientActivityResult(result: ActivityResult) {
        getSharedViewModel().setLastClickTime(0L)
        onRecipientResult(result.resultCode)
    }

    private fun handleCloudProviderSettings(cloudProviderSettings: CloudProviderSettings?) {
        // When the settings are not enabled, the progress dialog is hidden before the error is
        // shown.
        if (SignSDKUtils.isTrue(cloudProviderSettings?.isEnabled())) {
            // Only ids 40 and 50 are handled. For any other id nothing runs, and the progress
            // dialog is not hidden here.
            when (cloudProviderSettings?.getCloudProviderId()) {
                40 -> {
                    trackEvent(EventsName.UANATACA_GUEST_SIGNING.eventName)
                    documentSigningViewModel.initiateCloudSigning(
                        SignSDKUtils.orZero(
                            cloudProviderSettings.getCloudProviderId()
                        )
                    )
                }
                50 -> {
                    // Id 50 also has to be configured. Otherwise the progress is hidden and a
                    // non-cancelable alert is shown.
                    if (cloudProviderSettings.isConfigured()) {
                        trackEvent(EventsName.INFOCERT_GUEST_SIGNING.eventName)
                        documentSigningViewModel.requestProviderOtp(
                            SignSDKUtils.orZero(
                                cloudProviderSettings.getCloudProviderId()
                            ), "api_get_infocert_otp"
                        )
                    } else {
                        getSharedViewModel().hideProgressDialog()
                        getSharedViewModel().showAlertDialog(
                            this,
                            message = getString(ErrorMessages.configureSettingMessage),
                            isCancelable = false
                        )
                    }
                }
            }
        } else {
            getSharedViewModel().hideProgressDialog()
            showCloudProviderError(cloudProviderSettings)
        }
    }

    private fun scrollToAdjacentPage() {
        val currentPosition = binding.viewPager.currentItem
        val keys = documentEditorViewModel.getIdMap().keys.toTypedArray()
        var nextScopeItem = 0

        // This finds the first key at or above the current page and targets the key before it,
        // wrapping to the last key. With keys [0, 3, 5], page 4 goes to 3 and page 0 goes to 5. If
        // the current page is past every key, or the map is empty, the target stays 0.
        for (i in keys.indices) {
            if (currentPosition < keys[i]) {
                nextScopeItem = if (i != 0) keys[i - 1] else keys[keys.size - 1]
                break
            } else if (currentPosition == keys[i]) {
                nextScopeItem = if (i != 0) keys[i - 1] else keys[keys.size - 1]
                break
            }
        }
        scheduleScrollTo(nextScopeItem)
    }

    private fun  showEditTextAlert() {
        // Nothing is shown while a fragment tagged forwardDocumentTag is attached. The dialog
        // itself is added under a different tag.
        if (supportFragmentManager.findFragmentByTag("forwardDocumentTag") == null) {
            EditTextAlertDialog.newInstance(getString(ErrorMessages.editTextAlertTitle), requestCode = 29)
                .R(supportFragmentManager, "editTextAlertDialog")
        }
    }

    private fun  adjustTextBoxLayout(textViewContainer: View, isValidate: Boolean, skipWidthValidation: Boolean) {
        val textField = textViewContainer.findViewById<TextView>(SdkIdRes.textBox)
        val viewSize = documentEditorViewModel.measureTextBox(textField)
        val params = textViewContainer.layoutParams

        if (isValidate) {
            when {
                // viewSize holds width at [0] and height at [1], each compared with 20dp added.
                // Growth is checked before shrinking, and height before width. If both measured
                // sides plus 20dp exactly match the layout, no branch applies and the layout is
                // left untouched.
                viewSize[1] + SignSDKUtils.dpToPx(20) > params.height -> {
                    if (viewSize[0] + SignSDKUtils.dpToPx(20) > params.width) {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, true, true)
                    } else {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, true, false)
                    }
                }
                viewSize[0] + SignSDKUtils.dpToPx(20) > params.width -> {
                    if (viewSize[1] + SignSDKUtils.dpToPx(20) > params.height) {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, true, true)
                    } else {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, false, true)
                    }
                }
                viewSize[1] + SignSDKUtils.dpToPx(20) < params.height -> {
                    if (viewSize[0] + SignSDKUtils.dpToPx(20) < params.width) {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, true, true)
                    } else {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, true, false)
                    }
                }
                viewSize[0] + SignSDKUtils.dpToPx(20) < params.width -> {
                    if (viewSize[1] + SignSDKUtils.dpToPx(20) < params.height) {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, true, true)
                    } else {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, false, true)
                    }
                }
            }
        } else {
            // Without validation, the measured size is applied using the default flags.
            applyBoxSizeToLayout(params, textViewContainer, viewSize)
        }
    }

    private fun finishRecipientSetup() {
        documentEditorViewModel.getRecipients().forEach { recipientInfo ->
            documentEditorViewModel.restoreRecipientFields(recipientInfo.recipientFields)
            recipientInfo.recipientFields.keys.forEach { autofillField(it) }
        }

        // Pending fields are counted before the setup flag is cleared. With none pending, the
        // editor returns to page 0 and starts signing at once.
        val isMultiDoc = documentEditorViewModel.getPendingFieldCount() != 0
        documentEditorViewModel.setRecipientSetupPending(false)
        if (isMultiDoc) {
            documentEditorViewModel.updateNextFieldPage()
            // With a single page, or nothing pending after the update, selection returns to page
            // 0.
            if (documentEditorViewModel.getPendingFieldCount() != 0 && documentEditorViewModel.getPageCount() > 1) {
                val nextScopeItem = documentEditorViewModel.getNextFieldPage()
                // When the target page is already shown, the selection is refreshed directly
                // instead of scrolling to the same page.
                if (binding.viewPager.currentItem == nextScopeItem) {
                    updatePageSelection(nextScopeItem)
                } else {
                    scheduleScrollTo(nextScopeItem)
                }
            } else {
                updatePageSelection(0)
            }
        } else {
            updatePageSelection(0)
            handleSignClick()
        }
    }

    private fun confirmSigning() {
        var eventName = EventsName.GUEST_SIGNING
        var webViewUrl = getString(ErrorMessages.signingDocumentProgressMessage)

        // Only an approver with no signature fields uses the approve event and message. Everyone
        // else, including approvers who have signature fields, uses guest signing.
        if (documentEditorViewModel.getActionType() == ActionType.APPROVER.type && !documentEditorViewModel.hasSignatureFields()) {
            eventName = EventsName.APPROVER
            webViewUrl = getString(ErrorMessages.approvingDocumentProgressMessage)
        }
        trackEvent(eventName.eventName)
        documentSigningViewModel.signDocument(webViewUrl)
    }

    companion object
}
