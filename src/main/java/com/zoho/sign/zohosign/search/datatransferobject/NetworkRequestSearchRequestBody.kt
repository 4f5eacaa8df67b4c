package com.zoho.sign.zohosign.search.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * pageContext defaults to null, so a no-argument instance carries no page context.
 */
@Keep
data class NetworkRequestSearchRequestBody(

    @c_2("page_context")
    var pageContext: NetworkRequestSearchPageContextRequestBody? = null

)
