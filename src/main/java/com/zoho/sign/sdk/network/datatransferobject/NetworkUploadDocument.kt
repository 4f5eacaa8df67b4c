package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import uc.a_2
import uc.c_2

/**
 * documentList defaults to an empty list, and its type is non-nullable.
 */
@Keep
data class NetworkUploadDocument(
    @a_2
    @c_2("document_ids")
    var documentList: List<NetworkDocument> = listOf()
)
