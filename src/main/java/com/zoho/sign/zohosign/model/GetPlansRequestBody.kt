package com.zoho.sign.zohosign.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data class representing a request for getting plans.
 *
 * @property customId The custom ID associated with the request.
 * @property serviceId The service ID associated with the request.
 */
@Keep
data class GetPlansRequestBody(
    @Expose
    @SerializedName("customId")
    val customId: String,

    @Expose
    @SerializedName("serviceId")
    val serviceId: String
)
