/*
 * Room access to dashboard_action_table: a batch insert that replaces rows on conflict, a full
 * clear, and a read of every row.
 */
package com.zoho.sign.zohosign.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardAction

@Dao
interface DashboardActionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(actionList: List<DatabaseDashboardAction>)

    @Query("Delete from dashboard_action_table")
    fun delete()

    /**
     * Returns a plain List rather than LiveData, so the query runs synchronously on the calling
     * thread.
     */
    @Query("Select * from dashboard_action_table")
    fun getAllLiveData(): List<DatabaseDashboardAction>

}
