/*
 * Document metadata with its DomainDocumentPage list; unlike DomainAttachment, the text fields and
 * the page list are nullable, so callers must handle null.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep data class DomainDocument(
    val imageString: String? = null,
    val documentName: String? = null,
    val documentSize: Long = 0,
    val documentOrder: String? = null,
    val totalPages: Int = 1,
    val documentId: String? = null,
    val pages: List<DomainDocumentPage>? = emptyList()
)
