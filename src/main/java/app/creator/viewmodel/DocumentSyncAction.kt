/*
 * Callable action that syncs one stored upload document by its documentId through the view model's
 * repository.
 */
package app.creator.viewmodel

import com.zoho.sign.sdk.database.DatabaseUploadDocumentModel
import com.zoho.sign.sdk.network.ZSSDKNetworkResponse

class DocumentSyncAction(private val viewModel: DocumentRequestViewModel, private val document: DatabaseUploadDocumentModel) {
    suspend operator fun invoke(): ZSSDKNetworkResponse<String> {
        return viewModel.repository.syncDocument(document.documentId)
    }
}
