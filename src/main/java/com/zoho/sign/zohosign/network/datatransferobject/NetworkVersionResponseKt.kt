/*
 * Maps a single-version response to one DomainVersion, using the same field order and document
 * conversion as the list mapping.
 */
@file:JvmName("NetworkVersionResponseKt")

package com.zoho.sign.zohosign.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.zohosign.network.domainmodel.DomainVersion

/**
 * DomainModel
 * */

fun NetworkVersionResponse.asDomainModel(): DomainVersion {
    // An empty document list maps to emptyList(); each other document is copied with its editable
    // flag, name, size, order, id and page count.
    return DomainVersion(
        version.versionId,
        version.versionNo,
        version.creatorName,
        version.creatorEmail,
        version.createdTime,
        if (version.documentIds.isEmpty()) emptyList() else version.documentIds.map { doc ->
            DomainDocument(
                doc.isEditable,
                documentName = doc.documentName,
                documentSize = doc.documentSize,
                documentOrder = doc.documentOrder,
                documentId = doc.documentId,
                totalPages = doc.totalPages
            )
        }
    )
}
