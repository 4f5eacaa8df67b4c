package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * settings defaults to null, so callers must handle its absence.
 */
@Keep
data class NetworkAccountSettingsResponse(
    @ExposedField @JsonKeyName("settings") val settings: NetworkAccountSettings? = null
) : NetworkSignSDKApiResponse()
