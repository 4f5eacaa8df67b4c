/*
 * Resume-signing response: data holds the payload, and cloudProviderId stays -1 unless
 * cloud_provider_id supplies a value; both fields are mutable.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignSDKApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkResumeSigning(
    @SerializedName("data")
    @Expose
    var data: NetworkResumeSigningData? = null,

    @SerializedName("cloud_provider_id")
    @Expose
    var cloudProviderId: Int = -1
):NetworkSignSDKApiResponse()
