/*
 * Holds one page of received requests, with page_context carrying the paging data.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.BaseResponse
import me.PageContext

/**
 * Every parameter has a default, so missing keys yield an empty list and a null pageContext.
 */
@Keep
data class NetworkReceivedDocumentListResponse(
    @Expose
    @SerializedName("my_requests")
    val myRequests: List<NetworkMyRequest> = emptyList(),
    @Expose
    @SerializedName("page_context")
    val pageContext: PageContext? = null
) : BaseResponse()
