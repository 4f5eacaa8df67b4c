/*
 * Request body for fetching plans, serialized by Gson with the keys customId and serviceId.
 */
package com.zoho.sign.zohosign.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class GetPlansRequestBody(
    @JsonKeyName("customId")
    val customId: String,
    @JsonKeyName("serviceId")
    val serviceId: String,
)
