package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * DTO the represents the data in the user response api response
 *
 * @property user  NetworkUser DTO
 */
@Keep
data class NetworkUserResponse(
    @a_2
    @c_2("users")
    val user: NetworkUser?
) : NetworkSignSDKApiResponse()
