package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import serialization.ExposedField
import serialization.JsonKeyName

@Keep
data class NetworkAuthenticationModes(@ExposedField @JsonKeyName("allowed_access") val allowedAccess: Boolean = false,
                                           @ExposedField @JsonKeyName("auth_mode_id") val authModeId: Int = -1,
                                           @ExposedField @JsonKeyName("auth_mode_name") val authModeName: String = "",
                                           @ExposedField @JsonKeyName("is_allowed") val isAllowed: Boolean = false)
