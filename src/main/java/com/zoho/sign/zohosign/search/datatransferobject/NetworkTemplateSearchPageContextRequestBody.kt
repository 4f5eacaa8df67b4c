/*
 * Paging, sorting and search-column settings for a template search, serialized by Gson under
 * snake_case keys. By default they ask for 50 rows, from start index "1", in descending order.
 */
package com.zoho.sign.zohosign.search.datatransferobject

import androidx.annotation.Keep

import com.zoho.sign.sdk.extension.SortColumn

import com.google.gson.annotations.SerializedName

/**
 * startIndex and sortOrder are sent as strings, while rowCount is an Int.
 */
@Keep
data class NetworkTemplateSearchPageContextRequestBody(

    @SerializedName("start_index")
    var startIndex: String? = "1",

    @SerializedName("sort_order")
    var sortOrder: String? = "DESC",

    @SerializedName("sort_column")
    var sortColumn: String? = SortColumn.MY_REQUEST_DEFAULT_NAME.columnName,

    @SerializedName("row_count")
    var rowCount: Int = 50,

    @SerializedName("search_columns")
    var searchColumns: TemplateSearchColumnsResponseBody? = null

)
