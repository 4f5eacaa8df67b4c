/*
 * Mutable record of a signing request's owner, recipient, in-person signer, organisation, status,
 * notes, signature IDs and documents. Only recipientOrgId and recipientZUID have no defaults and
 * are read-only, so every construction must supply them.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.domainmodel.DomainSignId

@Keep
data class DomainVerification(
    var requestId: String = "",
    var requestName:String = "",
    var expireBy  :Long =  0L,
    var ownerEmail:String  = "",
    var ownerFirstName:String? = "",
    var ownerLastName:String  = "",
    var isSameUser:Boolean=false,
    var isHost:Boolean=false,
    var requesterName:String? = "",
    var recipientEmail:String? = "",
    var inPersonName:String? = "",
    var inPersonEmail:String? = "",
    var orgName:String? = "",
    var signIds  :List<DomainSignId>? =  null,
    var  notes:String  = "",
    var  requestStatus:String  = "",
    var  documentIds :List<DomainMyDocument> = arrayListOf(),
    val recipientOrgId:String,
    val recipientZUID:String
)
