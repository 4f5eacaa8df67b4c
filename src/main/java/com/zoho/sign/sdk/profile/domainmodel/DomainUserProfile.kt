/*
 * Stores a user profile in which every field defaults to an empty string, so a profile built with
 * no arguments is valid.
 */
package com.zoho.sign.sdk.profile.domainmodel

import androidx.annotation.Keep

/**
 * Signature, initial, stamp and timeZone are read-only after construction, while the other six
 * fields can be changed in place.
 */
@Keep
data class DomainUserProfile(
    val signature : String ="",
    val initial : String ="",
    val stamp : String ="",
    var firstName  : String ="",
    var lastName : String ="",
    var email : String ="",
    var jobTitle : String ="",
    var company : String ="",
    var dateFormat : String ="",
    val timeZone : String="",
)
