/*
 * Holds the paging and sorting details of a list response, mapped by Gson: the sort column and
 * order, whether more rows follow, the start index, the total count and the row count.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, zero or false, so a response without these keys reads
 * as a single page with no further rows.
 */
@Keep
data class NetworkPageContext (@SerializedName("sort_column")
                               @Expose
                               val sortColumn: String = "",
                               @SerializedName("has_more_rows")
                               @Expose
                               val hasMoreRows: Boolean = false,
                               @SerializedName("start_index")
                               @Expose
                               val startIndex: Int = 0,
                               @SerializedName("total_count")
                               @Expose
                               val totalCount: Int = 0,
                               @SerializedName("sort_order")
                               @Expose
                               val sortOrder: String = "",
                               @SerializedName("row_count")
                               @Expose
                               val rowCount: Int = 0)
