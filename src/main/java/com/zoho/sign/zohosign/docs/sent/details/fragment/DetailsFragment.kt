package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.menu.MenuBuilder
import app.ui.binding.DetailBinding
import c.c_2
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.zohosign.docs.received.details.PendingDocumentOpener
import app.cloud.confirm.SignErrorCallback
import app.contacts.SigningErrorListener
import d.f_2
import d.g_2
import app.docs.host.PaneController
import k4.w_2
import app.requests2.RequestViewModel
import resources.MenuIds
import app.resources2.ViewIds
import app.sign.ui2.ZSBaseFragment

class DetailsFragment : ZSBaseFragment(), ConfirmListener, ReasonCallback, ExpiryListener,
    SignErrorCallback, SigningErrorListener {

    /**
     * Created on first access, not at construction.
     */
    private val navControllerDelegate: Lazy<EngagementDao> = lazy { bindScopeSuccess(this) }
    private var binding: DetailBinding? = null
    /**
     * Every menu callback reads this. It must be assigned before the menu is built, or access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: RequestViewModel
    private var detailsHelper: PendingDocumentOpener? = null
    private var actionListener: PaneController? = null
    private var isFromSearch: Boolean = false
    private var isFromSignForm: Boolean = false

    /**
     * These are null until the item loop fills them, and they stay null for items the inflated
     * menu does not contain.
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

    private val menuProvider = object : w_2 {
        @SuppressLint("RestrictedApi")
        override fun d(menu: Menu, menuInflater: MenuInflater) {
            if (menu is MenuBuilder) {
                menu.f0(true)
            }
            val request = viewModel
            // The download submenu is filled only for completed requests. Its items are then
            // handled by the certificate, document and merged-PDF branches below.
            if (request.requestStatus == RequestStatus.COMPLETED.status) {
                val subMenuItem = menu.findItem(ViewIds.menuDownloadOptions)
                subMenuItem?.subMenu?.let {
                    requireActivity().menuInflater.inflate(MenuIds.downloadOptions, it)
                }
            }
        }

        override fun b(menu: Menu) {
            val itemCount = menu.size()
            // Menu.getItem walks only top-level items, so items inside submenus are never cached
            // here.
            for (i in 0 until itemCount) {
                val item = menu.getItem(i)
                when (item.itemId) {
                    ViewIds.menuRemind -> setRemindMenuItem(this@DetailsFragment, item)
                    ViewIds.menuShare -> setShareMenuItem(this@DetailsFragment, item)
                    ViewIds.menuExtendExpiry -> setExtendMenuItem(this@DetailsFragment, item)
                    ViewIds.menuDelete -> setDeleteMenuItem(this@DetailsFragment, item)
                    ViewIds.menuWithdraw -> setWithdrawMenuItem(this@DetailsFragment, item)
                    ViewIds.menuMove -> setMoveMenuItem(this@DetailsFragment, item)
                    ViewIds.menuPrint -> setPrintMenuItem(this@DetailsFragment, item)
                    ViewIds.menuCancel -> setCancelMenuItem(this@DetailsFragment, item)
                    ViewIds.menuResend -> setResendMenuItem(this@DetailsFragment, item)
                    ViewIds.menuSaveAsTemplate -> setSaveAsTemplateMenuItem(this@DetailsFragment, item)
                    ViewIds.menuSchedule -> setScheduleMenuItem(this@DetailsFragment, item)
                    ViewIds.menuConfirm -> setConfirmMenuItem(this@DetailsFragment, item)
                    ViewIds.menuDownload -> setDownloadMenuItem(this@DetailsFragment, item)
                    ViewIds.menuDetails -> setDetailsMenuItem(this@DetailsFragment, item)
                    ViewIds.menuActivity -> setActivityMenuItem(this@DetailsFragment, item)
                    ViewIds.menuReload -> setReloadMenuItem(this@DetailsFragment, item)
                }
            }
            val request = viewModel
            // This runs after the loop so that the cached menu references are set before the
            // status update uses them.
            updateRequestStatus(this@DetailsFragment, request.requestStatus, request.request?.isDeleted.orDefaultBoolean())
        }

        override fun c(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                // The home button takes the same path as the back callback.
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
                        // While the request can be recalled, cancelling, resending, saving as a
                        // template and the download item all show the info dialog instead of
                        // acting.
                        if (viewModel.canRecall()) {
                            onShowInfoDialog(this@DetailsFragment)
                        } else {
                            cancelRequest(this@DetailsFragment)
                        }
                    } else {
                        requireContext().showDefaultToast()
                    }
                ViewIds.menuDownloadOptions -> {
                    // A null request counts as not completed, so it downloads directly. For a
                    // completed request this branch does nothing and only returns true.
                    if (viewModel.request?.requestStatus != RequestStatus.COMPLETED.status) {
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
                ViewIds.menuMove ->
                    if (isNetworkConnected()) {
                        moveToFolder(this@DetailsFragment)
                    } else {
                        requireContext().showDefaultToast()
                    }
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
                // canRecall is checked before the network here and in the download branch. Cancel
                // and resend check the network first.
                ViewIds.menuSaveAsTemplate -> {
                    if (viewModel.canRecall()) {
                        onShowInfoDialog(this@DetailsFragment)
                    } else if (viewModel.currentUser?.profile?.permissions?.templatesPermission?.create.orDefaultBoolean()
                        && viewModel.currentUser?.features?.templates.orDefaultBoolean()) {
                        if (isNetworkConnected()) {
                            viewModel.saveAsTemplate()
                        } else {
                            requireContext().showDefaultToast()
                        }
                        // True is returned only on the permission path, even when the toast is
                        // shown because the device is offline.
                        return true
                    } else {
                        retryErrorMessage(this@DetailsFragment)
                    }
                    // False is returned after the info dialog or the error message, so the click
                    // is reported as unhandled.
                    return false
                }
                ViewIds.menuSchedule ->
                    if (isNetworkConnected()) {
                        ScheduleDialog.show(childFragmentManager, viewModel.request?.scheduledData)
                    } else {
                        requireContext().showDefaultToast()
                    }
                ViewIds.menuConfirm ->
                    if (isNetworkConnected()) {
                        onShowConfirmDialog(this@DetailsFragment)
                    } else {
                        requireContext().showDefaultToast()
                    }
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
                        // Without a loaded request, reload does nothing, but the click still
                        // counts as handled.
                        if (viewModel.request != null) {
                            invokeReloadDetails(this@DetailsFragment)
                        }
                    } else {
                        requireContext().showDefaultToast()
                    }
                else -> return false
            }
            // Every matched item except save-as-template ends here as handled, including ones that
            // only showed the offline toast.
            return true
        }
    }

    /**
     * Enabled from construction, so while it is registered, back always goes to onRefreshRequested
     * and never to the default handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onRefreshRequested()
        }
    }

    /**
     * Registration happens in a property initializer, which runs before the fragment is created.
     * That satisfies the AndroidX rule that registerForActivityResult must be called before
     * CREATED.
     */
    private val permissionLauncher: c_2<String> =
        registerForActivityResult(f_2()) {
            onDownloadPermissionResult(this@DetailsFragment, it)
        }

    /**
     * Each registration binds one result callback, so every result handler needs its own launcher.
     */
    private val permissionLauncher2: c_2<String> =
        registerForActivityResult(f_2()) {
            onPermissionResult(this@DetailsFragment, it)
        }

    private val storagePermissionLauncher: c_2<String> =
        registerForActivityResult(f_2()) {
            onStoragePermissionResult(this@DetailsFragment, it)
        }

    private val activityResultLauncher: c_2<Intent> =
        registerForActivityResult(g_2()) {
            onEditorResult(this@DetailsFragment, it)
        }

    private val activityLauncher: c_2<Intent> =
        registerForActivityResult(g_2()) {
            handleCreatorResult(this@DetailsFragment, it)
        }

}
