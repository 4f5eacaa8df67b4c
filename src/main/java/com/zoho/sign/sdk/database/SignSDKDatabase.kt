/*
 * Holds one shared Room database stored under the file name "sign_sdk_database", with seven DAO
 * accessors. Callers get it through getDatabase, which builds it on the first call and returns
 * that same instance afterwards.
 */
package com.zoho.sign.sdk.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.FolderDao
import dao.RecentColorsDao
import dao.ReceivedDocumentDao
import dao.TypeDao
import dao.UserContactDao
import dao.UserDao
import dao.UserSettingsDao

abstract class SignSDKDatabase : RoomDatabase() {
    abstract fun firstDao(): TypeDao
    abstract fun secondDao(): FolderDao
    abstract fun thirdDao(): UserSettingsDao
    abstract fun fourthDao(): RecentColorsDao
    abstract fun fifthDao():UserContactDao
    abstract fun sixthDao():UserDao
    abstract fun seventhDao():ReceivedDocumentDao
    companion object {
        /**
         * Volatile lets a write made under the lock be seen by the unlocked read in getDatabase on
         * other threads.
         */
        @Volatile
        private var INSTANCE: SignSDKDatabase? = null
        /**
         * Only the context from the call that builds the database is used; contexts passed later
         * are ignored.
         */
        fun getDatabase(context: Context): SignSDKDatabase {
            // Once the instance exists, this returns it without taking the lock.
            return INSTANCE
                ?: synchronized(this) {
                    // Re-check under the lock so only one instance is ever built
                    val instance = INSTANCE ?: buildDatabase(context)
                    INSTANCE = instance
                    instance
                }
        }

        private fun buildDatabase(context: Context): SignSDKDatabase {
            return Room.databaseBuilder(
                context,
                SignSDKDatabase::class.java,
                "sign_sdk_database"
            )
                .e()
                .build()

        }
    }
}
