/*
 * Response that wraps the trust requester settings. A missing key leaves an empty settings object,
 * but an explicit JSON null yields null.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkTrustRequesterSettingsResponse(

    @SerializedName("trust_requester_settings")
    var trustRequesterSettings: NetworkTrustRequesterSettings? = NetworkTrustRequesterSettings(),

    ): NetworkSignSDKApiResponse()
