/*
 * Holds one document's metadata and its ordered list of pages, with each property mapped to a
 * snake_case JSON key through SerializedName.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Page count defaults to 1 and size to 0, and pages defaults to an empty list rather than null.
 */
@Keep
data class NetworkDocument(
    @SerializedName("document_name") val documentName: String? = null,
    @SerializedName("image_string") val imageString: String? = null,
    @SerializedName("document_order") val documentOrder: String? = null,
    @SerializedName("created_time") val createdTime: String? = null,
    @SerializedName("modified_time") val modifiedTime: String? = null,
    @SerializedName("document_size") val documentSize: Long = 0,
    @SerializedName("total_pages") val totalPages: Int = 1,
    @SerializedName("document_id") val documentId: String? = null,
    @SerializedName("pages") val pages: List<NetworkDocumentPage> = emptyList()
)
