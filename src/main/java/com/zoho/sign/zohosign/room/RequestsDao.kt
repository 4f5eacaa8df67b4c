/*
 * Room access to requests_table: single and batch inserts that replace rows on conflict, deletes,
 * and reads that return EmbeddingRequestWithDocumentAndAction under @Transaction, either observed
 * or loaded once.
 */
package com.zoho.sign.zohosign.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.sign.zohosign.room.databasemodel.DatabaseRequest
import com.zoho.sign.zohosign.room.databasemodel.EmbeddingRequestWithDocumentAndAction

@Dao
interface RequestsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(requestList: List<DatabaseRequest>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(request: DatabaseRequest)

    @Query("DELETE FROM requests_table")
    fun delete()

    @Query("DELETE FROM requests_table WHERE request_id = :requestId")
    fun deleteRequestById(requestId: String?)

    /**
     * Observed list with the newest requested_time first, emitted again when the table changes.
     */
    @Transaction
    @Query("SELECT * FROM requests_table ORDER BY requested_time DESC")
    fun loadAll(): LiveData<List<EmbeddingRequestWithDocumentAndAction>>

    /**
     * The return type is nullable, so a missing request_id yields null; the query runs
     * synchronously on the calling thread.
     */
    @Transaction
    @Query("SELECT * FROM requests_table WHERE request_id = :requestId")
    fun getDocumentByID(requestId: String?): EmbeddingRequestWithDocumentAndAction?

    @Transaction
    @Query("SELECT * FROM requests_table WHERE request_id = :requestId")
    fun getDocumentByIDLive(requestId: String?): LiveData<EmbeddingRequestWithDocumentAndAction>?

}
