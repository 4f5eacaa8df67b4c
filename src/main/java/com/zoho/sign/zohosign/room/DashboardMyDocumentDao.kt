/*
 * Room access to dashboard_mydocument. It offers whole-table and ONLINE-only deletes, single and
 * batch inserts that replace rows on conflict, an observed list of all rows, and a status change
 * limited to ONLINE rows.
 */
package com.zoho.sign.zohosign.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyDocument

@Dao
interface DashboardMyDocumentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(myDocument: List<DatabaseDashboardMyDocument>)

    @Query("DELETE FROM dashboard_mydocument")
    fun delete()

    /**
     * Leaves in place every row whose offline_status is not ONLINE.
     */
    @Query("DELETE FROM dashboard_mydocument WHERE offline_status = \"ONLINE\"")
    fun deleteOnlineOnlyDocuments()

    @Query("SELECT * FROM dashboard_mydocument")
    fun getAll(): LiveData<List<DatabaseDashboardMyDocument>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(myDocument: DatabaseDashboardMyDocument)

    /**
     * Does nothing when the row for myRequestId is not marked ONLINE.
     */
    @Query("UPDATE dashboard_mydocument SET offline_status = :offlineStatus WHERE my_request_id = :myRequestId AND offline_status = \"ONLINE\"")
    fun updateOfflineStatus(myRequestId:String?,offlineStatus:String?)


}
