/*
 * Callbacks for a list of documents being uploaded: adding, removing or tapping one (with the
 * tapped view), clearing all, and changes carrying the whole current list.
 */
package app.upload

import android.view.View
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel

interface UploadDocumentListener {
  fun onDocumentRemoved(uploadDocumentModel: DomainUploadDocumentModel)

  fun onDocumentsCleared()

  fun onDocumentClicked(uploadDocumentModel: DomainUploadDocumentModel, view: View)

  fun onDocumentsChanged(currentList: List<DomainUploadDocumentModel>)

  fun onDocumentAdded(uploadDocumentModel: DomainUploadDocumentModel)
}
