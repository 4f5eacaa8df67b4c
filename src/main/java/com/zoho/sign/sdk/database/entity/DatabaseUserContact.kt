/*
 * Holds one contact's email, optional name and phone, plus a selection flag.
 */
package com.zoho.sign.sdk.database.entity

import androidx.annotation.Keep

@Keep
data class DatabaseUserContact (var email:String = "", var name: String? = null, var phoneNumber: String? = null, var isSelected:Boolean = false) {
}
