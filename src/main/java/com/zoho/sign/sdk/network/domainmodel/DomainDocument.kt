/*
 * Models one document with its size, page count, order and optional page images, and maps a list
 * of such documents into upload models. Equality and hashing are written out by hand over all
 * eight constructor properties in the same order. Two documents are therefore equal exactly when
 * every field matches, including the page list, and equal documents always hash alike.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.sdk.extension.stringOrDefault
import com.zoho.sign.sdk.extension.toIntOrDefault

@Keep
data class DomainDocument(
    val isEditable: Boolean = false,
    val imageString: String? = null,
    val documentName: String = "",
    val documentSize: Long = 0,
    val documentOrder: String? = null,
    val totalPages: Int = 1,
    val documentId: String? = null,
    val pages: List<DomainDocumentPage>? = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DomainDocument

        if (isEditable != other.isEditable) return false
        if (imageString != other.imageString) return false
        if (documentName != other.documentName) return false
        if (documentSize != other.documentSize) return false
        if (documentOrder != other.documentOrder) return false
        if (totalPages != other.totalPages) return false
        if (documentId != other.documentId) return false
        // Nullable pages compare by list equality: null matches only null, and two lists match
        // element by element through DomainDocumentPage.equals.
        return pages == other.pages
    }

    override fun hashCode(): Int {
        var result = isEditable.hashCode()
        result = 31 * result + (imageString?.hashCode() ?: 0)
        result = 31 * result + documentName.hashCode()
        result = 31 * result + documentSize.hashCode()
        result = 31 * result + (documentOrder?.hashCode() ?: 0)
        // totalPages is already an Int, so it is added directly without calling hashCode.
        result = 31 * result + totalPages
        result = 31 * result + (documentId?.hashCode() ?: 0)
        result = 31 * result + (pages?.hashCode() ?: 0)
        return result
    }
}

/**
 * A null or empty receiver gives an empty list. The same documentId value fills both localId and
 * documentId.
 */
fun List<DomainDocument>?.asUploadDocumentDomainModel(): List<DomainUploadDocumentModel> {
    return when{
        this.isNullOrEmpty() -> emptyList()
        else -> this.map {
            // documentOrder goes from String to Int through toIntOrDefault, while thumbnail takes
            // imageString unchanged, null included.
            DomainUploadDocumentModel(localId = it.documentId.stringOrDefault(), documentId = it.documentId.stringOrDefault(),documentName = it.documentName.stringOrDefault(), thumbnail = it.imageString, documentSize = it.documentSize, totalPages = it.totalPages,documentOrder = it.documentOrder.toIntOrDefault())
        }
    }
}
