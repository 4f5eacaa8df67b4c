package com.zoho.sign.sdk.creator.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * Network model representing a host in the hosts verification response
 *
 * @property isValidHost Flag indicating if the host is valid
 * @property isActive Flag indicating if the host is active
 */
@Keep
data class NetworkHost(
    @c_2("is_valid_host")
    var isValidHost: Boolean = false,

    @c_2("is_active")
    var isActive: Boolean = false,
)
