/*
 * Tracks an attachment's ids, upload progress and status, size, page list and password; only
 * localId must be supplied.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep
import com.zoho.sign.sdk.extension.DocumentUploadStatus

/**
 * fieldId defaults to the text "null", not a null reference; status starts as UPLOADED.
 */
@Keep
data class DomainAttachmentModel(
    var localId: String,
    var attachmentId: String = "",
    val attachmentName: String = "",
    val fieldId: String = "null",
    val createdTime: Long = 0L,
    val modifiedTime: Long = 0L,
    var progress: Int = 0,
    var status: String = DocumentUploadStatus.UPLOADED.status,
    val totalPages: Int = 0,
    val attachmentSize: Long = 0L,
    var uriString: String? = null,
    val pages: List<DomainAttachmentPageModel> = emptyList(),
    var password: String? = null
)
