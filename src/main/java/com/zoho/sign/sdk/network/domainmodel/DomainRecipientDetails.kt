/*
 * Holds one recipient's contact details, identifier and action status as mutable string fields.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainRecipientDetails (
    var recipientCountryCodeIso:String = "",
    var recipientEmail:String = "",
    var recipientName:String = "",
    var recipientPhoneNumber:String = "",
    var recipientId:String = "",
    var actionStatus:String = ""
)
