/*
 * Wraps a global search: paging settings go under page_context and the query string under
 * global_search, both null unless set.
 */
package com.zoho.sign.zohosign.search.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NetworkGlobalSearchRequestBody(
    @SerializedName("page_context")
    var pageContext: NetworkGlobalSearchPageContextRequestBody? = null,

    @SerializedName("global_search")
    var globalSearch: String? = null,
)
