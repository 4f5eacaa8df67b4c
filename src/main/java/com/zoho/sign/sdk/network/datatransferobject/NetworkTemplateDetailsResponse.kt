package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import serialization.ExposedField
import serialization.JsonKeyName

/**
 * The "templates" key holds a single template, and callers must handle null.
 */
@Keep
data class NetworkTemplateDetailsResponse(
    @ExposedField
    @JsonKeyName("templates")
    val templateDetails: NetworkTemplate? = null
): NetworkSignSDKApiResponse()
