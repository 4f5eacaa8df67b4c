/*
 * Describes one entry of allowed_cloud_providers: a cloud signing provider with its id, name,
 * certificate type, icon, credit counts and flags for who may sign through it.
 */
package com.zoho.sign.sdk.settings

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A missing key keeps its default: creditsForSigning becomes -1, not 0, while other numbers read
 * as 0, flags as false and iconUrl as empty.
 */
@Keep
data class NetworkAllowedCloudProvider(
    @SerializedName("cert_type")
    @Expose
    val certType: Int = 0,

    @SerializedName("credits_for_signing")
    @Expose
    val creditsForSigning: Int = -1,

    @SerializedName("allowed_for_all_signers")
    @Expose
    val allowedForAllSigners: Boolean = false,

    @SerializedName("allow_remote_signers")
    @Expose
    val allowRemoteSigners: Boolean = false,

    @SerializedName("cloud_provider_name")
    @Expose
    val cloudProviderName: String? = null,

    @SerializedName("cloud_provider_id")
    @Expose
    val cloudProviderId: Int = 0,

    @SerializedName("allow_org_users")
    @Expose
    val allowOrgUsers: Boolean = false,

    @SerializedName("credits_for_account_creation")
    @Expose
    val creditsForAccountCreation: Int = 0,

    @SerializedName("icon_url")
    @Expose
    val iconUrl: String = ""
)
