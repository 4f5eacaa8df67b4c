/*
 * Profile fields sent to the server; each is optional, defaults to null and gets its snake_case
 * JSON name from SerializedName.
 */
package com.zoho.sign.sdk.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProfileDetailsRequestBody(

    @SerializedName("company")
    val company: String? = null,

    @SerializedName("job_title")
    val jobTitle: String? = null,

    @SerializedName("time_zone")
    val timeZone: String? = null,

    @SerializedName("date_format")
    val dateFormat: String? = null,
)
