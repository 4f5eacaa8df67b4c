package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkRequestAllowedCloudProvider(
    @JsonKeyName("cert_type")
    val certType : Int = 0,
    @JsonKeyName("allow_remote_signers")
    val allowRemoteSigners : Boolean = false,
    @JsonKeyName("cloud_provider_name")
    val cloudProviderName: String? = "",
    @JsonKeyName("cloud_provider_id")
    val cloudProviderId: Int = 0,
    @JsonKeyName("allow_org_users")
    val allowOrgUsers: Boolean = false,
    @JsonKeyName("icon_url")
    val iconUrl: String = ""
)
