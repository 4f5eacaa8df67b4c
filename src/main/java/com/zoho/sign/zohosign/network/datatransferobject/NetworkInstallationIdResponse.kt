/*
 * Wraps an API reply whose only field, device_specs, stays null when the key is missing.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkInstallationIdResponse(
    @SerializedName("device_specs")
    @Expose
    val deviceSpecs: NetworkDeviceSpecs? = null
) : ZSNetworkApiResponse()
