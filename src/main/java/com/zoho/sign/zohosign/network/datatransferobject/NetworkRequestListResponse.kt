package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkPageContext
import serialization.ExposedField
import serialization.JsonKeyName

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
