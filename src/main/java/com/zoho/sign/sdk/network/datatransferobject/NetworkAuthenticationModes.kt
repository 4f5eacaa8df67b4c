/*
 * Describes one authentication mode from JSON: its id, name and two access flags.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkAuthenticationModes(@Expose @SerializedName("allowed_access") val allowedAccess: Boolean = false,
                                           @Expose @SerializedName("auth_mode_id") val authModeId: Int = -1,
                                           @Expose @SerializedName("auth_mode_name") val authModeName: String = "",
                                           @Expose @SerializedName("is_allowed") val isAllowed: Boolean = false)
