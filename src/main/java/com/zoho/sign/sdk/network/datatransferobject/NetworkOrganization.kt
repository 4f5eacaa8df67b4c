package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Constructor defaults give false for is_admin and is_default; every other field has no default,
 * and only plan_name may be null.
 */
@Keep
data class NetworkOrganization(
    @ExposedField
    @JsonKeyName("is_admin")
    var isAdmin: Boolean = false,
    @ExposedField
    @JsonKeyName("created_time")
    var createdTime: Long,
    @ExposedField
    @JsonKeyName("org_id")
    var orgId: String,
    @ExposedField
    @JsonKeyName("license_type")
    var licenseType: String,
    @ExposedField
    @JsonKeyName("org_name")
    var orgName: String,
    @ExposedField
    @JsonKeyName("is_default")
    var isDefault: Boolean = false,
    @ExposedField
    @JsonKeyName("plan_id")
    var planId: Int,
    @ExposedField
    @JsonKeyName("plan_name")
    var planName: String?,
)
