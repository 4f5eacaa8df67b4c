package com.zoho.sign.zohosign.model

import androidx.annotation.Keep
import me.n_2 as BaseNetworkResponse
import y8.a_2 as Expose
import y8.c_2 as SerializedName

/**
 * deviceSpecs is nullable and defaults to null, so check before use.
 */
@Keep
data class NetworkDeviceSpecsResponse(
    @Expose
    @SerializedName("device_specs")
    val deviceSpecs: DeviceSpecs? = null

): BaseNetworkResponse()
