/*
 * Callbacks for a tapped document, with an optional owner-signing flag and message, and for a
 * tapped status sheet.
 */
package app.cloud.confirm

import android.view.View
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails

interface DocumentClickListener {
    fun onDocumentClicked(documentDetails: DomainDocumentDetails, isOwnerSigning: Boolean = false, message: String = "")
    fun onStatusSheetClicked(view: View)
}
