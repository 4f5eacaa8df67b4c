/*
 * Declares Room access to the databaseTweet table: read all rows, upsert a list and clear the
 * table.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import com.zoho.sign.zohosign.database.model.DatabaseTweet

@Dao
interface TweetsDao {

    @Query("SELECT * FROM databaseTweet")
    suspend fun getTweets() : List<DatabaseTweet>

    @Upsert
    suspend fun insert(tweets: List<DatabaseTweet>)

    /**
     * As a transaction, the clear and the reinsert commit together or not at all.
     */
    @Transaction
    suspend fun deleteAndInsertTweets(tweets: List<DatabaseTweet>) {
        deleteTweets()
        insert(tweets)
    }

    @Query("DELETE FROM databaseTweet")
    suspend fun deleteTweets()

}
