/*
 * Room access to dashboard_document_table: a batch insert that replaces rows on conflict, a full
 * clear, and an observed list of all rows.
 */
package com.zoho.sign.zohosign.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardDocument

@Dao
interface DashboardDocumentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(documentList: List<DatabaseDashboardDocument>)

    @Query("Delete from dashboard_document_table")
    fun delete()

    /**
     * Room runs this query off the main thread and emits the unordered list again each time the
     * table changes.
     */
    @Query("Select * from dashboard_document_table")
    fun getAllLiveData(): LiveData<List<DatabaseDashboardDocument>>
}
