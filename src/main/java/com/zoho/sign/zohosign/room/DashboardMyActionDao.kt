/*
 * Room access to dashboard_myaction, whose offline_status column separates rows marked ONLINE from
 * rows in other states. The online-only delete and the status update touch only rows marked
 * ONLINE.
 */
package com.zoho.sign.zohosign.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyAction

@Dao
interface DashboardMyActionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(action: List<DatabaseDashboardMyAction>)

    @Query("DELETE FROM dashboard_myaction")
    fun delete()

    @Query("DELETE FROM dashboard_myaction WHERE offline_status = \"ONLINE\"")
    fun deleteOnlineOnlyActions()

    @Query("SELECT * FROM dashboard_myaction")
    fun getAll():List<DatabaseDashboardMyAction>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(action:DatabaseDashboardMyAction)

    /**
     * Only an ONLINE row with the given id changes, so a row already in another status keeps that
     * status.
     */
    @Query("UPDATE dashboard_myaction SET offline_status = :offlineStatus WHERE my_request_id = :myRequestId AND offline_status = \"ONLINE\"")
    fun updateOfflineStatus(myRequestId:String?,offlineStatus:String?)
}
