/*
 * Maps a version list response to a list of DomainVersion, copying each version and converting its
 * documents to DomainDocument.
 */
@file:JvmName("NetworkVersionListResponseKt")

package com.zoho.sign.zohosign.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.zohosign.network.domainmodel.DomainVersion

/**
 * DomainModel
 * */
fun NetworkVersionListResponse.asDomainModel(): List<DomainVersion> {
    // A null or empty versions array returns an empty list, and this check lets the map below
    // treat versions as non-null.
    if (versions.isNullOrEmpty()) {
        return emptyList()
    }
    return versions.map {
        // A version with no documents gets an empty list; otherwise each document keeps its
        // editable flag, name, size, order, id and page count.
        DomainVersion(
            it.versionId,
            it.versionNo,
            it.creatorName,
            it.creatorEmail,
            it.createdTime,
            if (it.documentIds.isEmpty()) emptyList() else it.documentIds.map { doc ->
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
}
