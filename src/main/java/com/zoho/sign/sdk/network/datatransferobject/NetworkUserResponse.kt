package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * DTO the represents the data in the user response api response
 *
 * @property user  NetworkUser DTO
 */
@Keep
data class NetworkUserResponse(
    @Expose
    @SerializedName("users")
    val user: NetworkUser?
) : NetworkSignSDKApiResponse()
