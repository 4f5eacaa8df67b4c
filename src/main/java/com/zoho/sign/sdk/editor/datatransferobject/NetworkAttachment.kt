/*
 * Describes an attachment as Gson parses it: metadata with long timestamps and a float size, plus
 * its pages.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The pages property has no SerializedName, so Gson reads it from the JSON key "pages" as written.
 */
@Keep
internal data class NetworkAttachment(
    @SerializedName(value = "created_time")
    val createdTime: Long = 0L,
    @SerializedName(value = "modified_time")
    val modifiedTime: Long = 0L,
    @SerializedName(value = "field_id")
    val fieldId: String = "",
    @SerializedName(value = "attachment_name")
    val attachmentName: String = "",
    @SerializedName(value = "attachment_id")
    val attachmentId: String = "",
    @SerializedName(value = "total_pages")
    val totalPages: Int = 0,
    @SerializedName(value = "attachment_size")
    val attachmentSize: Float = 0f,
    val pages: List<NetworkAttachmentPage> = listOf(),
)
