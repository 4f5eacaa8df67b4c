/*
 * Mutable record of one document's id, image string, name, size, order and page count;
 * documentSize defaults to -1.
 */
package com.zoho.sign.zohosign.rest.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainMyDocument(
    var documentId: String = "",
    var imageString:String = "",
    var documentName: String = "",
    var documentSize: Long = -1,
    var documentOrder: String = "",
    var totalPages: Int = 0
) {

}
