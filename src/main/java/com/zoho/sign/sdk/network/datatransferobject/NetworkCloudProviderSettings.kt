/*
 * A Gson-mapped status for one cloud signing provider's setup, with flags for whether a
 * certificate, an access token, a settings check and a PIN are present.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists, and JSON keys that are absent
 * keep their declared defaults.
 */
@Keep
data class NetworkCloudProviderSettings(
    @field:SerializedName("cert_type") var certType : Int = -1,
    @field:SerializedName("certificate_present") var certificatePresent: Boolean = false,
    @field:SerializedName("is_access_token_present") var isAccessTokenPresent: Boolean = false,
    @field:SerializedName("check_settings_present") var isSettingsPresent: Boolean = false,
    @field:SerializedName("cloud_provider_name") var cloudProviderName: String = "",
    @field:SerializedName("cloud_provider_id") var cloudProviderId: Int = -1,
    @field:SerializedName("pin_present") var isPinPresent: Boolean = false
)
