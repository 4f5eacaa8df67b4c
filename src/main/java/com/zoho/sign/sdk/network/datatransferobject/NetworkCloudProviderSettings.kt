package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Every field has a default, so missing keys leave certType and cloudProviderId at -1, the name
 * empty, and each flag false.
 */
@Keep
data class NetworkCloudProviderSettings(
    @field:JsonKeyName("cert_type") var certType : Int = -1,
    @field:JsonKeyName("certificate_present") var certificatePresent: Boolean = false,
    @field:JsonKeyName("is_access_token_present") var isAccessTokenPresent: Boolean = false,
    @field:JsonKeyName("check_settings_present") var isSettingsPresent: Boolean = false,
    @field:JsonKeyName("cloud_provider_name") var cloudProviderName: String = "",
    @field:JsonKeyName("cloud_provider_id") var cloudProviderId: Int = -1,
    @field:JsonKeyName("pin_present") var isPinPresent: Boolean = false
)
