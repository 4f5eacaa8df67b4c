package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Defaults ask for 10 rows from index 1, newest created_time first; total_count, has_more_rows and
 * search_columns stay null unless set.
 */
@Keep
data class NetworkPageContext(
    @ExposedField
    @JsonKeyName("start_index")
    val startIndex: Int = 1,
    @ExposedField
    @JsonKeyName("row_count")
    val rowCount: Int = 10,
    @ExposedField
    @JsonKeyName("sort_column")
    val sortColumn: String = "created_time",
    @ExposedField
    @JsonKeyName("sort_order")
    val sortOrder: String = "DESC",
    @ExposedField
    @JsonKeyName("total_count")
    val totalCount: Int? = null,
    @ExposedField
    @JsonKeyName("has_more_rows")
    val hasMoreRows: Boolean? = null,
    @ExposedField
    @JsonKeyName("search_columns")
    val searchColumns: Map<String, String>? = null
)
