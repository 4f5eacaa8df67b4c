/*
 * Request body for one page of a list, starting at index 1 with 250 rows, plus an optional name
 * and email starts_with filter.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PageContextRequestBody(
    @SerializedName("starts_with") var startsWith : SearchWithRequestBody? = null,
    @SerializedName("row_count") var rowCount : Int = 250,
    @SerializedName("start_index") var startIndex : Int = 1
)
