/*
 * Builds a JSON string holding page_context with one search column plus paging and sort values,
 * serialized through the shared gson instance.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import com.zoho.sign.sdk.network.gson

object SearchQueryParamProvider {
    fun getQueryParams(
        serachColumnKey: String,
        searchKeyword: String?,
        rowCount : Int = 250,
        startIndex : Int = 1,
        sortColumn : String = "",
        sortOrder : String = "ASC"
    ): String{

        // A null keyword becomes "", so the column key is sent with an empty value instead of
        // null.
        val search = if(searchKeyword == null || searchKeyword.isEmpty()) {
            ""
        } else {
            searchKeyword
        }

        // Example: key "name", null keyword and defaults give
        // {"page_context":{"search_columns":{"name":""},"row_count":250,"start_index":1,"sort_column":"","sort_order":"ASC"}},
        // left unencoded.
        return gson.toJson(
            mutableMapOf(
            "page_context" to mutableMapOf(
                "search_columns" to mapOf(
                    serachColumnKey to search
                ),
                "row_count" to rowCount,
                "start_index" to startIndex,
                "sort_column" to sortColumn,
                "sort_order" to sortOrder
            )
        ))
    }
}
