/*
 * Holds one page of sign forms parsed with Gson, plus the paging details sent with them.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep

import com.zoho.sign.sdk.network.datatransferobject.NetworkPageContext

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * pageContext has no default, so code that builds this directly must supply it, while data
 * defaults to an empty list.
 */
@Keep
data class NetworkSignFormListResponse(

    @Expose
    @SerializedName("signforms")
    var data: List<NetworkSignForm> = emptyList(),

    @Expose
    @SerializedName("page_context")
    var pageContext: NetworkPageContext,

    ): ZSNetworkApiResponse()
