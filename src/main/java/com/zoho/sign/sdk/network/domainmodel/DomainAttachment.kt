/*
 * Defines an attachment with its page list and maps lists of attachments into database records or
 * editor models. Both mappers keep list order and copy each page's image string, page number and
 * thumbnail flag into the matching page type.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.sdk.database.DatabaseAttachment
import com.zoho.sign.sdk.database.DatabaseAttachmentPage
import com.zoho.sign.sdk.editor.model.DomainAttachmentModel
import com.zoho.sign.sdk.editor.model.DomainAttachmentPageModel

@Keep
data class DomainAttachment(
    val attachmentId: String = "",
    val attachmentName: String = "",
    val fieldId: String = "null",
    val createdTime: Long = 0,
    val modifiedTime: Long = 0,
    val totalPages: Int = 0,
    val attachmentSize: Long = 0,
    val pages: List<DomainAttachmentPage> = listOf()
)

/**
 * Arguments are positional, so their order must track DatabaseAttachment's constructor; an empty
 * list maps to an empty list.
 */
fun List<DomainAttachment>.asDatabaseModel(): List<DatabaseAttachment> {
    return map {
        DatabaseAttachment(
            it.attachmentId,
            it.attachmentName,
            it.fieldId,
            it.createdTime,
            it.modifiedTime,
            it.totalPages,
            it.attachmentSize,
            it.pages.map { DatabaseAttachmentPage(it.imageString, it.page, it.isThumbnail) })
    }
}

fun List<DomainAttachment>.convertToDomainAttachmentModel(): List<DomainAttachmentModel> {
    return map {
        // attachmentId fills both of the first two constructor parameters, and the rest are passed
        // by position up to totalPages.
        DomainAttachmentModel(
            it.attachmentId, it.attachmentId, it.attachmentName, it.fieldId, it.createdTime,it.modifiedTime,totalPages = it.totalPages,attachmentSize = it.attachmentSize, pages = it.pages.map { DomainAttachmentPageModel(it.imageString, it.page, it.isThumbnail) })
    }
}
