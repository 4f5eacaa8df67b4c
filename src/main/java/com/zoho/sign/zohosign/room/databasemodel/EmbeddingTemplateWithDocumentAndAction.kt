/*
 * Bundles one stored template with the document, field and action rows whose template_id matches
 * its own, so Room loads them as one object.
 */
package com.zoho.sign.zohosign.room.databasemodel

import androidx.room.Embedded
import androidx.room.Relation

/**
 * The three child lists default to null, and the mappers treat null and empty alike.
 */
data class EmbeddingTemplateWithDocumentAndAction(
    @Embedded
    var template: DatabaseTemplate,

    @Relation(
        parentColumn = "template_id",
        entityColumn = "template_id"
    )
    var templateDocuments: List<DatabaseTemplateDocument>? = null,

    @Relation(
        parentColumn = "template_id",
        entityColumn = "template_id"
    )
    var templateFields: List<DatabaseTemplateDocumentField>? = null,
    @Relation(
        parentColumn = "template_id",
        entityColumn = "template_id"
    )
    var templateActions: List<DatabaseTemplateAction>? = null,
)
