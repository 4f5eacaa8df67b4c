/*
 * Mutable contact record with email, name, a nullable phone number and a selection flag.
 */
package com.zoho.sign.zohosign.rest.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainContact (
    var email:String = "",
    var name:String = "",
    var phoneNumber:String? = "",
    var isSelected:Boolean = false
)
