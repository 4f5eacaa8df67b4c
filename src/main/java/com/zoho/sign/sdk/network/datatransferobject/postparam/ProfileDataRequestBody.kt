package com.zoho.sign.sdk.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Keep preserves this class and its members for gson reflection after shrinking.
 */
@Keep
data class ProfileDataRequestBody(
    @c_2("profile_details")
    val profileDetails: ProfileDetailsRequestBody? = null
)
