package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignSDKApiResponse
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * data defaults to null and cloudProviderId to -1 when they are not supplied.
 */
@Keep
data class NetworkResumeSigning(
    @c_2("data")
    @a_2
    var data: NetworkResumeSigningData? = null,

    @c_2("cloud_provider_id")
    @a_2
    var cloudProviderId: Int = -1
):NetworkSignSDKApiResponse()
