/*
 * Paging settings for a global search: with no arguments it asks for 50 rows starting at index
 * "1", in descending order.
 */
package com.zoho.sign.zohosign.search.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NetworkGlobalSearchPageContextRequestBody(
    @SerializedName("start_index")
    var startIndex: String? = "1",

    @SerializedName("sort_order")
    var sortOrder: String? = "DESC",

    @SerializedName("row_count")
    var rowCount: Int = 50,
)
