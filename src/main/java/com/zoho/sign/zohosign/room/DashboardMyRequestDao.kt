/*
 * Room access to dashboard_my_request: rows are written as DatabaseDashboardMyRequest and read
 * back as DatabaseDashboardPendingRequest. Reads come either as LiveData, which Room refreshes
 * when the table changes, or as plain values computed on the calling thread. The offline_status
 * column drives most queries: deletes and status changes can be limited to ONLINE rows, and the id
 * lists cover ONLINE, OFFLINE and OFFLINE_SIGNED rows.
 */
package com.zoho.sign.zohosign.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyRequest
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardPendingRequest
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyRequestIdWithOfflineInfo

@Dao
interface DashboardMyRequestDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(myRequest: List<DatabaseDashboardMyRequest>)

    @Query("DELETE FROM dashboard_my_request")
    fun delete()

    /**
     * Keeps rows marked OFFLINE or in any other status that is not ONLINE.
     */
    @Query("DELETE FROM dashboard_my_request WHERE offline_status = \"ONLINE\"")
    fun deleteOnlineOnlyRequests()
    @Query("SELECT * FROM dashboard_my_request ORDER BY created_time DESC")
    fun getAllLiveData(): LiveData<List<DatabaseDashboardPendingRequest>>
    @Query("SELECT * FROM dashboard_my_request WHERE my_request_id = :myRequestId")
    fun getMyDocsByID(myRequestId: String?): LiveData<DatabaseDashboardPendingRequest>
    /**
     * Filters on my_request_status but sorts by expiring_time, latest first.
     */
    @Query("SELECT * FROM dashboard_my_request WHERE my_request_status = :myRequestStatus ORDER BY expiring_time DESC")
    fun getMyDocsByStatus(myRequestStatus: String?): LiveData<List<DatabaseDashboardPendingRequest>>
    @Transaction
    @Query("SELECT * FROM dashboard_my_request WHERE offline_status = \"ONLINE\"")
    fun loadOnlyOnlineAvailableDocuments(): LiveData<List<DatabaseDashboardPendingRequest>>

    @Query("SELECT * FROM dashboard_my_request WHERE my_request_id = :myRequestId")
    fun getMyRequest(myRequestId:String?):DatabaseDashboardPendingRequest

    /**
     * Returns the number of rows removed, so 0 means no row had that id.
     */
    @Query("DELETE FROM dashboard_my_request WHERE my_request_id = :myRequestId")
    fun delete(myRequestId:String?):Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(myRequest: DatabaseDashboardMyRequest)

    /**
     * Changes the status only of a row that is still marked ONLINE.
     */
    @Query("UPDATE dashboard_my_request SET offline_status = :offlineStatus WHERE my_request_id = :myRequestId AND offline_status = \"ONLINE\"")
    fun updateOfflineStatus(myRequestId:String?,offlineStatus:String?)


    /**
     * Reads just the id and status columns into DatabaseMyRequestIdWithOfflineInfo, most recent
     * status_changed_date first. Unlike the MyRequestDao list, rows in OFFLINE_CONFLICT are not
     * included.
     */
    @Query("SELECT my_request_id,offline_status\n" +
            "FROM dashboard_my_request\n" +
            "WHERE offline_status IN (\"ONLINE\", \"OFFLINE\", \"OFFLINE_SIGNED\")\n" +
            "order BY status_changed_date DESC")
    fun loadOfflineDocumentRequestIdList(): LiveData<List<DatabaseMyRequestIdWithOfflineInfo>>

    @Query("Select * from dashboard_my_request")
    fun loadAll(): MutableList<DatabaseDashboardPendingRequest>

    @Query("SELECT my_request_id,offline_status \n" +
            "FROM dashboard_my_request\n" +
            "WHERE offline_status IN (\"ONLINE\", \"OFFLINE\", \"OFFLINE_SIGNED\")\n" +
            "order BY status_changed_date DESC")
    /**
     * Runs the same query as the LiveData variant, but once and on the calling thread.
     */
    fun getOfflineDocumentRequestIdList(): List<DatabaseMyRequestIdWithOfflineInfo>

    @Transaction
    @Query("SELECT * FROM dashboard_my_request WHERE offline_status = :offlineSigned")
    fun loadOfflineSignedDocumentList(offlineSigned: String): MutableList<DatabaseDashboardPendingRequest>

    /**
     * Counts the rows in the given status and returns 0 when none match.
     */
    @Query("SELECT count(*) FROM dashboard_my_request WHERE offline_status = :offlineSigned")
    fun getOfflineSignedDocumentsCount(offlineSigned: String?): Int

    /**
     * Both SET and WHERE use offlineStatus, so only offline_signed_time changes, and only for a
     * row already in that status.
     */
    @Query("UPDATE dashboard_my_request SET offline_status=:offlineStatus, offline_signed_time = :offlineSignedTime WHERE my_request_id = :myRequestId AND offline_status = :offlineStatus")
    fun updateOfflineSignedTime(myRequestId:String?,offlineStatus:String?,offlineSignedTime:Long)

    /**
     * Only inserts, replacing rows on conflict; this method runs no delete.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAndDelete(myRequest: List<DatabaseDashboardMyRequest>)
}
