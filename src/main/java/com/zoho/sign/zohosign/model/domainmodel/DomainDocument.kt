/*
 * Holds one document's id, image, name, size, order and page count, with size defaulting to -1.
 */
package com.zoho.sign.zohosign.model.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainDocument(
    var documentId: String = "",
    var imageString: String = "",
    var documentName: String = "",
    var documentSize: Long = -1,
    var documentOrder: String = "",
    var totalPages: Int = 0
)
