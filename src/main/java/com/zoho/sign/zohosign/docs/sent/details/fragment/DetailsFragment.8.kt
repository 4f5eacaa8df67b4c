package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.cloud.confirm.PrintDocumentsBottomSheet
import app.cloud.confirm.SignErrorCallback
import app.contacts.SigningErrorListener
import app.docs.host.DocumentsHostFragment
import app.docs.host.DashboardFragment
import app.docs.host.DualPaneDocumentsFragment
import app.docs.host.PaneController
import app.docs.host.SignFormsListFragment
import app.requests2.RequestViewModel
import strings.R
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.DetailBinding
import analytics.EventDispatcher
import com.zoho.sign.sdk.downloadworker.ZSSDKDownloadAndPrintWorker
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.requestNameOrDefault
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainSubAction
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.ZSEvents
import com.zoho.sign.zohosign.docs.received.details.PendingDocumentOpener

/**
 * DetailsFragment is the main container of Details of Request.
 * Request actions are handled by this Fragment.
 * **/
class DetailsFragment : ZSBaseFragment(), ConfirmListener,
    ReasonCallback, ExpiryListener, SignErrorCallback, SigningErrorListener {



    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private lateinit var permissionLauncher : ActivityResultLauncher<String>
    private lateinit var viewModel: RequestViewModel

    private var binding: DetailBinding? = null

    private var actionListener: PaneController? = null
    private var detailsHelper: PendingDocumentOpener? = null
    private var editMenuItem: MenuItem? = null
  private var rescheduleMenuItem: MenuItem? = null
    private var remindMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null
    private var shareMenuItem: MenuItem? = null
    private var cloneMenuItem: MenuItem? = null
    private var correctMenuItem: MenuItem? = null
    private var recallMenuItem: MenuItem? = null
    private var printMenuItem: MenuItem? = null
    private var downloadMenuItem: MenuItem? = null
    private var sendNowMenuItem: MenuItem? = null
    private var extendMenuItem: MenuItem? = null


    /**
     * The two status checks below cover disjoint status sets, so at most one of them updates the
     * views. Statuses in neither set, such as DRAFT, leave every view unchanged. All four dates
     * use the same pattern and are formatted before the status is known.
     */
    private fun updateRequestStatusViews(
        request: DomainRequest
    ) {
        // Format dates
        val expireDate =
            formatDate(
                request.expireBy,
                "dd MMM yyyy, hh:mm a"
            )

        val tempDate =
            formatDate(
                request.modifiedTime,
                "dd MMM yyyy, hh:mm a"
            )

        val signedDate =
            formatDate(
                request.signSubmittedTime,
                "dd MMM yyyy, hh:mm a"
            )

        val actionDate =
            formatDate(
                request.actionTime,
                "dd MMM yyyy, hh:mm a"
            )

        val scheduledLabel =
            "${request.scheduledData?.scheduledTime} (${request.scheduledData?.scheduledTimeZone})"

        val status = request.requestStatus

        // IN_PROGRESS, EXPIRED, both correction states and SCHEDULED share one layout. Only
        // SCHEDULED swaps in the scheduled time and label.
        when (status) {

            /* ---------------- IN PROGRESS / EXPIRED / CORRECTION / SCHEDULED ---------------- */
            RequestStatus.IN_PROGRESS.status,
            RequestStatus.EXPIRED.status,
            RequestStatus.MANUALLY_SIGNING_CORRECTION.status,
            RequestStatus.SCHEDULED.status,
            RequestStatus.CORRECTION.status -> {

                binding?.valueText?.visibility = View.VISIBLE

                binding?.valueText?.let { text ->

                    text.text = when (status) {

                        RequestStatus.EXPIRED.status ->
                            getString(R.string.requests_expired, expireDate)

                        RequestStatus.SCHEDULED.status -> {

                            // This sets the cover caption as a side effect while choosing the
                            // value text, so only SCHEDULED changes the caption.
                            binding?.coverCaption?.setText(getString(R.string.req_send_scheduled_upper))

                            getString(R.string.requests_scheduled, scheduledLabel)
                        }

                        RequestStatus.IN_PROGRESS.status ->
                            getString(R.string.requests_updated_on, tempDate)

                        else ->  // correction + manually_signing_correction
                            getString(R.string.requests_updated_on, tempDate)
                    }
                }

                binding?.actionLabel?.text =
                    when (status) {

                        // The scheduled label is shown as built, without localize(). The other
                        // statuses show the localized submission date.
                        RequestStatus.SCHEDULED.status -> scheduledLabel

                        else ->
                            dialogHelper.localize(signedDate)
                    }

                binding?.headerTitle?.text =
                    when (status) {

                        // For SCHEDULED the header shows the last modified time rather than the
                        // expiry date.
                        RequestStatus.SCHEDULED.status -> tempDate

                        else ->
                            dialogHelper.localize(expireDate)
                    }

                binding?.subtitleText?.text =
                    getString(
                        if (status == RequestStatus.SCHEDULED.status)
                            R.string.requests_scheduled_label
                        else
                            R.string.requests_expire_upper
                    )
            }
        }

        // This is a separate check from the one above, not a fallback. It handles only the three
        // finished states.
        when (status) {

            /* ---------------- DECLINED / RECALLED / COMPLETED ---------------- */

            RequestStatus.DECLINED.status,
            RequestStatus.RECALLED.status,
            RequestStatus.COMPLETED.status -> {

                binding?.valueText?.visibility = View.VISIBLE

                binding?.actionLabel?.text =
                    dialogHelper.localize(signedDate)

                binding?.headerTitle?.text =
                    dialogHelper.localize(actionDate)

                binding?.valueText?.let { text ->

                    text.text =
                        when (status) {

                            // also() sets the subtitle while still returning the recalled text.
                            // COMPLETED never touches the subtitle, so it keeps whatever it held
                            // before.
                            RequestStatus.RECALLED.status ->
                                getString(R.string.requests_recalled, actionDate).also {

                                    binding?.subtitleText?.setText(
                                        getString(R.string.req_header_recall_on)
                                    )
                                }

                            RequestStatus.COMPLETED.status ->
                                getString(R.string.requests_completed, actionDate)

                            else -> {

                                binding?.subtitleText?.setText(
                                    getString(R.string.requests_upper)
                                )

                                // Only DECLINED reaches this branch.
                                getString(R.string.requests_declined, actionDate)
                            }
                        }
                }
            }
        }
    }

    companion object {

        /**
         * The pause time is reset to 0 whether or not storage permission was granted. Only a grant
         * starts the merged PDF download; a denial just shows a toast.
         */
        private fun onPermissionResult(
            fragment: DetailsFragment,
            isGranted: Boolean
        ) {
            fragment.viewModel.updatePauseTime(0L)
            if (isGranted) fragment.downloadMergedPdf() else fragment.requireContext().showToast(
                fragment.getString(
                    shared.R.string.storage_permission_denied
                )
            )
        }
    }
    private fun showErrorMessage(){
        actionListener?.showMessage(getString(shared.R.string.dialog_cancelled),true)
    }

    /**
     * Each cast throws ClassCastException if the fragment does not implement the interface.
     * SignFormsListFragment sets only actionListener, so detailsHelper keeps its previous value,
     * which may be null. Any other fragment type leaves both listeners unchanged.
     */
    private fun bindChildFragment(fragment: Fragment) {
        when (fragment) {
            is DocumentsHostFragment -> {
                actionListener = fragment as PaneController
                detailsHelper = fragment as PendingDocumentOpener
            }
            is DashboardFragment -> {
                actionListener = fragment as PaneController
                detailsHelper = fragment as PendingDocumentOpener
            }
            is DualPaneDocumentsFragment -> {
                actionListener = fragment as PaneController
                detailsHelper = fragment as PendingDocumentOpener
            }
            is SignFormsListFragment -> {
                actionListener = fragment as PaneController
            }
        }
    }
    private fun showEditDocumentProperties() {

        EventDispatcher.instance.track(ZSEvents.DocumentDetails.EditDocumentProperties)
        openRequestDocument(
            requestId = viewModel.requestId,
            requestStatus = viewModel.requestStatus,
            isEditProperties = true
        )
    }
    private fun openEditor(isForReviewAndAccept: Boolean = false) {
        val intent = Intent(requireContext(), ZSSDKEditorActivity::class.java)
        intent.putExtra("request_id", viewModel.requestId)

        // Widgets are shown only for DRAFT and MANUALLY_SIGNING_CORRECTION.
        intent.putExtra(
            "show_widgets",
            viewModel.requestStatus == RequestStatus.DRAFT.status ||
                    viewModel.requestStatus == RequestStatus.MANUALLY_SIGNING_CORRECTION.status
        )

        // hasAttachments is set on the view model before the editor launches. It is never reset
        // here.
        if (isForReviewAndAccept) {
            viewModel.hasAttachments = true
            intent.putExtra("action_id", viewModel.reason)
            intent.putExtra("isForReviewAndAccept", true)
            intent.putExtra("signerVersionId", viewModel.actionName)
        }

        intent.putExtra("self_sign", viewModel.isSelfSign)

        // This throws UninitializedPropertyAccessException if the launcher has not been assigned
        // yet.
        activityResultLauncher.launch(intent)
    }
    private fun downloadOrPrintDocument() {

        // Completed requests open a print-options sheet. Every other status starts the download
        // worker directly with the default request name.
        when (viewModel.requestStatus) {

            RequestStatus.COMPLETED.status -> {
                PrintDocumentsBottomSheet.show(
                    childFragmentManager,
                )
            }

            else -> {
                ZSSDKDownloadAndPrintWorker.startDownloadWorker(
                    requireActivity(),
                    viewModel.requestId,
                    viewModel.request?.requestName.requestNameOrDefault()
                )
            }
        }
    }
    private fun downloadDocument(withCompletionCertificate: Boolean) {
        ZSSDKDownloadAndPrintWorker.startDownloadWorker(
            requireActivity(),
            viewModel.requestId,
            viewModel.request?.requestName.requestNameOrDefault(),
            withCompletionCertificate
        )
    }

    /**
     * The date goes into rescheduleDate and the time zone into rescheduleTime. Both are stored
     * before stopScheduleSend() is called.
     */
    private fun saveScheduledTime(dateAndTime: String, timeZone: String) {

        viewModel.rescheduleDate = dateAndTime
        viewModel.rescheduleTime = timeZone
        viewModel.stopScheduleSend()
    }
    private fun showActionRecipient(domainAction: DomainAction) {
        // The !! throws NullPointerException when the action has no id. A missing email becomes an
        // empty string. The verification type falls back to VerificationType.EMAIL through
        // nullLiteralOrDefault.
        val actionId = domainAction.actionId!!
        UnblockAccessSheet.show(
            actionId = actionId,
            recipientName = domainAction.recipientName,
            recipientEmail = domainAction.recipientEmail ?: "",
            verificationType = domainAction.verificationType
                .nullLiteralOrDefault(VerificationType.EMAIL.type),
            fragmentManager = childFragmentManager
        )
    }
    private fun showWitnessRecipient(witnessAction: DomainSubAction) {
        // Same rules as showActionRecipient: a null actionId throws, and email and verification
        // type get the same fallbacks.
        val actionId = witnessAction.actionId!!
        UnblockAccessSheet.show(
            actionId = actionId,
            recipientName = witnessAction.recipientName,
            recipientEmail = witnessAction.recipientEmail ?: "",
            verificationType = witnessAction.verificationType
                .nullLiteralOrDefault(VerificationType.EMAIL.type),
            fragmentManager = childFragmentManager
        )
    }

    /**
     * openEditor and downloadOrPrintDocument read requestStatus and isSelfSign from the view
     * model. Call this before either of them, or they act on stale values.
     */
    private fun storeRequest(request: DomainRequest) {
        viewModel.request = request
        viewModel.requestStatus = request.requestStatus
        viewModel.isSelfSign = request.selfSign
    }

}
