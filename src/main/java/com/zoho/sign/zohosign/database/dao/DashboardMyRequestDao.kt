/*
 * A Room DAO over dashboard_my_requests, a table that holds both online rows (offline_created 0)
 * and offline-created rows (offline_created 1). A refresh replaces only the online rows. The
 * offline rows are tracked by offline_status and by the owner columns request_email and
 * request_organization, which the update queries rewrite. Reads come in LiveData, suspend and
 * blocking forms.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction

import com.zoho.sign.zohosign.database.model.DatabaseDashboardMyRequest
import com.zoho.sign.zohosign.database.model.DatabaseMyRequestIdWithOfflineInfo

@Dao
interface DashboardMyRequestDao {

    @Insert(onConflict = REPLACE)
    fun upsertMyRequest(myRequest: DatabaseDashboardMyRequest)

    @Insert(onConflict = REPLACE)
    fun upsertMyRequests(myRequestList: List<DatabaseDashboardMyRequest>)

    /**
     * Both steps run in one transaction, so observers never see the table without its online rows.
     * Offline-created rows survive, but an incoming row with the same request_id replaces one
     * because of REPLACE.
     */
    @Transaction
    fun deleteAndInsert(myRequestList: List<DatabaseDashboardMyRequest>) {
        deleteOnlineData()
        upsertMyRequests(myRequestList)
    }

    @Query("DELETE FROM dashboard_my_requests WHERE offline_created IS 0")
    fun deleteOnlineData()

    @Query("DELETE FROM dashboard_my_requests")
    fun delete()

    /**
     * A row whose request_email or request_organization is null matches every user or
     * organization. IS compares like = but treats NULL as a value that can be compared.
     */
    @Query("SELECT * FROM dashboard_my_requests WHERE (request_email IS NULL OR request_email IS :userId) AND (request_organization IS NULL OR request_organization IS :orgId)")
    suspend fun loadAllBySuspend(userId: String, orgId: String): List<DatabaseDashboardMyRequest>

    @Query("SELECT * FROM dashboard_my_requests WHERE (request_email IS NULL OR request_email IS :userId) AND (request_organization IS NULL OR request_organization IS :orgId)")
    fun loadAll(userId: String, orgId: String): LiveData<List<DatabaseDashboardMyRequest>>

    /**
     * IN with a single bound value works as an equality test, made case-insensitive by NOCASE.
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM dashboard_my_requests WHERE request_id IN (:myRequestId) COLLATE NOCASE")
    fun getMyRequestById(myRequestId: String): LiveData<DatabaseDashboardMyRequest?>

    @Query("SELECT * FROM dashboard_my_requests WHERE request_id IN (:myRequestId) COLLATE NOCASE")
    fun getMyRequest(myRequestId: String): DatabaseDashboardMyRequest?

    @Query("SELECT * FROM dashboard_my_requests WHERE offline_status LIKE :offlineStatus || '%'" +
            "AND request_email IS :userId " +
            "AND request_organization IS :orgId " +
            "ORDER BY created_time DESC")
    /**
     * Prefix match: offlineStatus "offline_" returns every row whose status starts with that text,
     * newest created first. Unlike loadAll, the owner columns must equal the arguments, so rows
     * with a null owner are left out.
     */
    fun loadOfflineDocuments(
        offlineStatus: String,
        userId: String,
        orgId: String
    ): List<DatabaseDashboardMyRequest>

    @Query("SELECT request_id, offline_status FROM dashboard_my_requests WHERE offline_created IS 1")
    fun getOfflineDocumentRequestIdList(): List<DatabaseMyRequestIdWithOfflineInfo>

    /**
     * Changes only offline-created rows, and rewrites the owner columns together with the status.
     */
    @Query("UPDATE dashboard_my_requests SET offline_status = :offlineStatus," +
        "request_email = :userId, request_organization = :orgId WHERE offline_created IS 1 AND request_id IS :myRequestId")
    fun updateOfflineStatus(myRequestId: String, offlineStatus: String, userId: String, orgId: String)

    /**
     * The status condition makes this do nothing unless the row still has offlineStatus.
     */
    @Query("UPDATE dashboard_my_requests SET offline_latest_signed_time = :offlineSignedTime " +
            "WHERE offline_created IS 1 AND request_id IS :myRequestId AND offline_status IS :offlineStatus")
    fun updateOfflineSignedTime(myRequestId: String, offlineStatus: String, offlineSignedTime: Long)

    /**
     * Counts rows across all users and organizations.
     */
    @Query("SELECT COUNT(request_id) FROM dashboard_my_requests WHERE offline_status IS :offlineStatus")
    fun getOfflineCountByStatus(offlineStatus: String): Int

    @Query("DELETE FROM dashboard_my_requests WHERE request_id IS :myRequestId")
    fun deleteById(myRequestId: String)

    /**
     * Gives the same count as loadOfflineDocumentsCount, but as LiveData that Room re-emits when
     * the table changes.
     */
    @Query("SELECT COUNT(request_id) FROM dashboard_my_requests WHERE offline_created IS 1 AND request_email IS :userId AND request_organization IS :orgId")
    fun fetchOfflineDocumentsCount(userId: String, orgId: String): LiveData<Int>

    @Query("SELECT COUNT(request_id) FROM dashboard_my_requests WHERE offline_created IS 1 AND request_email IS :userId AND request_organization IS :orgId")
    fun loadOfflineDocumentsCount(userId: String, orgId: String): Int

    @Query("SELECT COUNT(request_id) FROM dashboard_my_requests")
    fun fetchDocumentsCount(): LiveData<Int>

    @Query("SELECT * FROM dashboard_my_requests WHERE offline_status = 'document_failed' AND request_email IS :userId AND request_organization IS :orgId")
    fun loadPendingDocuments(userId: String, orgId: String): List<DatabaseDashboardMyRequest>
}
