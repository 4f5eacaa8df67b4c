package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Same fields as NetworkDocument except is_editable. Constructor defaults: documentSize -1,
 * documentOrder the string "0", text fields empty.
 */
@Keep
data class NetworkMyDocument(
    @ExposedField
    @JsonKeyName("image_string")
    var imageString: String = "",

    @ExposedField
    @JsonKeyName("document_name")
    var documentName: String = "",

    @ExposedField
    @JsonKeyName("document_size")
    var documentSize: Long = -1L,

    @ExposedField
    @JsonKeyName("document_order")
    var documentOrder: String = "0",

    @ExposedField
    @JsonKeyName("total_pages")
    var totalPages: Int = 0,

    @ExposedField
    @JsonKeyName("document_id")
    var documentId: String = "",
)
