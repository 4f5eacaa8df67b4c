package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import serialization.ExposedField
import serialization.JsonKeyName

/**
 * deviceSpecs is nullable and defaults to null, so callers must null-check it.
 */
@Keep
data class NetworkInstallationIdResponse(
    @JsonKeyName("device_specs")
    @ExposedField
    val deviceSpecs: NetworkDeviceSpecs? = null
) : ZSNetworkApiResponse()
