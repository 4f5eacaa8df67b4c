/*
 * Room access that writes DatabaseTemplateDocument rows and deletes all rows or those with a given
 * documentId; it declares no read query.
 */
package com.zoho.sign.zohosign.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplateDocument

@Dao
interface TemplateDocumentDao {

    /**
     * With Room's default conflict strategy, an existing key aborts this insert.
     */
    @Insert
    fun insert(templateDocument : DatabaseTemplateDocument)

    @Insert
    fun insertAll(templateDocuments : List<DatabaseTemplateDocument>)

    @Query("DELETE FROM DatabaseTemplateDocument")
    fun delete()

    /**
     * The templateId argument is matched against the documentId column.
     */
    @Query("DELETE FROM DatabaseTemplateDocument where documentId = :templateId")
    fun deleteTemplateDocumentById(templateId: String)
}
