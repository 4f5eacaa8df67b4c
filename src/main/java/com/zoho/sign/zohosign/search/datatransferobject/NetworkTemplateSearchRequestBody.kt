/*
 * Gson request body for a template search, which carries its paging context under the page_context
 * key.
 */
package com.zoho.sign.zohosign.search.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NetworkTemplateSearchRequestBody(

    @SerializedName("page_context")
    var pageContext: NetworkTemplateSearchPageContextRequestBody? = null

)
