/*
 * A Room DAO for my_documents whose inserts abort on a key conflict. That is why deleteAndInsert
 * empties the table first, inside one transaction.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.ABORT
import androidx.room.Query
import androidx.room.Transaction

import com.zoho.sign.zohosign.database.model.DatabaseDashboardMyDocument

@Dao
interface DashboardMyDocumentDao {

    @Insert(onConflict = ABORT)
    fun insert(myDocument: DatabaseDashboardMyDocument)

    @Insert(onConflict = ABORT)
    fun insert(myDocumentList: List<DatabaseDashboardMyDocument>)

    /**
     * If the insert aborts, the transaction rolls back and the earlier delete is undone too.
     */
    @Transaction
    fun deleteAndInsert(myDocumentList: List<DatabaseDashboardMyDocument>) {
        delete()
        insert(myDocumentList)
    }

    @Query("DELETE FROM my_documents")
    fun delete()
}
