/*
 * Maps the JSON key "requests" onto documentDetails, which defaults to null, and extends the type
 * imported as BaseResponse.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import lc.f_2 as BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkDocumentDetailsResponse(
    @Expose
    @SerializedName("requests")
    val documentDetails: NetworkDocumentDetails? = null
) : BaseResponse()
