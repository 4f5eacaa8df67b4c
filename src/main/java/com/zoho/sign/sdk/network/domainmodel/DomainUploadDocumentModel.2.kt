package com.zoho.sign.sdk.network.domainmodel

import com.zoho.sign.sdk.database.DatabaseUploadDocumentModel

/**
 * Copies every field one to one, password and errorMessage included, so the database row mirrors
 * the domain model with nothing transformed or defaulted.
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

/**
 * Repeats the single-item field list instead of calling it, so a new field must be added in both
 * places. Order is kept; an empty list maps to an empty list.
 */
internal fun List<DomainUploadDocumentModel>.asDatabaseModel(): List<DatabaseUploadDocumentModel> {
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
