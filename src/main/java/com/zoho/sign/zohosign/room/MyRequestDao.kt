/*
 * Room access to my_request_table. Most reads return EmbeddingMyRequestWithMyDocumentAndMyAction
 * and carry @Transaction, so all the queries Room runs to build one result share a single
 * transaction. The offline_status column drives filtering: there are ONLINE-only deletes and
 * updates, lists by a given status, and id lists covering ONLINE, OFFLINE, OFFLINE_SIGNED and
 * OFFLINE_CONFLICT rows.
 */
package com.zoho.sign.zohosign.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyRequest
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyRequestIdWithOfflineInfo
import com.zoho.sign.zohosign.room.databasemodel.EmbeddingMyRequestWithMyDocumentAndMyAction

@Dao
interface MyRequestDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(myRequest: DatabaseMyRequest)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(myRequestList: List<DatabaseMyRequest>)

    @Query("DELETE FROM my_request_table")
    fun delete()

    /**
     * Removes only this table's row. MyDocumentDao and MyActionDao each have their own
     * delete(myRequestId) for their tables.
     */
    @Query("DELETE FROM my_request_table WHERE my_request_id = :myRequestId")
    fun delete(myRequestId:String)

    @Query("DELETE FROM my_request_table WHERE offline_status = \"ONLINE\"")
    fun deleteOnlineOnlyRequests()

    @Transaction
    @Query("SELECT * FROM my_request_table ORDER BY created_time DESC")
    fun loadAll(): LiveData<List<EmbeddingMyRequestWithMyDocumentAndMyAction>>

    /**
     * This query and loadOfflineSignedDocumentList both take the status as a parameter. This one
     * orders by created_time and the next by status_changed_date, newest first in both cases.
     */
    @Transaction
    @Query("SELECT * FROM my_request_table WHERE offline_status = :offlineSigned ORDER BY created_time DESC")
    fun loadOfflineSyncFailedDocumentList(offlineSigned: String): List<EmbeddingMyRequestWithMyDocumentAndMyAction>

    @Transaction
    @Query("SELECT * FROM my_request_table WHERE offline_status = :offlineSigned ORDER BY status_changed_date DESC")
    fun loadOfflineSignedDocumentList(offlineSigned: String): List<EmbeddingMyRequestWithMyDocumentAndMyAction>

    /**
     * Counts the rows in the given status and returns 0 when none match.
     */
    @Query("SELECT count(*) FROM my_request_table WHERE offline_status = :offlineSigned")
    fun getOfflineSignedDocumentsCount(offlineSigned: String?): Int

    @Transaction
    @Query("SELECT * FROM my_request_table WHERE my_request_status = :myRequestStatus ORDER BY created_time DESC")
    fun loadMyRequestListByStatus(myRequestStatus: String?): LiveData<List<EmbeddingMyRequestWithMyDocumentAndMyAction>>

    @Transaction
    @Query("SELECT * FROM my_request_table WHERE offline_status = \"ONLINE\"")
    fun loadOnlyOnlineAvailableDocuments(): LiveData<List<EmbeddingMyRequestWithMyDocumentAndMyAction>>

    @Transaction
    @Query("SELECT * FROM my_request_table WHERE my_request_id = :myRequestId")
    fun loadMyRequest(myRequestId: String?): EmbeddingMyRequestWithMyDocumentAndMyAction

    @Transaction
    @Query("Select offline_status from my_request_table where my_request_id = :myRequestId")
    fun loadOfflineStatus(myRequestId: String?):String

    /**
     * Touches only a row that is still marked ONLINE, unlike updateOfflineSignedTime below.
     */
    @Query("UPDATE my_request_table SET offline_status = :offlineStatus WHERE my_request_id = :myRequestId AND offline_status = \"ONLINE\"")
    fun updateOfflineStatus(myRequestId:String?, offlineStatus: String?)

    /**
     * Sets the status and status_changed_date for the id whatever its current status. That date
     * orders loadOfflineSignedDocumentList and both id lists.
     */
    @Query("UPDATE my_request_table SET offline_status = :offlineStatus, status_changed_date =:offlineSignedTime WHERE my_request_id = :myRequestId")
    fun updateOfflineSignedTime(myRequestId: String?, offlineStatus: String?, offlineSignedTime:Long)

    /**
     * Reads only the id and status columns, most recent status_changed_date first, and includes
     * OFFLINE_CONFLICT, which the dashboard table's list leaves out.
     */
    @Query("SELECT my_request_id,offline_status\n" +
            "FROM my_request_table\n" +
            "WHERE offline_status IN (\"ONLINE\",\"OFFLINE\", \"OFFLINE_SIGNED\", \"OFFLINE_CONFLICT\")\n" +
            "order BY status_changed_date DESC")
    fun loadOfflineDocumentRequestIdList(): LiveData<List<DatabaseMyRequestIdWithOfflineInfo>>

    /**
     * Runs the same query once on the calling thread instead of observing it.
     */
    @Query("SELECT my_request_id,offline_status \n" +
            "FROM my_request_table\n" +
            "WHERE offline_status IN (\"ONLINE\", \"OFFLINE\", \"OFFLINE_SIGNED\", \"OFFLINE_CONFLICT\")\n" +
            "order BY status_changed_date DESC")
    fun getOfflineDocumentRequestIdList(): List<DatabaseMyRequestIdWithOfflineInfo>
}
