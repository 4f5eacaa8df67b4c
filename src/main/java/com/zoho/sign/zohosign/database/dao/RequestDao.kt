/*
 * Declares Room access to the `request` table: a transactional replace-all, upserts for a list or
 * a single request, deletes by id or of all rows, an observable and a blocking lookup by
 * requestId, and a row count.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.zoho.sign.zohosign.database.model.DatabaseRequest

@Dao
interface RequestDao {

    /**
     * Both steps share one transaction, so observers never see the empty table in between, and a
     * failed upsert also restores the deleted rows.
     */
    @Transaction
    fun deleteAndInsertRequests(requests: List<DatabaseRequest>) {
        deleteRequestsData()
        upsertRequestsData(requests)
    }

    @Upsert
    fun upsertRequestsData(requests: List<DatabaseRequest>)

    @Upsert
    fun upsertRequestData(request: DatabaseRequest)

    @Query("DELETE FROM request WHERE requestId = :requestId")
    fun deleteRequest(requestId: String)

    @Query("SELECT * from request")
    fun loadAllData(): LiveData<List<DatabaseRequest>>

    /**
     * Emits null while no row has this requestId.
     */
    @Query("SELECT * from request WHERE requestId = :requestId")
    fun getRequestById(requestId: String) : LiveData<DatabaseRequest?>

    @Query("SELECT * from request WHERE requestId = :requestId")
    fun getRequest(requestId: String) : DatabaseRequest?

    @Query("DELETE FROM request")
    fun deleteRequestsData()

    @Query("DELETE FROM request")
    fun delete()

    /**
     * COUNT(requestId) skips rows whose requestId is NULL.
     */
    @Query("SELECT COUNT(requestId) FROM request")
    fun getRequestsCount() : Int

}
