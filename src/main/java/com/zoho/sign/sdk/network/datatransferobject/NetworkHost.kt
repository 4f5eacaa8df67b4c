package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both flags default to false, so a missing value reads as invalid or inactive.
 */
@Keep
internal data class NetworkHost(
    @field:c_2("is_valid_host") var isValidHost: Boolean = false,
    @field:c_2("is_active") var isActive: Boolean = false
)
