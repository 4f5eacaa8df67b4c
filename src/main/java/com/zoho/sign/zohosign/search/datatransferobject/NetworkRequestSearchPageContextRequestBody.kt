/*
 * Paging, sort and column-filter settings for a request search, where search_columns takes a
 * RequestSearchColumnsResponseBody that is null unless set.
 */
package com.zoho.sign.zohosign.search.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.zoho.sign.sdk.extension.SortColumn

/**
 * Defaults ask for 50 rows from index "1", descending, sorted by SortColumn.DEFAULT_NAME's column
 * rather than the my-request default.
 */
@Keep
data class NetworkRequestSearchPageContextRequestBody(
    @SerializedName("start_index")
    var startIndex: String? = "1",

    @SerializedName("sort_order")
    var sortOrder: String? = "DESC",

    @SerializedName("sort_column")
    var sortColumn: String? = SortColumn.DEFAULT_NAME.columnName,

    @SerializedName("row_count")
    var rowCount: Int = 50,

    @SerializedName("search_columns")
    var searchColumns: RequestSearchColumnsResponseBody? = null
)
