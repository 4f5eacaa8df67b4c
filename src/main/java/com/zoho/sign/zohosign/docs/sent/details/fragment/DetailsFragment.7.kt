package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.content.Intent
import android.view.MenuItem
import android.view.View
import app.sign.ui2.ZSBaseFragment
import c.c_2
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.applyBoldSubstring
import com.zoho.sign.sdk.extension.decodeBase64Bitmap
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.orFalse
import com.zoho.sign.sdk.network.domainmodel.isDocumentCorrectAllowed
import com.zoho.sign.zohosign.docs.received.details.PendingDocumentOpener
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.getTintedDrawable
import com.zoho.sign.zohosign.util.resolveThemeColor
import app.cloud.confirm.SignErrorCallback
import app.contacts.SigningErrorListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.binding.DetailBinding
import app.resources2.ColorAttrs
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary
import app.requests2.RequestViewModel

/**
 * Shows the details of a sent request.
 */
class DetailsFragment : ZSBaseFragment(),
    ConfirmListener,
    ReasonCallback,
    DeclineRequestCallback,
    SignErrorCallback,
    SigningErrorListener {
    private var binding: DetailBinding? = null
    private val backPressedCallback: DetailsBackCallback
    private val permissionLauncher: c_2<String>
    private val activityLauncher: c_2<Intent>
    private lateinit var viewModel: RequestViewModel
    private var deleteMenuItem: MenuItem? = null
    private var auxiliaryMenuItem: MenuItem? = null
    private var cancelMenuItem: MenuItem? = null
    private var resendMenuItem: MenuItem? = null
    private var downloadMenuItem: MenuItem? = null
    private var overflowMenuItem: MenuItem? = null
    private var detailsHelper: PendingDocumentOpener? = null

    /**
     * Stores the request first, then fills the thumbnail, status badge, text fields, notes,
     * banners and actions. It ends by recomputing the editable and draft flags and rebuilding the
     * options menu.
     */
    private fun showRequestDetails(request: DomainRequest) {
        storeRequest(request)
        if (request.documentIds.isNotEmpty()) {
            loadDocumentPreview(request)
        } else {
            // With no documents no preview load starts, so the placeholder is set here and the
            // progress indicator hidden directly.
            binding?.documentThumbnail?.visibility = View.VISIBLE
            binding?.thumbnailProgress?.visibility = View.GONE
            binding?.documentThumbnail?.setImageResource(DrawableIds.documentPlaceholder)
        }

        applyStatusStyle(request.requestStatus)

        binding?.apply {
            requestNameText.text = request.requestName

            // The description group is only ever made visible here, never hidden. The notes group
            // below behaves the same way.
            if(request.description.isNotEmpty()) {
                descriptionGroup.visibility = View.VISIBLE
                descriptionText.text = request.description
            }
            // Empty values show "-" so the row never appears blank.
            requestTypeText.text = request.requestTypeName.ifEmpty { "-" }
            folderNameText.text = request.folderName.ifEmpty { "-" }
            documentCountText.text = countTotalPages(request.documentIds).toString()
            ownerNameText.text = getString(ResIdsPrimary.ownerNameFormat, request.ownerFirstName, request.ownerLastName)
        }


        if (request.notes.isNotEmpty()) {
            binding?.notesGroup?.visibility = View.VISIBLE
            showNotes(request.notes)
        }

        updateRequestStatusViews(request)

        updateActionViews(request)

        applySequentialActions(request)

        // Update the request flags on the view model, then refresh on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.apply {
                // Editable requires the request to be cancellable and no checkout to be present;
                // either one alone blocks editing.
                setEditable(isRequestCancellable(request) && !hasCheckout())
                setDraft(isRequestActionable(request))
            }
            withContext(Dispatchers.Main) {
                // The menu is rebuilt only after both flags are set, so menu items read the
                // updated values.
                activity?.invalidateOptionsMenu()
            }
        }
    }

    private fun updateActionViews(request: DomainRequest) {
        // Three exclusive cases: declined shows the reason, manual-signing correction shows the
        // correction banner, and any other status checks the actions for a pending manual signer.
        if (request.requestStatus == RequestStatus.DECLINED.status) {

            binding?.declineReasonGroup?.visibility = View.VISIBLE
            binding?.declineReasonText?.text = request.declineReason.orPlaceholder()

        } else if (request.requestStatus == RequestStatus.MANUALLY_SIGNING_CORRECTION.status) {

            binding?.declineReasonGroup?.visibility = View.GONE

            binding?.correctionBanner?.apply {
                // The banner shows only when the current user may correct documents for this
                // owner. A missing user or request resolves to false through orFalse, hiding it.
                visibility = if (viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefault())
                                .orFalse()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            binding?.correctionMessageText?.apply {
                text = getString(ResIdsPrimary.manualSigningCorrectionMessage)
            }

            binding?.correctionActionText?.apply {
                text = getString(ResIdsPrimary.manualSigningCorrectionAction)
            }

            // The pending flag is cleared here and set in the last branch. When no pending manual
            // action is found, the flag keeps its previous value.
            viewModel.setManualSigningPending(false)
        } else {
            binding?.declineReasonGroup?.visibility = View.GONE
            binding?.correctionBanner?.visibility = View.GONE
            // emailId is used only when hasPendingManualAction is true.
            val (hasPendingManualAction, emailId) = findManualSigningPendingAction(request.actions)

            if (hasPendingManualAction) {

                binding?.correctionBanner?.apply {

                    visibility = if (viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefault())
                                    .orFalse()
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                binding?.correctionMessageText?.apply {
                    // The signer's email is bolded and coloured inside the formatted message.
                    text = emailId.applyBoldSubstring(
                        getString(ResIdsPrimary.manualSigningPendingMessage, emailId),
                        (requireContext()).resolveThemeColor(ColorAttrs.highlightColor)
                    )
                }

                binding?.correctionActionText?.apply {
                    text = getString(ResIdsPrimary.manualSigningPendingAction)
                }

                viewModel.setManualSigningPending(true)
            }
        }
    }

    private fun loadDocumentPreview(domainRequest: DomainRequest){
        // If the binding is gone, no load starts and the progress indicator is left untouched.
        binding?.documentThumbnail?.let { thumb->
            viewModel.loadRequestImage(domainRequest,object : l8.h_2.b_2 {
                override fun a(request: l8.h_2, result: l8.f_2) {
                    super.a(request, result)

                    // The progress indicator is hidden in both this override and the one below,
                    // and shown only in the third. A finished load never leaves it spinning.
                    binding?.thumbnailProgress?.visibility = View.GONE

                    // Only the first document's image is used. The caller has already checked that
                    // documentIds is non-empty. A null or empty string falls back to the
                    // placeholder instead of being decoded.
                    if(domainRequest.documentIds[0].imageString.isNullOrEmpty()){
                        binding?.documentThumbnail?.setImageResource(DrawableIds.documentPlaceholder)
                    }else{
                        val bitmap = domainRequest.documentIds[0].imageString.decodeBase64Bitmap()
                        binding?.documentThumbnail?.setImageBitmap(bitmap)
                    }
                }

                override fun b(request: l8.h_2, result: l8.q_2) {
                    // No image is set here, so the thumbnail keeps whatever it showed before.
                    super.b(request, result)

                    binding?.thumbnailProgress?.visibility = View.GONE
                }

                override fun c(request: l8.h_2) {
                    super.c(request)
                    binding?.thumbnailProgress?.visibility = View.VISIBLE
                }

            },requireContext(),thumb)
        }
    }

    private fun applySequentialActions(request: DomainRequest) {
        populateActions(
            request.actions,
            request.isSequential,
            request.requestStatus
        )
    }

    /**
     * Statuses not listed leave the text and badge as they were.
     */
    private fun applyStatusStyle(requestStatus: String) {
        when (requestStatus) {
            // Declined and rejected share one style.
            RequestStatus.DECLINED.status,
            RequestStatus.REJECTED.status -> {
                binding?.let {
                    it.statusText.text = getString(ResIdsPrimary.statusDeclined)
                    it.statusBadge.background =
                        getTintedDrawable(requireContext(), requireContext().getColor(ColorIds.declined))
                }
            }

            RequestStatus.COMPLETED.status,
            RequestStatus.SIGNED.status,
            RequestStatus.HOSTED.status,
            RequestStatus.APPROVED.status -> {
                binding?.let {
                    it.statusText.text = getString(ResIdsPrimary.statusCompleted)
                    it.statusBadge.background =
                        getTintedDrawable(requireContext(), requireContext().getColor(ColorIds.completed))
                }
            }

            // A manual-signing correction is shown as in progress, even though updateActionViews
            // gives it its own banner.
            RequestStatus.MY_PENDING.status,
            RequestStatus.IN_PROGRESS.status,
            RequestStatus.TO_BE_HOSTED.status,
            RequestStatus.VIEWED.status,
            RequestStatus.UNOPENED.status,
            RequestStatus.MANUALLY_SIGNING_CORRECTION.status -> {
                binding?.let {
                    it.statusText.text = getString(ResIdsPrimary.statusInProgress)
                    it.statusBadge.background =
                        getTintedDrawable(requireContext(), requireContext().getColor(ColorIds.inProgress))
                }
            }

            // Scheduled and correction take their colour from a theme attribute, not a fixed
            // colour resource, so they follow the active theme.
            RequestStatus.SCHEDULED.status -> {
                binding?.let {
                    it.statusText.text = getString(ResIdsPrimary.statusScheduled)
                    it.statusBadge.background = getTintedDrawable(
                        requireContext(),
                        requireContext().resolveThemeColor(ColorAttrs.pendingStatusColor)
                    )
                }
            }

            RequestStatus.CORRECTION.status -> {
                binding?.let {
                    it.statusText.text = getString(ResIdsPrimary.statusCorrection)
                    it.statusBadge.background = getTintedDrawable(
                        requireContext(),
                        requireContext().resolveThemeColor(ColorAttrs.pendingStatusColor)
                    )
                }
            }

            RequestStatus.EXPIRED.status -> {
                binding?.let {
                    it.statusText.text = getString(ResIdsPrimary.statusExpired)
                    it.statusBadge.background =
                        getTintedDrawable(requireContext(), requireContext().getColor(ColorIds.expired))
                }
            }

            RequestStatus.RECALLED.status -> {
                binding?.let {
                    it.statusText.text = getString(ResIdsPrimary.statusRecalled)
                    it.statusBadge.background =
                        getTintedDrawable(requireContext(), requireContext().getColor(ColorIds.recalled))
                }
            }
        }
    }

}
