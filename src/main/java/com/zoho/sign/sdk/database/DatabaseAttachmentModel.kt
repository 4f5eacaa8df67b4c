/*
 * Carries the same fields as DatabaseAttachment plus a required localId, upload progress, a status
 * string defaulting to the uploaded status, an optional uri string and password, with
 * DatabaseAttachmentPageModel pages.
 */
package com.zoho.sign.sdk.database

import androidx.annotation.Keep
import com.zoho.sign.sdk.extension.DocumentUploadStatus

@Keep
data class DatabaseAttachmentModel(
    var localId: String,
    var attachmentId: String = "",
    var attachmentName: String = "",
    var fieldId: String = "",
    var createdTime: Long = 0L,
    var modifiedTime: Long = 0L,
    var progress: Int = 0,
    var status: String = DocumentUploadStatus.UPLOADED.status,
    var totalPages: Int = 0,
    var attachmentSize: Long = 0L,
    var uriString: String? = null,
    var pages: List<DatabaseAttachmentPageModel> = emptyList(),
    var password: String? = null
)
