package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep

import com.zoho.sign.sdk.network.datatransferobject.NetworkPageContext

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Keep stops code shrinking from removing or renaming this class. The data list defaults to empty,
 * but pageContext has no default and must always be supplied.
 */
@Keep
data class NetworkSignFormListResponse(

    @a_2
    @c_2("signforms")
    var data: List<NetworkSignForm> = emptyList(),

    @a_2
    @c_2("page_context")
    var pageContext: NetworkPageContext,

    ): ZSNetworkApiResponse()
