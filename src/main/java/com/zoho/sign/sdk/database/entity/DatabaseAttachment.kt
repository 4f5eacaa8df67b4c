/*
 * Holds one attachment's metadata and page images; every field has a default, so it can be built
 * with no arguments.
 */
package com.zoho.sign.sdk.database.entity

import androidx.annotation.Keep

@Keep
data class DatabaseAttachment(
    var attachmentId: String = "",
    var attachmentName: String = "",
    var fieldId: String = "",
    var createdTime:Long =0L,
    var modifiedTime:Long =0L,
    var totalPages:Int=0,
    var attachmentSize:Float=0.0f,
    var pages: List<DatabaseAttachmentPage> = emptyList()
)
