/*
 * Converts stored document records into domain documents, passing the nullable text fields through
 * orDefault and leaving out myRequestId and offlineStatus.
 */
@file:JvmName("DatabaseMyDocumentKt")

package com.zoho.sign.zohosign.room.databasemodel

import com.zoho.sign.zohosign.rest.domainmodel.DomainMyDocument
import util.orDefault

fun List<DatabaseMyDocument>.asDomainModel(): List<DomainMyDocument> {
    return map {
        it.run {
            // Arguments are positional, so their order must match the DomainMyDocument
            // constructor.
            DomainMyDocument(
                documentId, imageString.orDefault(), documentName.orDefault(), documentSize, documentOrder.orDefault(), totalPages
            )
        }
    }
}
