/*
 * Room access to actions_table: a batch insert that overwrites rows with a matching key, and
 * deletion of every row or of the rows for one request_id.
 */
package com.zoho.sign.zohosign.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.sign.zohosign.room.databasemodel.DatabaseAction

@Dao
interface ActionsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(action: List<DatabaseAction>)

    @Query("DELETE FROM actions_table")
    fun delete()

    @Query("DELETE FROM actions_table WHERE request_id = :requestId")
    fun deleteActionsByRequestId(requestId: String?)

}
