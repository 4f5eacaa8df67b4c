/*
 * Name and email values nested under starts_with in PageContextRequestBody, both defaulting to
 * null.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchWithRequestBody(
    @SerializedName("name") var searchName : String? = null,
    @SerializedName("email") var searchEmail : String? = null
)
