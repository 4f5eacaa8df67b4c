/*
 * Holds a template as immutable data: owner details, times, its documents and its signing actions,
 * with each action optionally linked to a signer group.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.domainmodel.DomainSignerGroup

@Keep
data class DomainTemplate(
        val ownerEmail:String,
        val createdTime:Long,
        val notes:String,
        val ownerId:String,
        val description:String,
        val templateName:String,
        val modifiedTime:Long,
        val isDeleted:Boolean,
        val expirationDays:Int,
        val isSequential:Boolean,
        val templateId:String,
        val requestTypeName:String,
        val ownerFirstName:String,
        val requestTypeId:String,
        val ownerLastName:String,
        val documents:List<Document>,
        val actions:List<Action>
){
    /**
     * documentOrder is a String, so sorting documents by it compares text: "10" sorts before "2".
     */
    @Keep
    data class Document(
            val documentName:String,
            val documentSize:Long,
            val documentOrder:String,
            val totalPages:Int,
            val documentId:String,
    )

    /**
     * signingGroup is this file's only nullable field, and nothing here ties it to isSigningGroup,
     * so readers must handle null even when that flag is true.
     */
    @Keep
    data class Action(
            val isHost: Boolean,
            val verifyRecipient: Boolean,
            val role: String,
            val actionId: String,
            val actionType: String,
            val signingOrder: Int,
            val recipientName: String,
            val recipientPhoneNumber: String,
            val recipientCountryCode: String,
            val isSigningGroup:Boolean,
            val signingGroup: DomainSignerGroup?
    )
}
