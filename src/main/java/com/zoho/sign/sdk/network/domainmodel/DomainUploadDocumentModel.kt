/*
 * Describes one document in an upload list, with its progress, status, order and replacement
 * flags, and converts it, or a list of such documents, into the database model field by field. The
 * single and list converters repeat the same mapping, so a new field must be added to both.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.sdk.extension.DocumentUploadStatus
import com.zoho.sign.sdk.database.DatabaseUploadDocumentModel

/**
 * New instances default to the uploaded status, a pdf file type, zero progress and order, and an
 * empty replacement id and error message, so a caller only has to give the local id, document id
 * and name.
 */
@Keep
data class DomainUploadDocumentModel(
    var localId: String,
    var documentId: String,
    var documentName: String,
    var thumbnail: String? = null,
    var documentSize: Long = 0L,
    var progress: Int = 0,
    var status: String = DocumentUploadStatus.UPLOADED.status,
    var fileType: String = "pdf",
    var uriString: String? = null,
    var documentOrder: Int = 0,
    var password: String? = null,
    var totalPages: Int = 0,
    val replacingDocumentId: String = "",
    var isReplacingDocument: Boolean = false,
    var deleteAndReplace: Boolean = false,
    var errorMessage: String = ""
)

/**
 * Copies every property one to one into a new database model; the domain object itself is left
 * unchanged.
 */
internal fun DomainUploadDocumentModel.asDatabaseModel(): DatabaseUploadDocumentModel {
    return DatabaseUploadDocumentModel(
        localId = localId,
        documentId = documentId,
        documentName = documentName,
        thumbnail = thumbnail,
        documentSize = documentSize,
        progress = progress,
        status = status,
        fileType = fileType,
        uriString = uriString,
        documentOrder = documentOrder,
        password = password,
        totalPages = totalPages,
        replacingDocumentId = replacingDocumentId,
        isReplacingDocument = isReplacingDocument,
        deleteAndReplace = deleteAndReplace,
        errorMessage = errorMessage
    )
}

internal fun List<DomainUploadDocumentModel>.asDatabaseModel(): List<DatabaseUploadDocumentModel> {
    // Keeps the list's order and size, so an empty list yields an empty list.
    return this.map {
        DatabaseUploadDocumentModel(
            localId = it.localId,
            documentId = it.documentId,
            documentName = it.documentName,
            thumbnail = it.thumbnail,
            documentSize = it.documentSize,
            progress = it.progress,
            status = it.status,
            fileType = it.fileType,
            uriString = it.uriString,
            documentOrder = it.documentOrder,
            password = it.password,
            totalPages = it.totalPages,
            replacingDocumentId = it.replacingDocumentId,
            isReplacingDocument = it.isReplacingDocument,
            deleteAndReplace = it.deleteAndReplace,
            errorMessage = it.errorMessage
        )
    }
}
