/*
 * Holds a user's contact, job and date/time-format settings as non-null strings, each defaulting
 * to empty.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

@Keep
data class DatabaseUserProfile (
    var email: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var jobTitle: String = "",
    var company: String = "",
    var dateFormat: String = "",
    var timeZone: String = ""
)
