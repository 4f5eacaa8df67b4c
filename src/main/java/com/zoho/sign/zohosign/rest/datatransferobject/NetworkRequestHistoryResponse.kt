/*
 * Holds one page of request history entries, read from the account_activity_report key, with
 * page_context for paging.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.sign.zohosign.signform.datatransferobject.NetworkPageContext
import me.BaseResponse

/**
 * The list defaults to null, while pageContext has no default.
 */
@Keep
data class NetworkRequestHistoryResponse(
    @Expose
    @SerializedName("account_activity_report")
    var requestHistoryList: List<NetworkRequestHistory>? = null,
    @Expose
    @SerializedName("page_context")
    var pageContext: NetworkPageContext
) : BaseResponse()
