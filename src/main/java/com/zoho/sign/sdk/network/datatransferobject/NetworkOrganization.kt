/*
 * Holds one organization as parsed by Gson: @SerializedName maps each snake_case JSON key to its
 * property, and @Expose includes every field when Gson is told to skip unexposed ones.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkOrganization(
    @Expose
    @SerializedName("is_admin")
    var isAdmin: Boolean = false,
    @Expose
    @SerializedName("created_time")
    var createdTime: Long,
    @Expose
    @SerializedName("org_id")
    var orgId: String,
    @Expose
    @SerializedName("license_type")
    var licenseType: String,
    @Expose
    @SerializedName("org_name")
    var orgName: String,
    @Expose
    @SerializedName("is_default")
    var isDefault: Boolean = false,
    @Expose
    @SerializedName("plan_id")
    var planId: Int,
    @Expose
    @SerializedName("plan_name")
    var planName: String?,
)
