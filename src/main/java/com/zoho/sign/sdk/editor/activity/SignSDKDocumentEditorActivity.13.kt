package com.zoho.sign.sdk.editor.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.m0_2
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import base.BaseSignActivity
import callbacks.DialogResultListener
import callbacks.ImageSelectListener
import callbacks.InPersonCallback
import com.zoho.sign.sdk.editor.domainmodel.DomainTextFieldProperty
import editor.DateSelectListener
import editor.FieldListener
import editor.RecipientBottomSheet
import editor.RecipientSyncListener
import editor.SignerListener
import editor.TermsListener
import editor.ValueChangeListener
import listeners.ItemSelectListener
import listeners.ToolbarListener
import listeners.ViewClickListener
import network.NetworkListener
import profile.ProfileSignItemListener
import res.SdkIconRes
import res.SdkIdRes
import scan.DocScanResultListener
import util.SignSDKUtils
import viewmodel.ReceivedDocumentEditorViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SignSDKDocumentEditorActivity : BaseSignActivity(),
    ViewClickListener, ItemSelectListener, ValueChangeListener, DocScanResultListener,
    ProfileSignItemListener, DateSelectListener, InPersonCallback, m0_2.d_2,
    DialogResultListener, ImageSelectListener, SignerListener, FieldListener, ToolbarListener,
    TermsListener, RecipientSyncListener, NetworkListener {

    private lateinit var receivedDocumentEditorViewModel: ReceivedDocumentEditorViewModel

    private var currentDraggedView: View? = null

    private var pageScale = 0f

    private val signerSettingsLauncher: ActivityResultLauncher<Intent>
    private val imageLauncher: ActivityResultLauncher<Intent>
    private val attachmentLauncher: ActivityResultLauncher<Intent>
    private val activityResultLauncher: ActivityResultLauncher<Intent>

    companion object {

        private fun handleFieldClick(
            clickedView: View,
            activity: SignSDKDocumentEditorActivity,
            textViewContainer: View,
            textView: TextView,
            recipientName: String?,
            dateFormat: String?,
            fieldName: String?,
            anchorView: View
        ) {
            val fieldId = clickedView.id
            val field = activity.documentEditorViewModel.getFieldById(fieldId)
            if (field != null) {
                val type = field.fieldType()
                val value = field.fieldValue()
                val previousValue = field.defaultValue()
                // Must be set before the applyImageToField calls below, which read it back with a
                // non-null assertion.
                activity.currentDraggedView = clickedView
                textViewContainer.clearAnimation()
                var textValue: String? = null

                // Guest and in-person signing take values from the signer details in the view
                // model. Fields filled here are not reported through onFieldAutoFilled, unlike the
                // profile branch.
                if (activity.documentEditorViewModel.isGuestSigning() || activity.documentEditorViewModel.isInPersonSigning()) {
                    // Prefill from the signer details held by the view model
                    when {
                        // This branch matches "Signature" case-sensitively, while the other types
                        // below ignore case.
                        !type.isNullOrEmpty() && type == "Signature" -> {
                            if (activity.documentEditorViewModel.signatureBitmap() != null) {
                                textView.background = BitmapDrawable(activity.resources, activity.documentEditorViewModel.signatureBitmap())
                                activity.documentEditorViewModel.signatureBitmap()?.also {
                                    activity.applyImageToField(
                                        activity.currentDraggedView!!,
                                        textViewContainer,
                                        field,
                                        it)
                                }
                                // Image fields store an empty value. The image itself is attached
                                // to the field view by applyImageToField.
                                activity.updateFieldValue(fieldId, "")
                                // Once an image is applied, the container stops taking clicks, and
                                // the field gets a touch listener instead.
                                textViewContainer.isClickable = false
                                activity.attachTouchListener(clickedView)
                                // An empty string, not null, marks the image as prefilled. The
                                // picker step after this block then skips this field.
                                textValue = ""
                            }
                        }

                        type.equals("Initial", true) -> {
                            if (activity.documentEditorViewModel.initialBitmap() != null) {
                                textView.background = BitmapDrawable(activity.resources, activity.documentEditorViewModel.initialBitmap())
                                activity.documentEditorViewModel.initialBitmap()?.also {
                                    activity.applyImageToField(
                                        activity.currentDraggedView!!,
                                        textViewContainer,
                                        field,
                                        it)
                                }
                                activity.updateFieldValue(fieldId, "")
                                textViewContainer.isClickable = false
                                activity.attachTouchListener(clickedView)
                                textValue = ""
                            }
                        }

                        type.equals("Stamp", true) -> {
                            if (activity.documentEditorViewModel.stampBitmap() != null) {
                                textView.background = BitmapDrawable(activity.resources, activity.documentEditorViewModel.stampBitmap())
                                activity.documentEditorViewModel.stampBitmap()?.also {
                                    activity.applyImageToField(
                                        activity.currentDraggedView!!,
                                        textViewContainer,
                                        field,
                                        it)
                                }
                                activity.updateFieldValue(fieldId, "")
                                textViewContainer.isClickable = false
                                activity.attachTouchListener(clickedView)
                                textValue = ""
                            }
                        }

                        type != null && type.equals("Email", true) -> {
                            // A signer email that is blank or only whitespace leaves the field
                            // untouched, and textValue stays null.
                            if (activity.documentEditorViewModel.signerEmail().trim().isNotEmpty()) {
                                textValue = activity.documentEditorViewModel.signerEmail()
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                            }
                        }

                        type.equals("Name", true) -> {
                            // The recipient label picks the part of the name to use. A label equal
                            // to the first-name label gives the first name, the last-name label
                            // gives the last name, and anything else, or null, gives the full
                            // name.
                            textValue = when {
                                recipientName != null && recipientName == activity.documentEditorViewModel.firstNameFieldLabel() ->
                                    activity.documentEditorViewModel.signerFirstName()
                                recipientName != null && recipientName == activity.documentEditorViewModel.lastNameFieldLabel() ->
                                    activity.documentEditorViewModel.signerLastName()
                                else -> activity.documentEditorViewModel.signerFullName()
                            }
                            if (textValue.trim().isNotEmpty()) {
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                            }
                        }

                        type != null && type.equals("Company", true) -> {
                            if (activity.documentEditorViewModel.signerCompany().trim().isNotEmpty()) {
                                textValue = activity.documentEditorViewModel.signerCompany()
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                            }
                        }

                        type.equals("Jobtitle", true) -> {
                            if (activity.documentEditorViewModel.signerJobTitle().trim().isNotEmpty()) {
                                textValue = activity.documentEditorViewModel.signerJobTitle()
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                            }
                        }

                        type.equals("Date", true) -> {
                            val date = Date()
                            // Date fields need a non-null dateFormat; a null one throws here.
                            val formatter = SimpleDateFormat(dateFormat!!, Locale.getDefault())
                            textValue = formatter.format(date)
                            textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                            // The stored value is the current time in epoch milliseconds. Only the
                            // displayed text uses the format.
                            activity.updateFieldValue(fieldId, date.time.toString())
                            activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                        }
                    }

                } else {
                    // Prefill from the user's profile
                    val userProfile = activity.documentEditorViewModel.userProfile()

                    when {
                        type.equals("Signature", true) -> {
                            if (activity.documentEditorViewModel.signatureBitmap() != null) {
                                textView.hint = ""
                                textView.background = BitmapDrawable(textView.resources, activity.documentEditorViewModel.signatureBitmap())
                                activity.documentEditorViewModel.signatureBitmap()?.also {
                                    activity.applyImageToField(
                                        activity.currentDraggedView!!,
                                        textViewContainer,
                                        field,
                                        it
                                    )
                                }
                                activity.updateFieldValue(fieldId, "")
                                textViewContainer.isClickable = false
                                activity.attachTouchListener(clickedView)
                                textValue = ""
                            }
                        }

                        type.equals("Initial", true) -> {
                            if (activity.documentEditorViewModel.initialBitmap() != null) {
                                textValue = ""
                                textView.hint = ""
                                textView.background = BitmapDrawable(textView.resources, activity.documentEditorViewModel.initialBitmap())
                                activity.documentEditorViewModel.initialBitmap()?.also {
                                    activity.applyImageToField(
                                        activity.currentDraggedView!!,
                                        textViewContainer,
                                        field,
                                        it
                                    )
                                }
                                activity.updateFieldValue(fieldId, "")
                                textViewContainer.isClickable = false
                                activity.attachTouchListener(clickedView)
                            }
                        }

                        type.equals("Stamp", true) -> {
                            if (activity.documentEditorViewModel.stampBitmap() != null) {
                                textView.hint = ""
                                textView.background = BitmapDrawable(textView.resources, activity.documentEditorViewModel.stampBitmap())
                                activity.documentEditorViewModel.stampBitmap()?.also {
                                    activity.applyImageToField(
                                        activity.currentDraggedView!!,
                                        textViewContainer,
                                        field,
                                        it
                                    )
                                }
                                activity.updateFieldValue(fieldId, "")
                                textViewContainer.isClickable = false
                                activity.attachTouchListener(clickedView)
                                textValue = ""
                            }
                        }

                        type.equals("Email", true) -> {
                            textValue = userProfile?.email
                            if (textValue != null && textValue.trim().isNotEmpty()) {
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                                // Only profile-based fills are reported as auto-filled. Date
                                // fields are not reported in either mode.
                                activity.receivedDocumentEditorViewModel.onFieldAutoFilled(fieldId)
                            }
                        }

                        type.equals("Name", true) -> {
                            textValue = when {
                                recipientName != null && recipientName == activity.documentEditorViewModel.firstNameFieldLabel() ->
                                    userProfile?.firstName
                                // The first name has already been taken above. So this picks the
                                // full name for a null label or any label other than the last-name
                                // label, and only the last-name label gets the last name alone.
                                recipientName == null || recipientName != activity.documentEditorViewModel.lastNameFieldLabel() ->
                                    "${userProfile?.firstName} ${userProfile?.lastName}"
                                else -> userProfile?.lastName
                            }
                            if (textValue != null && textValue.trim().isNotEmpty()) {
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                                activity.receivedDocumentEditorViewModel.onFieldAutoFilled(fieldId)
                            }
                        }

                        type.equals("Company", true) -> {
                            textValue = userProfile?.company
                            if (textValue != null && textValue.trim().isNotEmpty()) {
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                                activity.receivedDocumentEditorViewModel.onFieldAutoFilled(fieldId)
                            }
                        }

                        type.equals("Jobtitle", true) -> {
                            textValue = userProfile?.jobTitle
                            if (textValue != null && textValue.trim().isNotEmpty()) {
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                                activity.receivedDocumentEditorViewModel.onFieldAutoFilled(fieldId)
                            }
                        }

                        type.equals("Date", true) -> {
                            val date = Date()
                            // Same rule as the guest path: a null dateFormat throws. The stored
                            // value is epoch milliseconds, not the formatted text.
                            textValue = SignSDKUtils.formatDate(date, dateFormat!!)
                            textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                            activity.updateFieldValue(fieldId, date.time.toString())
                            activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                        }
                    }
                }

                // This match is case-sensitive. Only these exact type names reach the image
                // picker, even though the checks inside ignore case.
                when (type) {
                    "Initial", "Signature", "Stamp", "Image" -> {
                        // Nothing was prefilled, so ask the user for the image
                        if (textValue == null) {
                            when {
                                type.equals("Signature", true) ||
                                type.equals("Initial", true) ->
                                    activity.showProfileSignSheet(fieldId, type)

                                type.equals("Stamp", true) ->
                                    activity.launchStampActivity(activity.signerSettingsLauncher)

                                type.equals("Image", true) ->
                                    activity.launchStampActivity(activity.imageLauncher, true)
                            }
                        }
                    }

                    else -> {
                        when {
                            // With a null dateFormat no picker is shown. In both cases the early
                            // return skips setting fieldClickedTag at the end.
                            type.equals("CustomDate", true) -> {
                                dateFormat?.also {
                                    activity.showDatePicker(fieldId, value, it, textViewContainer)
                                }
                                return
                            }

                            type.equals("Dropdown", true) -> {
                                // The selected id is recorded before the sheet opens, so the
                                // chosen value can be applied to this field.
                                activity.documentEditorViewModel.setSelectedFieldId(fieldId)
                                val selectedValue = when {
                                    // TextUtils.isEmpty counts both null and "" as empty. An unset
                                    // dropdown preselects the field's default value.
                                    TextUtils.isEmpty(value) -> previousValue
                                    else -> value
                                }
                                activity.showDropDownSheet(fieldName, field.dropdownValues(), selectedValue)
                            }

                            type.equals("Attachment", true) -> {
                                activity.showAttachments(field.attachments(), field.attachmentLabel())
                            }

                            // In guest and in-person signing the edit dialog always opens for text
                            // fields, even after a prefill. With a profile, it opens only when
                            // nothing was filled. A null fieldName never opens it.
                            fieldName != null && (activity.documentEditorViewModel.isGuestSigning() ||
                                activity.documentEditorViewModel.isInPersonSigning() ||
                                textValue.isNullOrEmpty()) -> {
                                activity.documentEditorViewModel.setSelectedFieldId(fieldId)
                                activity.showEditTextDialog(
                                    fieldName,
                                    SignSDKUtils.normalizeFieldType(field.fieldType()),
                                    if (value.isNullOrEmpty() && !previousValue.isNullOrEmpty()) previousValue else value,
                                    field.validation()
                                )
                            }
                        }
                    }
                }
            }
            // The tag is set even when no field matches the view id. Only the CustomDate path
            // returns before reaching it.
            clickedView.setTag(SdkIdRes.fieldClickedTag, true)
        }

        private fun invokeCallback(callbackFunction: (Any?) -> Unit, data: Any?) {
            callbackFunction(data)
        }
    }

    private fun showRecipientBottomSheet() {
        val modalBottomSheetTag = "editor_recipient_bottom_sheet_tag"
        // Repeated taps do not stack sheets, because a new one is shown only when none with this
        // tag is attached.
        if (this.supportFragmentManager.findFragmentByTag(modalBottomSheetTag) == null) {
            RecipientBottomSheet.newInstance().R(this.supportFragmentManager, modalBottomSheetTag)
        }
    }

    private fun showConfirmDialog(
        message: String,
        customListener: DialogInterface.OnClickListener
    ) {
        getContextHolder().showAlertDialog(
            this,
            message = message,
            customListener = customListener
        )
    }

    private fun applyTextFieldStyle(
        textViewContainer: View,
        fieldType: String?,
        fieldProps: DomainTextFieldProperty?
    ) {
        val view = textViewContainer.findViewById<TextView>(SdkIdRes.textBox)
        view.visibility = View.VISIBLE

        // Membership is checked case-sensitively against these exact names.
        val typesThatSkipStyling = setOf(
            "Signature",
            "Initial",
            "Attachment",
            "Image",
            "Stamp"
        )

        if (fieldType in typesThatSkipStyling) {
            // Image-like fields auto-size their text between 2 and 16 sp in steps of 2 sp. The
            // last argument, 2, is TypedValue.COMPLEX_UNIT_SP.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                view,
                2,
                16,
                2,
                2
            )
            return
        }

        // Without properties, the text keeps whatever size it already had.
        if (fieldProps == null) return

        val fontSize = fieldProps.fontSize
        // A font size of -1 means the text is auto-sized
        if (fontSize != -1f) {
            // The stored size is scaled by the document's font scale factor and page width ratio,
            // so text keeps its size relative to the rendered page.
            view.textSize = SignSDKUtils.scaledFontSize(
                resources,
                fontSize,
                documentEditorViewModel.fontScaleFactor(),
                documentEditorViewModel.pageWidthRatio()
            )
        } else {
            // Auto-sizing runs from 2 sp up to the view model's maximum, in 2 sp steps, in the
            // same units as above.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                view,
                2,
                documentEditorViewModel.maxAutoTextSize(),
                2,
                2
            )
        }
    }
}
