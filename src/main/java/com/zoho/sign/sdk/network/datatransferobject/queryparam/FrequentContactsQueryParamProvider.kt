/*
 * Builds the page-context JSON for a frequent-contacts lookup: up to 250 rows from index 1,
 * filtered by email and sorted ascending by email.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import com.zoho.sign.sdk.network.gson

internal object FrequentContactsQueryParamProvider {

    fun getQueryParams(searchKeyword: String? = "") : String? {
        // A null or empty keyword becomes "", so search_columns always carries a string email
        // filter.
        val email = if (searchKeyword.isNullOrEmpty()) "" else searchKeyword
        val searchColumns = mapOf("email" to email)
        val pageContext = mutableMapOf(
            "search_columns" to searchColumns,
            "row_count" to 250,
            "start_index" to 1,
            "sort_column" to "email",
            "sort_order" to "ASC"
        )
        val params = mutableMapOf("page_context" to pageContext)
        return gson.toJson(params)
    }
}
