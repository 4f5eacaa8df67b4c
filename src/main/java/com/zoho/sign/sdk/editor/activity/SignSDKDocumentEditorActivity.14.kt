package com.zoho.sign.sdk.editor.activity

import adapters.FieldItemListener
import adapters.RecipientItemListener
import adapters.SignatureItemListener
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.m0_2
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseSignActivity
import callbacks.EditorCallback
import com.zoho.sign.sdk.editor.domainmodel.DomainAttachment
import com.zoho.sign.sdk.editor.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.editor.domainmodel.DomainSubField
import com.zoho.sign.sdk.editor.domainmodel.DomainTextFieldProperty
import com.zoho.sign.sdk.editor.domainmodel.DomainValidation
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.views.SignSDKZoomView
import databinding.ActivityDocumentEditorBinding
import dialogs.AttachmentListener
import dialogs.ConfirmationListener
import dialogs.DatePickerListener
import dialogs.DropDownListener
import dialogs.FieldSettingsListener
import dialogs.ValidationListener
import fields.EditorField
import kotlin.math.roundToInt
import org.json.JSONException
import profile.ProfileSignItemListener
import res.ErrorMessages
import res.SdkIdRes
import scan.DocScanResultListener
import sheets.EmailDocumentBottomSheet
import sheets.EmailSheetListener
import sheets.InPersonCallback
import sheets.RecipientSheetListener
import utils.SignSDKUtils
import viewmodel.SentDocumentEditorViewModel

class SignSDKDocumentEditorActivity : BaseSignActivity(), FieldItemListener, RecipientItemListener,
    FieldSettingsListener, DocScanResultListener, ProfileSignItemListener, DatePickerListener,
    InPersonCallback, m0_2.d_2, RecipientSheetListener, EmailSheetListener,
    DropDownListener, AttachmentListener, SignatureItemListener,
    ValidationListener , ConfirmationListener, EditorCallback {

    /**
     * Both lateinit fields throw if read before they are assigned.
     */
    private lateinit var binding: ActivityDocumentEditorBinding
    private lateinit var sentDocumentEditorViewModel: SentDocumentEditorViewModel
    private var currentPageView: View? = null
    private var currentDraggedView: View? = null

    private lateinit var documentLauncher: ActivityResultLauncher<Intent>
    private lateinit var imageLauncher: ActivityResultLauncher<Intent>
    private lateinit var cloudSettingsLauncher: ActivityResultLauncher<Intent>



    @SuppressLint("CutPasteId")
    private fun placeFieldWidget(
        currentXValue: Float,
        currentYValue: Float,
        width: Float,
        height: Float,
        fieldPosId: Int,
        isEditAllowed: Boolean,
        fieldId: String,
        fieldProps: DomainTextFieldProperty?,
        fieldName: String,
        fieldDescription: String,
        fieldValue: String?,
        fieldType: String,
        initialViews: Boolean,
        dateFormat: String,
        updateFieldMap: Boolean,
        nameFormat: String,
        defaultValue: String,
        isReadOnly: Boolean,
        isMandatory: Boolean,
        isNewlyAdded: Boolean,
        dropDownValues: ArrayList<DomainDropDownValue>,
        attachmentsArrayList: List<DomainAttachment>,
        subField: DomainSubField?,
        validation: DomainValidation? = null,
        isDraggable: Boolean = false,
        isResizable: Boolean = false
    ) {
        var currentXValue = currentXValue
        var currentYValue = currentYValue
        // Shift the drop position by half of the page offsets
        currentXValue += getDocumentEditorViewModel().getHorizontalOffset() / 2
        currentYValue += getDocumentEditorViewModel().getVerticalOffset() / 2

        currentPageView =
            binding.viewPager.findViewWithTag(getDocumentEditorViewModel().getPageTagPrefix() + binding.viewPager.currentItem)
        // If the current page has no view with the expected tag, nothing is placed and no field is
        // registered.
        if (currentPageView == null) {
            return
        }
        val zoomView =
            currentPageView?.findViewById<View>(SdkIdRes.signSdkEditorZoomView) as SignSDKZoomView
        val imageContainer =
            zoomView.findViewById<View>(SdkIdRes.signSdkEditorImageContainer) as ConstraintLayout

        val textViewContainer: View

        if (getDocumentEditorViewModel().isSignMode()) {
            // In sign mode Checkbox and Radiogroup use the option view. In preview only Checkbox
            // uses a placeholder.
            if (fieldType == "Checkbox" || fieldType == "Radiogroup") {
                textViewContainer = createSignModeOptionView(fieldType)
            } else {
                textViewContainer = createSignModeFieldView(fieldName, fieldType, dateFormat, nameFormat)
            }
        } else if (getDocumentEditorViewModel().isPreviewMode()) {
            textViewContainer = if (fieldType == "Checkbox") {
                createPlaceholderView()
            } else {
                createPreviewFieldView(fieldName, fieldType)
            }
        } else {
            if (fieldType == "Checkbox" || fieldType == "Radiogroup") {
                textViewContainer = createOptionView(defaultValue, fieldType)
            } else
                textViewContainer = createTextFieldView(fieldName)
        }


        if (fieldProps == null) {
            val fieldContainer =
                textViewContainer.findViewById<View>(SdkIdRes.signSdkWidgetFieldContainer)
            val fieldHint = fieldContainer?.findViewById<View>(SdkIdRes.signSdkWidgetFieldText) as TextView
            // The default font size comes from the hint view's text size, scaled for the current
            // zoom and page orientation.
            val textSizeSP = SignSDKUtils.pxToSp(fieldHint.textSize)
            val fontSize = textSizeSP
            val zoom = getDocumentEditorViewModel().getZoomLevel()
            val orientation = getDocumentEditorViewModel().getPageOrientation()
            val actualFieldSize = SignSDKUtils.getScaledFontSize(
                resources,
                fontSize.toFloat(),
                zoom,
                orientation
            )
            val fieldProps = DomainTextFieldProperty()
            try {
                fieldProps.fieldType = SignSDKUtils.toNonNullString(fieldType)
                fieldProps.fieldName = SignSDKUtils.toNonNullString(fieldName)
                // Only Textfield outside preview mode gets a fixed height.
                if (getDocumentEditorViewModel().isPreviewMode().not() && fieldType == "Textfield") {
                    fieldProps.fixedHeight = true
                } else {
                    fieldProps.fixedHeight = false
                }
                // Use the scaled font size only when it lies within the allowed range
                if (getDocumentEditorViewModel().getMinFontSize() <= actualFieldSize && actualFieldSize <= getDocumentEditorViewModel().getMaxFontSize()) {
                    fieldProps.fontSize = actualFieldSize.toFloat()
                }
                getDocumentEditorViewModel().setCurrentFieldProperty(fieldProps)

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            textViewContainer.setTag(SdkIdRes.signSdkFieldPropertyTag, getDocumentEditorViewModel().toFieldPropertyTag(fieldProps))
        } else {
            try {
                fieldProps.fieldName = SignSDKUtils.toNonNullString(fieldName)
                fieldProps.fieldType = SignSDKUtils.toNonNullString(fieldType)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            getDocumentEditorViewModel().setCurrentFieldProperty(fieldProps)
            textViewContainer.setTag(
                SdkIdRes.signSdkFieldPropertyTag,
                getDocumentEditorViewModel().toFieldPropertyTag(fieldProps)
            )
        }
        val fieldContainer =
            textViewContainer.findViewById<View>(SdkIdRes.signSdkWidgetFieldContainer)
        // textField may be null, so every use below is null-safe.
        val textField = fieldContainer?.findViewById<View>(SdkIdRes.signSdkWidgetFieldText) as TextView?
        var fieldLayoutParams: ConstraintLayout.LayoutParams

        // A zero width or height means no size is given. Then only a newly added Stamp or Image
        // gets a size, 72dp square, and other types keep their layout's own size.
        if (height != 0.0f && width != 0.0f) {
            if (getDocumentEditorViewModel().isSignMode()) {
                // In sign mode the container's background is always removed.
                fieldContainer?.background = null
                when (fieldType) {
                    "Signature" -> if (updateFieldMap || fieldValue == null) {
                        fieldLayoutParams = ConstraintLayout.LayoutParams(width.roundToInt(), height.roundToInt())
                        fieldContainer?.layoutParams = fieldLayoutParams
                    } else {
                        // Clearing the hint keeps placeholder text from showing over the signature
                        // image.
                        textField?.hint = ""
                        val b = getDocumentEditorViewModel().getSignatureBitmap()
                        this.resizeImageView(fieldContainer, b, height)
                    }
                    "Initial" -> if (updateFieldMap || fieldValue == null) {
                        fieldLayoutParams = ConstraintLayout.LayoutParams(width.roundToInt(), height.roundToInt())
                        fieldContainer?.layoutParams = fieldLayoutParams
                    } else {
                        textField?.hint = ""
                        val b = getDocumentEditorViewModel().getInitialBitmap()
                        this.resizeImageView(fieldContainer, b, height)
                    }
                    "Stamp" -> if (updateFieldMap || fieldValue == null) {
                        fieldLayoutParams = ConstraintLayout.LayoutParams(width.roundToInt(), height.roundToInt())
                        fieldContainer?.layoutParams = fieldLayoutParams
                    } else {
                        textField?.hint = ""
                        val b = getDocumentEditorViewModel().getStampBitmap()
                        this.resizeImageView(fieldContainer, b, height)
                    }
                    "Checkbox" -> {
                        fieldLayoutParams = ConstraintLayout.LayoutParams(width.roundToInt(), height.roundToInt())
                        fieldContainer?.layoutParams = fieldLayoutParams
                    }
                    else -> {
                        if(fieldType == "Textfield"){
                            textField?.visibility = View.VISIBLE
                            textField?.inputType = 131104
                            textField?.isSingleLine = false
                        }
                        fieldLayoutParams = ConstraintLayout.LayoutParams(width.roundToInt(), height.roundToInt())
                        fieldContainer?.layoutParams = fieldLayoutParams
                    }
                }
            } else {
                fieldLayoutParams = ConstraintLayout.LayoutParams(width.roundToInt(), height.roundToInt())
                fieldContainer?.layoutParams = fieldLayoutParams
            }
        } else {
            if (isNewlyAdded && (fieldType == "Stamp" || fieldType == "Image")) {
                fieldLayoutParams = ConstraintLayout.LayoutParams(width.roundToInt(), height.roundToInt())
                fieldLayoutParams.width = SignSDKUtils.dpToPx(72).toInt()
                fieldLayoutParams.height = SignSDKUtils.dpToPx(72).toInt()
                fieldContainer?.layoutParams = fieldLayoutParams
            }
        }


        // Throws if the created view has no field container.
        applyTextFieldStyle(
            fieldContainer!!,
            fieldType,
            getDocumentEditorViewModel().getCurrentFieldProperty()
        )

        val r = Rect()
        val previewImage =
            currentPageView!!.findViewById<View>(SdkIdRes.signSdkEditorPageImage) as ImageView
        previewImage.getGlobalVisibleRect(r)
        // Measuring with UNSPECIFIED fills measuredWidth and measuredHeight before the view is
        // attached, which the edge clamping below needs.
        textViewContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        if (getDocumentEditorViewModel().isSignMode()) {
            getDocumentEditorViewModel().updateFieldProperty(
                fieldId,
                fieldProps
            )
            // In sign mode the position is used as given, with no clamping to the page image.
            textViewContainer.x = currentXValue
            textViewContainer.y = currentYValue
        } else {
            if (isNewlyAdded) {
                run {
                    val maxLeft =
                        previewImage.width + getDocumentEditorViewModel()
                            .getHorizontalOffset() / 2
                    // Pulls the field left so its right edge ends at maxLeft. Example: x 500,
                    // measured width 120 and maxLeft 580 give a shift of 40, so x becomes 460.
                    if (currentXValue + textViewContainer.measuredWidth > maxLeft) {
                        currentXValue -=
                            currentXValue + textViewContainer.measuredWidth - maxLeft.toFloat()
                    }
                }
                val maxTop =
                    previewImage.height + getDocumentEditorViewModel()
                        .getVerticalOffset() / 2
                // Same clamp on the vertical axis, then the resize handle's height is added back.
                if (currentYValue + textViewContainer.measuredHeight > maxTop) {
                    currentYValue -=
                        currentYValue + textViewContainer.measuredHeight - maxTop.toFloat()
                    currentYValue += (textViewContainer.findViewById<View>(SdkIdRes.signSdkWidgetResizeHandle) as ImageView)
                        .measuredHeight
                }
                textViewContainer.x = currentXValue
                textViewContainer.y = currentYValue
            } else {
                // Existing fields keep their given position unclamped, so a saved layout comes
                // back unchanged.
                textViewContainer.x = currentXValue
                textViewContainer.y = currentYValue
            }
        }
        // The mode tag is set only outside sign mode.
        if (!getDocumentEditorViewModel().isSignMode()) {
            textViewContainer.setTag(
                SdkIdRes.signSdkWidgetModeTag,
                getDocumentEditorViewModel().getEditorMode() == 6
            )
        }

        // The resize handle is enabled when editing is allowed, and always in sign mode.
        val resizable = isEditAllowed || getDocumentEditorViewModel().isSignMode()
        this.updateResizeHandle(textViewContainer, resizable)

        val finalFieldPosition: Int
        if (fieldType == "Radiogroup") {
            if (subField!!.id == 0) {
                getDocumentEditorViewModel().incrementSubFieldCount()
                // Only a zero id gets a new one, so ids already stored are kept. The count is
                // raised first, so the first new subfield uses 1. Example: recipient index 0,
                // count 3, page index 1 gives (1 * 1000 + 3) * 2 = 2006.
                subField.id = ((getDocumentEditorViewModel().getSelectedRecipientIndex() + 1) * 1000 +
                    getDocumentEditorViewModel().getSubFieldCount()) * (binding.viewPager.currentItem + 1)
            }
            finalFieldPosition = subField.id
            // For a radio option the view id is the subfield id, while this tag keeps fieldPosId.
            // Other types get -1 here.
            textViewContainer.setTag(SdkIdRes.signSdkRadioGroupTag, fieldPosId)
        } else {
            finalFieldPosition = fieldPosId
            textViewContainer.setTag(SdkIdRes.signSdkRadioGroupTag, -1)
        }

        // The view id is fieldPosId, or the subfield id for Radiogroup, so different fields need
        // different values.
        textViewContainer.id = finalFieldPosition

        // x and y above are applied relative to the image container this view joins.
        imageContainer.addView(textViewContainer)



        // Always the most recently placed widget, even when the field is not registered.
        currentDraggedView = textViewContainer
        // When updateFieldMap is false, the view is shown but no field is added to the view model.
        if (updateFieldMap) {
            if (fieldType == "Radiogroup" && subField != null) {
                subField.xValue = currentXValue
                subField.yValue = currentYValue
                subField.width = width
                subField.height = height
            }

            val eachFieldContainer =
                textViewContainer.findViewById<View>(SdkIdRes.signSdkWidgetFieldContainer)
            getDocumentEditorViewModel().addField(
                textViewContainer,
                eachFieldContainer,
                fieldPosId,
                fieldId,
                false,
                fieldName,
                fieldDescription,
                fieldValue,
                fieldType,
                dateFormat,
                nameFormat,
                defaultValue,
                isMandatory,
                isReadOnly,
                binding.viewPager.currentItem,
                dropDownValues,
                attachmentsArrayList,
                subField,
                validation,
                isResizable,
                isDraggable
            )

            var recipientInfo: RecipientInfo
            // Fails if the selected recipient index is outside the recipients list.
            recipientInfo = getDocumentEditorViewModel().getRecipients()[getDocumentEditorViewModel().getSelectedRecipientIndex()]
            // When views are being built initially, the field is not attached to the recipient
            // again.
            if (!initialViews) {
                // Reads back the entry addField just stored under fieldPosId.
                recipientInfo.setField(fieldPosId, getDocumentEditorViewModel().getFields()[fieldPosId] as EditorField?)
            }
            if (isReadOnly) {
                updateFieldContainer(fieldContainer, fieldType, defaultValue)
            }
        }
        // Outside sign mode a radio option never shows a resize handle, whatever
        // updateResizeHandle set.
        if (fieldType == "Radiogroup" && !getDocumentEditorViewModel().isSignMode()) {
            val resizeIndicator = textViewContainer.findViewById<View>(SdkIdRes.signSdkWidgetResizeHandle) as AppCompatImageView
            resizeIndicator.visibility = View.GONE
        }

        // Preview hides the resize handle and fills the container with the field's value.
        if (getDocumentEditorViewModel().isPreviewMode()) {
            val resizeIndicator = textViewContainer.findViewById<View>(SdkIdRes.signSdkWidgetResizeHandle) as AppCompatImageView
            resizeIndicator.visibility = View.GONE
            val textViewContainer1 =
                textViewContainer.findViewById<View>(SdkIdRes.signSdkWidgetFieldContainer)
            populateFieldView(
                textViewContainer1,
                fieldPosId,
                dateFormat,
                fieldValue,
                fieldProps,
                fieldType
            )
        }


    }


    /** Shows the app-not-available message and opens the app's Play Store listing. */
    private fun openPlayStoreListing() {
        val localizedMessage = getString(ErrorMessages.appNotAvailableMessage)
        SignSDKUtils.showToast(this, localizedMessage)
        // ACTION_VIEW with an https link. If no app on the device handles it, startActivity throws
        // ActivityNotFoundException. The toast is shown before that.
        startActivity(
            Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://play.google.com/store/apps/details?id=sg.ndi.sp"))
        )
    }

    private fun showEmailDocumentSheet() {
        // The tag check keeps repeated calls from stacking a second copy of the sheet.
        if (supportFragmentManager.findFragmentByTag("emailDocumentBottomSheet") == null) {
            EmailDocumentBottomSheet.newInstance(getDocumentEditorViewModel().getEmailDocumentData())
                .R(supportFragmentManager, "emailDocumentBottomSheet")
        }
    }

    private fun observeViewModel(){
        sentDocumentEditorViewModel.getDocumentDetails().observe(this) {
            // Null emissions are ignored, so the document details are never cleared through this
            // observer.
            it?.let {
                updateDocumentDetails(this, it)
            }
        }
        sentDocumentEditorViewModel.getDocumentVersion().observe(this) {
            // Null versions are ignored in the same way.
            it?.let {
                onDocumentVersionLoaded(this, it)
            }
        }
    }

    private fun readIntentExtras() {
        // Missing string extras are passed on through toNonNullString. Boolean extras default to
        // false, except show_widgets, which defaults to true.
        val requestId = SignSDKUtils.toNonNullString(intent.getStringExtra("request_id"))
        val actionId = SignSDKUtils.toNonNullString(intent.getStringExtra("action_id"))
        val templateId = SignSDKUtils.toNonNullString(intent.getStringExtra("template_id"))
        val versionId = SignSDKUtils.toNonNullString(intent.getStringExtra("signerVersionId"))
        val accessCode = SignSDKUtils.toNonNullString(intent.getStringExtra("access_code"))
        val statelessAuth = SignSDKUtils.toNonNullString(intent.getStringExtra("stateless_auth"))
        val hasToSign = intent.getBooleanExtra("has_to_sign", false)
        val fromTemplate = intent.getBooleanExtra("fromTemplate", false)
        val selfSign = intent.getBooleanExtra("self_sign", false)
        val isGuest = intent.getBooleanExtra("is_guest", false)
        val isHost = intent.getBooleanExtra("is_host", false)
        val isFromSMS = intent.getBooleanExtra("is_from_sms", false)
        val hasSecretKey = intent.getBooleanExtra("has_secret_key", false)
        val showWidgets = intent.getBooleanExtra("show_widgets", true)
        val isForReviewAndAccept = intent.getBooleanExtra("isForReviewAndAccept", false)
        val inPersonEmail = SignSDKUtils.toNonNullString(intent.getStringExtra("inPersonEmail"))
        val isNewRequest = intent.getBooleanExtra("isNewRequest", false)
        val offlinePermission = intent.getBooleanExtra("is_offline_signing_permitted", false)
        // A missing my_request_id becomes an empty string.
        val myRequestId = SignSDKUtils.orDefault(intent.getStringExtra("my_request_id"), "")
        val isAvailableOffline = intent.getBooleanExtra("is_available_offline", false)
        val isOfflineSigned = intent.getBooleanExtra("is_offline_signed", false)

        // All extras go to the view model in one call, so this must run before anything reads the
        // document arguments.
        getDocumentEditorViewModel().setDocumentArguments(
            requestId,
            actionId,
            templateId,
            versionId,
            accessCode,
            statelessAuth,
            hasToSign,
            selfSign,
            isGuest,
            isHost,
            isFromSMS,
            fromTemplate,
            hasSecretKey,
            showWidgets,
            isForReviewAndAccept,
            inPersonEmail,
            isNewRequest,
            offlinePermission,
            myRequestId,
            isAvailableOffline,
            isOfflineSigned
        )
    }

    companion object {
    }
}
