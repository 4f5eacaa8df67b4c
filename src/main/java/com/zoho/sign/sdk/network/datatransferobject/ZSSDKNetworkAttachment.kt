/*
 * Gson-mapped record of one attachment: its timestamps, identifiers, size and page count, plus a
 * list of page entries, with each snake_case JSON key bound by SerializedName.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and keys missing from the
 * JSON keep those defaults.
 */
@Keep
data class ZSSDKNetworkAttachment(
    @SerializedName("created_time")
    val createdTime: Long = 0,
    @SerializedName("modified_time")
    val modifiedTime: Long = 0,
    @SerializedName("field_id")
    val fieldId: String = "",
    @SerializedName("attachment_name")
    val attachmentName: String = "",
    @SerializedName("attachment_id")
    val attachmentId: String = "",
    @SerializedName("total_pages")
    val totalPages: Int = 0,
    @SerializedName("attachment_size")
    val attachmentSize: Long = 0,
    @SerializedName("pages")
    val pages: List<ZSSDKNetworkAttachmentPage> = listOf()
)
