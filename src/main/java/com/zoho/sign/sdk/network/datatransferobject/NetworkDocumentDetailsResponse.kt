package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * This defaults to null, so callers must handle a response without document details.
 */
@Keep
data class NetworkDocumentDetailsResponse(
    @a_2
    @c_2("requests")
    val documentDetails: NetworkDocumentDetails? = null
) : NetworkSignSDKApiResponse()
