/*
 * Room access to documents_table: a batch insert that replaces rows on conflict, a full clear, and
 * removal of the documents tied to one request_id.
 */
package com.zoho.sign.zohosign.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDocument

@Dao
interface DocumentsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(document: List<DatabaseDocument>)

    @Query("DELETE FROM documents_table")
    fun delete()

    @Query("DELETE FROM documents_table WHERE request_id = :requestId")
    fun deleteDocumentsByRequestId(requestId: String?)


}
