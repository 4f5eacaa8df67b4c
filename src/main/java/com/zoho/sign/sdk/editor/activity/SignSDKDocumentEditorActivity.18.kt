package com.zoho.sign.sdk.editor.activity

import adapters.FieldListener
import adapters.PageListener
import adapters.ThumbnailListener
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import base.BaseSignActivity
import callbacks.AttachmentCallback
import callbacks.DocumentInfoCallback
import callbacks.InPersonCallback
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Status
import databinding.ActivityDocumentEditorBinding
import events.EditorEventListener
import listeners.AlertListener
import listeners.CloudSigningListener
import listeners.ConfirmationListener
import listeners.EditTextListener
import listeners.OtpListener
import listeners.SignatureListener
import model.CloudProviderSettings
import profile.ProfileSignItemListener
import res.R
import scanner.DocScanResultListener
import utils.checkAndRequestPermission
import utils.clearDocumentCache
import utils.getLanguageCode
import utils.orFalse
import utils.orZero
import utils.showToast
import utils.toDocumentCachePath
import viewmodels.DocumentEditorViewModel
import viewmodels.DocumentSigningViewModel

internal class SignSDKDocumentEditorActivity : BaseSignActivity(),
    PageListener,
    FieldListener,
    ConfirmationListener,
    DocScanResultListener, ProfileSignItemListener, EditTextListener, InPersonCallback, PopupMenu.OnMenuItemClickListener,
    DocumentInfoCallback,
    AttachmentCallback, AlertListener, SignatureListener,
    ThumbnailListener, OtpListener, CloudSigningListener, EditorEventListener {

    private lateinit var binding: ActivityDocumentEditorBinding

    private lateinit var documentSigningViewModel: DocumentSigningViewModel

    private var declineMenuItem: MenuItem? = null
    private var forwardMenuItem: MenuItem? = null
    private var downloadMenuItem: MenuItem? = null

    private var deleteMenuItem: MenuItem? = null
    private var popupMenu: PopupMenu? = null
    private var helpMenuItem: MenuItem? = null
    private var settingsMenuItem: MenuItem? = null

    /**
     * Dismiss action for dialogs after which the editor cannot continue: any button closes the
     * activity.
     */
    private val dialogClickListener: DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { _, _ -> finish() }
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The result goes to onEditorResult.
     */
    private val cloudSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditorResult(this, result)
        }

    private fun checkStoragePermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean {
        // From Android 11 (API 30) on, the write permission is neither checked nor requested and
        // true is returned at once. Below that, the permission is checked and, if missing,
        // requested through the given launcher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return true
        return checkAndRequestPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            getString(R.string.zsign_sdk_permission_needed_title),
            getString(R.string.zsign_sdk_permission_storage_write),
            requestPermissionLauncher
        )
    }

    private fun showConfirmationDialog() {
        // A payment that is already completed shows the session-timeout dialog instead of asking
        // for payment again.
        if (documentEditorViewModel.isPaymentCompleted()) {
            showSessionTimeoutDialog()
        } else {
            getDialogHelper()
                .createConfirmationDialog(
                    this,
                    getString(R.string.zsign_sdk_payment_conformation_header_text),
                    String.format(
                        getString(R.string.zsign_sdk_payment_conformation_message),
                        documentEditorViewModel.getPaymentAmount()
                    ),
                    getString(R.string.zsign_sdk_make_payment),
                    getString(R.string.zsign_sdk_cancel),
                    requestCode = 39
                )
                .show(supportFragmentManager, "sdkConformationAlertDialogFragment")
        }
    }

    private fun refreshViews() {
        observeProgress()
        observeNetworkState()
    }

    /**
     * After an online signing, this clears the page, toolbar and signer fields, deletes the cached
     * copy of this request's document and marks the request SIGNED. After offline signing, the
     * current page's fields stay visible instead. Both paths then hide the action buttons, report
     * through finishSigning and may open the redirect.
     */
    private fun completeSigning(message: String = "") {
        getDialogHelper().dismissProgressDialog()
        if (!documentEditorViewModel.isOfflineSigned()) {
            hideFieldsOnCurrentPage()
            documentEditorViewModel.clearEditorFields()
            documentEditorViewModel.setSigningCompleted(true)
            documentEditorViewModel.setPageFields(ArrayList())
            documentEditorViewModel.setToolbarOptions(ArrayList())
            documentEditorViewModel.setSignerFields(ArrayList())
            clearDocumentCache(
                this@SignSDKDocumentEditorActivity,
                documentEditorViewModel.getRequestId().toDocumentCachePath()
            )
            documentEditorViewModel.setRequestStatus(RequestStatus.SIGNED.status)
        } else {
            showCurrentPageFields()
        }
        hideActionButtons()
        showAttachmentButton()
        resetLoadingState()
        finishSigning(message, documentEditorViewModel.getActionType(), documentEditorViewModel.isOfflineSigned())
        // Runs after finishSigning, and only opens a custom tab when redirect is enabled and a URL
        // is set.
        loadPendingDocument()
    }

    private fun checkPendingRequest() {
        // The document info sheet opens only when enabled, for IN_PROGRESS or MY_PENDING requests
        // that were not signed offline.
        if (documentEditorViewModel.isDocumentInfoEnabled()) {
            if (RequestStatus.IN_PROGRESS.status == documentEditorViewModel.getRequestStatus() ||
                RequestStatus.MY_PENDING.status == documentEditorViewModel.getRequestStatus()
            ) {
                if (!documentEditorViewModel.isOfflineSigned()) {
                    showDocumentInfoSheet()
                }
            }
        }
    }

    private fun loadPendingDocument() {
        if (documentEditorViewModel.isRedirectEnabled()) {
            val pendingUrl = documentEditorViewModel.getRedirectUrl()
            // A null or empty redirect URL skips the custom tab.
            if (pendingUrl != "" && pendingUrl != null) {
                openCustomTab(pendingUrl)
            }
        }
    }

    private fun setupOverflowMenu(view: View) {
        popupMenu = PopupMenu(this, view)
        popupMenu?.inflate(R.menu.document_editor_menu)
        // PopupMenu.setGravity needs API 23, so older devices keep the default gravity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupMenu?.setGravity(Gravity.END)
        }
        // Keeps references to the known items so their state can be changed later. Item ids not
        // listed here are ignored.
        popupMenu?.menu?.let {
            for (i in 0 until it.size()) {
                val item = it.getItem(i)
                when (item.itemId) {
                    R.id.menu_decline -> {
                        declineMenuItem = item
                    }
                    R.id.menu_forward -> {
                        forwardMenuItem = item
                    }
                    R.id.menu_download -> {
                        downloadMenuItem = item
                    }
                    R.id.menu_delete -> {
                        deleteMenuItem = item
                    }
                    R.id.menu_help -> {
                        helpMenuItem = item
                    }
                    R.id.menu_settings -> {
                        settingsMenuItem = item
                    }
                }
            }
        }
        popupMenu?.setOnMenuItemClickListener(this)
    }

    private fun handleRequestType() {
        when (documentEditorViewModel.getRequestType()) {
            DocumentEditorViewModel.RequestType.RECEIVED -> {
                refreshEditorState()
            }
            DocumentEditorViewModel.RequestType.SENT -> {
                refreshLayout()
            }
            DocumentEditorViewModel.RequestType.TEMPLATE -> {
                resetEditorState()
            }
            else -> {
            }
        }
    }

    private fun hideViewWithAnimation(view: View) {
        // translationY(0) leaves the view where it is, so only the fade is visible. The view keeps
        // its layout space until the animation ends and it becomes GONE.
        view.animate().translationY(0.0f).alpha(0.0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }
        })
    }

    private fun startSelfSigning() {
        val actionId: String
        // Approvers send the "review_and_approve" action id with the approving message. Every
        // other action type self-signs with "self_sign_document".
        val message = if (documentEditorViewModel.getActionType() == ActionType.APPROVER.type) {
            actionId = "review_and_approve"
            logEvent(EventsName.REVIEW_AND_APPROVE_REQUEST.eventName)
            getString(R.string.zsign_sdk_start_approving_message)
        } else {
            actionId = "self_sign_document"
            logEvent(EventsName.SELF_SIGN.eventName)
            getString(R.string.zsign_sdk_signing_document_progress_message)
        }
        documentSigningViewModel.signDocument(
            message,
            actionId,
            getLanguageCode(resources)
        )
    }

    private fun showEditTextDialog() {
        // The tag lookup stops repeated taps from stacking a second decline dialog.
        if (supportFragmentManager.findFragmentByTag("editTextAlertDialog") == null) {
            getDialogHelper()
                .createEditTextDialog(
                    getString(R.string.zs_decline_request),
                    getString(R.string.zs_cancel),
                    null,
                    false,
                    showPositiveButton = true,
                    showNegativeButton = true,
                    isCancelable = false,
                    requestCode = 27
                )
                .show(supportFragmentManager, "editTextAlertDialog")
        }
    }

    private fun handleCloudProviderSettings(cloudProviderSettings: CloudProviderSettings?) {
        // Null or disabled settings dismiss the progress dialog and report the provider error
        // instead.
        if (cloudProviderSettings?.isEnabled().orFalse()) {
            when (cloudProviderSettings?.getProviderType()) {
                // Provider type 40 starts cloud signing directly.
                40 -> {
                    logEvent(EventsName.UANATACA_SELF_SIGNING.eventName)
                    documentSigningViewModel.startCloudSigning(
                        cloudProviderSettings?.getProviderType().orZero()
                    )
                }
                50 -> {
                    // Provider type 50 must be configured first. If it is, an OTP is requested. If
                    // not, a non-cancelable alert asks the user to configure it.
                    if (cloudProviderSettings?.isConfigured() == true) {
                        logEvent(EventsName.INFOCERT_SELF_SIGNING.eventName)
                        documentSigningViewModel.requestOtp(
                            cloudProviderSettings.getProviderType().orZero(),
                            "api_get_infocert_otp"
                        )
                    } else {
                        getDialogHelper().dismissProgressDialog()
                        getDialogHelper().showAlertDialog(
                            this,
                            message = getString(R.string.zsign_sdk_configure_setting_message),
                            cancelable = false
                        )
                    }
                }
                else -> {
                }
            }
        } else {
            getDialogHelper().dismissProgressDialog()
            showCloudProviderError(cloudProviderSettings)
        }
    }

    /**
     * Same cleanup as the online path of completeSigning, but unconditional. Mail and download
     * buttons follow their hidden flags, and the result is always reported as the SIGN action
     * type.
     */
    private fun onSignedSuccessfully(message: String) {
        getDialogHelper().dismissProgressDialog()
        hideFieldsOnCurrentPage()
        documentEditorViewModel.setSigningCompleted(true)
        documentEditorViewModel.setPageFields(ArrayList())
        documentEditorViewModel.setToolbarOptions(ArrayList())
        documentEditorViewModel.setSignerFields(ArrayList())
        clearDocumentCache(
            this@SignSDKDocumentEditorActivity,
            documentEditorViewModel.getRequestId().toDocumentCachePath()
        )
        documentEditorViewModel.setRequestStatus(RequestStatus.SIGNED.status)
        binding.signSdkEditorSendBtn.visibility = View.GONE
        binding.signSdkEditorMailBtn.visibility =
            if (!documentEditorViewModel.isMailHidden()) View.VISIBLE else View.GONE
        binding.signSdkEditorDownloadBtn.visibility =
            if (!documentEditorViewModel.isDownloadHidden()) View.VISIBLE else View.GONE
        resetLoadingState()
        finishSigning(message, ActionType.SIGN.type)
    }

    companion object {
        fun forwardResponseMessage(activity: SignSDKDocumentEditorActivity, responseMessage: String) {
            activity.finishWithMessage(responseMessage)
        }

        private fun onEditorResult(
            activity: SignSDKDocumentEditorActivity,
            result: ActivityResult
        ) {
            activity.getDialogHelper().setLastClickTime(0L)
            activity.handleStampResult(result.data, result.resultCode)
        }

        private fun onPermissionResult(
            activity: SignSDKDocumentEditorActivity,
            isGranted: Boolean
        ) {
            activity.getDialogHelper().setLastClickTime(0L)
            if (isGranted) {
                activity.onDownloadClick()
            } else {
                showToast(
                    activity,
                    activity.getString(
                        R.string.zsign_sdk_permission_denied_message
                    )
                )
            }
        }

        /**
         * "save_template" uses a modal progress dialog. Every other API uses the inline progress
         * bar.
         */
        private fun handleNetworkState3(
            activity: SignSDKDocumentEditorActivity,
            networkState: NetworkState
        ) {
            when (networkState.status) {
                Status.LOADING -> {
                    if (networkState.apiName == "save_template") {
                        activity.getDialogHelper().showProgressDialog(
                            activity.supportFragmentManager,
                            networkState.message
                        )
                    } else {
                        activity.binding.signSdkEditorProgressBar.visibility =
                            View.VISIBLE
                    }
                }

                Status.SUCCESS -> {
                    // Template saving ends the editor. The message is shown as a toast and result
                    // code 96 is set before finish so the caller receives it.
                    if (networkState.apiName == "save_template") {
                        activity.getDialogHelper().dismissProgressDialog()
                        showToast(activity, networkState.message)
                        activity.setResult(96)
                        activity.finish()
                    } else {
                        // For other APIs, success switches the bar to determinate and starts the
                        // shown progress at 0%.
                        activity.binding.signSdkEditorProgressBar.isIndeterminate =
                            false
                        activity.binding.signSdkEditorProgressText.text = "0%"
                        activity.binding.signSdkEditorProgressText.visibility =
                            View.VISIBLE
                    }
                }

                Status.FAILED -> {
                    activity.binding.signSdkEditorProgressBar.visibility =
                        View.INVISIBLE
                    // Errors 14 and 15 show a confirm dialog and leave the editor open. Errors 17
                    // and 18 close the activity when the dialog is clicked.
                    when (networkState.errorCode) {
                        14, 15 -> {
                            activity.showConfirmDialog(
                                networkState.message
                            )
                        }

                        17, 18 -> {
                            activity.showConfirmDialog(
                                networkState.message,
                                activity.dialogClickListener
                            )
                        }

                        else -> {
                            // Other error codes get an error dialog only for these two API names.
                            // The details dialog closes the activity on click, the save dialog
                            // does not. Any other API only hides the progress bar.
                            if (networkState.apiName == "template_document_details ") {
                                activity.getDialogHelper()
                                    .showErrorDialog(
                                        activity,
                                        networkState.signSDKException,
                                        clickListener = activity.dialogClickListener,
                                        fragmentManager = activity.supportFragmentManager
                                    )
                            } else if (networkState.apiName == "save_template") {
                                activity.getDialogHelper()
                                    .dismissProgressDialog()
                                activity.getDialogHelper()
                                    .showErrorDialog(
                                        activity,
                                        networkState.signSDKException,
                                        fragmentManager = activity.supportFragmentManager
                                    )
                            }
                        }
                    }
                }

                else -> {
                }
            }
        }

        fun getEditorResultLauncher(activity: SignSDKDocumentEditorActivity): ActivityResultLauncher<Intent> =
            activity.cloudSettingsLauncher

        fun getDeleteMenuItem(activity: SignSDKDocumentEditorActivity): MenuItem? =
            activity.deleteMenuItem
    }
}
