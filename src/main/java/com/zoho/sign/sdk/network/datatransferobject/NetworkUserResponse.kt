package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import uc.a_2
import uc.c_2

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
