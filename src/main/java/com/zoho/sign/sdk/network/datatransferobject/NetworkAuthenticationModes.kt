package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkAuthenticationModes(@ExposedField @JsonKeyName("allowed_access") val allowedAccess: Boolean = false,
                                           @ExposedField @JsonKeyName("auth_mode_id") val authModeId: Int = -1,
                                           @ExposedField @JsonKeyName("auth_mode_name") val authModeName: String = "",
                                           @ExposedField @JsonKeyName("is_allowed") val isAllowed: Boolean = false)
