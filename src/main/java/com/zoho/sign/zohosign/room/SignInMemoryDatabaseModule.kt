/*
 * Holds one Room database that lives only in memory, with DatabaseForms as its only table and
 * signFormDao to reach it. getInstance builds it on first use and returns that same object
 * afterwards, so rows are lost when the process ends.
 */
package com.zoho.sign.zohosign.room

import android.content.Context
import androidx.annotation.Keep
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Keep
@Database(entities = [DatabaseForms::class], version = 1, exportSchema = false)
abstract class SignInMemoryDatabaseModule : RoomDatabase() {
    abstract fun signFormDao(): SignFormDao

    companion object {

        // For Singleton instantiation
        @Volatile
        private var INSTANCE: SignInMemoryDatabaseModule? = null

        /**
         * Uses the application context, so the held instance does not keep a passed-in Activity
         * alive.
         */
        private fun builderInMemoryDatabase(context: Context): SignInMemoryDatabaseModule {
            return Room.inMemoryDatabaseBuilder(context.applicationContext, SignInMemoryDatabaseModule::class.java)
                .build()
        }

        fun getInstance(context: Context): SignInMemoryDatabaseModule {
            // The volatile read skips the lock once set, and the second check inside synchronized
            // stops two threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: builderInMemoryDatabase(context).also { INSTANCE = it }
            }
        }

    }
}
