package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * creditsForSigning defaults to -1, while creditsForAccountCreation defaults to 0. iconUrl
 * defaults to an empty string rather than null, unlike cloudProviderName.
 */
@Keep
data class NetworkAllowedCloudProvider(
    @ExposedField @JsonKeyName("cert_type")
    val certType: Int = 0,

    @ExposedField @JsonKeyName("credits_for_signing")
    val creditsForSigning: Int = -1,

    @ExposedField @JsonKeyName("allowed_for_all_signers")
    val allowedForAllSigners: Boolean = false,

    @ExposedField @JsonKeyName("allow_remote_signers")
    val allowRemoteSigners: Boolean = false,

    @ExposedField @JsonKeyName("cloud_provider_name")
    val cloudProviderName: String? = null,

    @ExposedField @JsonKeyName("cloud_provider_id")
    val cloudProviderId: Int = 0,

    @ExposedField @JsonKeyName("allow_org_users")
    val allowOrgUsers: Boolean = false,

    @ExposedField @JsonKeyName("credits_for_account_creation")
    val creditsForAccountCreation: Int = 0,

    @ExposedField @JsonKeyName("icon_url")
    val iconUrl: String = ""
)
