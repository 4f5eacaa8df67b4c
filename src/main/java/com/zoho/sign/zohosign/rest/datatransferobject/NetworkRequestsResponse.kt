/*
 * Describes the JSON body of a response that lists Request items, along with the paging details
 * sent under page_context, for Gson to read.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import com.zoho.sign.zohosign.model.Request
import com.zoho.sign.zohosign.signform.datatransferobject.NetworkPageContext

import me.n_2

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NetworkRequestsResponse(
    @a_2
    @c_2("requests")
    var requests: List<Request>? = null,

    @a_2
    @c_2("page_context")
    var pageContext: NetworkPageContext,
): n_2()
