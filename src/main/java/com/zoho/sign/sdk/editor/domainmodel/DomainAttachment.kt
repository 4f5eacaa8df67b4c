/*
 * Attachment metadata together with its list of DomainAttachmentPage entries.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
@Keep data class DomainAttachment(
    val attachmentId: String = "",
    val attachmentName: String = "",
    val fieldId: String = "null",
    val createdTime: Long = 0,
    val modifiedTime: Long = 0,
    val totalPages: Int = 0,
    val attachmentSize: Float = 0f,
    val pages: List<DomainAttachmentPage> = emptyList()
)
