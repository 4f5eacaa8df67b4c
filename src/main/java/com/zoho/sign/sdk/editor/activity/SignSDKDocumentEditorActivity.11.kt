package com.zoho.sign.sdk.editor.activity

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.m0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import cb.ErrorMessages
import cb.LayoutResources
import cb.SdkIconRes
import cb.SdkIdRes
import com.zoho.sign.sdk.editor.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.network.Status
import db.BaseSignActivity
import dc.ConfirmationListener
import dc.DropDownSelectionListener
import dc.DropDownSheetFragment
import dc.ESignWebViewFragment
import dc.ESignWebViewListener
import dc.EditorFieldsBottomSheet
import dc.FieldSelectionListener
import dc.FieldsBottomSheetListener
import dc.FieldsCountBottomSheet
import dc.RecipientSheetListener
import gc.dpToPx
import gc.getDisplayDensity
import gc.getDocumentDirectoryPath
import gc.isNetworkAvailable
import gc.showNoNetworkToast
import gc.showToast
import gc.toDisplayMessage
import hc.AttachmentListener
import hc.DateSelectionListener
import hc.TimeSelectionListener
import java.io.File
import jc.SignatureSelectionListener
import wb.ActivityDocumentEditorBinding
import xb.PermissionListener
import xc.SignatureCaptureListener
import yb.EditorFieldListener
import yb.EditorPageListener
import yb.EditorPresenter
import yb.RecipientFieldListener

/**
 * Editor screen for a sign request: shows the document pages in a pager and acts as the listener
 * for the field, signature, date, time, attachment, drop-down, recipient and confirmation sheets
 * it opens.
 */
class SignSDKDocumentEditorActivity : BaseSignActivity(), EditorPageListener, EditorFieldListener,
    FieldsBottomSheetListener, SignatureSelectionListener, SignatureCaptureListener, FieldSelectionListener,
    DateSelectionListener, m0_2.d_2, TimeSelectionListener, AttachmentListener, ESignWebViewListener,
    DropDownSelectionListener, RecipientFieldListener, RecipientSheetListener, ConfirmationListener,
    PermissionListener {
    private lateinit var binding: ActivityDocumentEditorBinding
    private lateinit var imagePagerAdapter: EditorPresenter
    private lateinit var pageChangeListener: ViewPager.OnPageChangeListener
    private var pageScale: Float = 1f

    companion object

    private fun setupPageChangeListener() {
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Runs on every scroll frame, not just once per page change, so field positions
                // follow the pages while they move.
                this@SignSDKDocumentEditorActivity.refreshFields()
            }

            override fun onPageSelected(position: Int) {
                // Only page 0 marks fields as loaded, and only while the document is not yet
                // loaded, so later page changes don't set the flag again.
                if (position == 0 && !this@SignSDKDocumentEditorActivity.isDocumentLoaded()) {
                    this@SignSDKDocumentEditorActivity.setFieldsLoaded(true)
                }
                this@SignSDKDocumentEditorActivity.updatePageSelectionFor(position)
            }
        }
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * The percentage is built by string concatenation, so the lint warning about concatenated
     * setText is suppressed.
     */
    @SuppressLint("SetTextI18n")
    private fun observeProgress() {
        getSharedViewModel().observeProgress().observe(this) { progress ->
            binding.progressBar.progress = progress
            binding.tvProgress.text = "$progress%"
        }
    }

    private fun observeNetworkState() {
        getSharedViewModel().observeNetworkState().observe(this) {
            when (it.status) {
                // Success shows the pages and resets the progress text to 0% so the next load
                // starts from zero.
                Status.SUCCESS -> {
                    binding.viewPager.visibility = View.VISIBLE
                    binding.progressLayout.visibility = View.GONE
                    binding.tvProgress.text = "0%"
                    this@SignSDKDocumentEditorActivity.refreshScreen()
                }
                Status.LOADING -> {
                    binding.viewPager.visibility = View.GONE
                    binding.progressLayout.visibility = View.VISIBLE
                    binding.tvProgress.text = "0%"
                    // The sign button is hidden while loading. This branch does not restore it.
                    binding.btnSign.visibility = View.GONE
                }

                Status.FAILED -> {
                    // The failure dialog is not cancelable, so the user must act through the
                    // dialog's click listener.
                    getDialogHelper().showAlertDialog(
                        this,
                        message = it.message.toDisplayMessage(),
                        dialogClickListener = getDialogClickListener(),
                        isCancelable = false
                    )
                }
            }
        }
    }

    private fun updateSignButtonText() {
        if (getDocumentEditorViewModel().isSigningView()) {
            // Approvers always get the approve label. Others get the sign label only while their
            // status is neither completed nor manually signed. Otherwise the button text is left
            // unchanged.
            if (getDocumentEditorViewModel().getActionType() == ActionType.APPROVER.type) {
                binding.btnSign.text = this@SignSDKDocumentEditorActivity.getString(ErrorMessages.approve_label)
            } else if (getDocumentEditorViewModel().getRecipientStatus() != RequestStatus.COMPLETED.status && getDocumentEditorViewModel().getRecipientStatus() != RequestStatus.MANUALLY_SIGNED.status) {
                binding.btnSign.text = this@SignSDKDocumentEditorActivity.getString(ErrorMessages.sign_label)
            }
        }
    }

    private fun setupImagePager() {
        // Drafts get an empty action type, DRAFT status and a sign button height of 0. Other
        // requests use the view model's values and may nest the pages in a sub-directory.
        if (getDocumentEditorViewModel().isDraft()) {
            // The root path always ends with File.separator, so page file names can be appended
            // directly.
            val rootDirectory = "${getDocumentDirectoryPath(this@SignSDKDocumentEditorActivity, getDocumentEditorViewModel().getRequestId())}${File.separator}"
            createImagePagerAdapter("", RequestStatus.DRAFT.status, 0, rootDirectory)
        } else {
            val rootDirectory: String = if (getDocumentEditorViewModel().hasSubDirectory()) {
                "${getDocumentDirectoryPath(this@SignSDKDocumentEditorActivity, getDocumentEditorViewModel().getRequestId())}${File.separator}${getDocumentEditorViewModel().getSubDirectoryName()}${File.separator}"
            } else {
                "${getDocumentDirectoryPath(this@SignSDKDocumentEditorActivity, getDocumentEditorViewModel().getRequestId())}${File.separator}"
            }
            createImagePagerAdapter(getDocumentEditorViewModel().getActionType(), getDocumentEditorViewModel().getRequestStatus(), getDocumentEditorViewModel().getSignButtonHeight(), rootDirectory)
        }

        binding.viewPager.adapter = imagePagerAdapter
    }

    private fun showFieldsCountSheet() {
        // The tag check keeps a second sheet from opening while one is already showing.
        if (supportFragmentManager.findFragmentByTag("editorFieldsCountBottomSheetFragmentTag") == null) {
            FieldsCountBottomSheet.newInstance().show(supportFragmentManager, "editorFieldsCountBottomSheetFragmentTag")
        }
    }

    private fun showESignWebView(
        cloudProviderName: String,
        redirectUrl: String,
        transactionReference: String,
        cloudProviderId: Int
    ) {
        // The network is checked first, so no web view is opened offline.
        if (!isNetworkAvailable()) {
            showNoNetworkToast(this)
            return
        }
        // The tag lookup keeps repeated calls from stacking a second web view dialog.
        if (supportFragmentManager.findFragmentByTag("sign_sdk_e_sign_web_view") == null) {
            val webViewFragment: DialogFragment = ESignWebViewFragment.newInstance(
                cloudProviderName,
                redirectUrl,
                transactionReference,
                cloudProviderId
            )
            // Not cancelable, so the provider flow cannot be dismissed by back or an outside tap
            // partway through.
            webViewFragment.isCancelable = false
            val transaction = supportFragmentManager.beginTransaction()
            webViewFragment.show(transaction, "sign_sdk_e_sign_web_view")
        }
    }

    private fun showConfirmationAlert(title: String, message: String, requestCode: Int) {
        // Only one confirmation dialog at a time. A second request while one is open is dropped,
        // along with its request code.
        if (supportFragmentManager.findFragmentByTag("sdkConformationAlertDialogFragment") == null) {
            getDialogHelper().createConfirmationDialog(
                this,
                title,
                message,
                getString(ErrorMessages.zsign_sdk_proceed),
                getString(ErrorMessages.zsign_sdk_cancel),
                requestCode = requestCode
            ).show(supportFragmentManager, "sdkConformationAlertDialogFragment")
        }
    }

    private fun showFieldsBottomSheet(xCoordinate: Float, yCoordinate: Float, isPreFillRecipient: Boolean) {
        if (supportFragmentManager.findFragmentByTag("signSdkEditorFieldsBottomSheet") == null) {
            val fieldsSheet: DialogFragment = EditorFieldsBottomSheet.newInstance(
                getDocumentEditorViewModel().isSelfSign(),
                isPreFillRecipient,
                getSignSdkConfig().isAttachmentEnabled
            )
            // The coordinates are stored before show() so the sheet's callbacks can read where the
            // user tapped.
            getDocumentEditorViewModel().setSelectedX(xCoordinate)
            getDocumentEditorViewModel().setSelectedY(yCoordinate)
            fieldsSheet.show(supportFragmentManager, "signSdkEditorFieldsBottomSheet")
        } else {
            // If the sheet is already showing, the pending tap position is cleared to 0,0 instead
            // of replacing the one the open sheet was created for.
            getDocumentEditorViewModel().setSelectedX(0f)
            getDocumentEditorViewModel().setSelectedY(0f)
        }
    }

    /**
     * isCancelled true saves the draft, and false sends it. The analytics event is logged before
     * the request in both cases, and neither runs offline.
     */
    private fun confirmSaveOrSend(isCancelled: Boolean) {
        if (isNetworkAvailable()) {
            getDocumentEditorViewModel().apply {
                if (isCancelled) {
                    onEvent(if (isSelfSign()) EventsName.SAVE_SELF_SIGN_REQUEST.eventName else EventsName.SAVE_OTHERSSIGN_REQUEST.eventName)
                    saveDraft(getString(ErrorMessages.draft_save_changes_message), getDisplayDensity(this@SignSDKDocumentEditorActivity.resources))
                } else {
                    onEvent(EventsName.SEND_OTHERSSIGN_REQUEST.eventName)
                    sendDraft(getString(ErrorMessages.draft_send_message), getDisplayDensity(this@SignSDKDocumentEditorActivity.resources))
                }
            }
        } else {
            showToast(this, getString(ErrorMessages.zsign_sdk_no_network_message))
        }
    }

    private fun updateFieldContainer(textViewContainer: View?, fieldType: String?, defaultValue: String?) {
        val textView = textViewContainer?.findViewById<TextView>(SdkIdRes.field_text)
        // Checkbox containers are disabled after drawing, so they show the stored state without
        // being selectable, unlike other field types.
        if (fieldType == "Checkbox") {
            if (defaultValue == getDocumentEditorViewModel().getCheckedValue()) {
                textView?.setBackgroundResource(SdkIconRes.checkbox_checked)
            } else {
                textView?.setBackgroundResource(SdkIconRes.checkbox_unchecked)
            }
            textViewContainer?.background = null
            textViewContainer?.isEnabled = false
        } else {
            textView?.text = defaultValue
            textViewContainer?.background = null
            // The non-checkbox path requires a non-null container and throws if it is null; the
            // checkbox path tolerates null.
            textViewContainer!!.setViewSelectable()
        }
    }

    private fun createPlaceholderView(): View {
        // The throwaway LinearLayout parent with attachToRoot false gives the inflated view
        // LinearLayout layout params without attaching it. The width and height set below depend
        // on those params being present.
        val placeholderView = layoutInflater.inflate(
            LayoutResources.field_item,
            LinearLayout(this@SignSDKDocumentEditorActivity),
            false
        )
        val box = placeholderView.findViewById<View>(SdkIdRes.field_container)
        val textView = box.findViewById<TextView>(SdkIdRes.field_text)
        val parent = box.layoutParams
        // A fixed 16dp square that is always drawn checked and disabled, whatever the field's
        // value.
        parent.height = 16.dpToPx().toInt()
        parent.width = 16.dpToPx().toInt()
        textView.setBackgroundResource(SdkIconRes.checkbox_checked)
        box.background = ResourcesCompat.getDrawable(resources, SdkIconRes.field_background, null)
        box.isEnabled = false
        return placeholderView
    }

    private fun createOptionView(defaultValue: String?, fieldType: String?): View {
        val optionView = layoutInflater.inflate(
            LayoutResources.field_item,
            LinearLayout(this@SignSDKDocumentEditorActivity),
            false
        )
        val box = optionView.findViewById<View>(SdkIdRes.field_container)
        val textView = box.findViewById<TextView>(SdkIdRes.field_text)
        box.background = ResourcesCompat.getDrawable(resources, SdkIconRes.field_background, null)
        // A null default value never matches the checked value, so it always draws unchecked.
        if (fieldType == "Radiogroup") {
            val radioDrawable =
                if (defaultValue != null && defaultValue == getDocumentEditorViewModel().getCheckedValue()) SdkIconRes.radio_checked else SdkIconRes.radio_unchecked
            textView.setBackgroundResource(radioDrawable)
        } else {
            // Only checkboxes are forced to 16dp. An unchecked checkbox keeps the layout's own
            // text background.
            val parent = box.layoutParams
            parent.height = 16.dpToPx().toInt()
            parent.width = 16.dpToPx().toInt()
            if (defaultValue != null && defaultValue == getDocumentEditorViewModel().getCheckedValue()) textView.setBackgroundResource(
                SdkIconRes.checkbox_checked
            )
        }
        return optionView
    }

    private fun createFieldView(fieldName: String, fieldType: String?): View {
        val fieldView = layoutInflater.inflate(
            LayoutResources.field_item,
            LinearLayout(this@SignSDKDocumentEditorActivity),
            false
        )
        val box = fieldView.findViewById<ConstraintLayout>(SdkIdRes.field_container)
        val textView = box.findViewById<TextView>(SdkIdRes.field_text)
        // Stamp boxes are enlarged to 48dp square.
        if (fieldType == "Stamp") {
            val parent = box.layoutParams
            parent.height = 48.dpToPx().toInt()
            parent.width = 48.dpToPx().toInt()
        }
        // Signature, Initial and Stamp boxes show no name text. Every other type is labelled with
        // the field name.
        if (fieldType != "Signature" && fieldType != "Initial" && fieldType != "Stamp") {
            textView.text = fieldName
        }
        box.background = ResourcesCompat.getDrawable(resources, SdkIconRes.field_background, null)
        return fieldView
    }

    private fun createTextFieldView(fieldName: String): View {
        val fieldView = layoutInflater.inflate(
            LayoutResources.field_item,
            LinearLayout(this@SignSDKDocumentEditorActivity),
            false
        )
        val box = fieldView.findViewById<View>(SdkIdRes.field_container)
        val textView = box.findViewById<TextView>(SdkIdRes.field_text)
        textView.text = fieldName
        box.background = ResourcesCompat.getDrawable(resources, SdkIconRes.field_background, null)
        return fieldView
    }

    private fun showDropDownSheet(
        fieldName: String,
        dropdownList: ArrayList<DomainDropDownValue>,
        fieldValue: String?
    ) {
        // A second drop-down request is ignored while the sheet is open. The listener is attached
        // before show() so the first selection is delivered.
        if (supportFragmentManager.findFragmentByTag("dropDownSheet") == null) {
            val bottomSheet = DropDownSheetFragment.newInstance(
                fieldName,
                getDocumentEditorViewModel().mapDropDownValues(dropdownList),
                fieldValue
            ).apply {
                setDropDownListener(this@SignSDKDocumentEditorActivity)
            }
            bottomSheet.show(supportFragmentManager, "dropDownSheet")
        }
    }

    private fun resizeTextBox(
        textViewContainer: View,
        isFixedWidth: Boolean,
        isFixedHeight: Boolean,
        xValue: Float,
        yValue: Float
    ) {
        val textView = textViewContainer.findViewById<TextView>(SdkIdRes.field_text)
        val sizes = getDocumentEditorViewModel().measureText(
            textView
        )

        val params = textViewContainer.layoutParams
        // Logs the full field text on every resize.
        Log.i("Sizes_text", textView.text.toString())
        // Growth is checked before shrinking, and height before width. sizes[0] is the measured
        // text width and sizes[1] its height, each padded by 20dp before comparing with the box.
        // Example at density 2 (20dp = 40px): text 100x30 in a 120x60 box gives 70 > 60 and 140 >
        // 120, so both dimensions are resized. When both padded sizes equal the box exactly, no
        // branch runs and the box is left alone.
        if (sizes[1].toFloat() + 20.dpToPx() > params.height) {
            if (sizes[0] + 20.dpToPx() > params.width.toFloat()) {
                // When both the sizes are higher than the default width and height
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    true,
                    true,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            } else {
                // When the height is higher than the default height
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    true,
                    false,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            }
        } else if (sizes[0] + 20.dpToPx() > params.width) {
            if (sizes[1] + 20.dpToPx() > params.height.toFloat()) {
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    true,
                    true,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            } else {
                // When the width is higher than the default width
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    false,
                    true,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            }
        } else if (sizes[1] + 20.dpToPx() < params.height) {
            if (sizes[0] + 20.dpToPx() < params.width.toFloat()) {
                // When both the sizes are lower than the default width and height
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    true,
                    true,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            } else {
                // When the height is lower than the default height
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    true,
                    false,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            }
        } else if (sizes[0] + 20.dpToPx() < params.width) {
            if (sizes[1] + 20.dpToPx() < params.height.toFloat()) {
                // When both the sizes are lower than the default width and height
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    true,
                    true,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            } else {
                // When the width is lower than the default width
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    false,
                    true,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            }
        }
    }

}
