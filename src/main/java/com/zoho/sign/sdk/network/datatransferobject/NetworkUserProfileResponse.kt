package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * DTO the represents the data in the user Profile Response
 *
 * @property userProfile userProfile DTO
 */

@Keep
data class NetworkUserProfileResponse(
    @c_2("user_profile")
    val userProfile: NetworkUserProfile? = null
) : NetworkSignSDKApiResponse()
