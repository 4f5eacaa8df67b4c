package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkOrganization
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Network objects are responsible for specifying format of api request/response and nothing else.
 */

@Keep
data class NetworkOrgDetails(
    @ExposedField
    @JsonKeyName("org_email")
    var orgEmail: String,
    @ExposedField
    @JsonKeyName("org_name")
    var orgName: String,
    @ExposedField
    @JsonKeyName("organizations")
    var organizationList: List<NetworkOrganization> = emptyList(),
)
