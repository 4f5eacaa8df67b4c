package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkPageContext
import serialization.ExposedField
import serialization.JsonKeyName

/**
 * Like the list response, except "requests" holds a single request, and pageContext is required.
 */
@Keep
data class NetworkRequestResponse(
    @ExposedField
    @JsonKeyName("requests")
    var data: NetworkRequest,

    @ExposedField
    @JsonKeyName("page_context")
    var pageContext: NetworkPageContext
) : ZSNetworkApiResponse()
