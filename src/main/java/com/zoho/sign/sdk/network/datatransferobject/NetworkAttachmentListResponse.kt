/*
 * Declares the Gson list response for attachments and converts attachment responses into database
 * rows and domain models. The list response feeds both DatabaseAttachmentModel and
 * DomainAttachmentModel, while the two single-response mappings differ only in the status they
 * set. Every converter copies the same fields and rebuilds each page from its image string,
 * thumbnail flag and page number.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zoho.sign.sdk.database.DatabaseAttachmentModel
import com.zoho.sign.sdk.database.DatabaseAttachmentPageModel
import com.zoho.sign.sdk.editor.model.DomainAttachmentModel
import com.zoho.sign.sdk.editor.model.DomainAttachmentPageModel
import com.zoho.sign.sdk.extension.DocumentUploadStatus

/**
 * attachments defaults to an empty list, so a response without that key maps to no attachments.
 */
@Keep
data class NetworkAttachmentListResponse(
    @SerializedName("attachments") val attachmentList: List<NetworkAttachment> = listOf()
):NetworkSignSDKApiResponse()

/**
 * Both attachmentId and localId take the server's attachmentId. Order is kept, and an
 * empty attachmentList gives an empty list.
 */
internal fun ZSSDKNetworkAttachmentListResponse.asDatabaseModel(): List<DatabaseAttachmentModel> {
    /**
     * Each server attachment becomes one database model, with its pages carried on it as a list of
     * page models.
     */
    return attachmentList.map {
        DatabaseAttachmentModel(
            attachmentId = it.attachmentId,
            localId = it.attachmentId,
            attachmentName = it.attachmentName,
            createdTime = it.createdTime,
            modifiedTime = it.modifiedTime,
            fieldId = it.fieldId,
            totalPages = it.totalPages,
            attachmentSize = it.attachmentSize,
            pages = it.pages.map {
                // The inner it shadows the attachment; here it is a page, so only page fields are
                // read.
                DatabaseAttachmentPageModel(
                    imageString = it.imageString,
                    isThumbnail = it.isThumbnail,
                    page = it.page
                )
            }
        )
    }
}
/**
 * The !! throws NullPointerException when attachment is null. localId repeats attachmentId,
 * and the result is marked NEWLY_UPLOADED.
 */
internal fun ZSSDKNetworkAttachmentResponse.asDomainModel(): DomainAttachmentModel{
    // The !! on the first argument smart-casts attachment to non-null for the remaining arguments.
    // Named arguments are evaluated in the order written, so the !! must stay on the first one.
    return DomainAttachmentModel(
        attachmentName = attachment!!.attachmentName,
        createdTime = attachment.createdTime,
        modifiedTime = attachment.modifiedTime,
        fieldId = attachment.fieldId,
        totalPages = attachment.totalPages,
        attachmentSize = attachment.attachmentSize,
        pages = attachment.pages.map {
            // Pages keep the server's order and are copied without checks on page numbers or
            // thumbnail flags.
            DomainAttachmentPageModel(
                imageString = it.imageString,
                isThumbnail = it.isThumbnail,
                page = it.page
            )
        },
        localId = attachment.attachmentId,
        attachmentId = attachment.attachmentId,
        status = DocumentUploadStatus.NEWLY_UPLOADED.status
    )
}

/**
 * Same mapping as asDomainModel, but status keeps its default instead of
 * NEWLY_UPLOADED. Throws when attachment is null.
 */
internal fun ZSSDKNetworkAttachmentResponse.convertToDomainAttachmentModel(): DomainAttachmentModel{
    // As in asDomainModel, the !! on this first argument lets the later arguments read attachment
    // without it, so it must stay first.
    return DomainAttachmentModel(
        attachmentId = attachment!!.attachmentId,
        attachmentName = attachment.attachmentName,
        createdTime = attachment.createdTime,
        modifiedTime = attachment.modifiedTime,
        fieldId = attachment.fieldId,
        totalPages = attachment.totalPages,
        attachmentSize = attachment.attachmentSize,
        pages = attachment.pages.map {
            // Here it is a page, not the attachment.
            DomainAttachmentPageModel(
                imageString = it.imageString,
                isThumbnail = it.isThumbnail,
                page = it.page
            )
        },
        localId = attachment.attachmentId
    )
}

/**
 * No null check is needed here. Each entry's attachmentId also becomes its localId.
 */
internal fun ZSSDKNetworkAttachmentListResponse.convertToDomainAttachmentModel(): List<DomainAttachmentModel>{
    // Keeps the server's order and returns an empty list for an empty attachmentList.
    return attachmentList.map {
        // status is not passed, so every entry gets the constructor default rather than
        // NEWLY_UPLOADED.
        DomainAttachmentModel(
            attachmentId = it.attachmentId,
            attachmentName = it.attachmentName,
            createdTime = it.createdTime,
            modifiedTime = it.modifiedTime,
            fieldId = it.fieldId,
            totalPages = it.totalPages,
            attachmentSize = it.attachmentSize,
            pages = it.pages.map {
                // The inner it is the page, shadowing the attachment.
                DomainAttachmentPageModel(
                    imageString = it.imageString,
                    isThumbnail = it.isThumbnail,
                    page = it.page
                )
            },
            localId = it.attachmentId
        )
    }
}
