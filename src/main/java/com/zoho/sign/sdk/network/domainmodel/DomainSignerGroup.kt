/*
 * Describes a signing group by name, id and a stored count that is not computed from recipients.
 */
package com.zoho.sign.sdk.network.domainmodel

data class DomainSignerGroup(
    var signingGroupName:String = "",
    var signingGroupCount:Int = 0,
    var signingGroupId:String = "",
    val recipients:List<DomainRecipientDetails>? = listOf()
)
