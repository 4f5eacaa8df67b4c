package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * documents defaults to null, but both asDomain mappers require it to be set.
 */
@Keep
data class NetworkUploadDocumentResponse(
    @a_2
    @c_2("documents")
    val documents: NetworkUploadDocument? = null
) : NetworkSignSDKApiResponse()
