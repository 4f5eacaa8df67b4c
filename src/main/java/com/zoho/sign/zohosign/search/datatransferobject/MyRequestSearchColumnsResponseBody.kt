/*
 * Holds the request name, requester name and requester email that a my-request search matches on,
 * each sent under its snake_case key.
 */
package com.zoho.sign.zohosign.search.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MyRequestSearchColumnsResponseBody(
    @SerializedName("my_request_name")
    var myRequestName: String? = null,

    @SerializedName("requester_name")
    var requesterName: String? = null,

    @SerializedName("requester_email")
    var requesterEmail: String? = null,
)
