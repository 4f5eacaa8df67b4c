/*
 * Generic envelope Gson fills from one API reply: code, message, status, a caller-typed payload
 * and paging data. The payload accepts whichever of many top-level keys the reply uses, so one
 * class serves many endpoints.
 */
package com.zoho.sign.zohosign.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Kept through code shrinking so Gson can still find these fields by reflection. When written back
 * to JSON, the payload goes out under "requests" whatever key it was read from.
 */
@Keep
data class SignResponse<T> (
    @SerializedName("code")
    @Expose
    var errorCode : Int = 0,

    @SerializedName("message")
    @Expose
    var message: String = "",

    @SerializedName("status")
    @Expose
    var status: String = "",

    @SerializedName(value = "requests",
        alternate = ["my_requests","templates","user_profile","users","settings","stateless_signature","actions","app_details","request_count","accounts","documents", "hosts","contacts","device_specs","search_results","attachments","versions"])
    @Expose
    var data: T? = null,

    @SerializedName("page_context")
    @Expose
    var page_context: PageContext,
)
