package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.view.MenuItem
import app.cloud.confirm.SignErrorCallback
import app.contacts.SigningErrorListener
import app.requests2.RequestViewModel
import app.resources2.DrawableIds
import app.sign.ui2.ZSBaseFragment
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.domainmodel.isDocumentCorrectAllowed
import com.zoho.sign.sdk.network.domainmodel.isDocumentDeleteAllowed
import com.zoho.sign.sdk.network.domainmodel.isDocumentSendAllowed

/**
 * Details screen for a request. Menu visibility depends on the request status and on the current
 * user's permissions against the request owner.
 */
class DetailsFragment : ZSBaseFragment(),
    ConfirmListener,
    ReasonCallback,
    ExpiryListener,
    SignErrorCallback,
    SigningErrorListener {

    private lateinit var viewModel: RequestViewModel

    /**
     * These stay null until assigned, so each update goes through ?. and does nothing for an item
     * not yet set.
     */
    private var menuItemB: MenuItem? = null
    private var menuItemA: MenuItem? = null
    private var menuItemF: MenuItem? = null
    private var menuItemG: MenuItem? = null
    private var menuItemS: MenuItem? = null
    private var menuItemT: MenuItem? = null
    private var menuItemU: MenuItem? = null
    private var menuItemV: MenuItem? = null
    private var menuItemW: MenuItem? = null
    private var menuItemZ: MenuItem? = null
    private var menuItemK: MenuItem? = null
    private var menuItemX: MenuItem? = null
    private var menuItemH:MenuItem? = null

    /**
     * Visibility is rebuilt on every call. A status not matched in the when leaves only K shown,
     * plus whatever the steps after it set.
     */
    private fun updateMenuForStatus(status: String, isDeleted: Boolean) {
        // Must run first, so items a branch leaves untouched do not keep the visibility set for a
        // previous status.
        hideMenuItems()
        menuItemK?.isVisible = true
        when (status) {
            RequestStatus.IN_PROGRESS.status -> {
                // A missing user or permission result falls back to orDefaultBoolean, and a
                // missing owner id falls back to orDefaultString, so this never throws on null.
                menuItemW?.isVisible = viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                menuItemT?.isVisible = viewModel.getCurrentUser()?.isDocumentSendAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                menuItemS?.isVisible = viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                // isEditable() is compared with true, so a null result hides Z.
                menuItemZ?.isVisible = viewModel.isEditable() == true && viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                menuItemA?.isVisible = viewModel.isDraft()
                menuItemU?.isVisible = false
                menuItemV?.isVisible =
                    !isDeleted && viewModel.getCurrentUser()?.isDocumentDeleteAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                menuItemX?.isVisible = viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                menuItemH?.isVisible = viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()

            }
            RequestStatus.SCHEDULED.status -> {
                menuItemW?.isVisible = false
                menuItemT?.isVisible = false
                menuItemS?.isVisible = false
                menuItemZ?.isVisible = false
                menuItemA?.isVisible = false
                menuItemU?.isVisible = false
                // SCHEDULED is the only status that shows F and G.
                menuItemF?.isVisible = true
                menuItemG?.isVisible = true
                menuItemV?.isVisible =
                    !isDeleted && viewModel.getCurrentUser()?.isDocumentDeleteAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                menuItemX?.isVisible = viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()

            }
            RequestStatus.COMPLETED.status,
            RequestStatus.DECLINED.status -> {
                menuItemA?.isVisible = viewModel.isDraft()
                menuItemV?.isVisible =
                    !isDeleted && viewModel.getCurrentUser()?.isDocumentDeleteAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                menuItemS?.isVisible = false
                menuItemT?.isVisible = false
                menuItemU?.isVisible = false
                menuItemW?.isVisible = false
                menuItemZ?.isVisible = false
                menuItemX?.isVisible = false
            }
            RequestStatus.EXPIRED.status -> {
                menuItemW?.isVisible = viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                menuItemV?.isVisible =
                    !isDeleted && viewModel.getCurrentUser()?.isDocumentDeleteAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                menuItemA?.isVisible = viewModel.isDraft()
                menuItemS?.isVisible = false
                menuItemT?.isVisible = false
                menuItemU?.isVisible = false
                menuItemZ?.isVisible = false
                menuItemX?.isVisible = false

            }
            RequestStatus.MANUALLY_SIGNING_CORRECTION.status -> {
                menuItemS?.isVisible = viewModel.getCurrentUser()?.isDocumentCorrectAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                menuItemT?.isVisible = false
                menuItemA?.isVisible = viewModel.isDraft()
                menuItemU?.isVisible = false
                // Hidden for this status even when the request is not deleted.
                menuItemV?.isVisible = false
                menuItemW?.isVisible = false
                menuItemZ?.isVisible = false
                menuItemX?.isVisible = false

            }
            RequestStatus.RECALLED.status -> {
                menuItemV?.isVisible =
                    !isDeleted && viewModel.getCurrentUser()?.isDocumentDeleteAllowed(viewModel.getRequest()?.ownerId.orDefaultString()).orDefaultBoolean()
                menuItemS?.isVisible = false
                menuItemT?.isVisible = false
                menuItemU?.isVisible = false
                menuItemW?.isVisible = false
                menuItemZ?.isVisible = false
                menuItemA?.isVisible = false
                menuItemX?.isVisible = false
            }

        }
        // Called after the when, so these updates can override the per-status result.
        updateTemplatesMenuItem()
        updateDraftMenuItem()
        // Requests in the deleted state get their own set of items
        if (viewModel.getSelectedFilter() == RequestStatus.DELETED.status || isDeleted) {
            // This block runs last, so for deleted requests it overrides both the per-status
            // results and the template and draft updates.
            menuItemB?.isVisible = false
            menuItemW?.isVisible = false
            menuItemU?.isVisible = viewModel.getCurrentUser()?.isDocumentDeleteAllowed(
                viewModel.getRequest()?.ownerId.orDefaultString()
            )
                .orDefaultBoolean()
            // With only the DELETED filter active and isDeleted false, V stays hidden while U can
            // still show.
            menuItemV?.isVisible =
                isDeleted && viewModel.getCurrentUser()?.isDocumentDeleteAllowed(viewModel.getRequest()?.ownerId.orDefaultString())
                    .orDefaultBoolean()
            menuItemV?.icon = getDialogHelper().getDrawable(DrawableIds.deleteForeverIcon, requireContext())
        }

    }

}
