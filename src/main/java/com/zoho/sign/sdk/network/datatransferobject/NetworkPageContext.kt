/*
 * Carries paging, sorting and search settings for list calls, plus the totals and has-more flag
 * that come back, with the same Gson key mapping.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * By default it covers ten rows from index 1, sorted by created_time in descending order;
 * totalCount, hasMoreRows and searchColumns stay null unless given.
 */
@Keep
data class NetworkPageContext(
    @Expose
    @SerializedName("start_index")
    val startIndex: Int = 1,
    @Expose
    @SerializedName("row_count")
    val rowCount: Int = 10,
    @Expose
    @SerializedName("sort_column")
    val sortColumn: String = "created_time",
    @Expose
    @SerializedName("sort_order")
    val sortOrder: String = "DESC",
    @Expose
    @SerializedName("total_count")
    val totalCount: Int? = null,
    @Expose
    @SerializedName("has_more_rows")
    val hasMoreRows: Boolean? = null,
    @Expose
    @SerializedName("search_columns")
    val searchColumns: Map<String, String>? = null
)
