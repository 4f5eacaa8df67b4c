package com.zoho.sign.sdk.editor.activity

import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.m0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import cb.SdkIconRes
import cb.SdkIdRes
import cb.SdkStringRes
import com.zoho.sign.sdk.editor.domainmodel.DomainSubField
import com.zoho.sign.sdk.editor.model.SaveFieldStatus
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.profile.activities.SignSDKDrawingPadActivity
import db.BaseSignActivity
import dc.ConfirmationDialogListener
import dc.DocumentActionListener
import dc.InitialSelectionListener
import dc.PageSelectionListener
import dc.RecipientSelectionListener
import dc.SignatureSelectionListener
import fb.EventHub
import gc.textOrDefault
import gc.valueOrDefault
import hc.ConsentListener
import hc.InPersonCallback
import hc.SignerVerificationListener
import jc.DocScanResultListener
import wb.ActivityDocumentEditorBinding
import xb.DocumentLoadListener
import xc.ProfileSignItemListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject
import yb.FieldActionListener
import yb.FieldPropertyListener
import yb.FieldSettingsListener

class SignSDKDocumentEditorActivity : BaseSignActivity(),
    FieldActionListener, FieldPropertyListener, RecipientSelectionListener, DocScanResultListener,
    ProfileSignItemListener, DocumentActionListener , InPersonCallback,
    m0_2.d_2, ConsentListener, SignerVerificationListener, SignatureSelectionListener ,
    InitialSelectionListener, FieldSettingsListener, PageSelectionListener, ConfirmationDialogListener, DocumentLoadListener {

    private var currentPageView: View? = null
    private var currentDraggedView: View? = null
    private var isDocumentLoaded = false

    private var declineMenuItem: MenuItem? = null
    private var forwardMenuItem: MenuItem? = null
    private var downloadMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null
    private lateinit var binding: ActivityDocumentEditorBinding
    private var mPopupMenu: m0_2? = null
    private var settingsMenuItem: MenuItem? = null
    private val documentLauncher: ActivityResultLauncher<Intent>
    private val drawingPadLauncher: ActivityResultLauncher<Intent>

    private fun updateActionVisibility(){
        if(getViewModel().isRecipientView()){
            // These four statuses count as pending for the recipient.
            if(getViewModel().getRequestStatus() == RequestStatus.IN_PROGRESS.status || getViewModel().getRequestStatus() == RequestStatus.MY_PENDING.status || getViewModel().getRequestStatus() == RequestStatus.MAILED.status || getViewModel().getRequestStatus() == RequestStatus.VIEWED.status){
                // View-only and in-person actions cannot decline or forward.
                if(getViewModel().getActionType() == ActionStatus.VIEW.action || getViewModel().getActionType() == ActionStatus.IN_PERSON_SIGN.action){
                    declineMenuItem?.isVisible = false
                    forwardMenuItem?.isVisible = false
                } else {
                    declineMenuItem?.isVisible = true
                    forwardMenuItem?.isVisible = !getViewModel().isForwardDisabled()
                }
            } else if(getViewModel().getActionType() == ActionStatus.IN_PERSON_SIGN.action || getViewModel().getRequestStatus() == RequestStatus.FORWARDED.status){
                binding.signSdkEditorMailBtn.visibility = View.VISIBLE
                binding.signSdkEditorDownloadBtn.visibility = View.VISIBLE
            } else {
                binding.signSdkEditorMailBtn.visibility = if(getViewModel().isMailDisabled())  View.GONE else View.VISIBLE
                binding.signSdkEditorDownloadBtn.visibility = if(getViewModel().isDownloadDisabled()) View.GONE else View.VISIBLE
            }
            showAttachmentButton()
            binding.signSdkEditorOverFlowMenu.visibility = View.VISIBLE
            downloadMenuItem?.isVisible = true
        } else if(getViewModel().isSignerAction() && getViewModel().getRequestStatus() != RequestStatus.COMPLETED.status){
            binding.signSdkEditorDownloadBtn.visibility = if(getViewModel().isDownloadDisabled())  View.GONE else View.VISIBLE
            binding.signButton.apply {
                visibility = View.VISIBLE
                isClickable = true
                text = getString(SdkStringRes.proceedLabel)
            }
        } else {
            if(!getViewModel().isSenderMode()){
                showAttachmentButton()
            }
        }
        // getRecipients()[0] is only read when the request is in progress in sender mode. That is
        // the only case where an empty recipient list would throw. This method can show the draft
        // button but never hides it.
        if(getViewModel().getRequestStatus() == RequestStatus.DRAFT.status || getViewModel().getRequestStatus() == RequestStatus.MANUALLY_SIGNING_CORRECTION.status || (getViewModel().isSenderMode() && getViewModel().getRequestStatus() == RequestStatus.IN_PROGRESS.status && getViewModel().getRecipients()[0].status == ActionStatus.SIGNING_INITIATED.action)){
            binding.draftButton.visibility = View.VISIBLE
        }
    }


    // Moves to the next key of the id map after the current page, wrapping around to the first one
    private fun scrollToNextItem() {
        val currentPosition = binding.velleVik.currentItem
        val keys = getViewModel().getIdMap().keys.toTypedArray()
        // Stays 0 when the id map is empty or the current page is past every key. With keys 1, 3,
        // 5: page 2 goes to 3, page 3 to 5, page 5 wraps to 1, and page 6 goes to 0, not to the
        // first key.
        var nextScopeItem = 0

        for (i in keys.indices) {
            val position = keys[i]
            if (currentPosition < position) {
                nextScopeItem = position
                break
            } else if (currentPosition == position) {
                if (i == keys.size - 1) {
                    nextScopeItem = keys[0]
                    break
                } else {
                    nextScopeItem = keys[i + 1]
                    break
                }
            }
        }
        scheduleScrollTo(nextScopeItem)
    }

    private fun onEditButtonClick(view: View) {
      onMailClick()
    }

    private fun onOverflowClick(view: View) {
        showFieldList()
    }

    private fun handleFieldResult(data: Intent?) {
        try {
            // Set before anything else, so the document counts as modified even if a later step
            // throws.
            getViewModel().setDocumentModified(true)
            val editorField = editorSession().pendingField()
            // Both values default to 0 when data is null. Only -1 is treated as a missing point
            // further down.
            val radioXValue = data?.getFloatExtra("radioXValue", 0F).valueOrDefault()
            val radioYValue = data?.getFloatExtra("radioYValue", 0F).valueOrDefault()
            // The pending field is cleared before it is used, so each result is handled once, even
            // when the catch below ends the method early.
            editorSession().updatePendingField(null)
            if (editorField != null) {
                getViewModel().setCurrentTextProperty(editorField.getTextProperty())
                currentDraggedView!!.setTag(SdkIdRes.fieldPropertyTag, getViewModel().getCurrentFieldTag())
                val type = editorField.getFieldType()
                if (!getViewModel().isSenderMode() && type != "Checkbox" && type != "Radiogroup") {
                    var value = editorField.getValue()
                    // Empty values and bare checked or unchecked markers would show nothing
                    // useful, so the placeholder is shown instead.
                    if (TextUtils.isEmpty(value) || value == getViewModel().getUncheckedValue() || value == getViewModel().getCheckedValue()) {
                        value = editorField.getPlaceholder()
                    }
                    updateFieldValue(currentDraggedView!!.findViewById(SdkIdRes.signSdkWidgetFieldContainer), currentDraggedView!!.id, value, editorField.getTextProperty(), true)
                }
                getViewModel().refreshFields(getViewModel().getDocumentDetails().fields)

                if (getViewModel().isSenderMode()) {
                    var value = editorField.getInitialValue()
                    if (type == "Date") {
                        val simpleDateFormat = SimpleDateFormat(editorField.getDateFormat().textOrDefault(), Locale.getDefault())
                        val calendar = Calendar.getInstance()
                        // The initial value is read as epoch milliseconds. A null or non-numeric
                        // value throws here, and the catch skips the rest of the update.
                        calendar.timeInMillis = editorField.getInitialValue()!!.toLong()
                        value = simpleDateFormat.format(calendar.time)
                    }

                    if (type != "Checkbox") {
                        updateFieldValue(currentDraggedView!!.findViewById(SdkIdRes.signSdkWidgetFieldContainer), currentDraggedView!!.id, value, editorField.getTextProperty(), true)
                    } else {
                        if (editorField.getValue() == getViewModel().getCheckedValue()) {
                            currentDraggedView!!.findViewById<TextView>(SdkIdRes.widgetCheckIndicator).setBackgroundResource(SdkIconRes.checkedIcon)
                        } else {
                            currentDraggedView!!.findViewById<View>(SdkIdRes.signSdkWidgetFieldContainer).background = ResourcesCompat.getDrawable(resources, SdkIconRes.fieldBackground, null)
                        }
                    }

                    getViewModel().bindFieldView(editorField, currentDraggedView!!, currentDraggedView!!.findViewById(SdkIdRes.signSdkWidgetFieldContainer), editorField.getFieldKey())
                } else {
                    val originX = editorField.getInitialValue()

                    if (type == "Checkbox") {
                        val et = currentDraggedView!!.findViewById<View>(SdkIdRes.signSdkWidgetFieldContainer) as ConstraintLayout
                        val d = et.findViewById<TextView>(SdkIdRes.widgetCheckIndicator)
                        if (editorField.getValue().textOrDefault() == getViewModel().getCheckedValue()) {
                            d.setBackgroundResource(SdkIconRes.checkedIcon)
                        } else {
                            et.background = ResourcesCompat.getDrawable(resources, SdkIconRes.fieldBackground, null)
                            d.background = null
                        }
                    } else if (type == "Radiogroup") {
                        // Old sub-field views are removed from the current page before the reset,
                        // so earlier radio buttons are not left beside the new ones.
                        val radioFields = editorField.getPreviousSubFields()
                        currentPageView = binding.velleVik.findViewWithTag(getViewModel().getPageTagPrefix() + binding.velleVik.currentItem)
                        val currentRL = currentPageView?.findViewById(SdkIdRes.pageFieldContainer) as ConstraintLayout?
                        if (radioFields.isNotEmpty()) {
                            for (f in radioFields) {
                                val v = currentRL?.findViewById(f.id) as View?
                                if (currentRL != null && v != null) {
                                    currentRL.removeView(v)
                                }
                            }
                        }
                    }
                    // The field goes back to its initial value before it is stored in the field
                    // map.
                    editorField.resetValue(originX)
                    getViewModel().putField(editorField.getFieldKey(), editorField)
                    if (type == "Radiogroup") {
                        val radioButtons = editorField.getSubFields()
                        var addedXValue = -1f
                        var firstXValue = -1f
                        for (i in radioButtons.indices) {
                            val radioField = radioButtons[i]
                            var xValue = radioField.xValue
                            val w = radioField.width
                            val h = radioField.height
                            // An xValue of -1 marks a radio button not yet placed. The first such
                            // button goes to the drop point, or to the page centre when no point
                            // was passed. Later ones go to a free position instead.
                            if (xValue == -1f) {
                                if (addedXValue == -1f) {
                                    // Page centre in screen terms. With a pager x of 0 and a page
                                    // width of 800, pointX is 400.
                                    var pointX = binding.velleVik.x + getViewModel().getPageWidth() / 2
                                    var yValue = binding.velleVik.y + getViewModel().getPageHeight() / 2
                                    // A -1 in either coordinate means no drop point came back with
                                    // the result, so the page centre is kept.
                                    if (radioXValue != -1f && radioYValue != -1f) {
                                        pointX = getViewModel().toScreenX(radioXValue)
                                        yValue = getViewModel().toScreenY(radioYValue)
                                    }

                                    addRecipientFieldView(editorField, radioField, pointX, yValue, w, h, getViewModel().isShowWidget(), editorField.getValue().textOrDefault(), type)
                                    // Stores the placed point back in page coordinates, so
                                    // addedXValue is no longer -1 and the next unplaced button
                                    // takes the free-position branch.
                                    xValue = getViewModel().toPageX(pointX)
                                } else {
                                    val dragSubFields = ArrayList<DomainSubField>()
                                    dragSubFields.addAll(radioButtons)
                                    // The last radio button is left out of the list that the
                                    // free-position search checks against.
                                    dragSubFields.removeAt(radioButtons.size - 1)
                                    val xyPair = getViewModel().findFreePosition(w, h, dragSubFields)
                                    xValue = xyPair[0]!!
                                    val yValue = xyPair[1]!!
                                    addRecipientFieldView(editorField, radioField, xValue, yValue, w, h, getViewModel().isShowWidget(), radioField.defaultValue.toString(), type)
                                }
                                addedXValue = xValue
                            } else {
                                // Buttons that already have a position are not moved. Only their
                                // checked or unchecked icon is refreshed.
                                addedXValue = getViewModel().toScreenX(xValue)
                                currentPageView = binding.velleVik.findViewWithTag(getViewModel().getPageTagPrefix() + binding.velleVik.currentItem)
                                val currentRL = currentPageView?.findViewById(SdkIdRes.pageFieldContainer) as ConstraintLayout?
                                val v = currentRL?.findViewById(radioField.id) as View?
                                if (v != null) {
                                    val currentTagIV = v.findViewById<View>(SdkIdRes.signSdkWidgetFieldContainer)
                                    val d = currentTagIV.findViewById<TextView>(SdkIdRes.widgetCheckIndicator)
                                    if (radioField.defaultValue) {
                                        d.setBackgroundResource(SdkIconRes.radioCheckedIcon)
                                    } else {
                                        d.setBackgroundResource(SdkIconRes.radioUncheckedIcon)
                                    }
                                }
                            }
                            if (firstXValue == -1f) {
                                firstXValue = xValue
                            }
                        }
                    }
                }
                // Writes the field map back so that later reads of the document details see this
                // update.
                getViewModel().getDocumentDetails().fields = getViewModel().getFieldMap()
            }
        } catch (e: Exception) {
            // Any failure ends the update silently. The modified flag and the cleared pending
            // field stay as they are.
            e.printStackTrace()
        }
    }

    private fun updateSubmitButton() {
        var enableSubmit = true

        val addedPagesKeys = getViewModel().getIdMap().keys
        for (key in addedPagesKeys) {
            // Each value maps group keys to a rendered flag. A missing or non-boolean flag counts
            // as not rendered and keeps submit disabled. Null entries are skipped.
            val addedGroups = getViewModel().getIdMap()[key] as JSONObject?
            if (addedGroups != null) {
                val groupKeys = addedGroups.keys()
                for (groupKey in groupKeys) {
                    val isRendered = addedGroups.optBoolean(groupKey, false)
                    if (!isRendered) {
                        enableSubmit = false
                    }
                }
            }
        }

        // Sender mode never changes the sign button here, even when every group is rendered.
        if (!enableSubmit || getViewModel().isSenderMode()) {
            return
        }

        binding.signButton.apply {
            isClickable = true
            text = if(getViewModel().getActionType() == ActionType.APPROVER.type){
                getString(SdkStringRes.approveLabel)
            } else {
                getSignButtonText()
            }
        }
    }

    // Uploads image fields that have not been uploaded yet once the event reports true
    private fun observeImageUploads() {
        EventHub.getUploadEvent().observeEvent(this) {
            // A false event does nothing.
            if (it) {
                if (!getViewModel().getFieldMap().isNullOrEmpty()) {
                    val iterator: Iterator<*> = getViewModel().getFieldMap().keys.iterator()
                    while (iterator.hasNext()) {
                        // Field map keys are cast to Int, so a key of any other type throws here.
                        val key = iterator.next() as Int
                        val imageField = getViewModel().getFieldMap()[key]
                        if (imageField != null) {
                            // Only Image fields with a local path that have not already uploaded
                            // successfully are sent. This avoids uploading the same image twice.
                            if (imageField.getSaveStatus() != SaveFieldStatus.UPLOAD_SUCCESS.status && imageField.getImagePath().isNotEmpty() && imageField.getFieldType() == "Image") {
                                receivedDocumentEditorViewModel.uploadImageField(imageField)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Method to open DrawingPad screen for signing
     **/
    private fun openDrawingPad() {
        // The result arrives through drawingPadLauncher, not through this method.
        val intent = Intent(this, SignSDKDrawingPadActivity::class.java)
        intent.putExtra("id", getViewModel().getSignatureId())
        intent.putExtra("type", "Sign")
        intent.putExtra("isImage", true)
        intent.putExtra("category", getViewModel().getCategory())
        drawingPadLauncher.launch(intent)
    }

    companion object
}
