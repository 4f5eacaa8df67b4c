/*
 * Callback that opens a pending document, with owner-signing and from-search flags.
 */
package com.zoho.sign.zohosign.docs.received.details

import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails

interface PendingDocumentOpener {
    fun openPendingDocument(documentDetails: DomainDocumentDetails, isOwnerSigning:Boolean, isFromSearch: Boolean=false)

}
