package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import serialization.ExposedField
import serialization.JsonKeyName

/**
 * settings defaults to null, so callers must handle its absence.
 */
@Keep
data class NetworkAccountSettingsResponse(
    @ExposedField @JsonKeyName("settings") val settings: NetworkAccountSettings? = null
) : NetworkSignSDKApiResponse()
