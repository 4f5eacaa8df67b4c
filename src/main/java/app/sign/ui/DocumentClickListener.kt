/*
 * Callback through which the document list reports which request card the user tapped.
 */
package app.sign.ui

import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails

interface DocumentClickListener {
    fun onDocumentClick(documentDetails: DomainDocumentDetails)
}
