/*
 * A Room relation result that loads one stored my-request row together with every document row
 * that has the same request_id, so one query returns a request and its documents.
 */
package com.zoho.sign.zohosign.database

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

import com.zoho.sign.zohosign.database.model.DatabaseMyRequest
import com.zoho.sign.zohosign.database.model.DatabaseMyRequestDocument

@Keep
data class DatabaseMyRequestWithDocument(

        @Embedded
        var myRequest: DatabaseMyRequest,
        @Relation(
                parentColumn = "request_id",
                entityColumn = "request_id"
        )
        var myRequestDocuments: List<DatabaseMyRequestDocument>? = null
)
