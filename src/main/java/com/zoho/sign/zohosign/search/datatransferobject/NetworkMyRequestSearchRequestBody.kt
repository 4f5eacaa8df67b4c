/*
 * Outer body of a my-request search, carrying only the paging context under page_context, null
 * unless set.
 */
package com.zoho.sign.zohosign.search.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NetworkMyRequestSearchRequestBody(
    @SerializedName("page_context")
    var pageContext: NetworkMyRequestSearchPageContextRequestBody? = null
)
