/*
 * Paging, sort and column-filter settings for a my-request search, nested under page_context of
 * NetworkMyRequestSearchRequestBody.
 */
package com.zoho.sign.zohosign.search.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.zoho.sign.sdk.extension.SortColumn

/**
 * Defaults ask for 50 rows from index "1", descending, by SortColumn.MY_REQUEST_DEFAULT_NAME's
 * column; Gson writes startIndex quoted but rowCount as a number.
 */
@Keep
data class NetworkMyRequestSearchPageContextRequestBody(
    @SerializedName("start_index")
    var startIndex: String? = "1",

    @SerializedName("sort_order")
    var sortOrder: String? = "DESC",

    @SerializedName("sort_column")
    var sortColumn: String? = SortColumn.MY_REQUEST_DEFAULT_NAME.columnName,

    @SerializedName("row_count")
    var rowCount: Int = 50,

    @SerializedName("search_columns")
    var searchColumns: MyRequestSearchColumnsResponseBody? = null
)
