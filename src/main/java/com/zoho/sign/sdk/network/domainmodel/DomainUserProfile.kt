/*
 * Carries a user's profile as plain data: names, contact and date format fields, plus signature,
 * initial and stamp both as strings and as optional Bitmaps.
 */
package com.zoho.sign.sdk.network.domainmodel

import android.graphics.Bitmap
import androidx.annotation.Keep

@Keep
data class DomainUserProfile(
    val signature: String = "",
    val initial: String = "",
    val stamp: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var jobTitle: String = "",
    var company: String = "",
    var dateFormat: String = "",
    val timeZone: String = "",
    val signatureBitmap: Bitmap? = null,
    val initialBitmap: Bitmap? = null,
    var stampBitmap: Bitmap? = null
)
