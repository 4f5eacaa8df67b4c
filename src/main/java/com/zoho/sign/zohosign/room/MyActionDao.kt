/*
 * Room access to my_actions_table. It offers a batch insert that replaces rows on conflict,
 * deletes of all rows, of one request's rows or of only ONLINE rows, and a status update limited
 * to ONLINE rows.
 */
package com.zoho.sign.zohosign.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyAction

@Dao
interface MyActionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(myActions: List<DatabaseMyAction>)

    @Query("DELETE FROM my_actions_table")
    fun delete()

    @Query("DELETE FROM my_actions_table WHERE my_request_id = :myRequestId")
    fun delete(myRequestId:String)

    @Query("DELETE FROM my_actions_table WHERE offline_status = \"ONLINE\"")
    fun deleteOnlineOnlyActions()

    /**
     * Rows for myRequestId that are no longer marked ONLINE keep their current status.
     */
    @Query("UPDATE my_actions_table SET offline_status = :offlineStatus WHERE my_request_id = :myRequestId AND offline_status = \"ONLINE\"")
    fun updateOfflineStatus(myRequestId:String?, offlineStatus: String?)
}
