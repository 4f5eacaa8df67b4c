/*
 * Describes one attachment as the server sends it, with its times, size, page count and page list,
 * read by Gson.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * pages has no SerializedName, so Gson matches it by the field name pages; a missing key keeps the
 * empty list.
 */
@Keep
data class NetworkAttachment(
    @SerializedName("created_time") val createdTime: Long = 0,
    @SerializedName("modified_time") val modifiedTime: Long = 0,
    @SerializedName("field_id") val fieldId: String = "",
    @SerializedName("attachment_name") val attachmentName: String = "",
    @SerializedName("attachment_id") val attachmentId: String = "",
    @SerializedName("total_pages") val totalPages: Int = 0,
    @SerializedName("attachment_size") val attachmentSize: Long = 0,
    val pages: List<NetworkAttachmentPage> = listOf()
)
