/*
 * Holds one document's display data; every field has a default, and documentSize starts at -1.
 */
package com.zoho.sign.sdk.interfaces

import androidx.annotation.Keep

@Keep
data class DomainMyRequestDocument(
    var imageString: String = "",
    var documentName: String = "",
    var documentSize: Long = -1,
    var documentOrder: String = "0",
    var totalPages: Int=0,
    var documentId: String = ""
)
