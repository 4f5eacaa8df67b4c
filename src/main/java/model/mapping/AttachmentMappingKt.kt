/*
 * Copies editor attachment models into their database counterparts, field for field. Each page
 * becomes a new page model, and the list version keeps the original order.
 */
package model.mapping

import com.zoho.sign.sdk.database.DatabaseAttachmentModel
import com.zoho.sign.sdk.database.DatabaseAttachmentPageModel
import com.zoho.sign.sdk.editor.model.DomainAttachmentModel

/**
 * Converts DomainAttachmentModel to DatabaseAttachmentModel.
 */
fun DomainAttachmentModel.toDatabaseAttachment(): DatabaseAttachmentModel {
    return DatabaseAttachmentModel(
        localId = localId,
        attachmentId = attachmentId,
        attachmentName = attachmentName,
        fieldId = fieldId,
        createdTime = createdTime,
        modifiedTime = modifiedTime,
        progress = progress,
        status = status,
        totalPages = totalPages,
        attachmentSize = attachmentSize,
        uriString = uriString,
        pages = pages.map {
            // Only image string, page number and thumbnail flag are copied, so any other page data
            // is not carried over.
            DatabaseAttachmentPageModel(
                imageString = it.imageString,
                page = it.page,
                isThumbnail = it.isThumbnail,
            )
        },
        password = password,
    )
}

/**
 * Converts a list of DomainAttachmentModel to DatabaseAttachmentModel.
 */
fun List<DomainAttachmentModel>.toDatabaseAttachments(): List<DatabaseAttachmentModel> {
    // Empty input gives an empty list.
    return map { it.toDatabaseAttachment() }
}
