package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * documentList defaults to an empty list, and its type is non-nullable.
 */
@Keep
data class NetworkUploadDocument(
    @a_2
    @c_2("document_ids")
    var documentList: List<NetworkDocument> = listOf()
)
