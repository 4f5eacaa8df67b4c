/*
 * A Room DAO that caches dashboard request rows. The rows are replaced all at once on refresh and
 * read back as a list, by id, or as a count.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction

import com.zoho.sign.zohosign.database.model.DatabaseDashboardRequest

@Dao
interface DashboardRequestDao {

    @Insert(onConflict = REPLACE)
    fun upsertRequest(request: DatabaseDashboardRequest)

    @Insert(onConflict = REPLACE)
    fun upsertRequests(requestList: List<DatabaseDashboardRequest>)

    /**
     * Delete and insert run in one transaction, so the table is swapped for exactly requestList
     * and no half-done state is visible.
     */
    @Transaction
    fun deleteAndInsert(requestList: List<DatabaseDashboardRequest>) {
        delete()
        upsertRequests(requestList)
    }

    @Query("SELECT * FROM dashboard_requests")
    suspend fun loadAllBySuspend(): List<DatabaseDashboardRequest>

    @Query("SELECT * FROM dashboard_requests")
    fun loadAll(): LiveData<List<DatabaseDashboardRequest>>

    /**
     * Matches the id case-insensitively; returns null when no row has it.
     */
    @Query("SELECT * FROM dashboard_requests WHERE request_id IN (:requestId) COLLATE NOCASE")
    fun getRequestById(requestId: String): LiveData<DatabaseDashboardRequest?>

    @Query("SELECT * FROM dashboard_requests WHERE request_id IN (:requestId) COLLATE NOCASE")
    fun getRequest(requestId: String): DatabaseDashboardRequest?

    @Query("DELETE FROM dashboard_requests")
    fun delete()

    @Query("SELECT COUNT(request_id) FROM dashboard_requests")
    fun getRequestsCount(): LiveData<Int?>

    /**
     * Keeps rows whose action_name is none of the listed finished states. IS NOT treats NULL as a
     * value, so rows with a null action_name are included.
     */
    @Query("SELECT * FROM dashboard_requests WHERE action_name IS NOT 'Completed' " +
            "AND action_name IS NOT 'Expired' AND action_name IS NOT 'Declined' " +
            "AND action_name IS NOT 'Recalled' AND action_name IS NOT 'Carbon Copy' " +
            "AND action_name IS NOT 'Skipped' AND action_name IS NOT 'Notarized'"
    )
    fun getInProgressDocuments(): List<DatabaseDashboardRequest>?
}
