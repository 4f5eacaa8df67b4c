package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkScheduledData(
    @ExposedField
    @JsonKeyName("sch_time")
    var scheduledTime: String? = null,

    @ExposedField
    @JsonKeyName("sch_tz")
    var scheduledTimeZone: String? = null
)
