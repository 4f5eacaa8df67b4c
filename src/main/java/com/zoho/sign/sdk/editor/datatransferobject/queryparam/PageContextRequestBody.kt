/*
 * Paging and sorting parameters whose defaults start at index "1", sorted descending by
 * "expire_by".
 */
package com.zoho.sign.sdk.editor.datatransferobject.queryparam

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * startIndex is a String, so it serializes as a JSON string such as "1".
 */
@Keep
data class PageContextRequestBody(
    @SerializedName("start_index")
    var startIndex: String? = "1",
    @SerializedName("sort_order")
    var sortOrder: String? = "DESC",
    @SerializedName("sort_column")
    var sortColumn: String? = "expire_by"
)
