/*
 * Carries the paging, sorting and search settings of a list request, plus the total count and
 * more-rows flag a response may report.
 */
package com.zoho.sign.zohosign.signform.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults ask for ten rows from index 1, sorted by created_time in descending order; totalCount
 * and hasMoreRows stay null unless parsed data sets them.
 */
@Keep
data class NetworkPageContext(
    @a_2
    @c_2("start_index")
    val startIndex: Int = 1,
    @a_2
    @c_2("row_count")
    val rowCount: Int = 10,
    @a_2
    @c_2("sort_column")
    val sortColumn: String = "created_time",
    @a_2
    @c_2("sort_order")
    val sortOrder: String = "DESC",
    @a_2
    @c_2("total_count")
    val totalCount: Int? = null,
    @a_2
    @c_2("has_more_rows")
    val hasMoreRows: Boolean? = null,
    @a_2
    @c_2("search_columns")
    val searchColumns: Map<String, String>? = null
)
