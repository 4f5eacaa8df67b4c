package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Numbers default to 0 and strings to empty when not supplied, so a missing value cannot be told
 * apart from a real zero or blank.
 */
@Keep
data class NetworkAttachment(
    @c_2("created_time") val createdTime: Long = 0,
    @c_2("modified_time") val modifiedTime: Long = 0,
    @c_2("field_id") val fieldId: String = "",
    @c_2("attachment_name") val attachmentName: String = "",
    @c_2("attachment_id") val attachmentId: String = "",
    @c_2("total_pages") val totalPages: Int = 0,
    @c_2("attachment_size") val attachmentSize: Long = 0,
    val pages: List<NetworkAttachmentPage> = listOf()
)
