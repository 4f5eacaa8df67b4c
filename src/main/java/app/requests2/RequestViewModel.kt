/*
 * Holds the state of one request detail screen and runs that screen's server actions through the
 * application repository. restoreState fills the request id, status, filter and dashboard flag
 * from the launching intent, and each network method reads those fields, so it must run first.
 * Each action method checks connectivity, sets a loading state on the main thread, then calls the
 * repository on the IO dispatcher and posts a success or error. Every state goes into one shared
 * stateLiveData tagged with an api name, so a single observer can tell which call produced it. The
 * other fields are plain flags that the screen sets and reads back.
 */
package app.requests2

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.request.ImageRequest
import app.resources2.ResIdsPrimary
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.hasFormulaOrVisibilityField
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultText
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RequestViewModel : ViewModel() {

    private var request: DomainRequest? = null
    /**
     * Repository taken from the application singleton; every network call, image load and
     * pause-time update in this class goes through it.
     */
    private val requestService = ZSApplication.getInstance().repository
    private val utilities = AppUtils.getInstance()
    private var requestId: String = ""
    private var reason: String = ""
    /**
     * Reschedule date and time are filled through the setters, read by rescheduleSend and
     * hasRescheduleDetails, and reset to null by clearReschedule when a reschedule or
     * stop-schedule call fails.
     */
    private var rescheduleDate: String? = null
    private var rescheduleTime: String? = null
    private var selectedFilter: String = ""
    private var requestStatus: String = ""
    private var actionName: String = ""
    private var selectedAction: DomainAction? = null
    private var currentUser: DomainUser? = null
    /**
     * One stream shared by every operation, so a later call's state replaces an earlier one's; the
     * api name inside each state is what tells them apart.
     */
    private val stateLiveData = MutableLiveData<ZSNetworkState>()
    private var hasAttachments = false
    private var hasCheckout = false
    private var canRecall = false
    private var isInProgress = false
    private var isCurrentSigner = false

    /**
     * Read only from the intent in restoreState and passed on to the payment details call.
     */
    private var fromDashboard = false
    private var isDraft = false
    private var isEditable = false
    private var isSelfSign = false
    private var manualSigningPending = false

    fun getActionName(): String = actionName
    fun getSelectedAction(): DomainAction? = selectedAction
    fun getCurrentUser(): DomainUser? = currentUser

    fun isCurrentSigner(): Boolean = isCurrentSigner


    fun isInProgress(): Boolean = isInProgress
    // A reschedule needs both a date and a time to be set
    fun hasRescheduleDetails(): Boolean = !rescheduleDate.isNullOrBlank() && !rescheduleTime.isNullOrEmpty()
    fun isSelfSign(): Boolean = isSelfSign

    /**
     * Launches in viewModelScope, so the load is cancelled if the ViewModel is cleared before it
     * starts.
     */
    fun loadRequestImage(domainRequest: DomainRequest, listener: ImageRequest.Listener, context: Context, imageView: ImageView) {
        viewModelScope.launch {
            // The preview is taken from the first document of the request
            val documentId = domainRequest.documentIds[0].documentId!!
            requestService.loadImage(
                utilities.formatRequestLink(domainRequest.requestId, documentId),
                imageView, context, listener, null, true
            )
        }
    }

    /**
     * Uses requestId as it is at call time, so restoreState has to run before this is called.
     */
    fun getRequestLiveData(): LiveData<DomainRequest?> = requestService.getRequestLiveData(requestId)

    fun recallRequest(loadingMessage: String, reason: String) {
        // The offline check comes before any state change, so an offline call never shows a
        // loading state.
        if(!isNetworkConnected()) {
            // Sets a shared constant state rather than one built with this call's api name, as
            // noNetwork(apiName) does in other methods.
            stateLiveData.value = ZSNetworkState.NO_INTERNET
            return
        }

        // Loading is set synchronously on the main thread before the coroutine starts, so
        // observers always see it before the posted result; postValue is used below because the
        // result arrives on an IO thread.
        stateLiveData.value = ZSNetworkState.loading(loadingMessage, "api_recall_request")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = requestService.recallRequest(requestId, reason)) {
                is Success -> stateLiveData.postValue(
                    ZSNetworkState.success(response.message, "api_recall_request")
                )
                is Failure -> stateLiveData.postValue(
                    ZSNetworkState.error(response.e, "api_recall_request")
                )
            }
        }
    }

    fun remindRequest(loadingMessage: String) {
        if(!isNetworkConnected()) {
            stateLiveData.value = ZSNetworkState.NO_INTERNET
            return
        }

        stateLiveData.value = ZSNetworkState.loading(loadingMessage, "api_remind_request")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = requestService.sendReminder(requestId)) {
                is Success -> stateLiveData.postValue(
                    ZSNetworkState.success(response.message, "api_remind_request")
                )
                is Failure -> stateLiveData.postValue(
                    ZSNetworkState.error(response.e, "api_remind_request")
                )
            }
        }
    }

    /**
     * Sets no loading state before the call, unlike most action methods here; only the result is
     * posted.
     */
    fun rescheduleSend() {
        if(!isNetworkConnected()) {
            stateLiveData.value = ZSNetworkState.noNetwork("api_reschedule_send")
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Null date or time is replaced by orDefaultText's value before being sent, so the
            // repository always receives non-null strings.
            when (val response = requestService.rescheduleDocument(requestId, orDefaultText(getRescheduleDate()), orDefaultText(getRescheduleTime()))) {
                is Success -> stateLiveData.postValue(
                    ZSNetworkState.success(data = response.data, apiName = "api_reschedule_send")
                )

                is Failure -> {
                    stateLiveData.postValue(ZSNetworkState.error(response.e, "api_reschedule_send"))
                    // After a failed reschedule the stored date and time are dropped, so
                    // hasRescheduleDetails returns false afterwards.
                    clearReschedule()
                }
            }
        }
    }

    /**
     * Uses the given action id together with the stored request id; the success state also carries
     * the response data.
     */
    fun resetRecipientAccess(actionId: String) {
        if(!isNetworkConnected()) {
            stateLiveData.value = ZSNetworkState.NO_INTERNET
            return
        }

        stateLiveData.value = ZSNetworkState.loading(
            utilities.getString(ResIdsPrimary.resIdT6), "api_reset_recipient_access"
        )
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = requestService.resetRequest(actionId, requestId)) {
                is Success -> stateLiveData.postValue(
                    ZSNetworkState.success(response.message, "api_reset_recipient_access", response.data)
                )

                is Failure -> stateLiveData.postValue(
                    ZSNetworkState.error(response.e, "api_reset_recipient_access")
                )
            }
        }
    }

    fun clearReschedule() {
        this.rescheduleDate = null
        this.rescheduleTime = null
    }

    fun saveAsTemplate() {
        if(!isNetworkConnected()) {
            stateLiveData.value = ZSNetworkState.noNetwork("api_save_as_template")
            return
        }

        stateLiveData.value = ZSNetworkState.loading(apiName = "api_save_as_template")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = requestService.saveAsTemplate(requestId)) {
                is Success -> stateLiveData.postValue(
                    ZSNetworkState.success(apiName = "api_save_as_template", data = response.data)
                )
                is Failure -> stateLiveData.postValue(ZSNetworkState.error(response.e, "api_save_as_template"))
            }
        }
    }

    fun setReason(reason: String) { this.reason = reason }
    /**
     * Nothing is stored here; the pause time goes straight to the repository.
     */
    fun updatePauseTime(pauseTime: Long) { requestService.setAppPauseTime(pauseTime) }
    fun setCurrentSigner(isCurrentSigner: Boolean) { this.isCurrentSigner = isCurrentSigner }
    fun setHasAttachments(hasAttachments: Boolean) { this.hasAttachments = hasAttachments }
    fun setHasCheckout(hasCheckout: Boolean) {this.hasCheckout = hasCheckout}
    fun setCanRecall(canRecall: Boolean) {this.canRecall = canRecall}
    fun setInProgress(inProgress: Boolean) { this.isInProgress = inProgress }
    fun setRequest(request: DomainRequest?) { this.request = request }
    fun setRequestStatus(requestStatus: String) { this.requestStatus = requestStatus }
    fun setRescheduleDate(rescheduleDate: String?) { this.rescheduleDate = rescheduleDate }
    fun setRescheduleTime(rescheduleTime: String?) { this.rescheduleTime = rescheduleTime }
    fun setSelfSign(selfSign: Boolean) {this.isSelfSign = selfSign}
    fun setDraft(draft: Boolean) { this.isDraft = draft }
    fun setEditable(editable: Boolean) { this.isEditable = editable }
    fun setActionName(actionName: String) { this.actionName = actionName }
    fun setManualSigningPending(pending: Boolean) { this.manualSigningPending = pending }

    /**
     * Stops at the first action that has a payment, starts the payment details call for it only,
     * and returns true. For actions [A without payment, B with payment, C with payment] only B's
     * details are fetched. An empty list returns false and makes no call.
     */
    fun hasPaymentAction(actions: List<DomainAction>): Boolean {
        if (actions.isEmpty()) return false
        for (action in actions) {
            if (action.hasPayment) {
                // Assumes a payment action always has a non-null action id.
                fetchPaymentDetails(requestId, action.actionId!!)
                return true
            }
        }
        return false
    }

    /**
     * Posts under its own api name, so the screen can handle the payment result apart from the
     * request details result.
     */
    private fun fetchPaymentDetails(requestId: String, actionId: String) {
        if(!isNetworkConnected()) {
            stateLiveData.value = ZSNetworkState.noNetwork("api_payment_details")
            return
        }
        stateLiveData.value = ZSNetworkState.loading(apiName = "api_payment_details")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = requestService.loadPaymentDetails(requestId, actionId, fromDashboard)) {
                is Success -> stateLiveData.postValue(
                    ZSNetworkState.success(response.message, "api_payment_details")
                )
                is Failure -> stateLiveData.postValue(
                    ZSNetworkState.error(response.e, "api_payment_details")
                )
            }
        }
    }

    fun setSelectedAction(action: DomainAction?) { this.selectedAction = action }

    /**
     * A request can still be pulled back for editing while it is in progress and no recipient
     * has signed it yet.
     */
    fun isRequestCancellable(request: DomainRequest): Boolean =
        request.requestStatus == RequestStatus.IN_PROGRESS.status &&
            request.actions.none { it.actionStatus == ActionStatus.SIGNED.action }

    /**
     * True when the current user still has an unopened or viewed action of their own on the
     * request.
     */
    fun isRequestActionable(request: DomainRequest): Boolean =
        request.actions.any {
            // The email match ignores case and compares with the user passed to setCurrentUser, so
            // that user should be set before this is called.
            it.recipientEmail.equals(currentUser?.userEmail, ignoreCase = true) &&
                (it.actionStatus == ActionStatus.UNOPENED.action || it.actionStatus == ActionStatus.VIEWED.action)
        }

    /**
     * Returns true at the first field whose type name equals Checkout in any letter case, for
     * example checkout or CHECKOUT. An empty list, or actions with no fields, return false.
     */
    fun hasCheckoutField(actions: List<DomainAction>): Boolean {
        if (actions.isEmpty()) return false
        for (action in actions) {
            for (field in action.fields) {
                if (field.fieldTypeName.equals("Checkout", ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    fun setCurrentUser(user: DomainUser?) { this.currentUser = user }

    /**
     * The success state also carries the response data, unlike recall or remind, which post only
     * the message.
     */
    fun cloneRequest() {
        if(!isNetworkConnected()) {
            stateLiveData.value = ZSNetworkState.NO_INTERNET
            return
        }

        stateLiveData.value = ZSNetworkState.loading(
            utilities.getString(ResIdsPrimary.resIdJ0), "api_clone_request"
        )
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = requestService.cloneRequest(requestId)) {
                is Success -> stateLiveData.postValue(
                    ZSNetworkState.success(response.message, "api_clone_request", response.data)
                )
                is Failure -> stateLiveData.postValue(
                    ZSNetworkState.error(response.e, "api_clone_request")
                )
            }
        }
    }

    /**
     * Takes the same connectivity, loading and IO steps as the other actions, but the loading
     * message depends on whether reschedule details are stored.
     */
    fun stopScheduleSend() {
        if (!isNetworkConnected()) {
            stateLiveData.value = ZSNetworkState.noNetwork("api_stop_schedule_send")
            return
        }
        // With both a reschedule date and time set the first message id is used; with either one
        // missing or blank the second is used.
        val loadingId = if (hasRescheduleDetails()) ResIdsPrimary.resIdB4 else ResIdsPrimary.resIdLowerP6
        stateLiveData.value = ZSNetworkState.loading(utilities.getString(loadingId), "api_stop_schedule_send")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = requestService.stopScheduledSend(requestId)) {
                is Success -> {
                    // The response data is passed on unchanged as the success state's data.
                    val status = response.data
                    stateLiveData.postValue(
                        ZSNetworkState.success(response.message, "api_stop_schedule_send", data = status)
                    )
                }
                is Failure -> {
                    stateLiveData.postValue(ZSNetworkState.error(response.e, "api_stop_schedule_send"))
                    // As in rescheduleSend, a failure clears the stored reschedule date and time.
                    clearReschedule()
                }
            }
        }
    }

    fun correctDocument() {
        if(!isNetworkConnected()) {
            stateLiveData.value = ZSNetworkState.NO_INTERNET
            return
        }

        stateLiveData.value = ZSNetworkState.loading(
            utilities.getString(ResIdsPrimary.resIdLowerC0), "api_correction_document"
        )
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = requestService.markDocumentForCorrection(requestId)) {
                is Success -> stateLiveData.postValue(
                    ZSNetworkState.success(response.message, "api_correction_document")
                )
                is Failure -> stateLiveData.postValue(
                    ZSNetworkState.error(response.e, "api_correction_document")
                )
            }
        }
    }

    /**
     * Fields are filled from the intent only when there is no saved state, that is, on the first
     * creation of the screen; with a saved state present nothing here changes. Missing string
     * extras become orDefaultText's value, and a missing dashboard flag reads as false.
     */
    fun restoreState(savedInstanceState: Bundle?, intentBundle: Bundle) {
        if (savedInstanceState == null) {
            requestId = orDefaultText(intentBundle.getString("request_id"))
            requestStatus = orDefaultText(intentBundle.getString("request_status"))
            selectedFilter = orDefaultText(intentBundle.getString("selected_filter"))
            fromDashboard = intentBundle.getBoolean("is_from_dashboard")
        }
    }

    fun deleteSentDocument() {
        if(!isNetworkConnected()) {
            stateLiveData.value = ZSNetworkState.noNetwork("api_delete_sent_document")
            return
        }

        stateLiveData.value = ZSNetworkState.loading(apiName = "api_delete_sent_document")
        viewModelScope.launch(Dispatchers.IO) {
            // The status is read inside the coroutine, so it is the value set at that moment, from
            // restoreState or setRequestStatus. A status equal to the in-progress value sends
            // true, any other sends false.
            val isRequestInProgress = getRequestStatus() == RequestStatus.IN_PROGRESS.status
            // Uses the recallRequest overload that takes this flag, not the reason string that
            // recallRequest above sends.
            when (val response = requestService.recallRequest(requestId, isRequestInProgress)) {
                is Success -> stateLiveData.postValue(
                    ZSNetworkState.success(apiName = "api_delete_sent_document", data = response.data)
                )
                is Failure -> stateLiveData.postValue(ZSNetworkState.error(response.e, "api_delete_sent_document"))
            }
        }
    }

    /**
     * The expiry value is sent to the repository exactly as given; no format check is made here.
     */
    fun extendRequest(loadingMessage: String, expireBy: String) {
        if(!isNetworkConnected()) {
            stateLiveData.value = ZSNetworkState.NO_INTERNET
            return
        }

        stateLiveData.value = ZSNetworkState.loading(loadingMessage, "api_extend_request")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = requestService.extendRequest(requestId, expireBy)) {
                is Success -> stateLiveData.postValue(ZSNetworkState.success(response.message, "api_extend_request"))
                is Failure -> stateLiveData.postValue(ZSNetworkState.error(response.e, "api_extend_request"))
            }
        }
    }

    /**
     * Comes from the application, not from this ViewModel; the currentUser field changes only
     * through setCurrentUser.
     */
    fun getUserLiveData(): LiveData<DomainUser> = ZSApplication.getInstance().currentUserLiveData
    fun getReason(): String = reason
    fun hasAttachments(): Boolean = hasAttachments
    fun hasCheckout(): Boolean = hasCheckout
    fun canRecall(): Boolean = canRecall
    /**
     * Exposed as read-only LiveData so only this class can set or post states.
     */
    fun getStateLiveData(): LiveData<ZSNetworkState> = stateLiveData
    fun getRequest(): DomainRequest? = request
    fun getRequestId(): String = requestId
    fun getRequestStatus(): String = requestStatus
    fun getRescheduleDate(): String? = rescheduleDate
    fun getRescheduleTime(): String? = rescheduleTime
    fun getSelectedFilter(): String = selectedFilter
    fun isDraft(): Boolean = isDraft
    fun isEditable(): Boolean = isEditable

    /**
     * Besides posting the result, a successful call updates the attachment, self-sign, checkout
     * and recall flags that the getters return.
     */
    fun fetchRequestDetails() {
        if(!isNetworkConnected()) {
            stateLiveData.value = ZSNetworkState.NO_INTERNET
            return
        }

        stateLiveData.value = ZSNetworkState.loading(apiName = "api_request_details")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = requestService.getRequestDetails(requestId)) {
                is Success -> {
                    val request = response.data
                    // The flags are set before the success is posted, so an observer that reads
                    // them when the success arrives gets the new values. For example, an
                    // attachment size of 0 gives false and a size of 2 gives true.
                    setHasAttachments(request.attachmentSize > 0)
                    setSelfSign(request.selfSign)
                    setHasCheckout(hasCheckoutField(request.actions))
                    // Recall is offered only for unfinished requests that contain such fields
                    val canRecall = (hasFormulaOrVisibilityField(request.actions) && (request.requestStatus != RequestStatus.COMPLETED.status))
                    setCanRecall(canRecall)
                    stateLiveData.postValue(
                        ZSNetworkState.success(response.message, "api_request_details", response.data)
                    )
                }
                is Failure -> stateLiveData.postValue(
                    ZSNetworkState.error(response.e, "api_request_details")
                )
            }
        }
    }

}
