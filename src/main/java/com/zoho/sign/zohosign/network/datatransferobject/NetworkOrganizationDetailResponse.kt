package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Network objects are responsible for specifying format of api request/response and nothing else.
 */

@Keep
data class NetworkOrganizationDetailResponse(
    @ExposedField
    @JsonKeyName("org_details")
    var orgDetails: NetworkOrgDetails? = null
) : ZSNetworkApiResponse()
