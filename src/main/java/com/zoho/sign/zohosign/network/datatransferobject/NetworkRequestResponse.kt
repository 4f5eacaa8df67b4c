package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkPageContext
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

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
