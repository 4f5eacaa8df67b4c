/*
 * Converts stored upload-document rows into domain models by copying sixteen fields by name
 * without changing any value. One function maps a single nullable row and the other maps a list.
 * Both build the same object field by field, so a field added to one mapping must also be added to
 * the other.
 */
package com.zoho.sign.sdk.database

import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel

/**
 * A null receiver returns null instead of throwing, so a lookup that found no row can be passed
 * straight through.
 */
internal fun DatabaseUploadDocumentModel?.toDomainUploadDocument(): DomainUploadDocumentModel? {
    return this?.let {
        DomainUploadDocumentModel(
            localId = it.localId,
            documentId = it.documentId,
            documentName = it.documentName,
            thumbnail = it.thumbnail,
            documentSize = it.documentSize,
            status = it.status,
            progress = it.progress,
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

/**
 * Output keeps the input's order and size, so an empty list gives an empty list.
 */
internal fun List<DatabaseUploadDocumentModel>.toDomainUploadDocuments(): List<DomainUploadDocumentModel> {
    return this.map {
        DomainUploadDocumentModel(
            localId = it.localId,
            documentId = it.documentId,
            documentName = it.documentName,
            thumbnail = it.thumbnail,
            documentSize = it.documentSize,
            status = it.status,
            progress = it.progress,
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
