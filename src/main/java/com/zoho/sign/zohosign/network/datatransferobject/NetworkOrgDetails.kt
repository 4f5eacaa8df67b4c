package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkOrganization
import serialization.ExposedField
import serialization.JsonKeyName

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
