/*
 * Gson maps one document's id, name, size, order, page count and an image string, each from a
 * snake_case JSON key.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkDocument(
    @Expose
    @SerializedName("document_id")
    val documentId: String = "",
    @Expose
    @SerializedName("image_string")
    val imageString: String = "",
    @Expose
    @SerializedName("document_name")
    val documentName: String = "",
    @Expose
    @SerializedName("document_size")
    val documentSize: Long = -1,
    @Expose
    @SerializedName("document_order")
    val documentOrder: String = "",
    @Expose
    @SerializedName("total_pages")
    val totalPages: Int = 0
)
