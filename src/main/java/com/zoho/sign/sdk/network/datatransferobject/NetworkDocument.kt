package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Absent fields fall back to these defaults: an empty name, size 0 and no pages. totalPages still
 * defaults to 1 while pages is an empty list, so the two can disagree.
 */
@Keep
data class NetworkDocument(
    @a_2
    @c_2("document_name")
    val documentName: String = "",
    @a_2
    @c_2("image_string")
    val imageString: String? = null,
    @a_2
    @c_2("document_order")
    val documentOrder: String? = null,
    @a_2
    @c_2("created_time")
    val createdTime: String? = null,
    @a_2
    @c_2("modified_time")
    val modifiedTime: String? = null,
    @a_2
    @c_2("document_size")
    val documentSize: Long = 0L,
    @a_2
    @c_2("total_pages")
    val totalPages: Int = 1,
    @a_2
    @c_2("document_id")
    val documentId: String? = null,
    @a_2
    @c_2("pages")
    val pages: List<NetworkDocumentPage> = emptyList()
)
