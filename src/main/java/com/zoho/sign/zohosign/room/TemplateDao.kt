/*
 * Room access to templates: loadAll reads the Template table into
 * EmbeddingTemplateWithDocumentAndAction objects, while insert and delete work on plain
 * DatabaseTemplate rows.
 */
package com.zoho.sign.zohosign.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplate
import com.zoho.sign.zohosign.room.databasemodel.EmbeddingTemplateWithDocumentAndAction

@Dao
interface TemplateDao {

    @Query("Select * from Template")
    fun loadAll() : LiveData<List<EmbeddingTemplateWithDocumentAndAction>>

    /**
     * Non-suspending, so Room refuses it on the main thread unless the database allows main-thread
     * queries.
     */
    @Insert
    fun insert(template: DatabaseTemplate)

    /**
     * With Room's default conflict strategy, a duplicate key aborts the insert.
     */
    @Insert
    fun insertAll(templates: List<DatabaseTemplate>)

    @Query("DELETE FROM Template")
    fun delete()

    @Query("DELETE FROM Template where templateId = :templateId")
    fun deleteTemplateById(templateId: String)
}
