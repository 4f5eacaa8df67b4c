/*
 * Holds one document entry of an action-verification response as Gson reads it from JSON. Every
 * value is a nullable string, so size, order and page count arrive as text.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each parameter defaults to null, so a missing JSON key leaves that property null.
 */
@Keep
data class NetworkActionVerificationTypeDocumentId(
    @SerializedName("image_string") var imageString: String? = null,
    @SerializedName("document_name") var documentName: String? = null,
    @SerializedName("document_size") var documentSize: String? = null,
    @SerializedName("document_order") var documentOrder: String? = null,
    @SerializedName("total_pages") var totalPages: String? = null,
    @SerializedName("document_id") var documentId: String? = null
)
