/*
 * Holds a document's name, size, order, id, image string and optional per-page entries.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

/**
 * With defaults, totalPages is 1 even though pages starts empty.
 */
@Keep
data class DatabaseDocument(
    val isEditable: Boolean = false,
    val imageString: String? = null,
    val documentName: String = "",
    val documentSize: Long = 0,
    val documentOrder: String? = null,
    val totalPages: Int = 1,
    val documentId: String? = null,
    val pages: List<DatabaseDocumentPage>? = emptyList()
)
