/*
 * A Gson-mapped description of one cloud signing provider: its certificate type and id, credits
 * charged for signing and for account creation, which signers and organization users may use it,
 * and an icon URL. Only cloudProviderName has no default, so it must be passed whenever an
 * instance is built in code.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so an instance can still be changed after it is parsed.
 */
@Keep
data class NetworkCloudProvider(
    @field:SerializedName("cert_type") var certificateType : Int = -1,
    @field:SerializedName("credits_for_signing") var creditsForSigning: Int = 0,
    @field:SerializedName("allowed_for_all_signers") var allowedForSigners: Boolean = false,
    @field:SerializedName("allow_remote_signers") var allowRemoteSigners: Boolean = false,
    @field:SerializedName("allow_org_users") var allowOrgUsers: Boolean = false,
    @field:SerializedName("cloud_provider_name") var cloudProviderName: String,
    @field:SerializedName("cloud_provider_id") var cloudProviderId: Int = -1,
    @field:SerializedName("credits_for_account_creation") var creditsForAccountCreation : Int = 0,
    @field:SerializedName("icon_url") var iconUrl : String = "",
    @field:SerializedName("allowed_access") var allowedAccess : Boolean = false
)
