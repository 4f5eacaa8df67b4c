/*
 * Holds one document's name, size, order, page count, id and image string as mutable fields.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep

/**
 * Every property has a default, so the class can be built with no arguments.
 */
@Keep
data class DomainMyDocument(
    var imageString: String = "",
    var documentName: String = "",
    var documentSize: Long = -1,
    var documentOrder: String = "0",
    var totalPages: Int = 0,
    var documentId: String = ""
)
