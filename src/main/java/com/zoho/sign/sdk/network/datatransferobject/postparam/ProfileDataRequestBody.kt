/*
 * Top-level profile payload that places the profile details under the profile_details key.
 */
package com.zoho.sign.sdk.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProfileDataRequestBody(
    @SerializedName("profile_details")
    val profileDetails: ProfileDetailsRequestBody? = null
)
