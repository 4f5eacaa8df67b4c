/*
 * Describes one cloud provider allowed for a request, mapped field by field from JSON through
 * @SerializedName.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Absent JSON fields keep these defaults, so numbers read 0, flags read false and names read
 * empty.
 */
@Keep
data class NetworkRequestAllowedCloudProvider(
    @SerializedName("cert_type")
    val certType : Int = 0,
    @SerializedName("allow_remote_signers")
    val allowRemoteSigners : Boolean = false,
    @SerializedName("cloud_provider_name")
    val cloudProviderName: String? = "",
    @SerializedName("cloud_provider_id")
    val cloudProviderId: Int = 0,
    @SerializedName("allow_org_users")
    val allowOrgUsers: Boolean = false,
    @SerializedName("icon_url")
    val iconUrl: String = ""
)
