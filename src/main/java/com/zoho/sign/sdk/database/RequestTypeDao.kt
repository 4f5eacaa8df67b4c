/*
 * Room data access object for the request_type table. It supports bulk insert with replace on
 * conflict, a one-off read, a LiveData read that observers can watch, clearing every row, and a
 * replace-all that wraps the clear and the insert together.
 */
package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface RequestTypeDao {
    /**
     * With REPLACE, an incoming row whose key matches an existing row overwrites that row instead
     * of failing the whole insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(typeList: List<DatabaseRequestType>)

    @Query("SELECT * FROM request_type")
    fun getAll(): List<DatabaseRequestType>

    @Query("SELECT * FROM request_type")
    fun observeAll(): LiveData<List<DatabaseRequestType>>

    @Query("DELETE FROM request_type")
    fun delete()

    /**
     * Runs delete and then insertAll in one transaction. A failing insert therefore rolls back the
     * delete, and readers are not left with an empty table.
     */
    @Transaction
    fun deleteAndInsert(types: List<DatabaseRequestType>){
        delete();
        insertAll(types)
    }
}
