package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import serialization.ExposedField
import serialization.JsonKeyName

@Keep
data class NetworkScheduledData(
    @ExposedField
    @JsonKeyName("sch_time")
    var scheduledTime: String? = null,

    @ExposedField
    @JsonKeyName("sch_tz")
    var scheduledTimeZone: String? = null
)
