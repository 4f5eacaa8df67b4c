/*
 * Holds one in-memory Room database for the whole process, with two DAO accessors. getDatabase
 * builds it on the first call, using a lock and a second check, and returns that instance
 * afterwards.
 */
package com.zoho.sign.sdk.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.FirstDao
import dao.SecondDao

abstract class SignSDKInMemoryDatabase:RoomDatabase() {
    abstract fun firstDao(): FirstDao
    abstract fun secondDao(): SecondDao

    companion object{
        @Volatile
        private var INSTANCE:SignSDKInMemoryDatabase? = null

        fun getDatabase(context: Context): SignSDKInMemoryDatabase {
            return INSTANCE ?: synchronized(this){
                // Re-check under the lock so only one instance is ever built
                val instance = INSTANCE ?: buildDatabase(context)
                INSTANCE = instance
                instance
            }
        }

        private fun buildDatabase(context: Context): SignSDKInMemoryDatabase {
            // No name is given, so the data lives only in memory and is lost when the process
            // ends.
            return Room.inMemoryDatabaseBuilder(
                context,
                SignSDKInMemoryDatabase::class.java,
                )
                .build()
        }
    }
}
