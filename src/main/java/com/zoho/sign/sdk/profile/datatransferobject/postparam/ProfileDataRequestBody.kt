/*
 * Nests the profile details under the profile_details key; Gson leaves a null value out by
 * default.
 */
package com.zoho.sign.sdk.profile.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class ProfileDataRequestBody(
    @c_2("profile_details")
    val profileDetails: ProfileDetailsRequestBody? = null
)
