package com.zoho.sign.zohosign.search.datatransferobject

import androidx.annotation.Keep

import com.zoho.sign.sdk.extension.SortColumn

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults ask for 50 rows from start index "1", sorted DESC; startIndex is a String while
 * rowCount is an Int.
 */
@Keep
data class NetworkTemplateSearchPageContextRequestBody(

    @c_2("start_index")
    var startIndex: String? = "1",

    @c_2("sort_order")
    var sortOrder: String? = "DESC",

    @c_2("sort_column")
    var sortColumn: String? = SortColumn.MY_REQUEST_DEFAULT_NAME.columnName,

    @c_2("row_count")
    var rowCount: Int = 50,

    @c_2("search_columns")
    var searchColumns: TemplateSearchColumnsResponseBody? = null

)
