/*
 * Bundles a document's id, name, order, size, page count and an image string, all kept as optional
 * text.
 */
package com.zoho.sign.sdk.network.domainmodel

data class DomainActionVerificationTypeDocumentId(
    var imageString: String? = null,
    var documentName: String? = null,
    var documentSize: String? = null,
    var documentOrder: String? = null,
    var totalPages: String? = null,
    var documentId: String? = null
)
