package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * deviceSpecs is nullable and defaults to null, so callers must null-check it.
 */
@Keep
data class NetworkInstallationIdResponse(
    @JsonKeyName("device_specs")
    @ExposedField
    val deviceSpecs: NetworkDeviceSpecs? = null
) : ZSNetworkApiResponse()
