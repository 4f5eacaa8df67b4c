/*
 * Describes one cloud provider by certificate type, id, name and icon URL, with flags for allowing
 * remote signers and organization users.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Only cloudProviderName is declared nullable; the other fields default to zero, false or an empty
 * string.
 */
@Keep
data class NetworkRequestAllowedCloudProvider(
        @JsonName("cert_type")
        val certType: Int = 0,

        @JsonName("allow_remote_signers")
        val allowRemoteSigners: Boolean = false,

        @JsonName("cloud_provider_name")
        val cloudProviderName: String? = "",

        @JsonName("cloud_provider_id")
        val cloudProviderId: Int = 0,

        @JsonName("allow_org_users")
        val allowOrgUsers: Boolean = false,

        @JsonName("icon_url")
        val iconUrl: String = ""
)
