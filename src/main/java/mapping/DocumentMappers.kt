/*
 * Converts stored documents, and each document's pages, into domain document objects one property
 * at a time.
 */
package mapping

import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentPage
import com.zoho.sign.sdk.profile.entity.DatabaseDocument

/** Pure function projecting a list of Document entities into their domain counterparts. */

fun List<DatabaseDocument>.toDocuments(): List<DomainDocument> {
    // The output keeps the input order and size. A null pages list stays null rather than becoming
    // empty, and each page is copied into a new DomainDocumentPage.
    return map { document ->
        DomainDocument(
            isEditable = document.isEditable,
            imageString = document.imageString,
            documentName = document.documentName,
            documentSize = document.documentSize,
            documentOrder = document.documentOrder,
            totalPages = document.totalPages,
            documentId = document.documentId,
            pages = document.pages?.map { page ->
                DomainDocumentPage(
                    imageString = page.imageString,
                    page = page.page,
                    isThumbnail = page.isThumbnail
                )
            }
        )
    }
}
