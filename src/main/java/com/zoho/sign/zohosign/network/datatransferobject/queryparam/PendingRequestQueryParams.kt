/*
 * Builds the page_context JSON for pending requests, always sorted by requested time with the
 * newest first.
 */
package com.zoho.sign.zohosign.network.datatransferobject.queryparam

import com.zoho.sign.sdk.extension.SortColumn
import com.zoho.sign.sdk.network.gson

object PendingRequestQueryParams {
    fun getQueryParams(rowCount: Int = 25, startIndex: Int = 1, requesterName: String? = null): String{
        // Only a non-empty requester name becomes a filter; null or "" sets search_columns to
        // null, while "Ann" gives {"requester_name":"Ann"}.
        val searchKey = if (requesterName != null && requesterName.isNotEmpty()) mutableMapOf("requester_name" to requesterName) else null
        return gson.toJson(mutableMapOf<String, Any>().also {
            it["page_context"] = mutableMapOf<String, Any?>().also {
                it["search_columns"] = searchKey
                it["row_count"] = rowCount
                it["start_index"] = startIndex
                it["sort_column"] = SortColumn.REQUESTED_TIME.columnName
                it["sort_order"] = "DESC"
            }
        })
    }
}
