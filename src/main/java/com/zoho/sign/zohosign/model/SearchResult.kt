/*
 * Splits search hits into two lists of Request, one per JSON key, both starting empty when built
 * in Kotlin code.
 */
package com.zoho.sign.zohosign.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SearchResult(
    @Expose @SerializedName("req_search_result")
    var reqSearchResult: ArrayList<Request> = ArrayList(),

    @Expose @SerializedName("myreq_search_result")
    var myRequestSearchResult: ArrayList<Request> = ArrayList()
)
