/*
 * Room access to dashboard_request: rows are written as DatabaseDashboardRequest and read back as
 * DatabaseDashboardInProgressRequest, either observed through LiveData or loaded once.
 */
package com.zoho.sign.zohosign.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardInProgressRequest
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardRequest

@Dao
interface DashboardRequestDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(requestList: List<DatabaseDashboardRequest>)

    /**
     * The no-argument overload empties the table, while the requestId overload removes only the
     * rows matching that id.
     */
    @Query("Delete from dashboard_request")
    fun delete()

    @Query("Delete from dashboard_request where request_id = :requestId")
    fun delete(requestId: String?)

    /**
     * Runs the select inside one database transaction and lists rows with the newest
     * initiated_time first.
     */
    @Transaction
    @Query("SELECT * FROM dashboard_request ORDER BY initiated_time DESC")
    fun getAllLiveData(): LiveData<List<DatabaseDashboardInProgressRequest>>

    @Transaction
    @Query("SELECT * FROM dashboard_request WHERE request_id = :requestId")
    fun getDocByID(requestId: String?): LiveData<DatabaseDashboardInProgressRequest>

    @Transaction
    @Query("SELECT * FROM dashboard_request WHERE request_status = :requestStatus ORDER BY initiated_time DESC")
    fun getDocsByStatus(requestStatus: String?): LiveData<List<DatabaseDashboardInProgressRequest>>

    /**
     * Returns a plain List in table order, queried synchronously on the calling thread.
     */
    @Query("Select * from dashboard_request")
    fun loadAll(): List<DatabaseDashboardInProgressRequest>

    /**
     * Inserts only, replacing rows on conflict; nothing is deleted here.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAndDelete(requestList: List<DatabaseDashboardRequest>)

}
