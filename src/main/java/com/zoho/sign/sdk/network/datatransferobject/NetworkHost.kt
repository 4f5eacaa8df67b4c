/*
 * Reports from JSON whether a host is valid and active; both flags default to false, and the class
 * stays internal to the module.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class NetworkHost(
    @field:SerializedName("is_valid_host") var isValidHost: Boolean = false,
    @field:SerializedName("is_active") var isActive: Boolean = false
)
