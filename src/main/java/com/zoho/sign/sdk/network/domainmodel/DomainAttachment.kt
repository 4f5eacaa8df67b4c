package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

/**
 * Every field has a default, so the class can be built with no arguments. Note that fieldId
 * defaults to the text "null".
 */
@Keep
internal data class DomainAttachment(
    val attachmentId: String = "",
    val attachmentName: String = "",
    val fieldId: String = "null",
    val createdTime: Long = 0,
    val modifiedTime: Long = 0,
    val totalPages: Int = 0,
    val attachmentSize: Long = 0,
    val pages: List<DomainAttachmentPage> = listOf()
)
