/*
 * Bundles one request with its optional document and action lists, which default to null.
 */
package com.zoho.sign.zohosign.room.databasemodel

data class EmbeddingRequestWithDocumentAndAction (
    var request: DatabaseRequest,
    var documents : List<DatabaseDocument>? = null,
    var actions : List<DatabaseAction>? = null,
)
