/*
 * Wraps the paging and sort values under page_context; callers must pass it, since it has no
 * default.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PendingDocRequestBody(
    @SerializedName("page_context") var pageContext : PendingDocPageContextRequestBody?
)
