/*
 * Room access to sign_form_table: a batch insert that replaces rows on conflict, a full clear, and
 * observed reads of all sign forms or of one by sign_form_id.
 */
package com.zoho.sign.zohosign.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.sign.zohosign.signform.entity.DatabaseSignForm

@Dao
interface SignFormDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(signFromList: List<DatabaseSignForm>)

    @Query("Delete from sign_form_table")
    fun delete()

    /**
     * Lists the newest created_date first and is emitted again after any change to the table.
     */
    @Transaction
    @Query("SELECT * FROM sign_form_table ORDER BY created_date DESC")
    fun loadSignForms(): LiveData<List<DatabaseSignForm>>

    @Transaction
    @Query("SELECT * FROM sign_form_table WHERE sign_form_id = :signFormId")
    fun getSignFormDetail(signFormId: String?): LiveData<DatabaseSignForm?>?
}
