/*
 * Room access to DatabaseTemplateDocumentField rows: observe all, insert a list, clear the table,
 * or delete the rows with a given field_id.
 */
package com.zoho.sign.zohosign.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplateDocumentField

@Dao
interface TemplateDocumentFieldDao {

    @Query("Select * from DatabaseTemplateDocumentField")
    fun loadAll() : LiveData<List<DatabaseTemplateDocumentField>>

    /**
     * An empty list inserts nothing; a duplicate key aborts the whole call.
     */
    @Insert
    fun insertAll(documentFields : List<DatabaseTemplateDocumentField>)

    @Query("DELETE FROM DatabaseTemplateDocumentField")
    fun delete()

    /**
     * The templateId argument is compared with the field_id column.
     */
    @Query("DELETE FROM DatabaseTemplateDocumentField where field_id = :templateId")
    fun deleteFieldById(templateId: String)
}
