/*
 * Wraps a response whose search_results object maps to searchResult.
 */
package com.zoho.sign.zohosign.model

import androidx.annotation.Keep
import me.n_2 as BaseNetworkResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * searchResult has no default and is declared non-null.
 */
@Keep
data class NetworkGlobalSearchResultResponse(
    @Expose
    @SerializedName("search_results")
    val searchResult: SearchResult
): BaseNetworkResponse()
