/*
 * Groups one template with the documents, document fields and actions stored for it, each list
 * empty by default.
 */
package com.zoho.sign.zohosign.room.databasemodel

data class DatabaseTemplateResponse(
    var template: DatabaseTemplate,
    var templateDocuments: List<DatabaseTemplateDocument> = emptyList(),
    var templateDocumentFields: List<DatabaseTemplateDocumentField> = emptyList(),
    var templateActions: List<DatabaseTemplateAction> = emptyList()
)
