/*
 * Holds a scheduled time and its time zone as strings, which Gson reads and writes under sch_time
 * and sch_tz; each defaults to null.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkScheduledData(
    @Expose
    @SerializedName("sch_time")
    var scheduledTime: String? = null,

    @Expose
    @SerializedName("sch_tz")
    var scheduledTimeZone: String? = null
)
