/*
 * Top-level contacts request body whose page_context carries the paging values and starts_with
 * filter.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserContactsRequestBody(
    @SerializedName("page_context") var pageContext : PageContextRequestBody? = null
)
