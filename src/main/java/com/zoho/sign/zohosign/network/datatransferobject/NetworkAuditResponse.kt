/*
 * Carries one page of audit records together with the paging context that goes with it.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkPageContext
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * requestHistoryList is nullable, so callers must handle a missing account_activity_report list.
 * pageContext is declared non-null.
 */
@Keep
data class NetworkAuditResponse(
    @SerializedName("account_activity_report") @Expose var requestHistoryList: List<NetworkAudit>? = null,
    @SerializedName("page_context") @Expose var pageContext: NetworkPageContext
) : ZSNetworkApiResponse()
