/*
 * Wraps a response whose device_specs object maps to deviceSpecs.
 */
package com.zoho.sign.zohosign.model

import androidx.annotation.Keep
import me.n_2 as BaseNetworkResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * deviceSpecs defaults to null, so a response without device_specs still parses.
 */
@Keep
data class NetworkDeviceSpecsResponse(
    @Expose
    @SerializedName("device_specs")
    val deviceSpecs: DeviceSpecs? = null

): BaseNetworkResponse()
