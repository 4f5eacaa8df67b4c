/*
 * Gson response wrapper holding the optional cloud provider settings object read from the
 * cloud_provider_settings key.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkCloudProviderSettingsResponse(
    @SerializedName("cloud_provider_settings")
    var cloudProviderSettings: NetworkCloudProviderSettings? = null
) : NetworkSignSDKApiResponse()
