/*
 * Holds one document entry that Gson reads from JSON. Each property is bound to a snake_case key
 * and has a default for when that key is missing from the payload.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkDocument(
    @Expose
    @SerializedName("image_string")
    var image_string: String = "",

    @Expose
    @SerializedName("is_editable")
    var isEditable: Boolean = false,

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
