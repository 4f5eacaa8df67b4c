package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * UserContactsQueryParamProvider fills both fields with the same keyword.
 */
@Keep
data class SearchWithRequestBody(
    @JsonKeyName("name") var searchName : String? = null,
    @JsonKeyName("email") var searchEmail : String? = null
)
