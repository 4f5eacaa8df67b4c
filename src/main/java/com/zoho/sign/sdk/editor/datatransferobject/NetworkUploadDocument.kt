/*
 * Wraps the list of documents stored under the document_ids key.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkUploadDocument(
    @SerializedName("document_ids")
    var documentList: List<NetworkDocument> = emptyList()
)
