package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import lc.f_2 as BaseResponse
import y8.a_2 as Expose
import y8.c_2 as SerializedName

/**
 * The payload sits under the "requests" key, and documentDetails defaults to null.
 */
@Keep
data class NetworkDocumentDetailsResponse(
    @Expose
    @SerializedName("requests")
    val documentDetails: NetworkDocumentDetails? = null
) : BaseResponse()
