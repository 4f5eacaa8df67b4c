/*
 * Carries a signing group's name, id, member count and recipients, mapped to JSON by Gson.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The first three fields are var, so they can change after parsing, and recipients may be null
 * despite its empty default.
 */
@Keep
data class NetworkSigningGroup(
    @Expose
    @SerializedName("signing_group_name")
    var signingGroupName: String = "",
    @Expose
    @SerializedName("signing_group_count")
    var signingGroupCount: Int = 0,
    @Expose
    @SerializedName("signing_group_id")
    var signingGroupId: String ="",
    @Expose
    @SerializedName("recipients")
    val recipients: List<NetworkSigningGroupRecipient>? = emptyList()
)
