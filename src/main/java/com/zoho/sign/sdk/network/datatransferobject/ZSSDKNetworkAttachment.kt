package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Every field has a default, giving a no-argument constructor; times and sizes default to 0, ids
 * and names to empty strings.
 */
@Keep
data class ZSSDKNetworkAttachment(
    @JsonKeyName("created_time")
    val createdTime: Long = 0,
    @JsonKeyName("modified_time")
    val modifiedTime: Long = 0,
    @JsonKeyName("field_id")
    val fieldId: String = "",
    @JsonKeyName("attachment_name")
    val attachmentName: String = "",
    @JsonKeyName("attachment_id")
    val attachmentId: String = "",
    @JsonKeyName("total_pages")
    val totalPages: Int = 0,
    @JsonKeyName("attachment_size")
    val attachmentSize: Long = 0,
    @JsonKeyName("pages")
    val pages: List<ZSSDKNetworkAttachmentPage> = listOf()
)
