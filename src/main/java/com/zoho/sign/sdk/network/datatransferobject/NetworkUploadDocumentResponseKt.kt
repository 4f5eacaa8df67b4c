/*
 * Turns an upload response into domain models using only the first listed document and its first
 * page's image string, so later documents are dropped. Both mappers need documents, documentId and
 * that imageString to be non-null, and at least one document and one page to be present; otherwise
 * !! or the [0] index throws.
 */
@file:JvmName("NetworkUploadDocumentResponseKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.extension.DocumentUploadStatus
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.network.domainmodel.DomainUploadedDocument

internal fun NetworkUploadDocumentResponse.asDomainModel() : DomainUploadedDocument {
    return DomainUploadedDocument(
        documentId = this.documents!!.documentList[0].documentId!!,
        documentName = this.documents!!.documentList[0].documentName,
        thumbnail = this.documents!!.documentList[0].pages[0].imageString!!,
        documentSize = this.documents!!.documentList[0].documentSize,
    )
}

/**
 * Same first-document rules as asDomainModel. localId reuses documentId, and status is
 * always NEWLY_UPLOADED.
 */
internal fun NetworkUploadDocumentResponse.asDomainUploadModel(): DomainUploadDocumentModel {
    // Unlike asDomainModel, this also carries totalPages and a status string taken from the enum.
    return DomainUploadDocumentModel(
        documentId = this.documents!!.documentList[0].documentId!!,
        localId = this.documents!!.documentList[0].documentId!!,
        documentName =this.documents!!.documentList[0].documentName,
        thumbnail = this.documents!!.documentList[0].pages[0].imageString!!,
        documentSize = this.documents!!.documentList[0].documentSize,
        status = DocumentUploadStatus.NEWLY_UPLOADED.status,
        totalPages =  this.documents!!.documentList[0].totalPages,
    )
}
