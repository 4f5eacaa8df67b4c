package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.ui.binding.DetailBinding
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.zohosign.docs.received.details.PendingDocumentOpener
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainSaveAsTemplate
import com.zoho.sign.zohosign.util.ZSEvents
import app.cloud.confirm.SignErrorCallback
import app.contacts.SigningErrorListener
import app.docs.host.PaneController
import app.requests2.RequestViewModel
import app.resources2.ResIdsPrimary
import app.resources.IntResourceIds
import tracking.EventTracker
import app.sign.ui2.ZSBaseFragment

class DetailsFragment : ZSBaseFragment(), ConfirmListener, ReasonCallback, ExpiryListener,
    SignErrorCallback, SigningErrorListener {

    /**
     * Helpers take the fragment explicitly so callers can reach its private members through them.
     */
    companion object {

        // Reacts to every network state change of the details screen, keyed by the API that produced it.
        private fun handleNetworkState(
            fragment: DetailsFragment, requestViewModel: RequestViewModel, state: ZSNetworkState
        ) {

            when (state.status) {
                NetworkStatus.LOADING -> {
                    // API names not listed here, such as "api_request_details" and
                    // "api_reschedule_send", show no progress dialog on LOADING.
                    when (state.apiName) {
                        "api_save_as_template" -> {
                            fragment.dialogUtil.showProgressDialog(
                                fragment.getString(IntResourceIds.saving_template),
                                fragment.childFragmentManager)
                        }
                        "api_delete_sent_document", "api_delete_permanently_document" -> {
                            fragment.dialogUtil.showProgressDialog(
                                fragment.getString(IntResourceIds.deleting_document),
                                fragment.childFragmentManager)
                        }
                        "api_stop_schedule_send", "api_correction_document", "api_recall_request",
                        "api_clone_request", "api_remind_request", "api_extend_request",
                        "api_reset_recipient_access" -> {
                            // These calls use the message carried by the state as the progress
                            // text.
                            fragment.dialogUtil.showProgressDialog(state.message, fragment.childFragmentManager)
                        }
                    }
                }
                NetworkStatus.NO_INTERNET -> {
                    // Payment details are optional for this screen, so observing starts even
                    // without a connection.
                    if (state.apiName == "api_payment_details") {
                        fragment.observeRequest()
                    }
                    fragment.requireContext().showDefaultToast()
                }
                NetworkStatus.SUCCESS -> {

                    when (state.apiName) {
                        "api_correction_document" -> {
                            fragment.dialogUtil.dismissProgressDialog(fragment.childFragmentManager)
                            fragment.runAction(referenceId = fragment.viewModel.getRequestId(),
                                requestStatus = RequestStatus.CORRECTION.status, shouldTrack = true)
                        }
                        "api_recall_request" -> {
                            fragment.dialogUtil.dismissProgressDialog(fragment.childFragmentManager)
                            fragment.requireContext().showToast(state.message)
                            // Recall changes the request's state, so the sent list, dashboard and
                            // folder counts are refreshed along with the details.
                            fragment.zsApplication.refreshSentList()
                            fragment.zsApplication.refreshDashboard()
                            fragment.zsApplication.refreshFolderCounts()
                            fragment.viewModel.fetchRequestDetails()
                            fragment.viewModel.setInProgress(true)
                        }
                        "api_stop_schedule_send" -> {
                            // When reschedule details are present, stopping the schedule is the
                            // first step of a reschedule. The progress dialog stays up and the
                            // "api_reschedule_send" result dismisses it, since that API has no
                            // LOADING branch of its own.
                            if (requestViewModel.hasRescheduleDetails()) {
                                requestViewModel.rescheduleSend()
                            } else {
                                fragment.dialogUtil.dismissProgressDialog(fragment.childFragmentManager)
                                fragment.requireContext().showToast(state.message)
                                // Without a reschedule the stop is final and the screen is left.
                                fragment.actionListener?.handleBackPress(true, true, false)
                            }
                        }
                        "api_remind_request" -> {
                            fragment.dialogUtil.dismissProgressDialog(fragment.childFragmentManager)
                            fragment.requireContext().showToast(state.message)
                        }
                        "api_delete_sent_document", "api_delete_permanently_document" -> {
                            fragment.dialogUtil.dismissProgressDialog(fragment.childFragmentManager)
                            // For deletes the message to show comes from the data, not from
                            // state.message.
                            fragment.requireContext().showToast(state.data.toString())
                            fragment.actionListener?.handleBackPress(true, true, false)
                        }
                        "api_clone_request" -> {
                            // A nullable cast, so missing data passes null ids to runAction
                            // instead of throwing.
                            val domainRequest = state.data as DomainRequest?
                            fragment.dialogUtil.dismissProgressDialog(fragment.childFragmentManager)
                            EventTracker.logEvent(ZSEvents.DocumentDetails.EditAsNew)
                            fragment.runAction(referenceId = domainRequest?.getRequestId(),
                                requestStatus = domainRequest?.requestStatus,
                                shouldTrack = true)
                        }
                        "api_reschedule_send" -> {
                            // The date and time for the toast are read before the reschedule is
                            // cleared below.
                            fragment.dialogUtil.dismissProgressDialog(fragment.childFragmentManager)
                            fragment.requireContext().showToast(fragment.getString(ResIdsPrimary.sent_ok,
                                requestViewModel.getRescheduleDate(),
                                requestViewModel.getRescheduleTime()))
                            fragment.viewModel.clearReschedule()
                            fragment.viewModel.fetchRequestDetails()
                        }
                        "api_extend_request" -> {
                            fragment.dialogUtil.dismissProgressDialog(fragment.childFragmentManager)
                            fragment.requireContext().showToast(state.message)
                            // Extending changes the same lists as a recall, so the same refreshes
                            // follow.
                            fragment.zsApplication.refreshSentList()
                            fragment.zsApplication.refreshDashboard()
                            fragment.zsApplication.refreshFolderCounts()
                            fragment.viewModel.fetchRequestDetails()
                            fragment.viewModel.setInProgress(true)
                        }
                        "api_request_details" -> {
                            // Requires data to be a non-null DomainRequest; the cast throws
                            // otherwise.
                            fragment.handleRequestDetails(
                                state.data as DomainRequest)
                        }
                        "api_payment_details" -> {
                            fragment.dialogUtil.dismissProgressDialog(fragment.childFragmentManager)
                            fragment.observeRequest()
                        }
                        "api_save_as_template" -> {
                            fragment.dialogUtil.dismissProgressDialog(fragment.childFragmentManager)
                            val responseData = state.data as DomainSaveAsTemplate?
                            fragment.runAction(templateId = responseData?.templateId, shouldCloseActivity = true,
                                shouldTrack = true)
                        }
                        "api_reset_recipient_access" -> {
                            fragment.dialogUtil.dismissProgressDialog(fragment.childFragmentManager)
                            fragment.viewModel.fetchRequestDetails()
                        }
                    }
                    // Runs after every SUCCESS, including API names with no branch above.
                    fragment.binding?.chipRow?.visibility = View.GONE
                }
                NetworkStatus.FAILED -> {
                    when (state.apiName) {
                        "api_save_as_template", "api_delete_sent_document", "api_stop_schedule_send",
                        "api_correction_document", "api_recall_request", "api_delete_permanently_document",
                        "api_clone_request", "api_reschedule_send", "api_remind_request",
                        "api_extend_request", "api_reset_recipient_access" -> {
                            fragment.dialogUtil.dismissProgressDialog(fragment.childFragmentManager)
                        }
                        "api_payment_details" -> {
                            fragment.dialogUtil.dismissProgressDialog(fragment.childFragmentManager)
                            fragment.observeRequest()
                        }
                    }
                    // A visible loading layout means the screen has no content yet, so the full
                    // error view replaces it. Otherwise the content stays and the failure is
                    // handled over it.
                    val isLoadingVisible = fragment.binding?.loadingLayout?.let { it.visibility == View.VISIBLE }
                    if (isLoadingVisible.orDefaultBoolean()) {
                        fragment.showErrorView(state.zsFailureException)
                    } else {
                        fragment.binding?.loadingLayout?.visibility = View.GONE
                        fragment.handleFailure(state.zsFailureException,
                            fragmentManager = fragment.childFragmentManager)
                    }
                }
                // No state has been emitted yet, so there is nothing to do.
                NetworkStatus.NONE -> {
                }
            }
        }

        fun toggleCompletionCertificate(fragment: DetailsFragment, isChecked: Boolean) {
            fragment.downloadDocument(isChecked)
        }

        fun updateScheduleDateTime(fragment: DetailsFragment, date: String, time: String) {
            fragment.saveScheduledTime(date, time)
        }

        fun processAction(fragment: DetailsFragment, domainAction: DomainAction) {
            fragment.showActionRecipient(domainAction)
        }
    }

    /**
     * Stays null when the host provides no PaneController, and calls on it are then skipped.
     */
    private var actionListener: PaneController? = null
    private val menuProvider = DetailsMenuProvider()

    private lateinit var viewModel: RequestViewModel
    private lateinit var detailsHelper: PendingDocumentOpener
    /**
     * Nullable so network callbacks after the view is gone touch no stale binding.
     */
    private var binding: DetailBinding? = null

    private lateinit var menuItemS: MenuItem
    private lateinit var menuItemT: MenuItem
    private lateinit var menuItemU: MenuItem
    private lateinit var menuItemV: MenuItem
    private lateinit var menuItemF: MenuItem
    private lateinit var menuItemG: MenuItem

    private lateinit var menuItemX: MenuItem
    private lateinit var menuItemY: MenuItem

    private fun handleRequestDetails(requestDetails: DomainRequest) {
        // With a payment action, observing waits for the "api_payment_details" result. Its
        // SUCCESS, FAILED and NO_INTERNET branches all call observeRequest, so the screen is
        // observed whichever way that call ends.
        if (!viewModel.hasPaymentAction(requestDetails.getActions())) {
            observeRequest()
        }
    }

    private fun performRequestAction(action: String) {
        viewModel.resetRecipientAccess(action)
    }

    private fun initializeView(savedInstanceState: Bundle?) {
        // State is restored before the toolbar, menu, listeners and observers are set up, so they
        // all see the restored request.
        viewModel.restoreState(savedInstanceState, requireArguments())
        setupToolbar()
        addMenuProviderToActivity()
        bindClickListeners()
        observeNetworkState()
        // Details are fetched only on first creation. After recreation the restored state is used
        // instead of a new call.
        if (savedInstanceState == null) viewModel.fetchRequestDetails()
    }
}
