package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Network objects are responsible for specifying format of api request/response and nothing else.
 */

@Keep
data class NetworkOrganizationDetailResponse(
    @Expose
    @SerializedName("org_details")
    var orgDetails: NetworkOrgDetails? = null
) : ZSNetworkApiResponse()
