package com.zoho.sign.zohosign.room.databasemodel

import androidx.room.Embedded

/**
 * The request's columns are embedded directly here; both lists stay null, not empty, unless set.
 */
data class EmbeddingMyRequestWithMyDocumentAndMyAction (
    @Embedded
    var myRequest: DatabaseMyRequest,
    var myDocuments: List<DatabaseMyDocument>? = null,
    var myActions: List<DatabaseMyAction>? = null
)
