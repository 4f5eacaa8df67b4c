package com.zoho.sign.zohosign.network.datatransferobject.queryparam

import androidx.annotation.Keep
import serialization.JsonKeyName

/**
 * Both fields are required. GetPlanQueryParams passes the user id as customId.
 */
@Keep
data class GetPlansRequestBody(
    @JsonKeyName("customId")
    val customId: String,
    @JsonKeyName("serviceId")
    val serviceId: String,
)
