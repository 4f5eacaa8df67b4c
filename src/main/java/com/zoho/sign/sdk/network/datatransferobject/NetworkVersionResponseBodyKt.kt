/*
 * Turns a version response into a DomainVersion by copying the version header fields and
 * rebuilding each document, with its pages, as domain objects.
 */
package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentPage
import com.zoho.sign.sdk.network.domainmodel.DomainVersion

/**
 * A null document list becomes an empty list, so callers get an empty documentList rather than
 * null; documents keep the order in which they were returned.
 */
internal fun NetworkVersionResponseBody.asDomainModel() : DomainVersion{
    return DomainVersion(
        versionId = version.versionId,
        versionNo = version.versionNo,
        creatorName = version.creatorName,
        creatorEmail = version.creatorEmail,
        createdTime = version.createdTime,
        documentList = version.documentList?.let {
            it.map{ networkDocument->
                DomainDocument(
                    imageString = networkDocument.imageString,
                    documentName = networkDocument.documentName,
                    documentSize = networkDocument.documentSize,
                    documentOrder = networkDocument.documentOrder,
                    totalPages = networkDocument.totalPages,
                    documentId = networkDocument.documentId,
                    pages = networkDocument.pages.map {
                        // Each page is copied field by field. pages is read without a null check,
                        // so every network document has to carry a page list. For a document with
                        // three pages, the result holds three DomainDocumentPage entries in the
                        // same order.
                        networkDocumentPage ->
                        DomainDocumentPage(
                            imageString = networkDocumentPage.imageString,
                            page = networkDocumentPage.page,
                            isThumbnail = networkDocumentPage.isThumbnail
                        )
                    }
                )
            }
        }?: listOf()
    )
}
