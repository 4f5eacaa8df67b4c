/*
 * Room access to my_documents_table, matching the actions table: inserts that replace rows on
 * conflict, full, per-request and ONLINE-only deletes, and an ONLINE-only status update.
 */
package com.zoho.sign.zohosign.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyDocument

@Dao
interface MyDocumentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(myDocuments: List<DatabaseMyDocument>)

    @Query("DELETE FROM my_documents_table")
    fun delete()

    @Query("DELETE FROM my_documents_table WHERE my_request_id = :myRequestId")
    fun delete(myRequestId:String)

    /**
     * Keeps documents whose offline_status is anything other than ONLINE.
     */
    @Query("DELETE FROM my_documents_table WHERE offline_status = \"ONLINE\"")
    fun deleteOnlineOnlyDocuments()

    /**
     * For example, a row already marked OFFLINE_SIGNED is left unchanged even when its id matches.
     */
    @Query("UPDATE my_documents_table SET offline_status = :offlineStatus WHERE my_request_id = :myRequestId AND offline_status = \"ONLINE\"")
    fun updateOfflineStatus(myRequestId:String?, offlineStatus: String?)
}
