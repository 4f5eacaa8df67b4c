/*
 * Builds the page-context JSON for listing folders. The order is always ascending, and the
 * defaults are 100 rows from index 1, sorted by folder_name.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import com.zoho.sign.sdk.network.gson

internal object FoldersQueryParamProvider {

    fun getQueryParams(
        rowCount: Int = 100,
        startIndex: Int = 1,
        searchQuery: MutableMap<String, String>? = null,
        sortColumn: String = "folder_name"
    ): String? {
        // search columns are sent as a JSON-encoded string
        val searchString = if (searchQuery == null) null else gson.toJson(searchQuery)
        val params = mutableMapOf<String, Any>(
            "row_count" to rowCount,
            "start_index" to startIndex,
            "sort_column" to sortColumn,
            "sort_order" to "ASC"
        ).apply {
            // search_columns is added only when a search map was given, so a null search sends no
            // search_columns key.
            if (searchString != null)
                put("search_columns", searchString)
        }
        // The result has the shape {"page_context":{"row_count":100,...}} and is returned as plain
        // JSON, without encodeParams.
        return gson.toJson(mutableMapOf("page_context" to params))
    }
}
