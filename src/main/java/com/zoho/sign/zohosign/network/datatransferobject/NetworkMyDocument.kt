/*
 * Describes one entry in a document list, parsed by Gson. It uses the same keys as NetworkDocument
 * except the editable flag.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a missing key leaves an empty name or id, a size of -1 and an
 * order of "0".
 */
@Keep
data class NetworkMyDocument(
    @Expose
    @SerializedName("image_string")
    var imageString: String = "",

    @Expose
    @SerializedName("document_name")
    var documentName: String = "",

    @Expose
    @SerializedName("document_size")
    var documentSize: Long = -1L,

    @Expose
    @SerializedName("document_order")
    var documentOrder: String = "0",

    @Expose
    @SerializedName("total_pages")
    var totalPages: Int = 0,

    @Expose
    @SerializedName("document_id")
    var documentId: String = "",
)
