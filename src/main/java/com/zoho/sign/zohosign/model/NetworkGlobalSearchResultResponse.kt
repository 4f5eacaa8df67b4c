package com.zoho.sign.zohosign.model

import androidx.annotation.Keep
import me.n_2 as BaseNetworkResponse
import y8.a_2 as Expose
import y8.c_2 as SerializedName

/**
 * The singular searchResult property maps the plural JSON key search_results.
 */
@Keep
data class NetworkGlobalSearchResultResponse(
    @Expose
    @SerializedName("search_results")
    val searchResult: SearchResult
): BaseNetworkResponse()
