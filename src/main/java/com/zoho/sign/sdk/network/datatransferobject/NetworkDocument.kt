/*
 * One document of a request as Gson reads it, with every field marked @Expose. Each field has a
 * default, so a missing key leaves an empty name, size 0, one page, no pages, and null for the id,
 * image, order and both times. Keep protects the class from code shrinking.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkDocument(
    @Expose
    @SerializedName("document_name")
    val documentName: String = "",
    @Expose
    @SerializedName("image_string")
    val imageString: String? = null,
    @Expose
    @SerializedName("document_order")
    val documentOrder: String? = null,
    @Expose
    @SerializedName("created_time")
    val createdTime: String? = null,
    @Expose
    @SerializedName("modified_time")
    val modifiedTime: String? = null,
    @Expose
    @SerializedName("document_size")
    val documentSize: Long = 0L,
    @Expose
    @SerializedName("total_pages")
    val totalPages: Int = 1,
    @Expose
    @SerializedName("document_id")
    val documentId: String? = null,
    @Expose
    @SerializedName("pages")
    val pages: List<NetworkDocumentPage> = emptyList()
)
