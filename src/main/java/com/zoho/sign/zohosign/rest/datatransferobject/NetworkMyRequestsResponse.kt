/*
 * Wraps one page of the "my_requests" array, decoded as Request models, together with its paging
 * context.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import com.zoho.sign.zohosign.model.Request
import com.zoho.sign.zohosign.signform.datatransferobject.NetworkPageContext

import me.BaseResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The fields come from the JSON; the BaseResponse superclass adds whatever it declares.
 */
@Keep
data class NetworkMyRequestsResponse(
    @Expose
    @SerializedName("my_requests")
    var data: List<Request> = emptyList(),
    @Expose
    @SerializedName("page_context")
    var pageContext: NetworkPageContext
) : BaseResponse()
