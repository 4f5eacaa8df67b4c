package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * The "templates" key holds a single template, and callers must handle null.
 */
@Keep
data class NetworkTemplateDetailsResponse(
    @ExposedField
    @JsonKeyName("templates")
    val templateDetails: NetworkTemplate? = null
): NetworkSignSDKApiResponse()
