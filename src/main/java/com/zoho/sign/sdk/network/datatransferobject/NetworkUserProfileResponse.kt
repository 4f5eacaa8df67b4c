package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * DTO the represents the data in the user Profile Response
 *
 * @property userProfile userProfile DTO
 */

@Keep
data class NetworkUserProfileResponse(
    @SerializedName("user_profile")
    val userProfile: NetworkUserProfile? = null
) : NetworkSignSDKApiResponse()
