package com.zoho.sign.sdk.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Keep preserves these properties so gson can still serialize them after shrinking.
 */
@Keep
data class ProfileDetailsRequestBody(

    @c_2("company")
    val company: String? = null,

    @c_2("job_title")
    val jobTitle: String? = null,

    @c_2("time_zone")
    val timeZone: String? = null,

    @c_2("date_format")
    val dateFormat: String? = null,
)
