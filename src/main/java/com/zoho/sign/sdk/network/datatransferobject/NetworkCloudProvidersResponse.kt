/*
 * Gson wrapper for the allowed_cloud_providers list, which starts empty and becomes null only if
 * the JSON holds null.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkCloudProvidersResponse (
    @SerializedName("allowed_cloud_providers")
    var allowedCloudProviders: ArrayList<NetworkCloudProvider>? = arrayListOf()
) : NetworkSignSDKApiResponse()
