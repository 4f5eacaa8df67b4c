package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import serialization.ExposedField
import serialization.JsonKeyName

/**
 * Network objects are responsible for specifying format of api request/response and nothing else.
 */

@Keep
data class NetworkOrganizationDetailResponse(
    @ExposedField
    @JsonKeyName("org_details")
    var orgDetails: NetworkOrgDetails? = null
) : ZSNetworkApiResponse()
