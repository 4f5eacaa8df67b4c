/*
 * Converts stored attachment rows into two in-memory shapes: the editor's DomainAttachmentModel
 * and the network-side DomainAttachment. Every mapper copies fields one by one and builds a new
 * page object for each stored page, keeping the page order. The first two mappers produce the same
 * editor model: one from a single nullable row, one from a list. The third builds the network
 * model and leaves out localId, progress, status, uriString and password.
 */
package com.zoho.sign.sdk.database

import com.zoho.sign.sdk.editor.model.DomainAttachmentModel
import com.zoho.sign.sdk.editor.model.DomainAttachmentPageModel
import com.zoho.sign.sdk.network.domainmodel.DomainAttachment
import com.zoho.sign.sdk.network.domainmodel.DomainAttachmentPage

/**
 * A null receiver gives null instead of throwing, so this can be called straight on a lookup that
 * may find no row.
 */
fun DatabaseAttachmentModel?.toDomainAttachment(): DomainAttachmentModel? {
    return this?.let {
        DomainAttachmentModel(
            localId = it.localId,
            attachmentId = it.attachmentId,
            attachmentName = it.attachmentName,
            fieldId = it.fieldId,
            createdTime = it.createdTime,
            modifiedTime = it.modifiedTime,
            progress = it.progress,
            status = it.status,
            totalPages = it.totalPages,
            attachmentSize = it.attachmentSize,
            uriString = it.uriString,
            pages = it.pages.map { page ->
                DomainAttachmentPageModel(
                    imageString = page.imageString,
                    page = page.page,
                    isThumbnail = page.isThumbnail
                )
            },
            password = it.password
        )
    }
}

fun List<DatabaseAttachmentModel>.toDomainAttachmentModels(): List<DomainAttachmentModel> {
    return map {
        DomainAttachmentModel(
            localId = it.localId,
            attachmentId = it.attachmentId,
            attachmentName = it.attachmentName,
            fieldId = it.fieldId,
            createdTime = it.createdTime,
            modifiedTime = it.modifiedTime,
            progress = it.progress,
            status = it.status,
            totalPages = it.totalPages,
            attachmentSize = it.attachmentSize,
            uriString = it.uriString,
            pages = it.pages.map { page ->
                DomainAttachmentPageModel(
                    imageString = page.imageString,
                    page = page.page,
                    isThumbnail = page.isThumbnail
                )
            },
            password = it.password
        )
    }
}

/**
 * Each row becomes one DomainAttachment in the same order. For example, a row with three pages
 * yields three DomainAttachmentPage entries with matching page numbers and thumbnail flags.
 */
fun List<DatabaseAttachmentModel>.toDomainAttachments(): List<DomainAttachment> {
    return map {
        DomainAttachment(
            attachmentId = it.attachmentId,
            attachmentName = it.attachmentName,
            fieldId = it.fieldId,
            createdTime = it.createdTime,
            modifiedTime = it.modifiedTime,
            totalPages = it.totalPages,
            attachmentSize = it.attachmentSize,
            pages = it.pages.map { page ->
                DomainAttachmentPage(
                    imageString = page.imageString,
                    page = page.page,
                    isThumbnail = page.isThumbnail
                )
            }
        )
    }
}
