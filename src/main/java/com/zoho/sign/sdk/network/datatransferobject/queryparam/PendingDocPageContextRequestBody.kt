/*
 * Paging and sort values for the pending-document request, all sent as strings, defaulting to
 * index "1" sorted by expire_by descending.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PendingDocPageContextRequestBody(
    @SerializedName("start_index") var startIndex : String? = "1",
    @SerializedName("sort_order") var sortOrder : String? = "DESC",
    @SerializedName("sort_column") var sortColumn : String? = "expire_by"
)
