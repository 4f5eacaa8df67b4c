package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Version is non-null, so asDomainModel reads it without a null check.
 */
@Keep
data class NetworkVersionResponseBody(
    @a_2
    @c_2("versions")
    val version : NetworkVersions
) : NetworkSignSDKApiResponse()
