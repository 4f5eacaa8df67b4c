/*
 * Wraps the document list read from the document_ids key. The list defaults to empty when the key
 * is missing.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkUploadDocument(
    @Expose
    @SerializedName("document_ids")
    var documentList: List<NetworkDocument> = listOf()
)
