/*
 * Maps attachment responses into two domain shapes: one DomainAttachment from a single-attachment
 * response, and a list of DomainAttachmentModel from a list response. Both copy fields one to one
 * and rebuild each page as the matching domain page type, keeping page order.
 */
@file:JvmName("NetworkAttachmentKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.editor.model.DomainAttachmentModel
import com.zoho.sign.sdk.editor.model.DomainAttachmentPageModel
import com.zoho.sign.sdk.network.domainmodel.DomainAttachment
import com.zoho.sign.sdk.network.domainmodel.DomainAttachmentPage

/**
 * Requires the response to carry an attachment.
 */
fun NetworkAttachmentResponse.asDomainModel():DomainAttachment{
    // The !! throws NullPointerException when attachment is null.
    val item = this.attachment!!
    return DomainAttachment(
        attachmentId = item.attachmentId,
        attachmentName = item.attachmentName,
        fieldId = item.fieldId,
        createdTime = item.createdTime,
        modifiedTime = item.modifiedTime,
        totalPages = item.totalPages,
        attachmentSize = item.attachmentSize,
        pages = item.pages.map { DomainAttachmentPage(imageString = it.imageString, page = it.page, isThumbnail = it.isThumbnail) }
    )
}

/**
 * Attachments keep the server's order, and an empty attachmentList gives an empty list.
 */
fun NetworkAttachmentListResponse.convertToDomainAttachmentModel(): List<DomainAttachmentModel> {
    return this.attachmentList.map {
        // localId is set to the server attachmentId, so the two ids are equal here; status keeps
        // the constructor default.
        DomainAttachmentModel(
            localId = it.attachmentId,
            attachmentId = it.attachmentId,
            attachmentName = it.attachmentName,
            fieldId = it.fieldId,
            createdTime = it.createdTime,
            modifiedTime = it.modifiedTime,
            totalPages = it.totalPages,
            attachmentSize = it.attachmentSize,
            pages = it.pages.map { Pages->
                DomainAttachmentPageModel(
                    imageString = Pages.imageString,
                    page = Pages.page,
                    isThumbnail = Pages.isThumbnail
                )
            }
        )
    }
}
