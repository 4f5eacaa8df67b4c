package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import app.sign.ui2.ZSBaseFragment
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.zohosign.docs.received.details.PendingDocumentOpener
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import app.cloud.confirm.SignErrorCallback
import confirm.SignUploadFragment
import app.contacts.SigningErrorListener
import app.docs.host.PaneController
import app.requests2.RequestViewModel
import resources.R
import app.signing.SigningGroupRecipientsViewModel

class DetailsFragment : ZSBaseFragment(), ConfirmListener, ExpiryListener, DetailsActionCallback, SignErrorCallback, SigningErrorListener {

    private var correctMenuItem: MenuItem? = null
    private var actionListener: PaneController? = null
    private var isRefreshPending: Boolean = false
    private var uploadSignedMenuItem: MenuItem? = null
    private var restoreMenuItem: MenuItem? = null
    private var moveMenuItem: MenuItem? = null
    private var printMenuItem: MenuItem? = null
    private var auditTrailMenuItem: MenuItem? = null
    private var pendingDocumentOpener: PendingDocumentOpener? = null
    private lateinit var viewModel: RequestViewModel
    private var recallMenuItem: MenuItem? = null
    private var extendMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null
    private var downloadMenuItem: MenuItem? = null
    private var shareMenuItem: MenuItem? = null
    private var remindMenuItem: MenuItem? = null
    private var editMenuItem: MenuItem? = null
    private var cloneMenuItem: MenuItem? = null

    companion object {
        private const val UPLOAD_SIGNED_DOCUMENT_BOTTOM_SHEET_TAG = "upload_signed_document_bottom_sheet"

        private fun DetailsFragment.createViewModel(): SigningGroupRecipientsViewModel {
            return ViewModelProvider(this).get(SigningGroupRecipientsViewModel::class.java)
        }

        // Result codes sent back by the creator screen.
        private fun DetailsFragment.handleCreatorResult(result: ActivityResult) {
            // Sync time is reset to zero before the result code is checked, so it happens even for
            // codes not listed below.
            zsApplication.preferences.setSyncTime(0L)

            when (result.resultCode) {
                0 -> {
                    // A current signer sets 96 and returns here, so the request status check below
                    // is skipped.
                    if (viewModel.isCurrentSigner()) {
                        requireActivity().setResult(96)
                        return
                    }

                    val requestStatus = viewModel.getRequest()?.requestStatus
                    // For any other status no activity result is set.
                    if (requestStatus == RequestStatus.MANUALLY_SIGNING_CORRECTION.status) {
                        requireActivity().setResult(96)
                    }
                }

                47 -> {
                    showToast(requireContext(), getString(R.string.action_completed_message))
                    actionListener?.handleBackPress(true, true, false)
                }

                96 -> {
                    requireActivity().setResult(96)
                    viewModel.refreshRequest()
                }

                98 -> {
                    // With no data intent this branch does nothing.
                    if (result.data != null) {
                        // A missing extra counts as false.
                        val isSingleSign = result.data?.getBooleanExtra("is_owner_signing", false).orDefaultBoolean()
                        val documentData = result.data?.getStringExtra("next_document_data")
                        val documentDetails: DomainDocumentDetails? = getDialogHelper().getGson().fromJson(
                            documentData,
                            object : TypeToken<DomainDocumentDetails>() {}.type
                        )
                        pendingDocumentOpener?.openPendingDocument(documentDetails!!, isSingleSign)
                    }
                }
            }
        }

    }

    private fun showUploadSheet() {
        val fragmentManager = childFragmentManager
        // The tag lookup keeps a second upload sheet from stacking on top of one that is already
        // showing, for example after a repeated tap.
        if (fragmentManager.findFragmentByTag(UPLOAD_SIGNED_DOCUMENT_BOTTOM_SHEET_TAG) == null) {
            SignUploadFragment.FACTORY.newInstance(
                viewModel.getRequestId(),
                viewModel.getSelectedAction()?.actionId.orDefaultString(),
                viewModel.getSelectedAction()?.recipientEmail.orDefaultString(),
                viewModel.getSelectedAction()?.recipientName.orDefaultString()
            ).show(fragmentManager, UPLOAD_SIGNED_DOCUMENT_BOTTOM_SHEET_TAG)
        }
    }

    /**
     * Null and empty strings both map to the placeholder, so blank fields still show a value.
     */
    private fun String?.orPlaceholder(): String = if (isNullOrEmpty()) {
        getString(R.string.empty_value_placeholder)
    } else {
        this
    }

    private fun setupSigners(domainAction: DomainAction) {
        // A missing signing group gives an empty recipient list, not null.
        navController.setRecipients(ArrayList(domainAction.signingGroup?.recipients ?: emptyList()))
        // This is marked loaded even when the list is empty.
        navController.isLoaded = true

        // The recipient sheet opens only when the group has an id.
        domainAction.signingGroup?.signingGroupId?.let {
            showSignerGroupRecipientSheet(it)
        }
    }

    /**
     * Items stay null until the menu is inflated, so calling this earlier does nothing.
     */
    private fun hideMenuItems() {
        remindMenuItem?.isVisible = false
        recallMenuItem?.isVisible = false
        extendMenuItem?.isVisible = false
        deleteMenuItem?.isVisible = false
        downloadMenuItem?.isVisible = false
        shareMenuItem?.isVisible = false
        cloneMenuItem?.isVisible = false
        correctMenuItem?.isVisible = false
        uploadSignedMenuItem?.isVisible = false
        restoreMenuItem?.isVisible = false
        moveMenuItem?.isVisible = false
        printMenuItem?.isVisible = false
        auditTrailMenuItem?.isVisible = false
    }
}
