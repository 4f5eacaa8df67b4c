/*
 * Holds a schedule time and zone as strings; both default to null.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

@Keep
data class DatabaseScheduledData(

    val scheduledTime : String? = null ,
    val scheduledTimeZone : String? = null

)
