package com.zoho.sign.sdk.editor.activity

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.a_2
import androidx.appcompat.widget.m0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.zoho.sign.sdk.editor.domainmodel.DomainAttachment
import com.zoho.sign.sdk.editor.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.editor.domainmodel.DomainTemplateDetails
import com.zoho.sign.sdk.editor.domainmodel.DomainVersion
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.RequestStatus
import base.BaseSignActivity
import bottomsheet.BottomSheetActionListener
import bottomsheet.BottomSheetDismissListener
import bottomsheet.OptionSelectedListener
import databinding.ActivityDocumentEditorBinding
import dialogs.EditorDialogListener
import dialogs.FieldDialogListener
import dialogs.RecipientDialogListener
import editoractions.EditorActionListener
import errors.SignSDKErrorListener
import fields.EditorField
import kotlinx.coroutines.launch
import listeners.AttachmentListener
import listeners.FieldClickListener
import listeners.FieldDragListener
import listeners.FieldResizeListener
import listeners.PageChangeCallback
import listeners.SignatureListener
import scan.DocScanResultListener
import sdkresources.R
import util.markMandatory
import util.orDefault
import viewmodel.TemplateEditorViewModel

internal class SignSDKDocumentEditorActivity : BaseSignActivity(), EditorDialogListener, FieldDialogListener,
    FieldClickListener, DocScanResultListener, EditorActionListener, FieldDragListener,
    BottomSheetActionListener, m0_2.d_2, BottomSheetDismissListener, OptionSelectedListener,
    FieldResizeListener, PageChangeCallback, RecipientDialogListener, SignatureListener,
    AttachmentListener, SignSDKErrorListener {

    private lateinit var binding: ActivityDocumentEditorBinding

    private lateinit var templateEditorViewModel: TemplateEditorViewModel

    private var currentDraggedView: View? = null
    private var pageChangeListener: ViewPager.j_2? = null
    private var currentPageView: View? = null
    private var popupWindow: PopupWindow? = null

    private var snackbar: Snackbar? = null

    companion object

    private fun updateSubFields(
        key: Int,
        outerLayout: ConstraintLayout,
        recipientField: EditorField,
        incrementer: Int
    ) {
        val documentEditorViewModel = getDocumentEditorViewModel()
        for (subField in recipientField.getSubFields()) {
            val id = subField.id
            val subFieldId = subField.subFieldId
            val isSubFieldSelected = subField.defaultValue
            val isLocked = recipientField.isLocked()

            val subFieldView = outerLayout.findViewById<View>(id)

            val subFieldRootLayout = subFieldView.findViewById<View>(R.id.signSdkWidgetFieldContainer)
            val subFieldTextView =
                subFieldRootLayout.findViewById<TextView>(R.id.signSdkWidgetFieldText)

            // In editing mode only the current recipient's sub-fields accept clicks and get the
            // active box; the sub-field icon is always hidden.
            if (!documentEditorViewModel.isSigningMode()) {
                subFieldView.findViewById<View>(R.id.signSdkWidgetSubFieldIcon).visibility =
                    View.GONE
                if (incrementer == documentEditorViewModel.getCurrentRecipientIndex()) {
                    subFieldView.isClickable = true
                    subFieldView.isLongClickable = true
                    subFieldView.isEnabled = true
                    subFieldRootLayout.isEnabled = true
                    subFieldView.isEnabled = true
                    subFieldTextView.setBackgroundResource(if (isSubFieldSelected) R.drawable.signsdk_ic_radio_button_selected else R.drawable.signsdk_ic_radio_button)
                    subFieldRootLayout.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.signsdk_tf_box_active, null)
                } else {
                    subFieldView.isClickable = false
                    subFieldView.isLongClickable = false
                    subFieldView.isEnabled = false
                    subFieldView.isEnabled = false
                    subFieldTextView.setBackgroundResource(if (isSubFieldSelected) R.drawable.signsdk_ic_radio_button_selected else R.drawable.signsdk_ic_radio_button)
                    subFieldRootLayout.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.signsdk_tf_box, null)
                }
            } else if (isLocked) {
                // locking radiogroup/checkbox fields
                subFieldTextView.setBackgroundResource(if (isSubFieldSelected) R.drawable.signsdk_ic_radio_button_selected else R.drawable.signsdk_ic_radio_button)
                subFieldRootLayout.background = null
                subFieldView.isEnabled = false
            } else if (documentEditorViewModel.isCurrentSigner() || documentEditorViewModel.isAlreadySigned()) {

                // A selected sub-field id stored on the field takes priority over each sub-field's
                // default value.
                val radiogroupSelectedChildId = recipientField.getSelectedSubFieldId()
                val isContainsId =
                    !radiogroupSelectedChildId.isNullOrEmpty() && radiogroupSelectedChildId == subFieldId

                if (isContainsId) {
                    subFieldTextView.setBackgroundResource(R.drawable.signsdk_ic_radio_button_selected)
                    // The selected sub-field stays enabled until the document is signed.
                    subFieldRootLayout.isEnabled = !documentEditorViewModel.isAlreadySigned()
                } else {
                    if (isSubFieldSelected.toString().isNotEmpty()) {
                        if (isSubFieldSelected) {
                            subFieldTextView.setBackgroundResource(R.drawable.signsdk_ic_radio_button_selected)
                            // For a non-host signer, a sub-field selected by default is also
                            // recorded as the field's selection.
                            if (!documentEditorViewModel.isHost()) {
                                selectSubField(key, subField.subFieldId)
                            }
                        } else {
                            subFieldTextView.setBackgroundResource(R.drawable.signsdk_ic_radio_button)
                        }
                    }
                    subFieldRootLayout.isEnabled = !documentEditorViewModel.isAlreadySigned()
                    subFieldRootLayout.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.signsdk_tf_main_layout,
                            null
                        )
                }
            } else {
                // other signer's fields
                subFieldRootLayout.isEnabled = false
                subFieldRootLayout.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.signsdk_tf_box, null)
            }
        }
    }

    private fun showSentDocumentDetails(domainSentDocumentDetails: DomainDocumentDetails) {
        binding.signSdkEditorTitle.text = domainSentDocumentDetails.requestName
        val documentEditorViewModel = getDocumentEditorViewModel()
        documentEditorViewModel.setDocumentDetails(domainSentDocumentDetails)
        // Only the first action sets the action type and the signing status check, so actions must
        // hold at least one entry or this throws.
        val domainAction = domainSentDocumentDetails.actions[0]
        documentEditorViewModel.setActionType(domainAction.actionType)
        // A draft, or a signer-flow request whose action is SIGNING_INITIATED, returns here when
        // any action has a checkout field, so no recipient fields are set up and nothing is
        // downloaded or loaded.
        if ((domainSentDocumentDetails.requestStatus == RequestStatus.DRAFT.status
                    || (getDocumentEditorViewModel().isSignerFlow() && domainSentDocumentDetails.requestStatus == RequestStatus.IN_PROGRESS.status && domainAction.actionStatus == ActionStatus.SIGNING_INITIATED.action))
            && hasCheckoutField(domainSentDocumentDetails.actions)
        ) {
            return
        }
        // The signing-initiated flag is set only for an in-progress request in signer flow; other
        // states leave it as it was.
        if ((getDocumentEditorViewModel().isSignerFlow()) && (domainSentDocumentDetails.requestStatus == RequestStatus.IN_PROGRESS.status) && domainAction.actionStatus == ActionStatus.SIGNING_INITIATED.action) {
            getDocumentEditorViewModel().setSigningInitiated(true)
        }
        documentEditorViewModel.setupRecipientFields(
            domainSentDocumentDetails.attachments,
            domainSentDocumentDetails.actions,
            binding.signSdkEditorViewPager.currentItem
        )

        // Signer flow gets its content from the signing session and never calls downloadDocument
        // here.
        if (getDocumentEditorViewModel().isSignerFlow()) {
            getDocumentEditorViewModel().loadSigningSession()
        } else {
            downloadDocument(true)
        }
    }

    private fun setupClickListeners() {
        binding.signSdkEditorFooter.signSdkFooterAction.setOnClickListener { onFooterActionClick(it) }

        binding.signSdkEditorBack.setOnClickListener { onBackClick(it) }
        binding.signSdkEditorUndo.setOnClickListener { onUndoClick(it) }
        binding.signSdkEditorModeAction.setOnClickListener { onModeActionClick(it) }
        // The overflow menu is set up before its click listener is attached.
        setupOverflowMenu(binding.signSdkEditorOverFlowMenu)
        binding.signSdkEditorOverFlowMenu.setOnClickListener { onOverflowMenuClick(it) }
        binding.signSdkEditorRedo.setOnClickListener { onRedoClick(it) }
        binding.signSdkEditorZoom.setOnClickListener { onZoomClick(it) }
        binding.signSdkEditorPrevious.setOnClickListener { onPreviousClick(it) }
        binding.signSdkEditorNext.setOnClickListener { onNextClick(it) }
        binding.signSdkEditorDone.setOnClickListener { onDoneClick(it) }
    }

    private fun handleActivityResult2(activityResult: a_2) {
        // The session's last active time is reset to 0 before the stamp result is handled.
        getSessionTracker().setLastActiveTime(0L)
        handleStampResult2(
            activityResult.f(),
            activityResult.g()
        )
    }

    private fun onRecipientResult(resultCode: Int) {
        // only the attachment result (86) refreshes the dragged field
        if (currentDraggedView != null && resultCode == 86) {
            // A missing field for the dragged view's id skips setAttachments, but the view is
            // still redrawn from the fetched list.
            val editorFieldObject = getDocumentEditorViewModel().getCurrentFields()[currentDraggedView!!.id]
            // currentDraggedView is read again after fetchAttachments returns, so it must still be
            // set when the fetch finishes.
            getDocumentEditorViewModel().getCoroutineScope().launch {
                val attachmentList = getDocumentEditorViewModel().fetchAttachments()
                editorFieldObject?.setAttachments(attachmentList)
                // The updated fields are written back to the current recipient before syncFields,
                // so the sync includes the new attachments.
                getDocumentEditorViewModel().getRecipientInfoList()[getDocumentEditorViewModel().getCurrentRecipientIndex()].setFields(
                    getDocumentEditorViewModel().getCurrentFields()
                )
                updateAttachmentField(
                    currentDraggedView!!.id,
                    currentDraggedView!!.findViewById(R.id.signSdkWidgetFieldContainer),
                    attachmentList,
                    editorFieldObject?.isMandatory().orDefault()
                )
                getDocumentEditorViewModel().syncFields()
            }
        }
    }

    private fun updateRecipientFields() {
        // The page view is found by a tag built from the selected document id and the current page
        // index; if that page isn't created yet, nothing is updated.
        binding.signSdkEditorViewPager.findViewWithTag<View>(getDocumentEditorViewModel().getSelectedDocumentId() + binding.signSdkEditorViewPager.currentItem)
            .also { currentPageView = it } ?: return

        currentPageView!!.findViewById<ConstraintLayout>(R.id.signSdkRecipientPageView)
            .let { layout ->
                getDocumentEditorViewModel().getRecipientInfoList().forEachIndexed { position, recipientInfo ->
                    recipientInfo.fields.keys.forEach { fieldKey ->
                        val editorFieldObject = recipientInfo.fields[fieldKey]
                        // Only fields on the visible page are styled; fields on other pages have
                        // no view in this layout.
                        editorFieldObject?.getPageNumber()?.let { pageIndex ->
                            if (pageIndex == binding.signSdkEditorViewPager.currentItem) {
                                editorFieldObject.let { field ->
                                    if (field.getFieldType() == "Radiogroup") {
                                        styleRecipientSubFields(field, layout, position)
                                    } else {
                                        val rootView = layout.findViewById<View?>(field.getViewId())
                                        // Fields without a view in this layout are skipped.
                                        if (rootView != null) {
                                            updateRecipientField(rootView, field, position)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    private fun showDocumentVersion(domainVersion: DomainVersion) {
        val documentListFromVersion = domainVersion.documentList
        // The title comes from the first document only; the list is stored even when it is null or
        // empty.
        if (!documentListFromVersion.isNullOrEmpty()) {
            binding.signSdkEditorTitle.text = documentListFromVersion[0].documentName
        }
        getDocumentEditorViewModel().setDocumentList(documentListFromVersion)
        // Pages are rebuilt after the new document list is stored, so they show this version's
        // documents.
        refreshDocumentPages()
    }

    /**
     * The same button toggles preview: it leaves preview mode when already in it, and enters it
     * otherwise.
     */
    private fun onModeActionClick(view: View) {
        if (getDocumentEditorViewModel().isPreviewMode()) {
            exitPreview()
        } else {
            showPreview()
        }
    }

    private fun openAttachments(
        attachmentList: List<DomainAttachment>,
        fieldID: String,
        signed: Boolean
    ) {
        val attachmentIntent = Intent(
            this,
            SignSDKEditorAttachmentActivity::class.java
        )
        // These extra keys must match the keys SignSDKEditorAttachmentActivity reads.
        attachmentIntent.putExtra(
            "request_id",
            getDocumentEditorViewModel().getRequestId()
        )
        attachmentIntent.putExtra(
            "action_id",
            getDocumentEditorViewModel().getActionId()
        )
        attachmentIntent.putExtra("field_id", fieldID)
        attachmentIntent.putExtra("is_host", getDocumentEditorViewModel().isHost())
        attachmentIntent.putExtra("is_signed", signed)
        attachmentIntent.putExtra("is_owner", getDocumentEditorViewModel().isOwner())
        // The attachment screen starts only from prepareAttachments' callback, after the list has
        // been handed over.
        getDocumentEditorViewModel().prepareAttachments(attachmentList) {
            editorResultLauncher.launch(
                attachmentIntent
            )
        }
    }

    private fun updateAttachmentField(
        id: Int,
        textViewContainer: View,
        attachmentList: List<DomainAttachment>?,
        isMandatory: Boolean
    ) {

        val fieldTextView = textViewContainer.findViewById<TextView>(R.id.signSdkWidgetFieldText)

        // With attachments, the text and hint are cleared and the attach icon is shown; with a
        // null or empty list, the hint text is shown and marked when mandatory.
        if (!attachmentList.isNullOrEmpty()) {

            fieldTextView.text = ""
            fieldTextView.hint = ""

            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            fieldTextView.gravity = Gravity.START
            fieldTextView.setBackgroundResource(R.drawable.signsdk_ic_attach)
            fieldTextView.layoutParams = layoutParams

            // The container background depends only on isMandatory, not on whether attachments
            // exist.
            textViewContainer.background =
                ResourcesCompat.getDrawable(
                    resources,
                    if (isMandatory) R.drawable.signsdk_tf_main_layout else R.drawable.signsdk_tf_main_layout_notsigned,
                    null
                )

        } else {

            fieldTextView.background = null
            fieldTextView.text = getString(R.string.signsdk_editor_attachment_hint)
            if (isMandatory) fieldTextView.markMandatory()
            textViewContainer.background =
                ResourcesCompat.getDrawable(
                    resources,
                    if (isMandatory) R.drawable.signsdk_tf_main_layout else R.drawable.signsdk_tf_main_layout_notsigned,
                    null
                )

        }

        // The field state is refreshed after either branch, so it reflects the new attachment
        // display.
        updateRecipientFieldState(id)
    }

    private fun updateRecipientField(
        view: View,
        recipientField: EditorField,
        incrementer: Int
    ) {
        val documentEditorViewModel = getDocumentEditorViewModel()
        val recipientContainer =
            view.findViewById<View>(R.id.signSdkWidgetFieldContainer)
        val fieldTextView =
            recipientContainer.findViewById<TextView>(R.id.signSdkWidgetFieldText)

        val fieldIcon = view.findViewById<View>(R.id.signSdkWidgetSubFieldIcon)

        // Only the current recipient's field stays clickable and editable; other recipients'
        // fields are disabled and lose the sub-field icon.
        if (incrementer == documentEditorViewModel.getCurrentRecipientIndex()) {

            view.isClickable = true
            view.isLongClickable = true
            view.isEnabled = true
            val selectedCheckboxChildId = recipientField.getSelectedChildId()
            if (recipientField.getFieldType() == "Checkbox") {
                recipientContainer.isEnabled = true
                // The updown drawable marks a checkbox only when its selected child is the view
                // model's checked child; otherwise the not-signed background is used.
                if (selectedCheckboxChildId != null && selectedCheckboxChildId == documentEditorViewModel.getCheckedChildId()) {
                    fieldTextView.setBackgroundResource(R.drawable.signsdk_updown)
                } else {
                    recipientContainer.background = ResourcesCompat.getDrawable(resources, R.drawable.signsdk_tf_main_layout_notsigned, theme)
                }
            } else {
                clearFieldView(recipientContainer)
                updateFieldContent(recipientContainer, -1, recipientField.getFieldValue(), recipientField.getTextProperty())
            }
        } else {
            view.isClickable = false
            view.isLongClickable = false
            view.isEnabled = false
            fieldIcon.visibility = View.GONE
            if (recipientField.getFieldType() == "Checkbox") {
                recipientContainer.isEnabled = false
                recipientContainer.background = ResourcesCompat.getDrawable(resources, R.drawable.signsdk_tf_box, theme)
            } else {
                styleFieldView(recipientContainer, recipientField.getFieldType())
                updateFieldContent(recipientContainer, -1, recipientField.getFieldValue(), recipientField.getTextProperty())
            }
        }
    }

    private fun showTemplateDetails(domainTemplateDetails: DomainTemplateDetails) {
        binding.signSdkEditorTitle.text = domainTemplateDetails.templateName
        val documentEditorViewModel = getDocumentEditorViewModel()
        documentEditorViewModel.setTemplateDetails(domainTemplateDetails)
        // A template with a checkout field stops here: no recipients are built and no template
        // documents are loaded.
        if (hasCheckoutField(domainTemplateDetails.actions)) {
            return
        }
        // Prefill recipients take the first indices, so each action recipient's index is shifted
        // by the number of prefill recipients.
        val recipientInfoList = ArrayList<RecipientInfo>()
        val prefillLabel = getString(R.string.signsdk_editor_prefill_by_you)
        recipientInfoList.addAll(
            templateEditorViewModel.createPrefillRecipients(
                domainTemplateDetails.documentFields,
                prefillLabel,
                binding.signSdkEditorViewPager.currentItem
            )
        )
        // The list is handed over before and again after the action recipients are added; both
        // calls pass the same list instance.
        documentEditorViewModel.setRecipientInfoList(recipientInfoList)
        recipientInfoList.addAll(
            templateEditorViewModel.createRecipients(
                domainTemplateDetails.actions,
                binding.signSdkEditorViewPager.currentItem
            )
        )
        documentEditorViewModel.setRecipientInfoList(recipientInfoList)
        getDocumentPagesViewModel().loadTemplateDocuments(
            this,
            domainTemplateDetails.templateId,
            domainTemplateDetails.documentList
        )
    }
}
