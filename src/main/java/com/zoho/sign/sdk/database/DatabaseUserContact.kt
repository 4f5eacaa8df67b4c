/*
 * A contact record with an email, optional name and phone number, and a selection flag.
 */
package com.zoho.sign.sdk.database

import androidx.annotation.Keep

@Keep
data class DatabaseUserContact(
    var email: String = "",
    var name: String? = null,
    var phoneNumber: String? = null,
    var isSelected: Boolean = false,
)
