/*
 * Declares Room access to the `signFormsList` table: a transactional replace-all, upserts for a
 * list or a single form, an observable load of all rows, a full delete and a row count.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.zoho.sign.zohosign.database.model.DatabaseSignForm

@Dao
interface SignFormsDao{

    /**
     * Delete and upsert share one transaction, so a failure rolls both back.
     */
    @Transaction
    fun deleteAndInsert(signFormsList: List<DatabaseSignForm>){
        delete()
        upsert(signFormsList)
    }

    @Upsert
    fun upsert(signFormsList: List<DatabaseSignForm>)

    @Upsert
    fun upsert(signForm: DatabaseSignForm)

    @Query("SELECT * FROM signFormsList")
    fun loadAll(): LiveData<List<DatabaseSignForm>>

    @Query("DELETE FROM signFormsList")
    fun delete()

    @Query("SELECT COUNT(*) FROM signFormsList")
    fun getSignFormsCount() : Int
}
