/*
 * A Room DAO over my_requests. Rows whose offline_status starts with offline_ are work done on the
 * device and must survive server refreshes. Refreshes go through deleteAndInsert. Offline rows are
 * then found, counted and updated by offline_status together with the owner columns request_email
 * and request_organization.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction

import com.zoho.sign.zohosign.database.model.DatabaseMyRequest
import com.zoho.sign.zohosign.database.model.DatabaseMyRequestIdWithOfflineInfo

@Dao
interface MyRequestDao {
    @Insert(onConflict = REPLACE)
    fun upsertMyRequest(myRequests: DatabaseMyRequest)

    @Insert(onConflict = REPLACE)
    fun upsertMyRequests(myRequests: List<DatabaseMyRequest>)

    /**
     * Both steps run in one transaction. An incoming row with the same id as a kept offline row
     * replaces it because of REPLACE.
     */
    @Transaction
    fun deleteAndInsert(myRequests: List<DatabaseMyRequest>) {
        deleteExceptOfflineDocument()
        upsertMyRequests(myRequests)
    }

    /**
     * Null owner columns match any user and any organization.
     */
    @Query("SELECT * FROM my_requests WHERE (request_email IS NULL OR request_email IS :userId) AND (request_organization IS NULL OR request_organization IS :orgId)")
    fun loadAll(userId: String?, orgId: String?): LiveData<List<DatabaseMyRequest>>

    /**
     * Selects whole rows; Room fills only the fields that the smaller result type declares.
     */
    @Query("SELECT * FROM my_requests WHERE offline_status LIKE 'offline_%'")
    fun getOfflineDocumentRequestIdList(): List<DatabaseMyRequestIdWithOfflineInfo>

    /**
     * Returns null when no row has this id, and also when that row's offline_status is null.
     */
    @Query("SELECT offline_status FROM my_requests WHERE request_id IN (:myRequestId)")
    fun loadOfflineStatus(myRequestId: String): String?

    @Query("SELECT COUNT(distinct(request_id)) FROM my_requests WHERE (request_email IS NULL OR request_email IS :userId) AND (request_organization IS NULL OR request_organization IS :orgId)")
    fun getMyRequestsCount(userId: String?, orgId: String?): Int

    @Query("SELECT * FROM my_requests WHERE request_id IN (:myRequestId)")
    fun loadMyRequestById(myRequestId: String): DatabaseMyRequest?

    @Query("SELECT * FROM my_requests WHERE request_id IN (:myRequestId)")
    fun getMyRequestById(myRequestId: String): LiveData<DatabaseMyRequest?>

    /**
     * IS treats NULL as equal to NULL, so passing a null userId or orgId matches rows whose owner
     * column is null.
     */
    @Query("SELECT * FROM my_requests WHERE request_id IN (:myRequestId) AND request_email IS :userId AND request_organization IS :orgId")
    fun getOfflineMyRequestById(
        myRequestId: String,
        userId: String?,
        orgId: String?
    ): DatabaseMyRequest?

    @Query("SELECT * FROM my_requests WHERE offline_status LIKE :offlineStatus||'%' " +
            "AND request_email IS :userId " +
            "AND request_organization IS :orgId " +
            "ORDER BY created_time DESC")
    /**
     * Prefix match on offline_status, newest created_time first. A null offlineStatus makes the
     * whole pattern null, so no row matches.
     */
    fun loadOfflineDocuments(
        offlineStatus: String?,
        userId: String?,
        orgId: String?
    ): List<DatabaseMyRequest>

    /**
     * Also reassigns the owner columns, so after this call the owner-filtered queries return the
     * row for this user and organization.
     */
    @Query("UPDATE my_requests SET offline_status = :offlineStatus," +
            "request_email = :userId, request_organization = :orgId WHERE request_id IN (:myRequestId)")
    fun updateOfflineStatus(myRequestId: String, offlineStatus: String?, userId: String?, orgId: String?)

    /**
     * Does nothing unless the row's status is still offlineStatus.
     */
    @Query("UPDATE my_requests SET offline_latest_signed_time = :offlineSignedTime " +
            "WHERE request_id IS :myRequestId AND offline_status IS :offlineStatus")
    fun updateOfflineSignedTime(myRequestId: String, offlineStatus: String?, offlineSignedTime: Long)

    /**
     * COUNT of a column skips NULLs. With the IS filter, every counted row has the given status.
     */
    @Query("SELECT COUNT(offline_status) FROM my_requests WHERE offline_status IS :offlineStatus")
    fun getOfflineCountByStatus(offlineStatus: String): Int


    @Query("DELETE FROM my_requests")
    fun delete()

    @Query("DELETE FROM my_requests WHERE offline_status NOT LIKE 'offline_%'")
    fun deleteExceptOfflineDocument()

    /**
     * NOT LIKE with no wildcards works as a case-insensitive not-equal for ASCII text. The owner
     * columns must match exactly.
     */
    @Query("SELECT COUNT(request_id) FROM my_requests WHERE offline_status NOT LIKE 'Completed' AND offline_status NOT LIKE 'Recalled' AND offline_status NOT LIKE 'Expired' AND offline_status NOT LIKE 'Preparing' AND request_email IS :userId AND request_organization IS :orgId")
    fun loadOfflineDocumentsCount(userId: String?, orgId: String?): Int

    @Query("DELETE FROM my_requests WHERE request_id IS :myRequestId")
    fun deleteById(myRequestId: String)
}
