/*
 * Immutable record of six nullable signing strings; each defaults to null, so absent values stay
 * null rather than empty.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

@Keep
data class DatabaseSignId(

    val signId : String? = null ,
    val inPersonName : String? = null ,
    val inPersonEmail : String? = null ,
    val myHostSignStatus : String? = null ,
    val myRequestHostId : String? = null ,
    val privateNotes : String? = null
)
