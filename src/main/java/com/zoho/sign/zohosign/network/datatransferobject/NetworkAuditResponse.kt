package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkPageContext
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * requestHistoryList defaults to null, so callers must handle a null list as well as an empty one.
 */
@Keep
data class NetworkAuditResponse(
    @c_2("account_activity_report") @a_2 var requestHistoryList: List<NetworkAudit>? = null,
    @c_2("page_context") @a_2 var pageContext: NetworkPageContext
) : ZSNetworkApiResponse()
