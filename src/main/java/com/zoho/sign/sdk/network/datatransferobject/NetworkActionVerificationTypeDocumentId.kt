package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Every field, even size, order and page count, is a nullable String that defaults to null.
 */
@Keep
data class NetworkActionVerificationTypeDocumentId(
    @JsonKeyName("image_string") var imageString: String? = null,
    @JsonKeyName("document_name") var documentName: String? = null,
    @JsonKeyName("document_size") var documentSize: String? = null,
    @JsonKeyName("document_order") var documentOrder: String? = null,
    @JsonKeyName("total_pages") var totalPages: String? = null,
    @JsonKeyName("document_id") var documentId: String? = null
)
