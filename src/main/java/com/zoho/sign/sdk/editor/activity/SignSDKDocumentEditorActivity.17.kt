package com.zoho.sign.sdk.editor.activity

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.m0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.zoho.sign.sdk.editor.domainmodel.DomainAction
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProvider

import base.BaseSignActivity

import callback.FieldValueCallback
import callback.InPersonCallback
import callback.SignActionCallback

import databinding.ActivityDocumentEditorBinding

import docscan.DocScanResultListener

import fragment.ConfirmationDialogListener
import fragment.FieldDialogListener
import fragment.OtpDialogListener
import fragment.OtpReaderFragment
import fragment.RecipientDialogListener
import fragment.SignerDialogListener
import fragment.ValidationDialogListener

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listener.SignSDKErrorListener

import presenter.EditorFieldListener
import presenter.EditorPageListener
import presenter.EditorPresenter
import presenter.EditorViewListener

import profile.ProfileSignItemListener

import sdk.R

import util.SignSDKUtils
import viewmodel.TemplateEditorViewModel

class SignSDKDocumentEditorActivity : BaseSignActivity(), EditorViewListener, EditorFieldListener,
    FieldDialogListener, DocScanResultListener, ProfileSignItemListener, RecipientDialogListener, InPersonCallback,
    m0_2.d_2, SignActionCallback, FieldValueCallback, SignerDialogListener, OtpDialogListener,
    EditorPageListener, ValidationDialogListener, ConfirmationDialogListener, SignSDKErrorListener {

    private lateinit var binding: ActivityDocumentEditorBinding
    private val dialogClickListener = DialogInterface.OnClickListener { _, _ -> finish() }
    private lateinit var templateEditorViewModel: TemplateEditorViewModel
    private var editorPresenter: EditorPresenter? = null
    private var popupWindow: PopupWindow? = null
    private var currentPageView: View? = null
    private var currentDraggedView: View? = null
    private var declineMenuItem: MenuItem? = null
    private var forwardMenuItem: MenuItem? = null

    companion object

    private fun observeTemplateDetails() {
        // Null emissions are skipped. Only non-null details reach the handler.
        templateEditorViewModel.getTemplateDetails().observe(this) { details ->
            details?.let { handleTemplateDetails(it) }
        }
    }

    /**
     * On API levels below M, camera permission is granted at install time, so the camera opens
     * directly.
     */
    private fun requestCameraPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request code 20 identifies this request in the permission result. The method
                // returns here, so the camera is not launched until that result arrives.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    20
                )
                return
            }
        }
        launchCamera()
    }

    private fun updateFieldById(fieldId: Int): Boolean {
        currentPageView = binding.viewPager
            .findViewWithTag<View>(getDocumentEditorViewModel().getViewTagPrefix() + binding.viewPager.currentItem)
        // If no page view carries the tag prefix plus the current page index, nothing is touched
        // and false is returned.
        currentPageView?.let { view ->
            var isVisible = false

            val layout = view.findViewById<ConstraintLayout>(R.id.pageFieldsLayout)
            for (recipient in getDocumentEditorViewModel().getRecipients()) {
                val fields = recipient.getFields()
                for (key in fields.keys) {
                    val field = fields[key]
                    if (field != null && field.getPageIndex() == binding.viewPager.currentItem) {
                        // A "Radiogroup" is checked through each sub-field's view id. Every other
                        // field type is checked through its own view id.
                        if (field.getFieldType() == "Radiogroup") {
                            for (subField in field.getSubFields()) {
                                val layoutView =
                                    layout.findViewById<View>(subField.getId())
                                if (layoutView != null) {
                                    isVisible = isFieldVisible(layoutView, fieldId, subField.getId())
                                }
                            }
                        } else {
                            val layoutView = layout.findViewById<View>(field.getViewId())
                            if (layoutView != null) {
                                isVisible =
                                    isFieldVisible(layoutView, fieldId, field.getViewId())
                            }
                        }
                    }
                }
            }
            return isVisible
        }
        return false
    }

    private fun confirmSaveChanges() {
        dismissEditorPopupMenu()
        // With no recipients, an alert is shown and no save confirmation is offered.
        if (getDocumentEditorViewModel().getRecipients().isEmpty()) {
            getContextHolder().showAlertDialog(
                context = this,
                message = getString(R.string.zsign_sdk_no_recipient_found_message),
                isSetMessageAsHtml = false
            )
        } else {
            templateEditorViewModel.showSaveConfirmation(
                getString(R.string.zsign_sdk_draft_save_changes_message),
                SignSDKUtils.getDisplayInfo(resources)
            )
        }
    }

    private fun isFieldVisible(
        layoutView: View,
        fieldId: Int,
        layoutViewId: Int
    ): Boolean {
        var isVisible = false
        // A fieldId of 0 excludes nothing. Otherwise the view whose id equals fieldId is skipped:
        // its overlay is neither read nor faded, and it reports false.
        if (fieldId != 0) {
            if (fieldId == layoutViewId) {
                return isVisible
            }
        }
        val border = layoutView.findViewById<View>(R.id.transparentOverLay)
        if (border != null) {
            if (border.visibility == View.VISIBLE) {
                isVisible = true
            }
            // The overlay is faded whether or not it was visible. The returned flag records its
            // state before the fade.
            fadeOutView(border)
        }
        dismissEditorPopupMenu()
        return isVisible
    }

    private fun setFieldFile(file: File, isPrefilled: Boolean) {
        val fieldMap = getDocumentEditorViewModel().getFieldMap()
        // This throws if no view is being dragged. A missing map entry yields a null fieldObj,
        // which is still stored in the map and on the selected recipient.
        val fieldObj = fieldMap[currentDraggedView!!.id]
        fieldObj?.setFilePath(file.absolutePath)
        fieldObj?.setFlag(isPrefilled)
        getDocumentEditorViewModel().putField(
            currentDraggedView!!.id,
            fieldObj
        )
        val selectedRecipient = getDocumentEditorViewModel().getSelectedRecipient()
        selectedRecipient.setField(currentDraggedView!!.id, fieldObj)
        getDocumentEditorViewModel().setCurrentFile(file)
        // Decoding and scaling run on the IO dispatcher. The result is applied on Main, because
        // views may only be touched there.
        CoroutineScope(Dispatchers.IO).launch {
            var bitmap: Bitmap? =
                getDocumentEditorViewModel().getCurrentFile()?.absolutePath?.let { absolutePath ->
                    val bm = BitmapFactory.decodeFile(
                        getDocumentEditorViewModel().getCurrentFile()?.absolutePath
                    )
                    // If the orientation fix yields null, the file is decoded again without it.
                    SignSDKUtils.fixBitmapOrientation(bm, absolutePath)
                }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeFile(
                    getDocumentEditorViewModel().getCurrentFile()?.absolutePath
                )
            }
            if (bitmap != null) {
                // The bitmap is scaled with a fixed argument of 1999 before display.
                bitmap = SignSDKUtils.scaleBitmap(bitmap, 1999)
            }
            withContext(Dispatchers.Main) {
                applyBitmap(isPrefilled, bitmap)
            }
        }
    }

    private fun applyBitmap(
        isPrefilled: Boolean,
        bitmap: Bitmap?
    ) {
        // The dragged view may have been cleared while decoding ran. In that case the result is
        // dropped.
        val fieldView = currentDraggedView ?: return
        fieldView.setBackgroundColor(Color.TRANSPARENT)
        if (bitmap != null) {
            if (isPrefilled) {
                fieldView.findViewById<AppCompatImageView>(R.id.prefilledFieldImage)
                    .visibility = View.VISIBLE
                fieldView.findViewById<AppCompatImageView>(R.id.prefilledFieldImage)
                    .setImageBitmap(bitmap)
            } else {
                fieldView.findViewById<AppCompatImageView>(R.id.fieldIcon)
                    .visibility = View.VISIBLE
                fieldView.findViewById<AppCompatImageView>(R.id.fieldIcon)
                    .setImageBitmap(bitmap)
            }
            fieldView.findViewById<AppCompatTextView>(R.id.fieldName)
                .visibility = View.GONE
        }
        // The overlay fades even when decoding failed, so a null bitmap only leaves the field's
        // name and icon unchanged.
        fadeOutView(fieldView.findViewById(R.id.transparentOverLay))
    }

    // Camera capture result: the captured image is cropped into a new "cropped_" file.
    private fun handleCaptureResult(result: ActivityResult) {
        // The click time is reset to 0 for every result, including a cancelled capture.
        getContextHolder().setLastClickTime(0L)
        if (result.resultCode == RESULT_CANCELED) {
            return
        }
        // The URI is built from the captured file before the current file is replaced. Afterwards
        // getCurrentFile() returns the crop target.
        val captureUri = getDocumentEditorViewModel().getCurrentFile()?.let { file ->
            SignSDKUtils.getUriForFile(file, this)
        }
        val croppedFile = createFile("cropped_" + getDocumentEditorViewModel().getCurrentFileName(), ".jpg")
        // The cropped file becomes current even when no capture URI exists and no crop starts.
        getDocumentEditorViewModel().setCurrentFile(croppedFile)
        if (captureUri != null) {
            startImageCrop(captureUri, Uri.fromFile(croppedFile))
        }
    }

    private fun hideMenuItems() {
        // These are null-safe because the items may not be assigned yet.
        declineMenuItem?.setVisible(false)
        forwardMenuItem?.setVisible(false)
    }

    private fun handleDataResult(result: ActivityResult) {
        getContextHolder().setLastClickTime(0L)
        // Only RESULT_OK passes data on. Every other result code is ignored apart from the
        // click-time reset.
        if (result.resultCode == RESULT_OK) {
            handleResultData(result.data)
        }
    }

    private fun showOtpReader(
        cloudProviderId: Int,
        transactionId: String = ""
    ) {
        // The tag check stops a second OTP dialog from stacking when this is called again while
        // one is showing.
        if (supportFragmentManager.findFragmentByTag("otpReader") == null) {
            OtpReaderFragment.newInstance(
                cloudProviderId,
                transactionId
            ).show(supportFragmentManager, "otpReader")
        }
    }

    private fun observeTemplateNetworkState() {
        templateEditorViewModel.getNetworkState()
            .observe(this) { state ->
                state?.let { handleTemplateNetworkState(it) }
            }
    }

    private fun setFieldImage(capturedFile: File, isPrefilled: Boolean) {
        getDocumentEditorViewModel().setCurrentFile(capturedFile)
        CoroutineScope(Dispatchers.IO).launch {
            var bitmap: Bitmap? =
                getDocumentEditorViewModel().getCurrentFile()?.absolutePath?.let { absolutePath ->
                    val bm = BitmapFactory.decodeFile(
                        getDocumentEditorViewModel().getCurrentFile()?.absolutePath
                    )
                    SignSDKUtils.fixBitmapOrientation(bm, absolutePath)
                }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeFile(
                    getDocumentEditorViewModel().getCurrentFile()?.absolutePath
                )
            }
            if (bitmap != null) {
                bitmap = SignSDKUtils.scaleBitmap(
                    bitmap,
                    getDocumentEditorViewModel().getPageCount() - 1
                )
            }
            withContext(Dispatchers.Main) {
                persistBitmap(isPrefilled, bitmap)
            }
        }
    }

    private fun persistBitmap(
        isPrefilled: Boolean,
        bitmap: Bitmap?
    ) {
        // As in applyBitmap, the result is dropped if no view is being dragged any more.
        val fieldView = currentDraggedView ?: return
        fieldView.setBackgroundColor(Color.TRANSPARENT)
        if (bitmap != null) {
            if (isPrefilled) {
                fieldView.findViewById<AppCompatImageView>(R.id.prefilledFieldImage)
                    .visibility = View.VISIBLE
                fieldView.findViewById<AppCompatImageView>(R.id.prefilledFieldImage)
                    .setImageBitmap(bitmap)
            } else {
                fieldView.findViewById<AppCompatImageView>(R.id.fieldIcon)
                    .visibility = View.VISIBLE
                fieldView.findViewById<AppCompatImageView>(R.id.fieldIcon)
                    .setImageBitmap(bitmap)
            }
            fieldView.findViewById<AppCompatTextView>(R.id.fieldName)
                .visibility = View.GONE
        }
        fadeOutView(fieldView.findViewById<View>(R.id.transparentOverLay))
    }

    private fun hasCheckoutField(domainAction: List<DomainAction>): Boolean {
        for (action in domainAction) {
            for (field in action.getFields()) {
                // The match ignores case, so "checkout" and "CHECKOUT" also count.
                if (field.getFieldTypeName()
                        .equals("Checkout", ignoreCase = true)
                ) {
                    // Clicking the dialog button finishes the activity. The search stops at the
                    // first checkout field found.
                    getContextHolder().showAlertDialog(this, "", getString(
                        R.string.zsign_sdk_checkout_field_error_message
                    ), dialogClickListener
                    )
                    return true
                }
            }
        }
        return false
    }

    private fun handleCloudProviderSelection(cloudProvider: DomainCloudProvider) {
        // Without a network connection no provider path runs, not even direct signing with id 10.
        if (!SignSDKUtils.isNetworkAvailable()) {
            SignSDKUtils.showToast(this, getString(R.string.zsign_sdk_no_network_message))
            return
        }
        // Provider ids: 10 signs directly, 20 and 25 ask for confirmation first, 40 and 50 request an OTP.
        when (cloudProvider.getCloudProviderId()) {
            10 -> {
                startSelfSigning()
            }

            20, 25 -> {
                // The provider is stored only for ids 20 and 25, so the later confirmation can
                // reach it.
                getDocumentEditorViewModel().setCloudProvider(cloudProvider)
                if (cloudProvider.getCloudProviderId() == 20) {
                    trackEvent(EventsName.EMUDHRA_SELF_SIGNING.eventName)
                    showConfirmationDialog(
                        getString(R.string.zsign_sdk_emudhra_confirmation_bottomsheet_title),
                        getString(R.string.zsign_sdk_emudhra_signing_confirmation_message),
                        44
                    )
                } else {
                    trackEvent(EventsName.AADHAAR_SELF_SIGNING.eventName)
                    showConfirmationDialog(
                        getString(R.string.zsign_sdk_aadhaar_confirmation_bottomsheet_title),
                        getString(R.string.zsign_sdk_aadhaar_signing_confirmation_message),
                        43
                    )
                }
            }

            40, 50 -> {
                // For ids 40 and 50 the provider id is passed to the loading call along with the
                // message. The provider itself is not stored.
                getDocumentEditorViewModel().showLoading(cloudProvider.getCloudProviderId(), getString(R.string.zsign_sdk_requesting_otp_loading_message))
            }

            else ->
                Unit
        }
    }
}
