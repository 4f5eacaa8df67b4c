package com.zoho.sign.sdk.editor.activity

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.m0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import base.BaseSignActivity
import callbacks.AttachmentListener
import callbacks.DocumentEditorListener
import callbacks.DocumentRejectListener
import com.zoho.sign.sdk.crop.SignSDKCropActivity
import com.zoho.sign.sdk.editor.domainmodel.DomainAttachment
import com.zoho.sign.sdk.editor.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.network.NetworkState
import common.SignSDKToastListener
import databinding.ActivityDocumentEditorBinding
import fields.EditorField
import inperson.InPersonCallback
import inperson.InPersonListener
import inperson.InPersonSignerListener
import integration.DocScanResultListener
import integration.OfflineCallbackHolder
import listeners.DialogListener
import listeners.DocReceiptListener
import listeners.DocumentChangeListener
import listeners.FieldActionListener
import listeners.FieldValueListener
import listeners.ImageOptionListener
import org.json.JSONException
import org.json.JSONObject
import profile.ProfileSignItemListener
import resource.ErrorMessages
import resource.SdkIconRes
import resource.SdkIdRes
import utils.OfflineStatus
import utils.SignSDKUtils
import viewmodel.DocumentEditorViewModel
import viewmodel.DocumentSigningViewModel
import viewmodel.ReceivedDocumentEditorViewModel

// Members used here that are declared in other sections of this class:
//   fun scheduleScrollTo(position: Int)
//   fun setupDocumentView()
//   fun updateAttachmentField(id: Int, textViewContainer: View, attachmentList: List<DomainAttachment>?, isMandatory: Boolean)
//   fun updateSubmitButton()
//   fun applyImageToField(currentDraggedView: View, textViewContainer: View, recipientField: EditorField, imageBitmap: Bitmap)
//   fun getSharedViewModel()
//   fun onFieldValueUpdated(fieldValue: String, fieldType: String)
//   fun startBlinkAnimation(textViewContainer: View, isMandatory: Boolean)
//   fun updateFieldValue(id: Int, value: String, ...) with a defaulted Boolean as third parameter
class SignSDKDocumentEditorActivity : BaseSignActivity(), DocumentEditorListener, DocumentRejectListener,
    DocumentChangeListener,
    DocScanResultListener, ProfileSignItemListener,
    DocReceiptListener, InPersonCallback,
    m0_2.d_2, InPersonListener,
    InPersonSignerListener,
    FieldActionListener,
    FieldValueListener,
    AttachmentListener,
    ImageOptionListener,
    DialogListener,
    SignSDKToastListener {

    companion object

    private lateinit var binding: ActivityDocumentEditorBinding
    private lateinit var receivedDocumentEditorViewModel: ReceivedDocumentEditorViewModel
    private lateinit var documentSigningViewModel: DocumentSigningViewModel
    private var currentPageView: View? = null
    private var currentDraggedView: View? = null
    private var declineMenuItem: MenuItem? = null
    private var forwardMenuItem: MenuItem? = null
    private var popupMenu: m0_2? = null
    private var overflowMenuItem: MenuItem? = null
    private var settingsMenuItem: MenuItem? = null
    private val documentEditorViewModel by viewModels<DocumentEditorViewModel>()
    private val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Second step of the camera flow: camera → crop → this callback reads the bitmap
                // left by the helper.
                handleCapturedImage()
            } else {
                // A cancelled or failed crop clears the captured bitmap, so a later result cannot
                // apply a leftover image.
                getSignSDKHelper().setCapturedBitmap(null)
            }
        }
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val captureUri = documentEditorViewModel.getCaptureUri()
                if (captureUri != null) {
                    // Source and destination are the same URI, so the cropped result overwrites
                    // the captured photo. The crop result then arrives at documentLauncher.
                    startImageCrop(captureUri, captureUri)
                }
            }
        }

    private fun updateRecipientFieldState(id: Int) {
        val recipientField = documentEditorViewModel.getFields()[id] as EditorField?
        if (recipientField != null) {
            val fieldKey = recipientField.getFieldKey()
            val attachments = recipientField.getAttachments()
            val currentItem = binding.viewPager.currentItem
            var isFilled = true
            try {
                // Only the page map entry whose key equals the ViewPager's current item is
                // updated. Other pages keep their filled flags.
                val keys = documentEditorViewModel.getIdMap().keys
                val pageIds = keys.toTypedArray()
                val length = pageIds.size
                for (index in 0 until length) {
                    val pageId = pageIds[index]
                    if (pageId is Int && currentItem == pageId) {
                        if (recipientField.getFieldCategory() != "Checkout") {
                            // Marks the field as filled or empty in the current page's field map
                            val pageFields = documentEditorViewModel.getIdMap()[currentItem] as JSONObject?
                            if (pageFields != null && fieldKey != null) {
                                // JSONObject.get throws JSONException when the key is absent. The
                                // catch below then skips auto-advance, but the button and
                                // recipient updates after it still run.
                                val filledValue = pageFields.get(fieldKey)
                                // Only JSONException is caught, so a non-Boolean entry here throws
                                // past this method.
                                isFilled = filledValue as Boolean
                                // The count changes only on a false→true or true→false transition.
                                // Repeated calls with the same attachment state never count a
                                // field twice.
                                if (attachments.isNotEmpty() && !isFilled) {
                                    pageFields.put(fieldKey, true)
                                    documentEditorViewModel.incrementFilledCount()
                                } else if (attachments.isEmpty() && isFilled) {
                                    pageFields.put(fieldKey, false)
                                    documentEditorViewModel.decrementFilledCount()
                                }
                                documentEditorViewModel.getIdMap()[currentItem] = pageFields
                            }
                        }
                    }
                }
                // isFilled holds the value read before the toggle above, not the new state. It
                // also stays true when no page id matches the current item or when the field is
                // "Checkout". So auto-advance happens only in those cases, or when the field was
                // already marked filled before this call.
                if (documentEditorViewModel.isSigningMode() && isFilled && getSdkConfig().isScrollAutomaticallyToNextField()) {
                    documentEditorViewModel.moveToNextField()
                    if (documentEditorViewModel.getPendingFieldCount() != 0) {
                        scheduleScrollTo(documentEditorViewModel.getNextFieldPosition())
                    }
                }
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
            // While mandatory fields remain, the button shows the pending count (for example, 3
            // left formats as the string with 3) and is not clickable.
            if (documentEditorViewModel.hasPendingMandatoryFields()) {
                val button: Button = binding.signButton
                val buttonFormat = getString(ErrorMessages.fieldsToSignButtonText)
                val buttonText = String.format(buttonFormat, documentEditorViewModel.getPendingFieldCount())
                button.text = buttonText
                binding.signButton.isClickable = false
            }
            updateSubmitButton()
            (documentEditorViewModel.getRecipients()[documentEditorViewModel.getCurrentRecipientIndex()] as RecipientInfo).setFields(documentEditorViewModel.getFields())
        }
    }

    fun updateWidgetWithBitmap(
        widgetId: Int,
        bitmap: Bitmap,
        isUpdateSignature: Boolean = false,
        isUpdateStamp: Boolean = false,
        isUpdateImageField: Boolean = false
    ) {
        // Saved images and aspect ratios are refreshed only for the signer's own editable session.
        // In-person and read-only sessions skip straight to applying the bitmap.
        if (!documentEditorViewModel.isInPersonSigning() && !documentEditorViewModel.isReadOnlyMode()) {
            if (isUpdateSignature) {
                documentSigningViewModel.refreshSavedImages(isSignatureUpdated = true)
                // Integer division, so the stored aspect ratio is truncated: a 300×100 bitmap
                // gives 3, a 250×100 gives 2, and any bitmap taller than it is wide gives 0. The
                // same applies to the stamp and initial ratios below.
                documentEditorViewModel.setSignatureAspectRatio(bitmap.width / bitmap.height)
            } else if (isUpdateStamp) {
                documentSigningViewModel.refreshSavedImages(isStampUpdated = true)
                documentEditorViewModel.setStampAspectRatio(bitmap.width / bitmap.height)
            } else if (!isUpdateImageField) {
                documentSigningViewModel.refreshSavedImages(isInitialUpdated = true)
                documentEditorViewModel.setInitialAspectRatio(bitmap.width / bitmap.height)
            }
            onFieldValueUpdated("", SignSDKUtils.orEmpty(documentEditorViewModel.getSelectedFieldType()))
        }

        val recipientField = documentEditorViewModel.getFieldById(widgetId)
        if (recipientField != null) {
            // Assumes currentDraggedView is the view for widgetId. The image goes onto
            // currentDraggedView, not onto a view looked up by widgetId, and a null view throws
            // here.
            val view = currentDraggedView!!
            val fieldContainer = view.findViewById<View>(SdkIdRes.widgetFieldContainer)
            applyImageToField(view, fieldContainer, recipientField, bitmap)
        }
    }

    private fun styleRecipientSubFields(
        recipientField: EditorField,
        outerLayout: ConstraintLayout,
        incrementer: Int
    ) {
        val viewModel = documentEditorViewModel
        for (field in recipientField.getSubFields()) {
            val id = field.id
            val defaultValue = field.defaultValue
            val view = outerLayout.findViewById<View>(id)
            val group = view.findViewById<ConstraintLayout>(SdkIdRes.widgetFieldContainer)
            val textView = group.findViewById<TextView>(SdkIdRes.fieldTextBox)
            val imgArrowRightRecipient = view.findViewById<View>(SdkIdRes.fieldActionIcon)
            imgArrowRightRecipient.visibility = View.GONE
            val res: Resources
            val backgroundRes: Int
            // Sub-fields owned by another recipient are disabled and shown with the disabled
            // background. Only the current recipient's sub-fields stay interactive. The radio
            // image reflects defaultValue in both cases.
            if (incrementer != viewModel.getCurrentRecipientIndex()) {
                view.isClickable = false
                view.isLongClickable = false
                view.isEnabled = false
                view.isEnabled = false
                textView.setBackgroundResource(if (defaultValue) SdkIconRes.radioChecked else SdkIconRes.radioUnchecked)
                res = resources
                backgroundRes = SdkIconRes.bgFieldDisabled
            } else {
                view.isClickable = true
                view.isLongClickable = true
                view.isEnabled = true
                view.isEnabled = true
                textView.setBackgroundResource(if (defaultValue) SdkIconRes.radioChecked else SdkIconRes.radioUnchecked)
                res = resources
                backgroundRes = SdkIconRes.bgFieldActive
            }
            group.background = ResourcesCompat.getDrawable(res, backgroundRes, null)
        }
    }

    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The URI is kept in the view model so the result callback can read it back after the
        // camera returns.
        documentEditorViewModel.setCaptureUri(
            createImageUri(
                documentEditorViewModel.getImageType()
            )
        )
        val cameraIntent = getSignSDKHelper().getCameraIntent(
            this,
            documentEditorViewModel.getCaptureUri(),
            intent,
            false
        )
        activityResultLauncher.launch(cameraIntent)
    }

    private fun handleCapturedImage() {
        // With no captured bitmap nothing is applied, and the field value is not reset.
        val bitmap = getSignSDKHelper().getCapturedBitmap() ?: return
        // Only "signature" selects the signature path. Every other image type is stored as an
        // initial.
        if (documentEditorViewModel.getImageType() == "signature") {
            documentEditorViewModel.setSignatureBitmap(bitmap)
            // In offline signing the image is also persisted per signer id.
            if (documentEditorViewModel.isOfflineSigning()) {
                getSignSDKHelper().saveSignatureImage(
                    bitmap,
                    documentEditorViewModel.getSignerId()
                )
            }
            val view = currentDraggedView
            if (view != null) {
                updateWidgetWithBitmap(view.id, bitmap, true, false, false)
            }
        } else {
            documentEditorViewModel.setInitialBitmap(bitmap)
            if (documentEditorViewModel.isOfflineSigning()) {
                getSignSDKHelper().saveInitialImage(
                    bitmap,
                    documentEditorViewModel.getSignerId()
                )
            }
            val view = currentDraggedView
            if (view != null) {
                updateWidgetWithBitmap(view.id, bitmap, false, false, false)
            }
        }
        val view = currentDraggedView
        if (view != null) {
            updateFieldValue(view.id, "")
        }
        // Cleared last so the next capture or signature result never reuses this bitmap.
        getSignSDKHelper().setCapturedBitmap(null)
    }

    private fun bindFieldView(
        textViewContainer: View?,
        fieldType: String? = null,
        fieldPosId: Int = 0,
        attachmentList: List<DomainAttachment>? = null,
        isReadOnly: Boolean = false,
        isMandatory: Boolean = false,
        defaultValue: String? = null,
        viewId: Int = -1,
        currentView: View? = null,
        recipientField: EditorField? = null
    ) {
        var hint: CharSequence? = null
        val textBox: TextView? = textViewContainer?.findViewById(SdkIdRes.fieldTextBox)
        var missingViewId = 0
        if (textViewContainer != null) {
            textViewContainer.isEnabled = true
            val drawable: Drawable?
            if (!documentEditorViewModel.isSigningMode()) {
                drawable = ResourcesCompat.getDrawable(resources, SdkIconRes.bgFieldReadOnly, null)
            } else {
                val actionIcon: ImageView? = currentView?.findViewById(SdkIdRes.fieldActionIcon)
                if (actionIcon != null) {
                    actionIcon.visibility =
                        if (SignSDKUtils.orFalse(
                                recipientField?.hasActionIcon()
                            ) && documentEditorViewModel.isSigningMode()
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
                drawable = ResourcesCompat.getDrawable(resources, SdkIconRes.bgFieldActive, theme)
            }
            textViewContainer.background = drawable
            // In signing mode the mandatory background replaces the active one set above.
            if (documentEditorViewModel.isSigningMode()) {
                startBlinkAnimation(textViewContainer, isMandatory)
                if (isMandatory) {
                    // The mandatory marker is added only to text-like fields that have a non-empty
                    // hint. Checkbox and radio group fields are skipped.
                    if (fieldType != "Checkbox" && fieldType != "Radiogroup") {
                        if (textBox != null) {
                            hint = textBox.hint
                        }
                        if (hint != null && hint.isNotEmpty() && textBox != null) {
                            SignSDKUtils.markMandatory(textBox)
                        }
                    }
                    textViewContainer.background =
                        ResourcesCompat.getDrawable(resources, SdkIconRes.bgFieldMandatory, theme)
                }
            }
        }
        // Attachment and checkbox fields require a non-null container. A null container throws
        // here.
        if (fieldType == "Attachment") {
            updateAttachmentField(fieldPosId, textViewContainer!!, attachmentList, isMandatory)
        }
        if (fieldType == "Checkbox") {
            styleTextField(
                textViewContainer!!,
                isReadOnly,
                isMandatory,
                defaultValue,
                viewId,
                currentView
            )
        }
        if ((fieldType == "Textfield" || fieldType == "Dropdown") && documentEditorViewModel.isSigningMode() && !documentEditorViewModel.isInPersonSigning()) {
            // -1 is View.NO_ID. A field view without an id never gets its default value pushed as
            // a field value.
            if (currentView != null && currentView.id == -1) {
                missingViewId = 1
            }
            if (missingViewId == 0 && defaultValue != null && currentView != null) {
                updateFieldValue(currentView.id, defaultValue)
            }
        }
    }

    private fun startImageCrop(captureUri: Uri, destinationUri: Uri?) {
        val intent = Intent(this, SignSDKCropActivity::class.java)
        intent.putExtra("source_uri", captureUri.toString())
        intent.putExtra("destination_uri", destinationUri.toString())
        documentLauncher.launch(intent)
    }

    private fun styleTextField(
        textViewLayout: View,
        isReadOnly: Boolean,
        isMandatory: Boolean,
        defaultValue: String?,
        viewId: Int,
        currentView: View?
    ) {
        val textBox = textViewLayout.findViewById<TextView>(SdkIdRes.fieldTextBox)
        val backgroundRes: Int
        if (isReadOnly) {
            textViewLayout.isEnabled = false
            textBox.visibility = View.VISIBLE
            // A null defaultValue, or any value other than the view model's checked value, renders
            // as unchecked.
            backgroundRes = if (defaultValue == null || defaultValue != documentEditorViewModel.getCheckedValue()) {
                SdkIconRes.checkboxUnchecked
            } else {
                SdkIconRes.checkboxChecked
            }
        } else if (defaultValue == null || defaultValue != documentEditorViewModel.getCheckedValue()) {
            if (isMandatory) {
                textViewLayout.isEnabled = true
                textViewLayout.background =
                    ResourcesCompat.getDrawable(resources, SdkIconRes.bgFieldMandatory, null)
            } else {
                textViewLayout.background = null
            }
            textBox.visibility = View.VISIBLE
            backgroundRes = SdkIconRes.checkboxUnchecked
        } else {
            if (isMandatory) {
                textViewLayout.background =
                    ResourcesCompat.getDrawable(resources, SdkIconRes.bgFieldMandatory, null)
                // Only a mandatory, already-checked box in signing mode (not in-person) with a
                // real view id records the checked value as the field's value.
                if (documentEditorViewModel.isSigningMode() && !documentEditorViewModel.isInPersonSigning() && viewId != -1) {
                    updateFieldValue(viewId, documentEditorViewModel.getCheckedValue())
                }
                textViewLayout.isEnabled = true
            } else {
                textViewLayout.background = null
            }
            textBox.visibility = View.VISIBLE
            backgroundRes = SdkIconRes.checkboxChecked
        }
        textBox.setBackgroundResource(backgroundRes)
        if (currentView != null) {
            // Marks the view as initialized.
            currentView.setTag(SdkIdRes.fieldInitializedTag, true)
        }
    }

    private fun makeDocumentAvailableOffline() {
        val helper = getSignSDKHelper()
        val requestId = documentEditorViewModel.getRequestId()
        val signerId = documentEditorViewModel.getSignerId()
        val receivedViewModel = receivedDocumentEditorViewModel
        // The helper reports success as the string "success". Anything else is treated as failure.
        if (helper.makeDocumentAvailableOffline(
                requestId,
                signerId,
                receivedViewModel.getDocumentDetails().value as DomainDocumentDetails?,
                SignSDKUtils.toJsonString(documentEditorViewModel.getOfflineFieldData())
            ) == "success"
        ) {
            trackEvent(EventsName.MAKE_AVAILABLE_OFFLINE.eventName)
            val offlineCallback: OfflineCallbackHolder? = getSignSDKHelper().getOfflineCallback()
            if (offlineCallback != null) {
                // The item id falls back to an empty string when unset.
                offlineCallback.updateOfflineStatus(
                    SignSDKUtils.orEmpty(documentEditorViewModel.getOfflineItemId()),
                    OfflineStatus.OFFLINE_AVAILABLE.value
                )
            }
            documentEditorViewModel.setAvailableOffline(true)
            Toast.makeText(this, getString(ErrorMessages.availableOfflineSuccess), Toast.LENGTH_LONG).show()
            // Hiding the settings item after success keeps the action from being offered again in
            // this session.
            val item = settingsMenuItem
            if (item != null) {
                item.isVisible = false
            }
        } else {
            Toast.makeText(this, getString(ErrorMessages.availableOfflineFailed), Toast.LENGTH_LONG).show()
        }
    }

    private fun downloadDocument(isCompleteDocDownload: Boolean) {
        // The downloaded local copy is reused only for a partial download, only when the file
        // already exists at the request's document path, and only when not signing offline. Every
        // other case fetches again.
        if (!isCompleteDocDownload && documentEditorViewModel.isDocumentDownloaded(
                SignSDKUtils.getDocumentPath(
                    this,
                    SignSDKUtils.orEmpty(documentEditorViewModel.getRequestId())
                )
            ) && !documentEditorViewModel.isOfflineSigning()) {
            binding.viewPager.visibility = View.VISIBLE
            binding.downloadProgressLayout.visibility = View.GONE
            binding.downloadProgressText.text = "0%"
            setupDocumentView()
        } else {
            binding.downloadProgressBar.isIndeterminate = false
            binding.downloadProgressText.text = "0%"
            binding.downloadProgressText.visibility = View.VISIBLE
            if (documentEditorViewModel.isSigningMode()) {
                if (documentEditorViewModel.isInPersonSigning()) {
                    // Offline in-person signing first prepares the stored copy. On success it
                    // reports the download as complete and returns. On failure it falls through to
                    // the network download.
                    if (documentEditorViewModel.isOfflineSigning()) {
                        binding.downloadProgressLayout.visibility = View.VISIBLE
                        if (getSignSDKHelper().prepareOfflineDocument(documentEditorViewModel.getRequestId()) == "success") {
                            getSharedViewModel().setDownloadState(
                                NetworkState.success(
                                    getSignSDKHelper().getLocalizedString(ErrorMessages.documentDownloadedMessage),
                                    "inperson_document_download"
                                )
                            )
                            return
                        }
                    }
                    getSharedViewModel().downloadInPersonDocument(
                        this,
                        documentEditorViewModel.getRequestId(),
                        documentEditorViewModel.getActionId(),
                        documentEditorViewModel.getDocumentIds()
                    )
                } else {
                    getSharedViewModel().downloadSigningDocument(
                        this,
                        documentEditorViewModel.getRequestId(),
                        documentEditorViewModel.getActionId(),
                        documentEditorViewModel.getDocumentIds()
                    )
                }
            } else if (documentEditorViewModel.isTemplate()) {
                getSharedViewModel().downloadTemplateDocument(
                    this,
                    documentEditorViewModel.getRequestId(),
                    documentEditorViewModel.getTemplateId(),
                    documentEditorViewModel.getDocumentIds()
                )
            } else {
                getSharedViewModel().downloadDocument(
                    this,
                    documentEditorViewModel.getRequestId(),
                    documentEditorViewModel.getDocumentIds()
                )
            }
        }
    }

    private fun handleSignatureResult(data: Intent?) {
        val bitmap = getSignSDKHelper().getCapturedBitmap() ?: return
        // Only a "Sign" result applies the bitmap. Any other type still resets the field value and
        // clears the bitmap below.
        if (data?.getStringExtra("type") == "Sign") {
            val widgetId: Int
            val isSignature: Boolean
            if (documentEditorViewModel.getImageType() == "signature") {
                documentEditorViewModel.setSignatureBitmap(bitmap)
                if (documentEditorViewModel.isOfflineSigning()) {
                    getSignSDKHelper().saveSignatureImage(
                        bitmap,
                        documentEditorViewModel.getSignerId()
                    )
                }
                val view = currentDraggedView
                // With no dragged view the widget id falls back to 0.
                widgetId = SignSDKUtils.orZero(view?.id)
                isSignature = true
            } else {
                documentEditorViewModel.setInitialBitmap(bitmap)
                if (documentEditorViewModel.isOfflineSigning()) {
                    getSignSDKHelper().saveInitialImage(
                        bitmap,
                        documentEditorViewModel.getSignerId()
                    )
                }
                val view = currentDraggedView
                widgetId = SignSDKUtils.orZero(view?.id)
                isSignature = false
            }
            updateWidgetWithBitmap(widgetId, bitmap, isSignature, false, false)
        }
        // Requires a dragged view on every result path, including non-"Sign" ones.
        val view = currentDraggedView!!
        updateFieldValue(view.id, "")
        getSignSDKHelper().setCapturedBitmap(null)
    }
}
