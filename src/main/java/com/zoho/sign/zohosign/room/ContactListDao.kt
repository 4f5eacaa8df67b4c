/*
 * Room access to contact_table: a batch insert that replaces rows on conflict, a full clear, and
 * an observed list of all contacts.
 */
package com.zoho.sign.zohosign.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.sign.zohosign.room.databasemodel.DatabaseContact

@Dao
interface ContactListDao{
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contact: List<DatabaseContact>)

    @Query("Delete from contact_table")
    fun delete()

    /**
     * The list is emitted again whenever contact_table changes, with the highest zuid first.
     */
    @Transaction
    @Query("SELECT * FROM contact_table ORDER BY zuid DESC")
    fun loadAllContact(): LiveData<List<DatabaseContact>>
}
