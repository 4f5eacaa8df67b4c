/*
 * Builds a paged page_context JSON body for list calls, sorted in descending order.
 */
package com.zoho.sign.zohosign.network.datatransferobject.queryparam

import com.zoho.sign.sdk.extension.SortColumn
import com.zoho.sign.sdk.network.gson

object ListQueryParams {
    fun getQueryParams(
        rowCount: Int = 25,
        startIndex: Int = 1,
        searchQuery: Map<String, String>? = null,
        sortColumn: SortColumn = SortColumn.MODIFIED_TIME
    ): String {
        // The search map is serialized on its own first, so search_columns becomes a quoted JSON
        // string rather than a nested object.
        val stringDic = searchQuery?.let { gson.toJson(it) }
        val dic = mutableMapOf<String, Any>()
        dic["row_count"] = rowCount
        dic["start_index"] = startIndex
        dic["sort_column"] = sortColumn.columnName
        dic["sort_order"] = "DESC"
        // The map accepts only non-null values, so the key is left out when no search map is
        // given.
        if (stringDic != null) {
            dic["search_columns"] = stringDic
        }
        val finalDic = mutableMapOf<String, Any>()
        finalDic["page_context"] = dic
        return gson.toJson(finalDic)
    }
}
