package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkDocument(
    @ExposedField
    @JsonKeyName("image_string")
    var image_string: String = "",

    @ExposedField
    @JsonKeyName("is_editable")
    var isEditable: Boolean = false,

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
