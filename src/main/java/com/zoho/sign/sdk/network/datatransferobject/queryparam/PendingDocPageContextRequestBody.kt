package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Paging values are Strings here; the default sorts by expire_by descending.
 */
@Keep
data class PendingDocPageContextRequestBody(
    @JsonKeyName("start_index") var startIndex : String? = "1",
    @JsonKeyName("sort_order") var sortOrder : String? = "DESC",
    @JsonKeyName("sort_column") var sortColumn : String? = "expire_by"
)
