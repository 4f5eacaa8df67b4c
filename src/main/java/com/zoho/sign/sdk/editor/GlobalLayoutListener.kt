/*
 * Work is ordered as follows: the first page is selected, the document list is set up, field
 * groups load, and then the summary may show. The first document comes from pagePositionList when
 * that list has entries. Otherwise it comes from documentPageModelList.
 */
package com.zoho.sign.sdk.editor

import android.view.View
import android.view.ViewTreeObserver
import com.zoho.sign.sdk.editor.model.PagePositionModel
import com.zoho.sign.sdk.extension.RequestStatus
import app.cloud.confirm.DocumentSummaryFragment
import kotlin.jvm.internal.Ref
import app.document.download.SignViewModel

/**
 * Runs once after the first layout pass: detaches itself, selects the first document
 * and shows the summary when the current user still has to sign.
 */
internal class GlobalLayoutListener(
    private val rootView: View,
    private val registrarRef: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener>,
    private val viewModel: SignViewModel,
    private val activity: ZSSDKEditorActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val vto = rootView.viewTreeObserver
        // Removes the listener held in registrarRef, so later layout passes do not repeat this
        // work.
        vto.removeOnGlobalLayoutListener(registrarRef.element)
        if (viewModel.pagePositionList.isNotEmpty()) {
            // The entry is cast to a nullable type, and the !! that follows throws if the entry is
            // null.
            val current = viewModel.pagePositionList[0] as PagePositionModel?
            activity.selectDocumentPage(current!!.documentId, 0)
        } else {
            // Throws when documentPageModelList is empty.
            activity.selectDocumentPage(viewModel.documentPageModelList[0].documentId, 0)
        }

        activity.documentListView()

        activity.loadFieldGroups()

        // A null requestStatus, or any status other than the two listed, skips the summary.
        if (viewModel.hasToSign && !viewModel.isOfflineSigned && !viewModel.isSubmitInProgress) {
            val requestStatus: String? = activity.signerState.documentDetails?.requestStatus
            if (requestStatus == RequestStatus.IN_PROGRESS.status || requestStatus == RequestStatus.MY_PENDING.status) {
                DocumentSummaryFragment.Companion.show(activity.getSupportFragmentManager())
            }
        }
    }
}
