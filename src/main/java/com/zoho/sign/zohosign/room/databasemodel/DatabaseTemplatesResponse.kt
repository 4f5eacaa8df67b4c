/*
 * Holds a list of templates together with their documents, document fields and actions, every list
 * empty by default.
 */
package com.zoho.sign.zohosign.room.databasemodel

data class DatabaseTemplatesResponse(
    var templates: List<DatabaseTemplate> = emptyList(),
    var templateDocuments: List<DatabaseTemplateDocument> = emptyList(),
    var templateDocumentFields: List<DatabaseTemplateDocumentField> = emptyList(),
    var templateActions: List<DatabaseTemplateAction> = emptyList()
)
