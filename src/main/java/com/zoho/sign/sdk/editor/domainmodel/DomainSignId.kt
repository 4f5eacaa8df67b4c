/*
 * Holds a signing identifier plus in-person name, email and host fields, all nullable and
 * reassignable.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainSignId(
    var signId: String?=null,
    var inPersonName: String?=null,
    var inPersonEmail: String?=null,
    var myHostSignStatus: String?=null,
    var myRequestHostId: String?=null
)
