package com.zoho.sign.sdk.editor.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.m0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.datepicker.MaterialDatePicker
import com.zoho.sign.sdk.editor.domainmodel.DomainTextFieldProperty
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.extension.SignSDKFontStyle
import base.BaseSignActivity
import callback.SdkCallback
import cloud.CloudProviderSettings
import dialog.ConfirmationDialogListener
import dialog.DateDialogListener
import dialog.FieldDialogListener
import dialog.InputDialogListener
import dialog.OptionDialogListener
import dialog.RecipientDialogListener
import fragment.DocumentActionListener
import fragment.FragmentCallback
import fragment.InPersonCallback
import fragment.TermsAndConditionsDialog
import listener.AttachmentListener
import listener.EditorActionListener
import listener.SignatureListener
import profile.ProfileSignItemListener
import res.ArrayResources
import res.ErrorMessages
import res.LayoutResources
import res.SdkIconRes
import res.SdkIdRes
import scanner.DocScanResultListener
import util.SignSDKUtils
import viewmodel.DocumentEditorViewModel
import viewmodel.ReceivedDocumentEditorViewModel
import java.io.File
import java.util.Calendar

class SignSDKDocumentEditorActivity : BaseSignActivity(), EditorActionListener, SignatureListener,
    RecipientDialogListener, DocScanResultListener, ProfileSignItemListener, FieldDialogListener, InPersonCallback,
    m0_2.d_2, FragmentCallback, DocumentActionListener, DateDialogListener, OptionDialogListener,
    AttachmentListener, InputDialogListener, ConfirmationDialogListener, SdkCallback {

    private lateinit var receivedDocumentEditorViewModel: ReceivedDocumentEditorViewModel

    private var currentPageView: View? = null
    private var currentDraggedView: View? = null

    /**
     * Created disabled, so back presses use the default handling until the callback is enabled.
     * Once enabled, back asks whether to save a draft instead of leaving.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            showSaveDraftConfirmation()
        }
    }

    private val signerSettingsLauncher: ActivityResultLauncher<Intent>

    private val imageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleStampResult2(result.data, result.resultCode)
        }

    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleStampResult(result.data, result.resultCode)
        }

    private val cloudSettingsLauncher: ActivityResultLauncher<Intent>

    companion object

    private fun showSaveDraftConfirmation() {
        // The tag check stops repeated back presses from stacking a second confirmation dialog.
        if (supportFragmentManager.findFragmentByTag("sdkConformationAlertDialogFragment") == null) {
            contextHolder().showConfirmation(
                this,
                getString(ErrorMessages.confirmationHeaderText),
                getString(ErrorMessages.saveDraftMessage),
                getString(ErrorMessages.yes),
                getString(ErrorMessages.no),
                requestCode = 26
            ).show(supportFragmentManager, "sdkConformationAlertDialogFragment")
        }
    }

    private fun observeReceivedDocumentDetails() {
        receivedDocumentEditorViewModel.details().observe(this) { details ->
            if (details != null) showGuestDocumentDetails(details)
        }
    }

    /**
     * A missing isStampShapeSquare extra defaults to false, so the second argument is then true.
     */
    private fun handleStampResult2(data: Intent?, resultCode: Int) {
        when (resultCode) {
            RESULT_OK -> {
                setFieldImage(
                    File(SignSDKUtils.toStringValue(data?.getStringExtra("stampPath"))),
                    !SignSDKUtils.toBoolean(
                        data?.getBooleanExtra(
                            "isStampShapeSquare",
                            false
                        )
                    )
                )
            }
            RESULT_CANCELED -> {
                val reopen = SignSDKUtils.toBoolean(
                    data?.extras?.getBoolean("stampErrorOpenAgain")
                )
                // A retry after a stamp error goes through activityResultLauncher, so its result
                // is handled by handleStampResult, not this method.
                if (reopen) {
                    launchStampPicker(activityResultLauncher)
                }
            }
        }
    }

    // ============================================================
    // FIELD SELECTION
    // ============================================================

    private fun focusWidgetAt(position: Int) {
        getDocumentEditorViewModel().clearSelection()
        refreshWidgetsAtPosition(position, false)
    }

    // ============================================================
    // SIGN FLOW
    // ============================================================

    private fun getSignButtonText(): String {
        val widgets = getDocumentEditorViewModel().currentWidgets()
        // Order matters: the empty-widget case is decided first, and the unpaid bulk-sign case
        // only applies when widgets exist.
        return when {
            widgets.isNullOrEmpty() ->
                if (getDocumentEditorViewModel().isBulkSign() &&
                    !getDocumentEditorViewModel().documentDetails().isPaid
                ) getString(ErrorMessages.unpaidSignButtonText)
                else getString(ErrorMessages.signButtonText)

            getDocumentEditorViewModel().isBulkSign() &&
                    !getDocumentEditorViewModel().documentDetails().isPaid ->
                getString(ErrorMessages.unpaidSignViaButtonText)

            else -> getString(ErrorMessages.signViaBottomSheetTitle)
        }
    }

    private fun showCloudProviderError(cloudProviderSettings: CloudProviderSettings?) {
        val status =
            cloudProviderSettings?.a()
        // Only statuses 40 and 50 show a message. Any other status, or null settings, shows
        // nothing.
        if (status == 40) {
            contextHolder().showMessage(
                this,
                message = getString(ErrorMessages.configureSettingMessage),
                isCancelable = false
            )
        } else if (status == 50) {
            contextHolder().showMessage(
                this,
                message = getString(ErrorMessages.cloudConfigureSettingMessage),
                isCancelable = false
            )
        }
    }

    private fun bindTextFieldView(
        textViewContainer: View,
        widgetId: Int,
        value: String?,
        fieldProps: DomainTextFieldProperty?,
        isFromFieldOption: Boolean = false,
        type: String?
    ) {
        val textView = textViewContainer.findViewById<TextView>(SdkIdRes.fieldText)
        val editorViewModel = getDocumentEditorViewModel()
        val field = editorViewModel.fieldsById()[widgetId]
        // Explicit fieldProps win. Otherwise the properties stored under the field's name i() are
        // used. An unknown widgetId leaves only fieldProps.
        val effectiveFieldProps = if (field != null) {
            val fieldName = field.i()
            fieldProps
                ?: editorViewModel.textFieldProperties()[fieldName]
        } else {
            fieldProps
        }
        var fieldType = field?.m()
        // The field's own type takes precedence. The type argument is used only when the field has
        // none.
        if (fieldType.isNullOrEmpty() && !type.isNullOrEmpty()) {
            fieldType = type
        }

        if (effectiveFieldProps != null) {
            val isBold: Boolean = effectiveFieldProps.isBold
            val isItalic: Boolean = effectiveFieldProps.isItalic
            val fontColor: String? = effectiveFieldProps.fontColor
            val fontSizeFieldProperty: Float = effectiveFieldProps.fontSize
            val selectedFont: String? = effectiveFieldProps.font
            val supportedFontArr =
                resources.getStringArray(ArrayResources.fontFamilyOptions)
            val fontIndex = supportedFontArr.indexOf(selectedFont)
            // Unknown fonts fall back to the first supported style
            val supportedProperFontIndex = if (fontIndex in 0..6) fontIndex else 0
            val fontStyle = SignSDKFontStyle.values()[supportedProperFontIndex]
            textView.typeface = fontStyle.getTypeface(this, isBold, isItalic)
            textView.text = value
            if (!fontColor.isNullOrEmpty()) {
                // Colors are stored without the leading '#', e.g. "FF0000" becomes "#FF0000".
                // Color.parseColor throws IllegalArgumentException for a malformed value.
                textView.setTextColor(Color.parseColor("#$fontColor"))
            }
            // In recipient field mode, sizing is left to resizeTextBox further down instead.
            if (!editorViewModel.isRecipientFieldMode()) {
                val isReadOnlyField = fieldType != null && (
                    fieldType == "Signature" ||
                        fieldType == "Initial" ||
                        fieldType == "Attachment" ||
                        fieldType == "Image" ||
                        fieldType == "Stamp"
                    )
                if (isReadOnlyField) {
                    // Image-like fields auto-size from 2sp to 16sp in 2sp steps (unit 2 is
                    // TypedValue.COMPLEX_UNIT_SP).
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        textView, 2, 16, 2, 2
                    )
                } else if (fontSizeFieldProperty != -1f) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(
                        textView,
                        TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                    )
                    textView.textSize = SignSDKUtils.spToPx(
                        resources,
                        fontSizeFieldProperty, editorViewModel.minTextSize(),
                        editorViewModel.maxTextSize()
                    )
                } else {
                    val defaultTextSize: Int = editorViewModel.defaultTextSize()
                    // Without an explicit size, text shrinks in 2sp steps from the view model's
                    // default size down to 2sp.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        textView, 2, defaultTextSize, 2, 2
                    )
                }
            }
        } else {
            textView.text = value
        }
        textView.invalidate()

        if (editorViewModel.isRecipientFieldMode()) {
            when (fieldType) {
                "Company", "Jobtitle", "Name", "Email", "Textfield" -> {
                    val isWidthFix = SignSDKUtils.toBoolean(
                        effectiveFieldProps?.isFixedWidth
                    )
                    val isHeightFix = SignSDKUtils.toBoolean(
                        effectiveFieldProps?.isFixedHeight
                    )
                    resizeTextBox(
                        textViewContainer,
                        isWidthFix,
                        isHeightFix,
                        SignSDKUtils.toFloat(field?.w()),
                        SignSDKUtils.toFloat(field?.x())
                    )
                }

                else -> {}
            }
        }
        if (isFromFieldOption) {
            // Image-like types get no selection highlight when chosen from field options.
            if (fieldType != "Stamp" && fieldType != "Image" && fieldType != "Signature" && fieldType != "Initial") {
                updateFieldSelection(textViewContainer)
            }
            if (field != null) {
                // Requires currentDraggedView to be set here; otherwise this throws
                // NullPointerException.
                getDocumentEditorViewModel().onFieldOptionSelected(field, currentDraggedView!!, textViewContainer, widgetId)
            }
        }
    }

    private fun selectWidgetAtPosition(selectedWidgetPosition: Int) {
        // The toolbar title shows the selected position number.
        setToolbarTitle(selectedWidgetPosition.toString())
        updateFieldById(0)
        getDocumentEditorViewModel().selectWidget(selectedWidgetPosition)
        val fieldType = getDocumentEditorViewModel().currentFieldType()
        val fieldValue: String?
        if (getDocumentEditorViewModel().hasFieldValue()) {
            fieldValue = getDocumentEditorViewModel().fieldValue(currentFieldType = fieldType)
            // True when the field still needs input: an empty value for a non-image type, a null
            // value, or any Textfield. For example, an empty Name opens the input handler, while
            // an empty Signature goes straight to onManuallySigned.
            val value =
                ((TextUtils.isEmpty(fieldValue) &&
                        fieldType != "Signature" &&
                        fieldType != "Initial" &&
                        fieldType != "Stamp" &&
                        fieldType != "Image") ||
                        fieldValue == null || fieldType == "Textfield")
            // Date and Checkbox never open the click handler here, even when empty. They fall
            // through to onManuallySigned.
            if (value && fieldType != "Date" && fieldType != "Checkbox") {
                handleFieldClick(fieldType)
                return
            }
        } else {
            fieldValue = null
        }
        onManuallySigned(fieldValue, fieldType)
    }

    private fun createFieldView(fieldType: String): View {
        // Inflating against a throwaway LinearLayout, without attaching, gives the view
        // LinearLayout layout params.
        val textViewContainer = layoutInflater.inflate(
            LayoutResources.fieldView,
            LinearLayout(this), false
        )
        val iv = textViewContainer.findViewById<View>(SdkIdRes.fieldIcon)
        val rlFieldMainContainer = textViewContainer.findViewById<View>(SdkIdRes.fieldMainContainer)
        val layoutParams = iv.layoutParams
        val sixteenDp = 16
        // The icon is forced to a 16dp square before styling.
        layoutParams.width = SignSDKUtils.dpToPx(sixteenDp).toInt()
        iv.layoutParams.height = SignSDKUtils.dpToPx(sixteenDp).toInt()
        styleFieldView(iv, fieldType)
        iv.setOnClickListener { v -> this.onFieldViewClicked(textViewContainer, this, iv, rlFieldMainContainer, v) }
        return textViewContainer
    }

    private fun showTermsAndConditions() {
        // Skips showing a second copy if the dialog is already present.
        if (supportFragmentManager.findFragmentByTag("termsAndConditionsDialog") != null) return
        setToolbarTitle(EventsName.TERMS_AND_CONDITION.getEventName())

        val inPersonDialog = TermsAndConditionsDialog.newInstance(
            getDocumentEditorViewModel().documentId(),
            displayMode = getDocumentEditorViewModel().getDisplayMode()
        )
        // Not cancelable, so the terms must be answered through the dialog itself.
        inPersonDialog.isCancelable = false
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        inPersonDialog.show(ft, "termsAndConditionsDialog")
    }

    private fun showDatePicker(widgetId: Int, value: String?, format: String?, textViewContainer: View) {
        val calendar = Calendar.getInstance()
        if (value != null && !TextUtils.isEmpty(value)) {
            // A value that fails to parse leaves the picker at the current date.
            try {
                val actualDate = SignSDKUtils.parseDate(format, value)
                calendar.setTimeInMillis(actualDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setSelection(calendar.timeInMillis)
        val picker = builder.build()
        picker.isCancelable = false
        // The tag is unique per picker instance, so nothing here prevents two pickers from opening
        // at once.
        picker.show(getSupportFragmentManager(), picker.toString())
        picker.addOnPositiveButtonClickListener { selection ->
            onDateSelection(
                format, this, widgetId, textViewContainer, selection
            )
        }
    }

    private fun observeEditedDetails() {
        receivedDocumentEditorViewModel.editedDetails().observe(this) { details ->
            if (details != null) showHostDocumentDetails(details)
        }
    }

    fun bindTextFieldValue(textViewContainer: View, widgetId: Int, value: String?, type: String?) {
        bindTextFieldView(textViewContainer, widgetId, value, null, type = type)
    }

    /**
     * Any recipient waiting for manual-signing approval aborts the whole refresh, including the
     * final selectWidget(-1). Recipients already manually signed are skipped. Only widgets on this
     * page whose z() is false are placed.
     */
    private fun refreshWidgetsAtPosition(position: Int, isUpdateWidget: Boolean) {
        val editorViewModel = getDocumentEditorViewModel()
        if (editorViewModel.recipients().isNotEmpty()) {
            for (recipient in editorViewModel.recipients()) {
                if (recipient.status == ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action) return
                if (recipient.status != ActionStatus.MANUALLY_SIGNED.action) {
                    val fields = recipient.fields
                    for (key in fields.keys) {
                        val widget = fields[key]
                        if (widget != null && widget.r() == position && !widget.z()) {
                            // On update, the old view with id k() is removed before placing again,
                            // or the page would hold two views for one widget.
                            if (isUpdateWidget) {
                                val rlCurrentPage =
                                    currentPageView!!.findViewById<ConstraintLayout>(SdkIdRes.editorImageContainer)
                                rlCurrentPage.removeView(rlCurrentPage.findViewById(widget.k()))
                                editorViewModel.updateFieldPosition(widget.i(), widget.l())
                            }
                            editorViewModel.setFieldType(widget.m())
                            val width = editorViewModel.toPxX(widget.v())
                            val height = editorViewModel.toPxY(widget.o())
                            when (widget.m()) {
                                "Radiogroup" -> {
                                    var i = 0
                                    val subFieldSize: Int = widget.s().size
                                    while (i < subFieldSize) {
                                        val subField = widget.s().get(i)
                                        placeFieldWidget(
                                            editorViewModel.toPxX(subField.xValue),
                                            editorViewModel.toPxY(subField.yValue),
                                            editorViewModel.toPxX(subField.width),
                                            editorViewModel.toPxY(subField.height),
                                            widget.k(),
                                            editorViewModel.displayMode(),
                                            widget.i(),
                                            widget.l(),
                                            widget.j(),
                                            widget.h(),
                                            widget.n(),
                                            widget.m(),
                                            true,
                                            widget.c(),
                                            !isUpdateWidget,
                                            widget.q(),
                                            subField.defaultValue.toString(),
                                            widget.C(),
                                            widget.B(),
                                            false,
                                            widget.g(),
                                            widget.b(),
                                            subField,
                                            null,
                                            widget.A(),
                                            widget.D()
                                        )
                                        i++
                                    }
                                }

                                else -> {
                                    placeFieldWidget(
                                        editorViewModel.toPxX(widget.w()),
                                        editorViewModel.toPxY(widget.x()),
                                        width, height,
                                        widget.k(),
                                        editorViewModel.displayMode(),
                                        widget.i(),
                                        widget.l(),
                                        widget.j(),
                                        widget.h(),
                                        widget.n(),
                                        widget.m(),
                                        true,
                                        widget.c(),
                                        !isUpdateWidget,
                                        widget.q(),
                                        widget.d(),
                                        widget.C(),
                                        widget.B(),
                                        false,
                                        widget.g(),
                                        widget.b(),
                                        null,
                                        widget.u(),
                                        widget.A(),
                                        widget.D()
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Clears the selection once placement is done, so no widget stays selected after a
        // refresh.
        editorViewModel.selectWidget(-1)
    }

    // ============================================================
    // FIELD CLICK LOGIC
    // ============================================================

    private fun onFieldViewClicked(textViewContainer: View, context: SignSDKDocumentEditorActivity, iv: View, rlFieldMainContainer: View, view: View) {
        val widgetId = textViewContainer.getId()
        // The tag must always hold an Int, or this cast throws. -1 means the container is the
        // widget itself. Any other value is the owning widget's id, as for a radio option.
        val tempWidgetId = textViewContainer.getTag(SdkIdRes.widgetIdTag) as Int
        val field = context.getDocumentEditorViewModel().fieldsById()[if (tempWidgetId != -1) tempWidgetId else widgetId]
        if (field != null) {
            val skipValidation: Boolean = field.B()
            if (field.m() == "Checkbox") {
                val tvBackgroundIcon = iv.findViewById<TextView>(SdkIdRes.fieldText)
                var defaultValue = field.d()
                // The current value n() takes precedence over the default d() when deciding the
                // checkbox state.
                if (field.n() != null) defaultValue = field.n()
                iv.clearAnimation()
                rlFieldMainContainer.isEnabled = true
                if (skipValidation) {
                    val isChecked =
                        (textViewContainer.getTag(SdkIdRes.checkboxSelectedTag) as? Boolean) ?: false
                    // Toggles the box. Any value other than checkedValue(), including null,
                    // becomes checked, and a checked box becomes unchecked. With skipValidation,
                    // checking also drops the field background, and unchecking restores it.
                    if (defaultValue == null || defaultValue != context.getDocumentEditorViewModel().checkedValue()) {
                        rlFieldMainContainer.setBackground(null)
                        tvBackgroundIcon.setBackgroundResource(SdkIconRes.checkboxChecked)
                        context.updateFieldValue(widgetId, context.getDocumentEditorViewModel().checkedValue())
                    } else if (!isChecked) {
                        rlFieldMainContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), SdkIconRes.fieldBackground, null))
                        tvBackgroundIcon.setBackgroundResource(SdkIconRes.checkboxUnchecked)
                        context.updateFieldValue(widgetId, context.getDocumentEditorViewModel().uncheckedValue(), false)
                    } else {
                        rlFieldMainContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), SdkIconRes.fieldBackground, null))
                        tvBackgroundIcon.setBackgroundResource(SdkIconRes.checkboxUnchecked)
                        context.updateFieldValue(widgetId, context.getDocumentEditorViewModel().uncheckedValue())
                    }
                } else {
                    rlFieldMainContainer.setBackground(null)
                    if (defaultValue == null || defaultValue != context.getDocumentEditorViewModel().checkedValue()) {
                        tvBackgroundIcon.setBackgroundResource(SdkIconRes.checkboxChecked)
                        context.updateFieldValue(widgetId, context.getDocumentEditorViewModel().checkedValue())
                    } else {
                        tvBackgroundIcon.setBackgroundResource(SdkIconRes.checkboxUnchecked)
                        context.updateFieldValue(widgetId, context.getDocumentEditorViewModel().uncheckedValue())
                    }
                }
                context.receivedDocumentEditorViewModel.updateChecked(widgetId)
                // Marks the container as clicked at least once, which the skipValidation uncheck
                // branch reads on the next click.
                textViewContainer.setTag(SdkIdRes.checkboxSelectedTag, true)
            } else if (field.m() == "Radiogroup") {
                val subFields = field.s()
                val rlCurrentPage =
                    context.currentPageView!!.findViewById<ConstraintLayout>(SdkIdRes.editorImageContainer)
                // Every option is reset first, then only the clicked one (id equal to widgetId) is
                // marked selected. The value is stored under the group's id tempWidgetId, not the
                // option's id.
                for (subField in subFields) {
                    val ll = rlCurrentPage.findViewById<View>(subField.id)
                    val iv1 = ll.findViewById<View>(SdkIdRes.fieldIcon)
                    val tvBackground1Icon = ll.findViewById<TextView>(SdkIdRes.fieldText)
                    iv1.clearAnimation()
                    iv1.isEnabled = true
                    iv1.setBackground(ResourcesCompat.getDrawable(context.getResources(), SdkIconRes.fieldBackground, null))
                    if (subField.id == widgetId) {
                        val isValueEmpty = TextUtils.isEmpty(field.n())
                        subField.defaultValue = true
                        tvBackground1Icon.setBackgroundResource(SdkIconRes.radioSelected)
                        if (skipValidation) {
                            // With skipValidation, the third argument is true only when the group
                            // had no value before this click.
                            context.updateFieldValue(tempWidgetId, subField.subFieldId, isValueEmpty)
                        } else {
                            context.updateFieldValue(tempWidgetId, subField.subFieldId, false)
                        }
                        context.receivedDocumentEditorViewModel.selectSubField(tempWidgetId, subField.subFieldId)
                    } else {
                        subField.defaultValue = false
                        tvBackground1Icon.setBackgroundResource(SdkIconRes.radioUnselected)
                    }
                }
            }
        }
    }
}
