/*
 * Room access to the DatabaseTemplateAction table: observe all rows, insert one or many, and
 * delete all rows or those with a given actionId.
 */
package com.zoho.sign.zohosign.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplateAction

@Dao
interface TemplateActionDao {

    /**
     * Room re-emits the full list whenever this table changes.
     */
    @Query("Select * from DatabaseTemplateAction")
    fun loadAll() : LiveData<List<DatabaseTemplateAction>>

    @Insert
    fun insert(templateAction : DatabaseTemplateAction)

    @Insert
    fun insertAll(templateActions : List<DatabaseTemplateAction>)

    @Query("DELETE FROM DatabaseTemplateAction")
    fun delete()

    /**
     * The templateId argument is matched against the actionId column.
     */
    @Query("DELETE FROM DatabaseTemplateAction where actionId = :templateId")
    fun deleteActionById(templateId: String)
}
