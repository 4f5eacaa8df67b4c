package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkOrganization
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Network objects are responsible for specifying format of api request/response and nothing else.
 */

@Keep
data class NetworkOrgDetails(
    @Expose
    @SerializedName("org_email")
    var orgEmail: String,
    @Expose
    @SerializedName("org_name")
    var orgName: String,
    @Expose
    @SerializedName("organizations")
    var organizationList: List<NetworkOrganization> = emptyList(),
)
