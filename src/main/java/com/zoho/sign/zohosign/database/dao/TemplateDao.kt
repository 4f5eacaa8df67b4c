/*
 * Declares the stored-template operations. The default deleteAndInsert calls delete before
 * upsertTemplates, replacing all templates with the given list; an empty list leaves none.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.lifecycle.LiveData
import com.zoho.sign.zohosign.database.model.DatabaseTemplate

interface TemplateDao {
    fun upsertTemplates(templates: List<DatabaseTemplate>)

    fun delete()

    fun deleteAndInsert(templates: List<DatabaseTemplate>) {
        delete()
        upsertTemplates(templates)
    }

    fun getTemplatesCount(): Int

    fun loadAll(): LiveData<List<DatabaseTemplate>>

    fun deleteTemplate(templateId: String)
}
