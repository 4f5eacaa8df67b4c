package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkPageContext
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Requests default to an empty list, but pageContext has no default and must be supplied.
 */
@Keep
data class NetworkRequestListResponse(
    @ExposedField
    @JsonKeyName("requests")
    var data: List<NetworkRequest> = emptyList(),

    @ExposedField
    @JsonKeyName("page_context")
    var pageContext: NetworkPageContext
) : ZSNetworkApiResponse()
