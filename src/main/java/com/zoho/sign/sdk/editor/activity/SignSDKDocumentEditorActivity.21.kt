package com.zoho.sign.sdk.editor.activity

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.m0_2
import androidx.viewpager.widget.ViewPager

import res.ErrorMessages
import res.SdkIdRes
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.RequestStatus
import callbacks.EditorDialogCallback
import callbacks.EditorFieldCallback
import callbacks.EditorPageCallback
import callbacks.EditorSaveCallback
import callbacks.EditorSheetCallback
import callbacks.EditorSignCallback

import utils.SignSDKUtils
import signing.InPersonCallback
import signing.SigningHostCallback
import signing.SigningResultCallback

import scan.DocScanResultListener
import listeners.EditorActionListener
import listeners.EditorFieldListener
import listeners.EditorRecipientListener
import profile.ProfileSignItemListener
import requests.RequestCallback
import base.BaseSignActivity

class SignSDKDocumentEditorActivity : BaseSignActivity(), EditorActionListener, EditorFieldListener, EditorSheetCallback,
    DocScanResultListener, ProfileSignItemListener, EditorDialogCallback, InPersonCallback, m0_2.d_2, SigningHostCallback,
    SigningResultCallback, EditorPageCallback, EditorSaveCallback, EditorRecipientListener, EditorSignCallback,
    EditorFieldCallback, RequestCallback {

    private lateinit var pageChangeListener: ViewPager.j_2

    private var isDocumentLoaded = false

    private var helpMenuItem : MenuItem? = null

    private var settingsMenuItem : MenuItem? = null

    override fun onStatusSheetClicked(view: View) {
        // Clicks from any other view id are ignored.
        when (view.id) {
            SdkIdRes.statusSheetBackButton -> {
                navigateBack()
            }

            SdkIdRes.statusSheetMailButton -> {
                onMailClick()
            }

            SdkIdRes.statusSheetDownloadButton -> {
                onDownloadClick()
            }
        }
    }

    fun validateRecipientsForSigning() {
        val requestDataObject = getDocumentEditorViewModel()
        val requestStatus = requestDataObject.getRequestStatus()
        // Only a draft, a manual signing correction, or a self-sign request that is in progress
        // with its first recipient at signing-initiated goes on to the checks below. Any other
        // status does nothing.
        if (
            (
                requestStatus == RequestStatus.DRAFT.status ||
                    requestStatus == RequestStatus.MANUALLY_SIGNING_CORRECTION.status
                ) ||
            (
                getDocumentEditorViewModel().isSelfSign() &&
                    getDocumentEditorViewModel().getRequestStatus() == RequestStatus.IN_PROGRESS.status &&
                    getDocumentEditorViewModel().getRecipients()[0].status == ActionStatus.SIGNING_INITIATED.action
                )
        ) {
            // An empty recipient list gets a non-cancelable alert and returns early, so the
            // outside-document error is never shown on top of it.
            if (requestDataObject.getRecipients().isEmpty()) {
                getDialogHelper().showAlertDialog(
                    this@SignSDKDocumentEditorActivity,
                    message = this@SignSDKDocumentEditorActivity.getString(ErrorMessages.noRecipientFoundMessage),
                    isCancelable = false
                )
                return
            }
            // Reached whenever the status matches and at least one recipient exists.
            SignSDKUtils.showError(
                this@SignSDKDocumentEditorActivity,
                getString(ErrorMessages.outsideDocumentError)
            )
        }
    }

    fun resetToFirstPage() {
        // Until the document is loaded, report the first page as selected
        if (!isDocumentLoaded)
            // pageChangeListener is lateinit, so this throws if it has not been assigned before a
            // call made while the document is still unloaded.
            pageChangeListener.c(0)
    }

    override fun onRequestResult(requestCode: Int) {
        // The request code is ignored, so every result closes whatever dialog is showing.
        getDialogHelper().dismissDialog()
    }

    companion object
}
