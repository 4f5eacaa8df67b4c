/*
 * Describes one cloud signing provider as Gson reads it from JSON, with defaults standing in for
 * any key that is absent.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkAllowedCloudProvider(
    @Expose @SerializedName("cert_type")
    val certType: Int = 0,

    @Expose @SerializedName("credits_for_signing")
    val creditsForSigning: Int = -1,

    @Expose @SerializedName("allowed_for_all_signers")
    val allowedForAllSigners: Boolean = false,

    @Expose @SerializedName("allow_remote_signers")
    val allowRemoteSigners: Boolean = false,

    @Expose @SerializedName("cloud_provider_name")
    val cloudProviderName: String? = null,

    @Expose @SerializedName("cloud_provider_id")
    val cloudProviderId: Int = 0,

    @Expose @SerializedName("allow_org_users")
    val allowOrgUsers: Boolean = false,

    @Expose @SerializedName("credits_for_account_creation")
    val creditsForAccountCreation: Int = 0,

    @Expose @SerializedName("icon_url")
    val iconUrl: String = ""
)
