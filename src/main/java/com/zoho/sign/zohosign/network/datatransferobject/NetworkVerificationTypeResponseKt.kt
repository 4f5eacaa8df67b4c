/*
 * Converts a verification response into a DomainVerification. It reads the fields of the nested
 * request and passes them by position in the order DomainVerification expects, mapping sign ids
 * and documents into their domain types.
 */
@file:JvmName("NetworkVerificationTypeResponseKt")

package com.zoho.sign.zohosign.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainSignId
import com.zoho.sign.zohosign.network.domainmodel.DomainMyDocument
import com.zoho.sign.zohosign.network.domainmodel.DomainVerification

/**
 * DomainModel
 * */
fun NetworkVerificationTypeResponse.asDomainVerificationModel(): DomainVerification {
    // Arguments are positional, so inserting or reordering one shifts every later value into the
    // wrong parameter.
    return DomainVerification(
        request.requestId,
        request.requestName,
        request.expireBy,
        request.ownerEmail,
        request.ownerFirstName,
        request.ownerLastName,
        request.sameUser,
        request.ishost,
        request.ownerFirstName,
        request.recipient_email,
        request.in_person_name,
        request.in_person_email,
        request.org_name,
        if (request.sign_ids.isNullOrEmpty()) null else request.sign_ids?.map {
            // An absent or empty sign id list gives null, not an empty list. toString() makes the
            // email non-null, so a null email becomes the text "null".
            DomainSignId(
                it.signId,
                it.inPersonName,
                it.inPersonEmail.toString(),
                it.myHostSignStatus,
                it.myRequestHostId
            )
        } as ArrayList<DomainSignId>?,
        request.notes,
        request.requestStatus,
        request.documentIds.map {
            DomainMyDocument(
                it.image_string,
                it.documentName,
                documentId = it.documentId,
                documentOrder = it.documentOrder,
                documentSize = it.documentSize,
                totalPages = it.totalPages
            )
        },
        request.recipient_org_id,
        request.recipient_zuid

    )
}
