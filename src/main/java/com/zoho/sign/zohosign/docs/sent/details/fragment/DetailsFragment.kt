/*
 * Shows one sent signing request and runs the owner's actions on it, inside a fragment hosted by a
 * documents pane. On view creation the RequestViewModel restores state from the arguments built by
 * newInstance and fetches details. handleNetworkState then routes each emitted state, keyed by API
 * name, to progress dialogs, toasts, list refreshes or the creator screen. A loaded request
 * reaches showRequestDetails, which fills the views, stores the request on the view model and
 * invalidates the options menu so onPrepareMenu recomputes item visibility from the status.
 * Toolbar items, buttons and child sheets call back through companion helpers and the listener
 * interfaces this fragment implements.
 */
package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.menu.MenuBuilder
import app.ui.binding.DetailBinding
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.zohosign.docs.received.details.PendingDocumentOpener
import app.cloud.confirm.SignErrorCallback
import app.contacts.SigningErrorListener
import app.docs.host.PaneController
import androidx.core.view.MenuProvider
import app.requests2.RequestViewModel
import resources.MenuIds
import app.resources2.ViewIds
import app.sign.ui2.ZSBaseFragment
import android.Manifest
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.contacts.ContactsInviteDialog
import app.contacts.SigningGroupRecipientsFragment
import app.resources.IntResourceIds
import app.resources2.ResIdsPrimary
import adapters.ActionAdapter
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.orDefaultLong
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.requestPermissionWithRationale
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.isDocumentDraftAllowed
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.DialogListener
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.SignException
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import resources.R
import app.signing.SigningGroupRecipientsViewModel
import app.resources2.DrawableIds
import com.zoho.sign.sdk.network.domainmodel.isDocumentCorrectAllowed
import com.zoho.sign.sdk.network.domainmodel.isDocumentDeleteAllowed
import com.zoho.sign.sdk.network.domainmodel.isDocumentSendAllowed
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.viewModels
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.zoho.sign.sdk.creator.ZSSDKCreatorActivity
import com.zoho.sign.sdk.downloadworker.ZSSDKDownloadWorker
import com.zoho.sign.sdk.editor.util.ZSSDKEditorResultCode
import com.zoho.sign.sdk.extension.booleanOrDefault
import com.zoho.sign.sdk.extension.getResultData
import com.zoho.sign.sdk.extension.intOrDefault
import com.zoho.sign.sdk.extension.requestNameOrDefault
import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import android.os.Bundle
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainSaveAsTemplate
import com.zoho.sign.zohosign.util.ZSEvents
import com.zoho.sign.sdk.extension.applyBoldSubstring
import com.zoho.sign.sdk.extension.decodeBase64Bitmap
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.orFalse
import com.zoho.sign.zohosign.util.getTintedDrawable
import com.zoho.sign.zohosign.util.resolveThemeColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resources2.ColorAttrs
import app.resources2.ColorIds
import androidx.fragment.app.Fragment
import app.cloud.confirm.PrintDocumentsBottomSheet
import app.docs.host.DocumentsHostFragment
import app.docs.host.DashboardFragment
import app.docs.host.DualPaneDocumentsFragment
import app.docs.host.SignFormsListFragment
import analytics.EventDispatcher
import com.zoho.sign.sdk.downloadworker.ZSSDKDownloadAndPrintWorker
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.network.domainmodel.DomainSubAction
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import android.webkit.WebViewClient
import android.text.TextUtils
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import androidx.fragment.app.FragmentManager
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.formatExpiryDate
import com.zoho.sign.sdk.extension.isNightModeFlag
import com.zoho.sign.zohosign.util.ErrorMapper
import com.zoho.sign.zohosign.util.GsonProvider
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import app.cloud.confirm.SignUploadFragment2


/**
 * Shows the details of a sent request.
 */

/**
 * DetailsFragment is the main container of Details of Request.
 * Request actions are handled by this Fragment.
 * **/

// Companion: the factory `newInstance` builds the fragment with request/status/filter
// and origin arguments.

class DetailsFragment : ZSBaseFragment(), ConfirmListener, ReasonCallback, ExpiryListener,
    SignErrorCallback, SigningErrorListener {
    /**
     * Lazily creates a SigningGroupRecipientsViewModel scoped to this fragment through
     * createViewModel. It is first built when setupSigners reads navController.
     */
    private val navControllerDelegate: Lazy<SigningGroupRecipientsViewModel> = lazy { createViewModel() }
    /**
     * Reads bindingExt, which is non-null only between onCreateView and onDestroyView. Every view
     * access therefore goes through safe calls and becomes a no-op outside that window.
     */
    private val binding: DetailBinding? get() = bindingExt
    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException, so
     * launcher callbacks and menu callbacks rely on running after onCreate.
     */
    private lateinit var viewModel: RequestViewModel
    /**
     * Set by bindChildFragment from the parent fragment. It stays null when the parent is a
     * SignFormsListFragment or an unlisted type, in which case the code 98 result branches do
     * nothing.
     */
    private var detailsHelper: PendingDocumentOpener? = null
    /**
     * The parent pane, used to close this screen through handleBackPress and to show messages. It
     * is null when the parent is none of the types bindChildFragment checks, and every call on it
     * is then skipped.
     */
    private var actionListener: PaneController? = null
    /**
     * Both flags are read from the arguments in onCreate and default to false when the keys are
     * absent.
     */
    private var isFromSearch: Boolean = false
    private var isFromSignForm: Boolean = false

    /**
     * These item references are captured by onPrepareMenu each time the menu is prepared and stay
     * null until then. Visibility writes on a null reference are skipped by the safe calls.
     */
    private var remindMenuItem: MenuItem? = null
    private var shareMenuItem: MenuItem? = null
    private var extendMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null
    private var withdrawMenuItem: MenuItem? = null
    private var printMenuItem: MenuItem? = null
    private var cancelMenuItem: MenuItem? = null
    private var resendMenuItem: MenuItem? = null
    private var moveMenuItem: MenuItem? = null
    private var saveAsTemplateMenuItem: MenuItem? = null
    private var scheduleMenuItem: MenuItem? = null
    private var confirmMenuItem: MenuItem? = null
    private var downloadMenuItem: MenuItem? = null
    private var detailsMenuItem: MenuItem? = null
    private var activityMenuItem: MenuItem? = null
    private var reloadMenuItem: MenuItem? = null

    /**
     * Registered with the host activity in addMenuProviderToActivity and tied to
     * viewLifecycleOwner, so it is dropped when the view is destroyed. onDestroy also removes it
     * explicitly.
     */
    private val menuProvider = object : MenuProvider {
        @SuppressLint("RestrictedApi")
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // setOptionalIconsVisible is a restricted MenuBuilder API, hence the SuppressLint. It
            // makes overflow items show their icons as well.
            if (menu is MenuBuilder) {
                menu.setOptionalIconsVisible(true)
            }
            menuInflater.inflate(MenuIds.sentDetails, menu)
            // The download sub-options are inflated only when the status held by the view model is
            // COMPLETED at the time the menu is created. invalidateOptionsMenu in
            // showRequestDetails causes the menu to be rebuilt once the real status is known.
            if (viewModel.getRequestStatus() == RequestStatus.COMPLETED.status) {
                val subMenuItem = menu.findItem(ViewIds.menuDownloadOptions)
                subMenuItem?.subMenu?.let {
                    requireActivity().menuInflater.inflate(MenuIds.downloadOptions, it)
                }
            }
        }

        override fun onPrepareMenu(menu: Menu) {
            // Only top-level items are walked, so entries inside sub-menus are not captured here.
            // A field whose id is not found keeps whatever it held before.
            val itemCount = menu.size()
            for (i in 0 until itemCount) {
                val item = menu.getItem(i)
                when (item.itemId) {
                    ViewIds.menuEdit -> editMenuItem = item
                    ViewIds.menuRemind -> remindMenuItem = item
                    ViewIds.menuShare -> shareMenuItem = item
                    ViewIds.menuExtendExpiry -> extendMenuItem = item
                    ViewIds.menuForward -> forwardMenuItem = item
                    ViewIds.menuDelete -> deleteMenuItem = item
                    // The withdraw item is stored in two fields, so visibility written to
                    // uploadSignedMenuItem in updateMenuForStatus acts on this same item.
                    ViewIds.menuWithdraw -> { withdrawMenuItem = item; uploadSignedMenuItem = item }
                    ViewIds.menuMove -> moveMenuItem = item
                    ViewIds.menuPrint -> printMenuItem = item
                    ViewIds.menuCancel -> cancelMenuItem = item
                    ViewIds.menuResend -> resendMenuItem = item
                    ViewIds.menuSaveAsTemplate -> saveAsTemplateMenuItem = item
                    ViewIds.menuSchedule -> scheduleMenuItem = item
                    ViewIds.menuConfirm -> confirmMenuItem = item
                    ViewIds.menuDownload -> downloadMenuItem = item
                    ViewIds.menuDetails -> detailsMenuItem = item
                    ViewIds.menuActivity -> activityMenuItem = item
                    ViewIds.menuReload -> reloadMenuItem = item
                }
            }
            // Recomputes every captured item from the current status on each prepare. When no
            // request is loaded yet, isDeleted falls back through orDefaultBoolean.
            updateMenuForStatus(viewModel.getRequestStatus(), viewModel.getRequest()?.isDeleted.orDefaultBoolean())
        }

        // Most branches check connectivity first and show the default toast when offline. Handled
        // ids return true, unknown ids return false, and the save-as-template branch returns its
        // own value.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                // The up arrow goes through onRefreshRequested, the same path the back callback
                // uses.
                android.R.id.home -> onRefreshRequested()
                ViewIds.menuEdit ->
                    if (isNetworkConnected()) {
                        editRequest(this@DetailsFragment)
                    } else {
                        requireContext().showDefaultToast()
                    }
                ViewIds.menuRemind ->
                    if (isNetworkConnected()) {
                        sendReminder(this@DetailsFragment)
                    } else {
                        requireContext().showDefaultToast()
                    }
                ViewIds.menuExtendExpiry ->
                    if (isNetworkConnected()) {
                        extendExpiry(this@DetailsFragment)
                    } else {
                        requireContext().showDefaultToast()
                    }
                ViewIds.menuCancel ->
                    if (isNetworkConnected()) {
                        // When canRecall is true, the info dialog is shown instead of the recall
                        // sheet. The resend, save-as-template and menuDownload branches use the
                        // same guard.
                        if (viewModel.canRecall()) {
                            onShowInfoDialog(this@DetailsFragment)
                        } else {
                            cancelRequest(this@DetailsFragment)
                        }
                    } else {
                        requireContext().showDefaultToast()
                    }
                // For COMPLETED requests this parent item only opens its inflated sub-menu. For
                // other statuses it downloads the document directly.
                ViewIds.menuDownloadOptions -> {
                    if (viewModel.getRequest()?.requestStatus != RequestStatus.COMPLETED.status) {
                        if (isNetworkConnected()) {
                            invokeDownloadDocument(this@DetailsFragment)
                        } else {
                            requireContext().showDefaultToast()
                        }
                    }
                }
                ViewIds.menuDownloadCertificate ->
                    if (isNetworkConnected()) {
                        invokeDownloadCertificate(this@DetailsFragment)
                    } else {
                        requireContext().showDefaultToast()
                    }
                ViewIds.menuDownloadDocument ->
                    if (isNetworkConnected()) {
                        invokeDownloadDocument(this@DetailsFragment)
                    } else {
                        requireContext().showDefaultToast()
                    }
                ViewIds.menuDownloadMergedPdf ->
                    if (isNetworkConnected()) {
                        invokeDownloadMergedPdf(this@DetailsFragment)
                    } else {
                        requireContext().showDefaultToast()
                    }
                ViewIds.menuPrint ->
                    if (isNetworkConnected()) {
                        printDocument(this@DetailsFragment)
                    } else {
                        requireContext().showDefaultToast()
                    }
                // The move item goes through moveToFolder, which opens the document versions sheet
                // for the current request id.
                ViewIds.menuMove ->
                    if (isNetworkConnected()) {
                        moveToFolder(this@DetailsFragment)
                    } else {
                        requireContext().showDefaultToast()
                    }
                ViewIds.menuActivity ->
                    if (isNetworkConnected()) {
                        showActivityHistorySheet()
                    } else {
                        requireContext().showDefaultToast()
                    }
                // handleWithdrawAction opens the signed-document upload sheet, using the action
                // selected on the view model.
                ViewIds.menuWithdraw ->
                    if (isNetworkConnected()) {
                        handleWithdrawAction(this@DetailsFragment)
                    } else {
                        requireContext().showDefaultToast()
                    }
                ViewIds.menuForward ->
                    if (isNetworkConnected()) {
                        forwardRequest(this@DetailsFragment)
                    } else {
                        requireContext().showDefaultToast()
                    }
                // deleteRequest only opens showWithdrawDialog. deleteSentDocument runs after the
                // user confirms it.
                ViewIds.menuDelete ->
                    if (isNetworkConnected()) {
                        deleteRequest(this@DetailsFragment)
                    } else {
                        requireContext().showDefaultToast()
                    }
                ViewIds.menuResend ->
                    if (isNetworkConnected()) {
                        if (viewModel.canRecall()) {
                            onShowInfoDialog(this@DetailsFragment)
                        } else {
                            viewModel.cloneRequest()
                        }
                    } else {
                        requireContext().showDefaultToast()
                    }
                // Saving as a template needs both the profile's template-create permission and the
                // templates feature. If either is missing, retryErrorMessage shows a message
                // through the parent pane.
                ViewIds.menuSaveAsTemplate -> {
                    if (viewModel.canRecall()) {
                        onShowInfoDialog(this@DetailsFragment)
                    } else if (viewModel.getCurrentUser()?.profile?.permissions?.templatesPermission?.create.orDefaultBoolean()
                        && viewModel.getCurrentUser()?.features?.templates.orDefaultBoolean()) {
                        if (isNetworkConnected()) {
                            viewModel.saveAsTemplate()
                        } else {
                            requireContext().showDefaultToast()
                        }
                        // Returns true once a save was attempted or the offline toast was shown.
                        // The later return false is reached only from the info-dialog and error
                        // branches.
                        return true
                    } else {
                        retryErrorMessage(this@DetailsFragment)
                    }
                    return false
                }
                ViewIds.menuSchedule ->
                    if (isNetworkConnected()) {
                        // The dialog is seeded with the request's current scheduled data, which
                        // can be null when no request is loaded.
                        ScheduleDialog.show(childFragmentManager, viewModel.getRequest()?.scheduledData)
                    } else {
                        requireContext().showDefaultToast()
                    }
                ViewIds.menuConfirm ->
                    if (isNetworkConnected()) {
                        onShowConfirmDialog(this@DetailsFragment)
                    } else {
                        requireContext().showDefaultToast()
                    }
                // The item with id menuDownload starts document correction. The success state for
                // api_correction_document then opens the creator with CORRECTION status.
                ViewIds.menuDownload ->
                    if (viewModel.canRecall()) {
                        onShowInfoDialog(this@DetailsFragment)
                    } else (
                        if (isNetworkConnected()) {
                            viewModel.correctDocument()
                        } else {
                            requireContext().showDefaultToast()
                        }
                        )
                ViewIds.menuReload ->
                    if (isNetworkConnected()) {
                        // Reload does nothing until a request has been loaded.
                        if (viewModel.getRequest() != null) {
                            invokeReloadDetails(this@DetailsFragment)
                        }
                    } else {
                        requireContext().showDefaultToast()
                    }
                else -> return false
            }
            return true
        }
    }

    /**
     * Enabled from creation. onResume re-adds it, and onRefreshRequested and onDestroy remove it,
     * so a back press is routed to the parent pane once per resume.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onRefreshRequested()
        }
    }

    /**
     * All launchers are property initializers, so they are registered during construction, before
     * the fragment reaches STARTED, as registerForActivityResult requires. This one retries
     * downloadDocument when the permission is granted.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onDownloadPermissionResult(this@DetailsFragment, it)
        }

    /**
     * A granted result goes through onPermissionResult, which retries downloadMergedPdf.
     */
    private val mergedPdfPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onPermissionResult(this@DetailsFragment, it)
        }

    /**
     * A granted result goes through onStoragePermissionResult, which retries
     * downloadCompletionCertificate.
     */
    private val storagePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onStoragePermissionResult(this@DetailsFragment, it)
        }

    /**
     * Launched by openEditor. handleCreatorResult reads the raw resultCode of the returned
     * ActivityResult.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) {
            onEditorResult(this@DetailsFragment, it)
        }

    /**
     * Its result is handled by handleCreatorResult, the same as activityResultLauncher.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) {
            handleCreatorResult(it)
        }
    /**
     * Visibility of draftMenuItem and templateMenuItem is written by updateDraftMenuItem and
     * updateTemplatesMenuItem. Their safe calls skip these items while they are null.
     */
    private var draftMenuItem: MenuItem? = null
    private var templateMenuItem: MenuItem? = null
    private var extraMenuItem: MenuItem? = null
    private var optionMenuItem: MenuItem? = null

    /**
     * Builds a fresh ActionAdapter on every call, so rows always reflect the latest request.
     * Tapping an action opens the unblock-access sheet through processAction, tapping a sub-action
     * opens the witness sheet, and selecting an action loads its signing group through
     * setupSigners.
     */
    private fun populateActions(
        actions: List<DomainAction>,
        isSequential: Boolean,
        status: String
    ) {
        val viewBinding = binding
        if (actions.isNotEmpty()) {
            val adapter = ActionAdapter(fragment@{ domainAction ->
                processAction(fragment = this, domainAction)
            }, { subAction ->
                showWitnessRecipient(subAction)
            }, { domainAction ->
                onActionSelected(fragment = this, domainAction)
            })
            // The sequential flag and status are passed in before the list is submitted and the
            // adapter attached.
            adapter.updateRequestStatus(isSequential, status)
            viewBinding?.itemList?.adapter = adapter
            adapter.submitActions(actions)
            viewBinding?.itemList?.isVisible = true
            viewBinding?.loadingIndicator?.isVisible = false
            viewBinding?.emptyText?.isVisible = false
        } else {
            viewBinding?.loadingIndicator?.isVisible = false
            viewBinding?.itemList?.isVisible = false
            viewBinding?.emptyText?.isVisible = true
        }
    }

    /**
     * The item is shown only when a current user exists and isDocumentDraftAllowed passes for the
     * request owner. A missing user or request falls back through orDefaultBoolean.
     */
    private fun updateDraftMenuItem() {
        draftMenuItem?.isVisible =
            viewModel.getCurrentUser()?.let {
                it.isDocumentDraftAllowed(
                    viewModel.getRequest()?.ownerId.orDefaultString()
                )
            }.orDefaultBoolean()
    }

    private fun updateTemplatesMenuItem() {
        // Hidden for self-sign requests. Otherwise both the profile's template-create permission
        // and the templates feature flag must be true.
        templateMenuItem?.isVisible = !viewModel.isSelfSign() && viewModel.getCurrentUser()
            ?.profile?.permissions?.templatesPermission?.create
            .orDefaultBoolean() && viewModel.getCurrentUser()?.features?.templates.orDefaultBoolean()
    }

    /**
     * Counts unopened or viewed SIGN actions that are not signing groups, and marks the first of
     * them as the selected action even when the result is false. Example: two such signers on one
     * document selects the first and returns false; one signer on one document returns true.
     */
    private fun prepareSingleSignAction(request: DomainRequest): Boolean {
        var signerCount = 0
        request.actions.forEach { action ->
            if ((action.actionStatus == ActionStatus.UNOPENED.action || action.actionStatus == ActionStatus.VIEWED.action) && action.actionType == ActionType.SIGN.type && action.isSigningGroup.not()) {
                if (signerCount == 0) {
                    viewModel.setSelectedAction(action)
                }
                signerCount++
            }
        }
        return signerCount == 1 && request.documentIds.size == 1
    }

    /**
     * Finds the first action waiting for manual-signing approval. It stores that action's id
     * through setReason and its signer version id through setActionName, which openEditor later
     * reads for review mode. It returns true with the recipient name, or false with an empty
     * string when there is none.
     */
    private fun findManualSigningPendingAction(actions: List<DomainAction>): Pair<Boolean, String> = actions.firstOrNull { action ->
        val status = action.actionStatus
        status == ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action
    }?.let { action ->
        val actionId = action.actionId.orDefaultString()
        viewModel.setReason(actionId)
        viewModel.setActionName(action.manualSigning?.signerVersionId.orDefaultString())
        true to action.recipientName
    } ?: (false to "")

    private fun hasManuallySignedActions(request: DomainRequest): Boolean {
        var manuallySignedCount = 0
        request.actions.forEach { action ->
            if (action.isHost.not() && action.inPersonEmail.isNullOrEmpty() && action.actionStatus == ActionStatus.MANUALLY_SIGNED.action) {
                manuallySignedCount++
            }
        }
        return manuallySignedCount > 0
    }

    private fun showExtendSheet() {
        // The tag lookup keeps repeated taps from stacking a second copy of the sheet. The same
        // pattern guards every show method below.
        if (childFragmentManager.findFragmentByTag("extend_bottom_sheet") == null) {
            // The current expiry is passed to the picker, and a null expireBy falls back through
            // orDefaultLong. The chosen date comes back through onExpiryChanged.
            val exp = viewModel.getRequest()?.expireBy.orDefaultLong()
            ExpiryDatePickerFragment.newInstance(exp).show(childFragmentManager, "extend_bottom_sheet")
        }
    }

    private fun showReminderSheet() {
        if (childFragmentManager.findFragmentByTag("reminder_bottom_sheet") == null) {
            // Confirmation comes back through onConfirmed, which sends the reminder.
            ActionConfirmFragment.newInstance().show(childFragmentManager, "reminder_bottom_sheet")
        }
    }

    private fun showPreviousVersionSheet() {
        if (childFragmentManager.findFragmentByTag("previous_version_bottom_sheet") == null) {
            DocumentVersionsFragment.newInstance(viewModel.getRequestId())
                .show(childFragmentManager, "previous_version_bottom_sheet")
        }
    }

    private fun showActivityHistorySheet() {
        if (childFragmentManager.findFragmentByTag("activity_history_bottom_sheet") == null) {
            AuditHistoryFragment.newInstance(viewModel.getRequestId())
                .show(childFragmentManager, "activity_history_bottom_sheet")
        }
    }

    private fun showSendMailSheet() {
        if (childFragmentManager.findFragmentByTag("send_mail_bottom_sheet") == null) {
            ContactsInviteDialog.newInstance(viewModel.getRequestId())
                .show(childFragmentManager, "send_mail_bottom_sheet")
        }
    }

    private fun showSignerGroupRecipientSheet(groupId: String) {
        if (childFragmentManager.findFragmentByTag("signer_group_recipient_bottom_sheet") == null) {
            SigningGroupRecipientsFragment.newInstance(groupId).show(childFragmentManager, "signer_group_recipient_bottom_sheet")
        }
    }

    private fun showRecallSheet() {
        if (childFragmentManager.findFragmentByTag("recall_bottom_sheet") == null) {
            // The submitted reason comes back through onReasonSubmitted, which calls
            // recallRequest.
            RecallReasonDialogFragment.newInstance().show(childFragmentManager, "recall_bottom_sheet")
        }
    }

    private fun showConfirmDialog() {
        val title = getString(IntResourceIds.confirmTitle)
        val message = getString(IntResourceIds.confirmMessage)
        // The positive button reuses the title text. A positive click reaches
        // onConfirmDialogResult, which stops the scheduled send.
        val positiveText = getString(IntResourceIds.confirmTitle)
        val negativeText = getString(IntResourceIds.confirmNegative)
        AlertDialogHelper.showDialogWithCallback(
            title, message, negativeText, positiveText, false, fragmentManager = childFragmentManager
        ) { listener ->
            onConfirmDialogResult(fragment = this, listener)
        }
    }

    private fun showWithdrawDialog() {
        val title = getString(ResIdsPrimary.withdrawTitle)
        // IN_PROGRESS requests get a different warning text. Any other status uses the general
        // withdraw message.
        val message = if (viewModel.getRequest()?.requestStatus == RequestStatus.IN_PROGRESS.status) {
            getString(ResIdsPrimary.withdrawInProgressMessage)
        } else {
            getString(ResIdsPrimary.withdrawMessage)
        }
        AlertDialogHelper.showDialogWithCallback(
            title, message, isCancelable = false, fragmentManager = childFragmentManager
        ) { listener ->
            onWithdrawDialogResult(fragment = this, listener)
        }
    }

    private fun showInfoDialog() {
        val message = getString(IntResourceIds.infoMessage)
        // Shown whenever canRecall blocks an action, and it cannot be dismissed by tapping
        // outside.
        AlertDialogHelper.showInfoDialog(
            message = message, isCancelable = false, fragmentManager = childFragmentManager
        )
    }

    private fun showErrorView(exception: SignException) {
        // Used by the FAILED branch when frameContainer is still visible. It swaps the progress
        // bar for the exception message on the overlay.
        binding?.let {
            it.progressBar.visibility = View.GONE
            it.noteText.text = exception.message
            it.overlayContainer.visibility = View.VISIBLE
        }
    }

    // Storage permission is only needed below Android 11.
    private fun ensureStoragePermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean {
        // On Android 11 and above it returns true without asking. Below that, the rationale
        // helper's result decides, and the caller only starts the download on true, so a later
        // grant retries through the launcher callback.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || requestPermissionWithRationale(requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(IntResourceIds.storagePermissionTitle),
            getString(IntResourceIds.storagePermissionMessage), requestPermissionLauncher)
    }

    /**
     * Static helpers that take the fragment explicitly. Most forward to one private member, so the
     * menu, sheets and launchers share one entry point per action.
     */
    companion object {
        private fun onActionSelected(
            fragment: DetailsFragment, domainAction: DomainAction
        ) = fragment.setupSigners(domainAction)

        private fun onActionIdSelected(
            fragment: DetailsFragment, actionId: String
        ) = fragment.performRequestAction(actionId)

        private fun onShowInfoDialog(
            fragment: DetailsFragment
        ) = fragment.showInfoDialog()

        private fun onShowConfirmDialog(
            fragment: DetailsFragment
        ) = fragment.showConfirmDialog()

        private fun onConfirmDialogResult(
            fragment: DetailsFragment, dialogListener: DialogListener
        ) {
            // Only a positive click stops the scheduled send. Dismissing does nothing.
            if (dialogListener.isPositiveClicked) fragment.viewModel.stopScheduleSend()
        }

        private fun onStoragePermissionResult(fragment: DetailsFragment, isGranted: Boolean) {
            // Pause time is reset to zero before the grant is checked, on both outcomes.
            fragment.viewModel.updatePauseTime(0L)
            if (isGranted) fragment.downloadCompletionCertificate()
            else {
                showToast(
                    fragment.requireContext(), fragment.getString(IntResourceIds.storagePermissionDenied)
                )
            }
        }

        private fun onWithdrawDialogResult(
            fragment: DetailsFragment, dialogListener: DialogListener
        ) {
            // The network state for api_delete_sent_document then shows the result and closes the
            // pane.
            if (dialogListener.isPositiveClicked) fragment.viewModel.deleteSentDocument()
        }

        private fun handleWithdrawAction(fragment: DetailsFragment) {
            fragment.showUploadSheet()
        }

        private fun editRequest(fragment: DetailsFragment) = fragment.showEditDocumentProperties()

        private fun sendReminder(fragment: DetailsFragment) = fragment.showReminderSheet()

        private fun extendExpiry(fragment: DetailsFragment) = fragment.showExtendSheet()

        private fun cancelRequest(fragment: DetailsFragment) = fragment.showRecallSheet()

        private fun invokeDownloadDocument(fragment: DetailsFragment) = fragment.downloadDocument()

        private fun invokeDownloadCertificate(fragment: DetailsFragment) = fragment.downloadCompletionCertificate()

        private fun invokeDownloadMergedPdf(fragment: DetailsFragment) = fragment.downloadMergedPdf()

        private fun printDocument(fragment: DetailsFragment) = fragment.downloadOrPrintDocument()

        private fun moveToFolder(fragment: DetailsFragment) = fragment.showPreviousVersionSheet()

        private fun forwardRequest(fragment: DetailsFragment) = fragment.showSendMailSheet()

        private fun deleteRequest(fragment: DetailsFragment) = fragment.showWithdrawDialog()

        private fun retryErrorMessage(fragment: DetailsFragment) = fragment.showErrorMessage()

        private fun invokeReloadDetails(fragment: DetailsFragment) = fragment.viewModel.fetchRequestDetails()

        private fun onEditorResult(fragment: DetailsFragment, result: ActivityResult) = fragment.handleCreatorResult(result)

        /**
         * Keeps the view model's current user in step with the user LiveData, which every
         * permission check in the menu reads.
         */
        private fun onUserChanged(requestViewModel: RequestViewModel, user: DomainUser?) = requestViewModel.setCurrentUser(user)

        private fun onDownloadPermissionResult(fragment: DetailsFragment, isGranted: Boolean) {
            fragment.viewModel.updatePauseTime(0L)
            if (isGranted) fragment.downloadDocument()
            else showToast(fragment.requireContext(), fragment.getString(IntResourceIds.storagePermissionDenied))
        }

        private const val UPLOAD_SIGNED_DOCUMENT_BOTTOM_SHEET_TAG = "upload_signed_document_bottom_sheet"

        /**
         * Declared as an extension inside the companion so it can use the fragment as the
         * ViewModelStoreOwner. The view model lives as long as this fragment.
         */
        private fun DetailsFragment.createViewModel(): SigningGroupRecipientsViewModel {
            return ViewModelProvider(this).get(SigningGroupRecipientsViewModel::class.java)
        }

        // Result codes sent back by the creator screen.
        private fun DetailsFragment.handleCreatorResult(result: ActivityResult) {
            // Pause time is reset to zero before the result code is checked, so it happens even for
            // codes not listed below.
            viewModel.updatePauseTime(0L)

            // Result codes not listed here are ignored after the pause-time reset.
            when (result.resultCode) {
                0 -> {
                    // A current signer always propagates 96 to the activity and stops. Otherwise
                    // 96 is set only for MANUALLY_SIGNING_CORRECTION requests.
                    if (viewModel.isCurrentSigner()) {
                        requireActivity().setResult(96)
                        return
                    }

                    val requestStatus = viewModel.getRequest()?.requestStatus
                    if (requestStatus == RequestStatus.MANUALLY_SIGNING_CORRECTION.status) {
                        requireActivity().setResult(96)
                    }
                }

                47 -> {
                    showToast(requireContext(), getString(R.string.action_completed_message))
                    // Shows the completion toast, then closes the pane with handleBackPress(true,
                    // true, false).
                    actionListener?.handleBackPress(true, true, false)
                }

                96 -> {
                    // Propagates 96 to the activity, then refetches so the details reflect the
                    // editor's changes.
                    requireActivity().setResult(96)
                    viewModel.fetchRequestDetails()
                }

                98 -> {
                    // Reads the owner-signing flag and the next document as JSON. Gson parses the
                    // JSON into DomainDocumentDetails, and detailsHelper opens it. A result
                    // without data is skipped.
                    if (result.data != null) {
                        val isSingleSign = result.data?.getBooleanExtra("is_owner_signing", false).orDefaultBoolean()
                        val documentData = result.data?.getStringExtra("next_document_data")
                        val documentDetails: DomainDocumentDetails? = GsonProvider.gson.fromJson(
                            documentData,
                            object : TypeToken<DomainDocumentDetails>() {}.type
                        )
                        detailsHelper?.openPendingDocument(documentDetails!!, isSingleSign)
                    }
                }
            }
        }

        // Reacts to every network state change of the details screen, keyed by the API that produced it.
        private fun handleNetworkState(
            fragment: DetailsFragment, requestViewModel: RequestViewModel, state: ZSNetworkState
        ) {

            when (state.status) {
                NetworkStatus.LOADING -> {
                    // Only the listed APIs show a progress dialog. Loading for request details or
                    // payment details shows none here.
                    when (state.apiName) {
                        "api_save_as_template" -> {
                            fragment.dialogHelper.showProgressDialog(
                                fragment.getString(IntResourceIds.saving_template),
                                fragment.childFragmentManager)
                        }
                        "api_delete_sent_document", "api_delete_permanently_document" -> {
                            fragment.dialogHelper.showProgressDialog(
                                fragment.getString(IntResourceIds.deleting_document),
                                fragment.childFragmentManager)
                        }
                        "api_stop_schedule_send", "api_correction_document", "api_recall_request",
                        "api_clone_request", "api_remind_request", "api_extend_request",
                        "api_reset_recipient_access" -> {
                            // These APIs label the dialog with the message carried in the state
                            // itself.
                            fragment.dialogHelper.showProgressDialog(state.message, fragment.childFragmentManager)
                        }
                    }
                }
                NetworkStatus.NO_INTERNET -> {
                    // For payment details, the request is still observed while offline, so the
                    // view renders whatever the request LiveData holds. Every NO_INTERNET state
                    // shows the default toast.
                    if (state.apiName == "api_payment_details") {
                        fragment.observeRequest()
                    }
                    fragment.requireContext().showDefaultToast()
                }
                NetworkStatus.SUCCESS -> {

                    when (state.apiName) {
                        "api_correction_document" -> {
                            fragment.dialogHelper.dismissProgressDialog(fragment.childFragmentManager)
                            // Opens the creator on the current request with CORRECTION status once
                            // correction has been started on the server.
                            fragment.runAction(referenceId = fragment.viewModel.getRequestId(),
                                requestStatus = RequestStatus.CORRECTION.status, shouldTrack = true)
                        }
                        "api_recall_request" -> {
                            fragment.dialogHelper.dismissProgressDialog(fragment.childFragmentManager)
                            fragment.requireContext().showToast(state.message)
                            fragment.zsApplication.refreshSentList()
                            fragment.zsApplication.refreshDashboard()
                            fragment.zsApplication.refreshFolderCounts()
                            fragment.viewModel.fetchRequestDetails()
                            fragment.viewModel.setInProgress(true)
                        }
                        "api_stop_schedule_send" -> {
                            // saveScheduledTime stores the new date and time and then stops the
                            // current schedule. Its success lands here and starts rescheduleSend,
                            // keeping the dialog until api_reschedule_send. Without reschedule
                            // details, a plain stop closes the pane.
                            if (requestViewModel.hasRescheduleDetails()) {
                                requestViewModel.rescheduleSend()
                            } else {
                                fragment.dialogHelper.dismissProgressDialog(fragment.childFragmentManager)
                                fragment.requireContext().showToast(state.message)
                                fragment.actionListener?.handleBackPress(true, true, false)
                            }
                        }
                        "api_remind_request" -> {
                            fragment.dialogHelper.dismissProgressDialog(fragment.childFragmentManager)
                            fragment.requireContext().showToast(state.message)
                        }
                        "api_delete_sent_document", "api_delete_permanently_document" -> {
                            fragment.dialogHelper.dismissProgressDialog(fragment.childFragmentManager)
                            // The delete APIs carry their user-facing text in state.data rather
                            // than in message.
                            fragment.requireContext().showToast(state.data.toString())
                            fragment.actionListener?.handleBackPress(true, true, false)
                        }
                        "api_clone_request" -> {
                            // Opens the creator on the clone's own id and status, both taken from
                            // the returned request.
                            val domainRequest = state.data as DomainRequest?
                            fragment.dialogHelper.dismissProgressDialog(fragment.childFragmentManager)
                            EventDispatcher.track(ZSEvents.DocumentDetails.EditAsNew)
                            fragment.runAction(referenceId = domainRequest?.requestId,
                                requestStatus = domainRequest?.requestStatus,
                                shouldTrack = true)
                        }
                        "api_reschedule_send" -> {
                            fragment.dialogHelper.dismissProgressDialog(fragment.childFragmentManager)
                            // Formats the success toast from the stored reschedule date and time.
                            // clearReschedule then runs so a later stop does not trigger another
                            // reschedule.
                            fragment.requireContext().showToast(fragment.getString(ResIdsPrimary.sent_ok,
                                requestViewModel.getRescheduleDate(),
                                requestViewModel.getRescheduleTime()))
                            fragment.viewModel.clearReschedule()
                            fragment.viewModel.fetchRequestDetails()
                        }
                        "api_extend_request" -> {
                            fragment.dialogHelper.dismissProgressDialog(fragment.childFragmentManager)
                            fragment.requireContext().showToast(state.message)
                            fragment.zsApplication.refreshSentList()
                            fragment.zsApplication.refreshDashboard()
                            fragment.zsApplication.refreshFolderCounts()
                            fragment.viewModel.fetchRequestDetails()
                            fragment.viewModel.setInProgress(true)
                        }
                        "api_request_details" -> {
                            // Details success does not dismiss a dialog, since LOADING showed none
                            // for it. Rendering continues in handleRequestDetails.
                            fragment.handleRequestDetails(
                                state.data as DomainRequest)
                        }
                        "api_payment_details" -> {
                            fragment.dialogHelper.dismissProgressDialog(fragment.childFragmentManager)
                            fragment.observeRequest()
                        }
                        "api_save_as_template" -> {
                            fragment.dialogHelper.dismissProgressDialog(fragment.childFragmentManager)
                            // Opens the creator on the new template with no request id.
                            // shouldCloseActivity also closes this pane.
                            val responseData = state.data as DomainSaveAsTemplate?
                            fragment.runAction(templateId = responseData?.templateId, shouldCloseActivity = true,
                                shouldTrack = true)
                        }
                        "api_reset_recipient_access" -> {
                            fragment.dialogHelper.dismissProgressDialog(fragment.childFragmentManager)
                            fragment.viewModel.fetchRequestDetails()
                        }
                    }
                    // Runs after every SUCCESS state, including API names not matched above.
                    fragment.binding?.chipRow?.visibility = View.GONE
                }
                NetworkStatus.FAILED -> {
                    when (state.apiName) {
                        "api_save_as_template", "api_delete_sent_document", "api_stop_schedule_send",
                        "api_correction_document", "api_recall_request", "api_delete_permanently_document",
                        "api_clone_request", "api_reschedule_send", "api_remind_request",
                        "api_extend_request", "api_reset_recipient_access" -> {
                            // Failures only dismiss the progress dialog here. The error itself is
                            // shown by the block below.
                            fragment.dialogHelper.dismissProgressDialog(fragment.childFragmentManager)
                        }
                        "api_payment_details" -> {
                            fragment.dialogHelper.dismissProgressDialog(fragment.childFragmentManager)
                            // A failed payment lookup still observes the request, so the details
                            // are rendered anyway.
                            fragment.observeRequest()
                        }
                    }
                    // If frameContainer is still visible, the failure replaces it with the error
                    // overlay. Otherwise the container is hidden and the shared failure handler
                    // shows the error as a dialog. A null binding counts as not visible.
                    val isLoadingVisible = fragment.binding?.frameContainer?.let { it.visibility == View.VISIBLE }
                    if (isLoadingVisible.orDefaultBoolean()) {
                        fragment.showErrorView(state.zsFailureException)
                    } else {
                        fragment.binding?.frameContainer?.visibility = View.GONE
                        fragment.handleFailureResponse(state.zsFailureException,
                            fragmentManager = fragment.childFragmentManager)
                    }
                }
                NetworkStatus.NONE -> {
                }
            }
        }

        fun toggleCompletionCertificate(fragment: DetailsFragment, isChecked: Boolean) {
            // Called from the print sheet's confirm callback. It enqueues download-and-print work
            // with the certificate flag taken from the sheet's checkbox.
            ZSSDKDownloadAndPrintWorker.enqueueWork(
                fragment.requireActivity(),
                fragment.viewModel.getRequestId(),
                fragment.viewModel.getRequest()?.requestName.requestNameOrDefault(),
                isWithCompletionCertificate = isChecked
            )
        }

        fun updateScheduleDateTime(fragment: DetailsFragment, date: String, time: String) {
            // Passes date and time as the two arguments of saveScheduledTime, which stores them
            // and stops the current schedule.
            fragment.saveScheduledTime(date, time)
        }

        fun processAction(fragment: DetailsFragment, domainAction: DomainAction) {
            // Opens the unblock-access sheet for a main action tapped in the action list.
            fragment.showActionRecipient(domainAction)
        }

        private fun onPermissionResult(
            fragment: DetailsFragment,
            isGranted: Boolean
        ) {
            // Resets pause time, then retries the merged PDF download on a grant or shows the
            // denial toast.
            fragment.viewModel.updatePauseTime(0L)
            if (isGranted) fragment.downloadMergedPdf() else fragment.requireContext().showToast(
                fragment.getString(
                    shared.R.string.storage_permission_denied
                )
            )
        }

        fun newInstance(
            requestId: String? = null,
            requestStatus: String? = null,
            selectedFilter: String? = null,
            isFromDashboard: Boolean = false,
            isFromSearch: Boolean = false,
            isFromSignForm: Boolean = false
        ): DetailsFragment {
            // request_status and selected_filter default to null, and the flags default to false.
            // onCreate reads the search and sign-form flags, and restoreState receives the whole
            // bundle.
            val fragment = DetailsFragment()
            fragment.arguments = Bundle().apply {
                putString("request_id", requestId)
                putString("request_status", requestStatus)
                putString("selected_filter", selectedFilter)
                putBoolean("is_from_dashboard", isFromDashboard)
                putBoolean("is_from_search", isFromSearch)
                putBoolean("is_from_sign_form", isFromSignForm)
            }
            return fragment
        }

        private fun onPrimaryButtonClick(fragment: DetailsFragment, v: View) {
            // The detail card needs network. When canRecall is true it shows the info dialog,
            // otherwise it opens the editor in normal mode.
            if (!isNetworkConnected()) {
                fragment.requireContext().showDefaultToast()
                return
            }
            if (fragment.viewModel.canRecall()) fragment.showInfoDialog() else fragment.openEditor()
        }

        private fun onSecondaryButtonClick(fragment: DetailsFragment, v: View) {
            // Unlike the primary click, this has no network check. It opens the editor in
            // review-and-accept mode for the current signer.
            fragment.openEditor(isForReviewAndAccept = fragment.viewModel.isCurrentSigner())
        }

        private fun onNavigationClick(fragment: DetailsFragment, v: View) {
            // Wired only for sign-form screens in setupToolbar. It closes the pane without the
            // refresh flag.
            fragment.actionListener?.handleBackPress(true, false, false)
        }

        private fun onChildFragmentAttached(
            host: DetailsFragment,
            fm: FragmentManager,
            fragment: Fragment
        ) {
            // Listeners set through these setters are not saved with the sheets, so they are
            // reattached on every attach, including sheets the FragmentManager restores after
            // recreation.
            when (fragment) {
                is ActionConfirmFragment -> fragment.setListener(host)
                is RecallReasonDialogFragment -> fragment.setListener(host)
                is ExpiryDatePickerFragment -> fragment.setListener(host)
                is SignUploadFragment2 -> fragment.setFragmentListener(host)
                is ContactsInviteDialog -> fragment.setListener(host)
                is UnblockAccessSheet -> fragment.setConfirmCallback { actionId -> onActionIdSelected(host, actionId) }
                is CallbackSheetFragment -> fragment.setCallback(CallbackSheetAdapter(host))
                is PrintDocumentsBottomSheet -> fragment.setOnConfirmListener { isChecked -> toggleCompletionCertificate(host, isChecked) }
            }
        }
    }

    private var correctMenuItem: MenuItem? = null
    private var isRefreshPending: Boolean = false
    private var uploadSignedMenuItem: MenuItem? = null
    private var restoreMenuItem: MenuItem? = null
    private var auditTrailMenuItem: MenuItem? = null
    private var pendingDocumentOpener: PendingDocumentOpener? = null
    private var recallMenuItem: MenuItem? = null
    private var editMenuItem: MenuItem? = null
    private var cloneMenuItem: MenuItem? = null

    private fun showUploadSheet() {
        val fragmentManager = childFragmentManager
        if (fragmentManager.findFragmentByTag(UPLOAD_SIGNED_DOCUMENT_BOTTOM_SHEET_TAG) == null) {
            // Uses the action selected on the view model. Without a selection, every recipient
            // field falls back through orDefaultString. The tag check prevents stacking a second
            // sheet.
            SignUploadFragment2.newInstance(
                viewModel.getRequestId(),
                viewModel.getSelectedAction()?.actionId.orDefaultString(),
                viewModel.getSelectedAction()?.recipientEmail.orDefaultString(),
                viewModel.getSelectedAction()?.recipientName.orDefaultString()
            ).show(fragmentManager, UPLOAD_SIGNED_DOCUMENT_BOTTOM_SHEET_TAG)
        }
    }

    /**
     * Null or empty text becomes the placeholder string. updateActionViews uses it for a missing
     * decline reason.
     */
    private fun String?.orPlaceholder(): String = if (isNullOrEmpty()) {
        getString(R.string.empty_value_placeholder)
    } else {
        this
    }

    private fun setupSigners(domainAction: DomainAction) {
        // Copies the group's recipients into the shared view model and marks it loaded before the
        // sheet opens. An action without a signing group stores an empty list and opens no sheet.
        navController.recipients = ArrayList(domainAction.signingGroup?.recipients ?: emptyList())
        navController.loaded = true

        domainAction.signingGroup?.signingGroupId?.let {
            showSignerGroupRecipientSheet(it)
        }
    }

    private fun hideMenuItems() {
        // Resets a fixed set of items. Items not listed, such as schedule, confirm, cancel and
        // edit, keep their last visibility unless a status branch writes them.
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

    private var forwardMenuItem: MenuItem? = null
    private var signMenuItem: MenuItem? = null

    /**
     * Visibility is rebuilt on every call. A status not matched in the when leaves only the move
     * item shown, plus whatever the steps after it set.
     */
    private fun updateMenuForStatus(status: String, isDeleted: Boolean) {
        hideMenuItems()
        // Move is shown before the status branches run, and no branch hides it again.
        moveMenuItem?.isVisible = true
        when (status) {
            RequestStatus.IN_PROGRESS.status -> {
                // For IN_PROGRESS, extend, cancel, edit and upload-signed all need correct
                // permission for the request owner, remind needs send permission, and delete needs
                // delete permission on a request that is not deleted.
                extendMenuItem?.isVisible = viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                remindMenuItem?.isVisible = viewModel.getCurrentUser()?.isDocumentSendAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                cancelMenuItem?.isVisible = viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                // isEditable() is compared with true, so a null result hides the download item.
                downloadMenuItem?.isVisible = viewModel.isEditable() == true && viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                // isDraft is written in showRequestDetails before the menu is invalidated, so this
                // reads the current request's value.
                signMenuItem?.isVisible = viewModel.isDraft()
                restoreMenuItem?.isVisible = false
                deleteMenuItem?.isVisible =
                    !isDeleted && viewModel.getCurrentUser()?.isDocumentDeleteAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                editMenuItem?.isVisible = viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                uploadSignedMenuItem?.isVisible = viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()

            }
            RequestStatus.SCHEDULED.status -> {
                extendMenuItem?.isVisible = false
                remindMenuItem?.isVisible = false
                cancelMenuItem?.isVisible = false
                downloadMenuItem?.isVisible = false
                signMenuItem?.isVisible = false
                restoreMenuItem?.isVisible = false
                // SCHEDULED is the only status that shows the schedule and confirm items.
                scheduleMenuItem?.isVisible = true
                confirmMenuItem?.isVisible = true
                deleteMenuItem?.isVisible =
                    !isDeleted && viewModel.getCurrentUser()?.isDocumentDeleteAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                editMenuItem?.isVisible = viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()

            }
            RequestStatus.COMPLETED.status,
            RequestStatus.DECLINED.status -> {
                // COMPLETED and DECLINED share a branch. Only sign and delete can be shown; the
                // other action items are hidden.
                signMenuItem?.isVisible = viewModel.isDraft()
                deleteMenuItem?.isVisible =
                    !isDeleted && viewModel.getCurrentUser()?.isDocumentDeleteAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                cancelMenuItem?.isVisible = false
                remindMenuItem?.isVisible = false
                restoreMenuItem?.isVisible = false
                extendMenuItem?.isVisible = false
                downloadMenuItem?.isVisible = false
                editMenuItem?.isVisible = false
            }
            RequestStatus.EXPIRED.status -> {
                extendMenuItem?.isVisible = viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                deleteMenuItem?.isVisible =
                    !isDeleted && viewModel.getCurrentUser()?.isDocumentDeleteAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                signMenuItem?.isVisible = viewModel.isDraft()
                cancelMenuItem?.isVisible = false
                remindMenuItem?.isVisible = false
                restoreMenuItem?.isVisible = false
                downloadMenuItem?.isVisible = false
                editMenuItem?.isVisible = false

            }
            RequestStatus.MANUALLY_SIGNING_CORRECTION.status -> {
                cancelMenuItem?.isVisible = viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                remindMenuItem?.isVisible = false
                signMenuItem?.isVisible = viewModel.isDraft()
                restoreMenuItem?.isVisible = false
                // Delete stays hidden for requests under manual-signing correction regardless of
                // permission. Cancel depends on correct permission.
                deleteMenuItem?.isVisible = false
                extendMenuItem?.isVisible = false
                downloadMenuItem?.isVisible = false
                editMenuItem?.isVisible = false

            }
            RequestStatus.RECALLED.status -> {
                deleteMenuItem?.isVisible =
                    !isDeleted && viewModel.getCurrentUser()?.isDocumentDeleteAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                cancelMenuItem?.isVisible = false
                remindMenuItem?.isVisible = false
                restoreMenuItem?.isVisible = false
                extendMenuItem?.isVisible = false
                downloadMenuItem?.isVisible = false
                signMenuItem?.isVisible = false
                editMenuItem?.isVisible = false
            }

        }
        // Template and draft items are recomputed after the status branch, so they apply to every
        // status.
        updateTemplatesMenuItem()
        updateDraftMenuItem()
        // Requests in the deleted state get their own set of items
        if (viewModel.getSelectedFilter() == RequestStatus.DELETED.status || isDeleted) {
            // The deleted-state rules are applied last and override what the status branch set for
            // forward, extend, restore and delete.
            forwardMenuItem?.isVisible = false
            extendMenuItem?.isVisible = false
            restoreMenuItem?.isVisible = viewModel.getCurrentUser()?.isDocumentDeleteAllowed(
                viewModel.getRequest()?.ownerId.orDefaultString()
            )
                .orDefaultBoolean()
            // With only the DELETED filter active and isDeleted false, the delete item stays hidden
            // while the restore item can still show.
            deleteMenuItem?.isVisible =
                isDeleted && viewModel.getCurrentUser()?.isDocumentDeleteAllowed(viewModel.getRequest()?.ownerId.orDefaultString())
                    .orDefaultBoolean()
            // In the deleted state the delete item uses the delete-forever icon.
            deleteMenuItem?.icon = dialogHelper.getDrawable(DrawableIds.deleteForeverIcon, requireContext())
        }

    }
    /**
     * Reading this property creates the view model on first use.
     */
    private val navController get() = navControllerDelegate.value
    private var firstMenuItem: MenuItem? = null
    private var secondMenuItem: MenuItem? = null
    private var thirdMenuItem: MenuItem? = null
    private var fourthMenuItem: MenuItem? = null

    /**
     * Launched by startCreator. The result code is read from getResultData on the returned intent,
     * and a missing result is ignored.
     */
    private val editorActivityLauncher = registerForActivityResult(StartActivityForResult()) {

        val resultData = it.data?.getResultData()

        if (resultData != null) {
            when (resultData.resultCode) {
                47 -> {
                    showToast(
                        requireContext(),
                        getString(IntResourceIds.request_sent)
                    )
                    // Code 47 shows the request-sent toast and closes the pane with the refresh
                    // flag set.
                    actionListener?.handleBackPress(
                        true,
                        true,
                        false
                    )
                }

                // Code 96 and the SDK's send-to-others code both refetch details.
                96, ZSSDKEditorResultCode.SUCCESSFULLY_REQUEST_SEND_TO_OTHERS.code -> {
                    viewModel.fetchRequestDetails()
                }

                98 -> {
                    // Code 98 hands the next pending document to detailsHelper, parsed from the
                    // same extras handleCreatorResult reads.
                    val ownerSigning = it.data?.getBooleanExtra(
                        "is_owner_signing",
                        false
                    ).booleanOrDefault()
                    val nextDocDetails = it.data?.getStringExtra(
                        "next_document_data"
                    )
                    val documentDetails: DomainDocumentDetails? = GsonProvider.gson.fromJson(
                        nextDocDetails,
                        object : TypeToken<DomainDocumentDetails>() {}.type
                    )
                    detailsHelper?.openPendingDocument(documentDetails!!, ownerSigning)
                }
            }
        }
    }

    /**
     * Opens the creator for the request (or the template) a finished action produced. The
     * callers' events are tracked where they happen, so shouldTrack is only carried along.
     */
    private fun runAction(
        referenceId: String? = null,
        requestStatus: String? = null,
        templateId: String? = null,
        shouldCloseActivity: Boolean = false,
        shouldTrack: Boolean = false
    ) {
        // isFromTemplate follows from templateId being non-null. Example: save as template passes
        // only templateId, so the creator opens on the template with no request id.
        startCreator(requestId = referenceId, requestStatus = requestStatus, templateId = templateId, isFromTemplate = templateId != null)
        // Closes the pane after launching the creator, only for callers that ask.
        if (shouldCloseActivity) actionListener?.handleBackPress(true, true, false)
    }

    private fun startCreator(
        requestId: String? = null,
        requestStatus: String? = null,
        templateId: String? = null,
        isFromTemplate: Boolean = false,
        isEditDetails: Boolean = false
    ) {
        // Every extra is written even when its value is null, so the creator receives explicit
        // null or false values.
        editorActivityLauncher.launch(
            Intent(requireActivity(), ZSSDKCreatorActivity::class.java).apply {
                putExtra("request_id", requestId)
                putExtra("edit_details", isEditDetails)
                putExtra("template_id", templateId)
                putExtra("fromTemplate", isFromTemplate)
                putExtra("request_status", requestStatus)
            })
    }

    /**
     * Sums totalPages over every document, and an empty list yields 0. Example: documents of 3 and
     * 5 pages give 8.
     */
    private fun countTotalPages(documents: List<DomainDocument>): Int {
        var totalPages = 0
        for (document in documents) {
            totalPages += document.totalPages
        }
        return totalPages
    }

    private fun downloadCompletionCertificate() {
        // Offline returns before the permission check, so no permission dialog appears without
        // network.
        if (!isNetworkConnected()) {
            showDefaultToast(requireContext())
            return
        }
        // Check permission before downloading certificate
        if (ensureStoragePermission(storagePermissionLauncherCert)) {
            // Counts as a single document with the certificate flag, so zipping depends only on
            // hasAttachments.
            startDownloadWorker(
                requestId = viewModel.getRequestId(),
                documentName = "${viewModel.getRequest()?.requestName}_Completion_Certificate",
                numberOfDocument = 1,
                downloadCertificate = true
            )
        }
    }

    /** Launcher for the storage permission asked before downloading the completion certificate */
    private val storagePermissionLauncherCert =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            viewModel.updatePauseTime(0)
            if (isGranted) {
                // Permission granted, retry download
                downloadCompletionCertificate()
            } else {
                showToast(requireContext(), getString(IntResourceIds.storage_permission_denied))
            }
        }

    private fun downloadDocument() {
        if (!isNetworkConnected()) {
            showDefaultToast(requireContext())
            return
        }
        // Check permission before downloading document
        if (ensureStoragePermission(permissionLauncher)) {
            startDownloadWorker(
                requestId = viewModel.getRequestId(),
                documentName = requestNameOrDefault(viewModel.getRequest()?.requestName),
                numberOfDocument = viewModel.getRequest()?.documentIds?.size.intOrDefault()
            )
        }
    }

    private fun startDownloadWorker(
        requestId: String,
        documentName: String,
        numberOfDocument: Int,
        downloadCertificate: Boolean = false,
        isDownloadMergedFile: Boolean = false
    ) {
        val workManager = WorkManager.getInstance(requireContext())
        val downloadRequest = ZSSDKDownloadWorker.createRequest(
            documentName = documentName,
            requestId = requestId,
            isZipFile = if (numberOfDocument > 1) true else viewModel.hasAttachments(),
            downloadCertificate = downloadCertificate,
            isDownloadMergedFile = isDownloadMergedFile
        )

        // Work is unique under one fixed name. APPEND_OR_REPLACE runs a new request after any
        // download still pending or running, so it is not dropped.
        workManager.enqueueUniqueWork(
            "sign_sdk_download_worker",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            downloadRequest
        )
        // The toast confirms that the work was enqueued, not that the download finished.
        showToast(requireContext(), getString(ResIdsPrimary.download_started))
    }

    private fun downloadMergedPdf() {
        if (!isNetworkConnected()) {
            showDefaultToast(requireContext())
            return
        }
        if (ensureStoragePermission(storagePermissionLauncherPdf)) {
            // Counts as a single document with the merged-file flag, so zipping again depends only
            // on hasAttachments.
            startDownloadWorker(
                requestId = viewModel.getRequestId(),
                documentName = "${viewModel.getRequest()?.requestName}_merged_pdf",
                numberOfDocument = 1,
                downloadCertificate = false,
                isDownloadMergedFile = true
            )
        }
    }

    /** Launcher for the storage permission asked before downloading the merged PDF */
    private val storagePermissionLauncherPdf =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            viewModel.updatePauseTime(0)
            if (isGranted) {
                downloadMergedPdf()
            } else {
                showToast(requireContext(), getString(IntResourceIds.storage_permission_denied))
            }
        }

    private fun observeRequest() {
        // Each call registers a new observer tied to the view lifecycle. Null values are skipped,
        // and a non-null request is rendered through showRequestDetails.
        viewModel.getRequestLiveData().observe(viewLifecycleOwner) { request ->
            if (request != null) {
                showRequestDetails(request)
            }
        }
    }
    private lateinit var menuItemY: MenuItem

    private fun handleRequestDetails(requestDetails: DomainRequest) {
        // When the request has a payment action, rendering waits for the api_payment_details
        // state. Its success, failure or no-internet branch then calls observeRequest.
        if (!viewModel.hasPaymentAction(requestDetails.actions)) {
            observeRequest()
        }
    }

    private fun performRequestAction(action: String) {
        // The action id chosen in the unblock-access sheet resets that recipient's access. Success
        // then refetches details.
        viewModel.resetRecipientAccess(action)
    }

    private fun initializeView(savedInstanceState: Bundle?) {
        // restoreState runs first because the toolbar, menu and observers read the view model. The
        // observers are attached before the fetch so its LOADING and SUCCESS states are seen.
        // After recreation no fetch is made, and the state LiveData redelivers its latest value to
        // the new observer.
        viewModel.restoreState(savedInstanceState, requireArguments())
        setupToolbar()
        addMenuProviderToActivity()
        bindClickListeners()
        observeNetworkState()
        if (savedInstanceState == null) viewModel.fetchRequestDetails()
    }
    private var auxiliaryMenuItem: MenuItem? = null
    private var overflowMenuItem: MenuItem? = null

    private fun showRequestDetails(request: DomainRequest) {
        // The request is stored first because updateActionViews and the menu read it back from the
        // view model.
        storeRequest(request)
        if (request.documentIds.isNotEmpty()) {
            loadDocumentPreview(request)
        } else {
            // A request without documents shows the placeholder thumbnail and no loader.
            // loadDocumentPreview relies on this check for documentIds[0].
            binding?.thumbnailImage?.visibility = View.VISIBLE
            binding?.progressRing?.visibility = View.GONE
            binding?.thumbnailImage?.setImageResource(DrawableIds.documentPlaceholder)
        }

        applyStatusStyle(request.requestStatus)

        binding?.apply {
            primaryText.text = request.requestName

            // The description group is only made visible here when text exists.
            if(request.description.isNotEmpty()) {
                summaryGroup.visibility = View.VISIBLE
                labelText.text = request.description
            }
            secondaryText.text = request.requestTypeName.ifEmpty { "-" }
            tagText.text = request.folderName.ifEmpty { "-" }
            metaText.text = countTotalPages(request.documentIds).toString()
            // The owner line formats the first and last name into a single string resource.
            extraText.text = getString(ResIdsPrimary.ownerNameFormat, request.ownerFirstName, request.ownerLastName)
        }

        if (request.notes.isNotEmpty()) {
            binding?.footerGroup?.visibility = View.VISIBLE
            showNotes(request.notes)
        }

        updateRequestStatusViews(request)

        updateActionViews(request)

        applySequentialActions(request)

        // Update the request flags on the view model, then refresh on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.apply {
                // Editable needs a cancellable request with no checkout, and draft follows
                // isRequestActionable. The menu reads both through isEditable and isDraft.
                setEditable(isRequestCancellable(request) && !hasCheckout())
                setDraft(isRequestActionable(request))
            }
            withContext(Dispatchers.Main) {
                // The menu is invalidated only after the flags are written, so onPrepareMenu sees
                // the new download and sign visibility.
                activity?.invalidateOptionsMenu()
            }
        }
    }

    private fun updateActionViews(request: DomainRequest) {
        // DECLINED shows the decline reason. Manual-signing correction shows a fixed promo. Any
        // other status looks for an action awaiting manual-signing approval.
        if (request.requestStatus == RequestStatus.DECLINED.status) {

            binding?.infoGroup?.visibility = View.VISIBLE
            binding?.infoText?.text = request.declineReason.orPlaceholder()

        } else if (request.requestStatus == RequestStatus.MANUALLY_SIGNING_CORRECTION.status) {

            binding?.infoGroup?.visibility = View.GONE

            binding?.promoCard?.apply {
                // The promo is shown only to users allowed to correct the owner's documents.
                visibility = if (viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefault())
                                .orFalse()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            binding?.promoTitle?.apply {
                text = getString(ResIdsPrimary.manualSigningCorrectionMessage)
            }

            binding?.promoBody?.apply {
                text = getString(ResIdsPrimary.manualSigningCorrectionAction)
            }

            // Correction status clears the pending flag. The last branch sets it only when a
            // pending action is found and otherwise leaves it unchanged.
            viewModel.setManualSigningPending(false)
        } else {
            binding?.infoGroup?.visibility = View.GONE
            binding?.promoCard?.visibility = View.GONE
            // The second value is the recipient name from findManualSigningPendingAction, despite
            // the local name emailId.
            val (hasPendingManualAction, emailId) = findManualSigningPendingAction(request.actions)

            if (hasPendingManualAction) {

                binding?.promoCard?.apply {

                    visibility = if (viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefault())
                                    .orFalse()
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                binding?.promoTitle?.apply {
                    // The name is drawn bold in the highlight colour inside the pending message
                    // that embeds it.
                    text = emailId.applyBoldSubstring(
                        getString(ResIdsPrimary.manualSigningPendingMessage, emailId),
                        (requireContext()).resolveThemeColor(ColorAttrs.highlightColor)
                    )
                }

                binding?.promoBody?.apply {
                    text = getString(ResIdsPrimary.manualSigningPendingAction)
                }

                viewModel.setManualSigningPending(true)
            }
        }
    }

    private fun loadDocumentPreview(domainRequest: DomainRequest){
        // The progress ring follows the Coil request: shown on start and hidden on success or
        // error. On success, the first document's base64 imageString is decoded into the
        // thumbnail, or the placeholder is used when it is empty.
        binding?.thumbnailImage?.let { thumb->
            viewModel.loadRequestImage(domainRequest,object : ImageRequest.Listener {
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    super.onSuccess(request, result)

                    binding?.progressRing?.visibility = View.GONE

                    if(domainRequest.documentIds[0].imageString.isNullOrEmpty()){
                        binding?.thumbnailImage?.setImageResource(DrawableIds.documentPlaceholder)
                    }else{
                        val bitmap = domainRequest.documentIds[0].imageString.decodeBase64Bitmap()
                        binding?.thumbnailImage?.setImageBitmap(bitmap)
                    }
                }

                override fun onError(request: ImageRequest, result: ErrorResult) {
                    super.onError(request, result)

                    binding?.progressRing?.visibility = View.GONE
                }

                override fun onStart(request: ImageRequest) {
                    super.onStart(request)
                    binding?.progressRing?.visibility = View.VISIBLE
                }

            },requireContext(),thumb)
        }
    }

    private fun applySequentialActions(request: DomainRequest) {
        // Passes the request's actions, sequential flag and status straight to populateActions.
        populateActions(
            request.actions,
            request.isSequential,
            request.requestStatus
        )
    }

    private fun applyStatusStyle(requestStatus: String) {
        // Statuses are grouped into five labels. Scheduled and correction take their badge colour
        // from a theme attribute, while the others use fixed colours. A status in no group leaves
        // the previous text and badge.
        when (requestStatus) {
            RequestStatus.DECLINED.status,
            RequestStatus.REJECTED.status -> {
                binding?.let {
                    it.statusText.text = getString(ResIdsPrimary.statusDeclined)
                    it.badgeImage.background =
                        requireContext().getTintedDrawable(requireContext().getColor(ColorIds.declined))
                }
            }

            RequestStatus.COMPLETED.status,
            RequestStatus.SIGNED.status,
            RequestStatus.HOSTED.status,
            RequestStatus.APPROVED.status -> {
                binding?.let {
                    it.statusText.text = getString(ResIdsPrimary.statusCompleted)
                    it.badgeImage.background =
                        requireContext().getTintedDrawable(requireContext().getColor(ColorIds.completed))
                }
            }

            RequestStatus.MY_PENDING.status,
            RequestStatus.IN_PROGRESS.status,
            RequestStatus.TO_BE_HOSTED.status,
            RequestStatus.VIEWED.status,
            RequestStatus.UNOPENED.status,
            RequestStatus.MANUALLY_SIGNING_CORRECTION.status -> {
                binding?.let {
                    it.statusText.text = getString(ResIdsPrimary.statusInProgress)
                    it.badgeImage.background =
                        requireContext().getTintedDrawable(requireContext().getColor(ColorIds.inProgress))
                }
            }

            RequestStatus.SCHEDULED.status -> {
                binding?.let {
                    it.statusText.text = getString(ResIdsPrimary.statusScheduled)
                    it.badgeImage.background = requireContext().getTintedDrawable(
                        requireContext().resolveThemeColor(ColorAttrs.pendingStatusColor)
                    )
                }
            }

            RequestStatus.CORRECTION.status -> {
                binding?.let {
                    it.statusText.text = getString(ResIdsPrimary.statusCorrection)
                    it.badgeImage.background = requireContext().getTintedDrawable(
                        requireContext().resolveThemeColor(ColorAttrs.pendingStatusColor)
                    )
                }
            }

            RequestStatus.EXPIRED.status -> {
                binding?.let {
                    it.statusText.text = getString(ResIdsPrimary.statusExpired)
                    it.badgeImage.background =
                        requireContext().getTintedDrawable(requireContext().getColor(ColorIds.expired))
                }
            }

            RequestStatus.RECALLED.status -> {
                binding?.let {
                    it.statusText.text = getString(ResIdsPrimary.statusRecalled)
                    it.badgeImage.background =
                        requireContext().getTintedDrawable(requireContext().getColor(ColorIds.recalled))
                }
            }
        }
    }
  private var rescheduleMenuItem: MenuItem? = null
    private var sendNowMenuItem: MenuItem? = null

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

        // Example: scheduledTime 10:30 with zone UTC gives the label 10:30 (UTC).
        val scheduledLabel =
            "${request.scheduledData?.scheduledTime} (${request.scheduledData?.scheduledTimeZone})"

        val status = request.requestStatus

        when (status) {

            /* ---------------- IN PROGRESS / EXPIRED / CORRECTION / SCHEDULED ---------------- */
            RequestStatus.IN_PROGRESS.status,
            RequestStatus.EXPIRED.status,
            RequestStatus.MANUALLY_SIGNING_CORRECTION.status,
            RequestStatus.SCHEDULED.status,
            RequestStatus.CORRECTION.status -> {

                // Pending statuses show the value text. Expired quotes the expiry date, scheduled
                // quotes the schedule label, and the rest quote the modified time.
                binding?.valueText?.visibility = View.VISIBLE

                binding?.valueText?.let { text ->

                    text.text = when (status) {

                        RequestStatus.EXPIRED.status ->
                            getString(R.string.requests_expired, expireDate)

                        RequestStatus.SCHEDULED.status -> {

                            // The cover caption is changed as a side effect while the scheduled
                            // text is being built.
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

                        // The scheduled label is shown as built, without getDefaultString(). The other
                        // statuses show the localized submission date.
                        RequestStatus.SCHEDULED.status -> scheduledLabel

                        else ->
                            dialogHelper.getDefaultString(signedDate)
                    }

                binding?.headerTitle?.text =
                    when (status) {

                        // Scheduled requests show the modified time as the header. Every other
                        // status in this group shows the expiry date.
                        RequestStatus.SCHEDULED.status -> tempDate

                        else ->
                            dialogHelper.getDefaultString(expireDate)
                    }

                // The subtitle switches between the scheduled label and the expiry label.
                binding?.subtitleText?.text =
                    getString(
                        if (status == RequestStatus.SCHEDULED.status)
                            R.string.requests_scheduled_label
                        else
                            R.string.requests_expire_upper
                    )
            }
        }

        when (status) {

            /* ---------------- DECLINED / RECALLED / COMPLETED ---------------- */

            RequestStatus.DECLINED.status,
            RequestStatus.RECALLED.status,
            RequestStatus.COMPLETED.status -> {

                binding?.valueText?.visibility = View.VISIBLE

                // Finished statuses show the submission date as the action label and the action
                // time as the header.
                binding?.actionLabel?.text =
                    dialogHelper.getDefaultString(signedDate)

                binding?.headerTitle?.text =
                    dialogHelper.getDefaultString(actionDate)

                binding?.valueText?.let { text ->

                    text.text =
                        when (status) {

                            RequestStatus.RECALLED.status ->
                                getString(R.string.requests_recalled, actionDate).also {

                                    // Recalled requests also change the subtitle, through also,
                                    // while their value text is built.
                                    binding?.subtitleText?.setText(
                                        getString(R.string.req_header_recall_on)
                                    )
                                }

                            RequestStatus.COMPLETED.status ->
                                getString(R.string.requests_completed, actionDate)

                            else -> {

                                // Only DECLINED reaches this else, since the outer case lists just
                                // three statuses. It sets the generic subtitle.
                                binding?.subtitleText?.setText(
                                    getString(R.string.requests_upper)
                                )

                                getString(R.string.requests_declined, actionDate)
                            }
                        }
                }
            }
        }
    }
    private fun showErrorMessage(){
        // Used when template permission is missing. The parent pane shows the cancelled message
        // with the second argument true.
        actionListener?.showMessage(getString(shared.R.string.dialog_cancelled),true)
    }

    private fun bindChildFragment(fragment: Fragment?) {
        // Three parent types provide both the pane controller and the pending-document opener.
        // SignFormsListFragment provides only the pane controller, so detailsHelper stays null
        // there.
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

        // Tracks the event before launching the creator in edit-details mode on the current
        // request.
        EventDispatcher.track(ZSEvents.DocumentDetails.EditDocumentProperties)
        startCreator(
            requestId = viewModel.getRequestId(),
            requestStatus = viewModel.getRequestStatus(),
            isEditDetails = true
        )
    }
    private fun openEditor(isForReviewAndAccept: Boolean = false) {
        val intent = Intent(requireContext(), ZSSDKEditorActivity::class.java)
        intent.putExtra("request_id", viewModel.getRequestId())

        // Widgets are shown only for DRAFT and MANUALLY_SIGNING_CORRECTION requests.
        intent.putExtra(
            "show_widgets",
            viewModel.getRequestStatus() == RequestStatus.DRAFT.status ||
                    viewModel.getRequestStatus() == RequestStatus.MANUALLY_SIGNING_CORRECTION.status
        )

        if (isForReviewAndAccept) {
            viewModel.setHasAttachments(true)
            // Review mode sends the action id and signer version id that
            // findManualSigningPendingAction stored, so it depends on updateActionViews having
            // found a pending action.
            intent.putExtra("action_id", viewModel.getReason())
            intent.putExtra("isForReviewAndAccept", true)
            intent.putExtra("signerVersionId", viewModel.getActionName())
        }

        intent.putExtra("self_sign", viewModel.isSelfSign())

        // The result returns through activityResultLauncher to handleCreatorResult.
        activityResultLauncher.launch(intent)
    }
    private fun downloadOrPrintDocument() {

        when (viewModel.getRequestStatus()) {

            // COMPLETED requests first open the print sheet, whose confirm enqueues the work with
            // the certificate choice. Other statuses enqueue printing directly with no certificate
            // flag.
            RequestStatus.COMPLETED.status -> {
                PrintDocumentsBottomSheet.show(
                    childFragmentManager,
                )
            }

            else -> {
                ZSSDKDownloadAndPrintWorker.enqueueWork(
                    requireActivity(),
                    viewModel.getRequestId(),
                    viewModel.getRequest()?.requestName.requestNameOrDefault()
                )
            }
        }
    }

    private fun saveScheduledTime(dateAndTime: String, timeZone: String) {

        viewModel.setRescheduleDate(dateAndTime)
        viewModel.setRescheduleTime(timeZone)
        // Both values are stored before the stop call, because the stop's success branch checks
        // hasRescheduleDetails to decide whether to reschedule.
        viewModel.stopScheduleSend()
    }
    private fun showActionRecipient(domainAction: DomainAction) {
        // Requires a non-null actionId, since !! throws otherwise. A missing email becomes empty,
        // and a missing verification type falls back through nullLiteralOrDefault to EMAIL.
        val actionId = domainAction.actionId!!
        UnblockAccessSheet.show(
            actionId = actionId,
            recipientName = domainAction.recipientName,
            recipientEmail = domainAction.recipientEmail ?: "",
            authenticationType = domainAction.verificationType
                .nullLiteralOrDefault(VerificationType.EMAIL.type),
            fragmentManager = childFragmentManager
        )
    }
    private fun showWitnessRecipient(witnessAction: DomainSubAction) {
        // Same sheet and fallbacks as showActionRecipient, applied to a witness sub-action.
        val actionId = witnessAction.actionId!!
        UnblockAccessSheet.show(
            actionId = actionId,
            recipientName = witnessAction.recipientName,
            recipientEmail = witnessAction.recipientEmail ?: "",
            authenticationType = witnessAction.verificationType
                .nullLiteralOrDefault(VerificationType.EMAIL.type),
            fragmentManager = childFragmentManager
        )
    }

    private fun storeRequest(request: DomainRequest) {
        // Request, status and self-sign flag are kept on the view model, where the menu, the
        // editor launch and the dialogs read them.
        viewModel.setRequest(request)
        viewModel.setRequestStatus(request.requestStatus)
        viewModel.setSelfSign(request.selfSign)
    }
    private var bindingExt: DetailBinding? = null
    private var actionMenuItem: MenuItem? = null
    private var signFormPrimaryMenuItem: MenuItem? = null
    private var signFormSecondaryMenuItem: MenuItem? = null
    private var optionsMenuItem: MenuItem? = null
    private var toolbarMenuItem: MenuItem? = null

    // endregion

    // region Override Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        // The parent is bound before super.onCreate, and the attach listener is added before it as
        // well. Child sheets restored during super.onCreate are attached then and get their
        // listeners.
        bindChildFragment(parentFragment)
        registerFragmentCallbacks()
        super.onCreate(savedInstanceState)
        isFromSearch = requireArguments().getBoolean("is_from_search", false)
        isFromSignForm = requireArguments().getBoolean("is_from_sign_form", false)

        // Created after super.onCreate and before any view exists.
        viewModel = ViewModelProvider(this)[RequestViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept in bindingExt until onDestroyView clears it.
        bindingExt = DetailBinding.inflate(inflater, container, false)
        return bindingExt?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding the destroyed view hierarchy. The
        // binding getter returns null afterwards.
        bindingExt = null
    }

    override fun onDestroy() {
        (requireActivity() as MenuHost).removeMenuProvider(menuProvider)
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onResume() {
        // Removing before adding avoids a duplicate registration and puts this callback last in
        // the dispatcher, where it is the first to receive back presses.
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        super.onResume()
    }

    override fun onReasonSubmitted(reason: String) {
        val reasonType: String = getString(ResIdsPrimary.recall_reason_type)
        // Called by the recall sheet. The server outcome arrives as the api_recall_request state.
        viewModel.recallRequest(reasonType, reason)
    }

    override fun onExpiryChanged(newExpireTime: Long) {
        val fromScreen = getString(ResIdsPrimary.extend_from_screen)
        // The picked time is formatted by formatExpiryDate before extendRequest. Its outcome
        // arrives as api_extend_request.
        val expiryDate = newExpireTime.formatExpiryDate()
        viewModel.extendRequest(fromScreen, expiryDate)
    }

    override fun onConfirmed() {
        val actionType: String = getString(ResIdsPrimary.remind_action_type)
        // Called by the reminder sheet. The outcome arrives as api_remind_request.
        viewModel.remindRequest(actionType)
    }

    override fun showError(message: String) {
        showToast(requireContext(), message)
    }

    override fun onError(signSDKException: ZSSDKFailureException) {
        val errorDetail = ErrorMapper.map(signSDKException)
        // SDK errors are mapped by ErrorMapper. onError passes a no-op positive listener, and
        // onSdkFailure passes none.
        handleFailureResponse(errorDetail, onPositiveButtonClickListener = {}, fragmentManager = childFragmentManager)
    }

    override fun onSdkFailure(signSDKException: ZSSDKFailureException) {
        handleFailureResponse(ErrorMapper.map(signSDKException), fragmentManager = childFragmentManager)
    }

    override fun onRefreshRequested() {
        super.onRefreshRequested()
        // The callback is removed so the next back press is not captured again. Sign-form items
        // are restored, and the pane is told whether an action ran and whether tablet-landscape
        // handling applies.
        backPressedCallback.remove()
        if (isFromSignForm) {
            signFormPrimaryMenuItem?.setVisible(true)
            signFormSecondaryMenuItem?.setVisible(true)
        }
        actionListener?.handleBackPress(true, viewModel.isInProgress(), !isFromSignForm && dialogHelper.isTabletLandscape())
    }

    override fun onMessage(message: String) {
        // The message text is not used. The status is forced to manual-signing correction before
        // refetching.
        viewModel.setRequestStatus(RequestStatus.MANUALLY_SIGNING_CORRECTION.status)
        viewModel.fetchRequestDetails()
    }

    // region Private Methods
    private fun setupToolbar() {
        bindingExt?.toolbar?.apply {
            title = ""
            // Only sign-form screens get this navigation listener. On tablet landscape outside
            // sign forms, the home and up affordances are hidden.
            if (isFromSignForm) setNavigationOnClickListener { onNavigationClick(this@DetailsFragment, it) }
            (requireActivity() as AppCompatActivity).setSupportActionBar(this)
            if (dialogHelper.isTabletLandscape() && !isFromSignForm) {
                (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
                (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(false)
            } else {
                (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
                (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
            }
        }
    }

    private fun observeNetworkState() {
        // The user observer keeps permission checks current, and the state observer feeds every
        // API result into handleNetworkState.
        viewModel.getUserLiveData().observe(viewLifecycleOwner) { user ->
            onUserChanged(viewModel, user)
        }
        viewModel.getStateLiveData().observe(viewLifecycleOwner) { state ->
            handleNetworkState(this, viewModel, state)
        }
    }

    private fun addMenuProviderToActivity() {
        (requireActivity() as MenuHost).addMenuProvider(menuProvider, viewLifecycleOwner)
    }

    private fun bindClickListeners() {
        // The detail card runs the primary click path, which checks network and canRecall. The
        // action button opens review mode.
        bindingExt?.detailCard?.setOnClickListener { onPrimaryButtonClick(this, it) }
        bindingExt?.actionButton?.setOnClickListener { onSecondaryButtonClick(this, it) }
    }

    private fun registerFragmentCallbacks() {
        childFragmentManager.addFragmentOnAttachListener { fm, f ->
            onChildFragmentAttached(this, fm, f)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun showNotes(notesValue: String) {
        // Notes are HTML-escaped with TextUtils.htmlEncode before being placed into the light or
        // dark template, so markup in notes shows as text.
        if (notesValue.isNotEmpty()) {
            bindingExt?.detailText?.visibility = View.GONE
            bindingExt?.webView?.visibility = View.VISIBLE
            bindingExt?.webView?.settings?.javaScriptEnabled = true
            bindingExt?.webView?.settings?.defaultFontSize = 14
            bindingExt?.webView?.settings?.defaultTextEncodingName = "utf-8"
            bindingExt?.webView?.setBackgroundColor(Color.TRANSPARENT)
            bindingExt?.webView?.webViewClient = NotesWebViewClient()
            val mimeType = "text/html; charset=UTF-8"
            val encoding = "utf-8"
            val htmlData = if (resources.configuration.uiMode.isNightModeFlag()) {
                String.format(getString(ResIdsPrimary.notes_html_dark), TextUtils.htmlEncode(notesValue))
            } else {
                String.format(getString(ResIdsPrimary.notes_html_light), TextUtils.htmlEncode(notesValue))
            }
            // The page is loaded with an empty base URL and UTF-8 encoding.
            bindingExt?.webView?.loadDataWithBaseURL("", htmlData, mimeType, encoding, "")
        } else {
            bindingExt?.webView?.visibility = View.GONE
            bindingExt?.detailText?.visibility = View.VISIBLE
            bindingExt?.detailText?.text = "-"
        }
    }

    /**
     * Setting any WebViewClient makes link navigation load inside this WebView rather than being
     * handed to another app. This subclass adds no overrides.
     */
    private class NotesWebViewClient : WebViewClient()
}
