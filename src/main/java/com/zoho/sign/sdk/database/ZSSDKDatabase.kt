/*
 * Defines the persistent Room database for the SDK, registering seven entity classes and exposing
 * one getter per DAO type. One instance is created lazily through getDatabase and reused by every
 * caller.
 */
package com.zoho.sign.sdk.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zoho.sign.sdk.profile.entity.DatabaseRecentColors
import com.zoho.sign.sdk.profile.entity.DatabaseReceivedDocumentDetails
import com.zoho.sign.sdk.profile.entity.DatabaseUser

/**
 * Raising version without a matching migration triggers the destructive fallback set in
 * buildDatabase; no schema JSON is exported.
 */
@Database(
    entities = [DatabaseRecentColors::class, DatabaseRequestFolder::class, DatabaseRequestType::class, DatabaseUserContact::class, DatabaseUser::class, DatabaseUserSettings::class, DatabaseReceivedDocumentDetails::class],
    version = 46,
    exportSchema = false,
)
abstract class ZSSDKDatabase : RoomDatabase() {
    abstract fun getFieldDao(): UserSettingsDao

    abstract fun getDocumentDao(): UserDao

    abstract fun getTemplateDao(): UserContactDao

    abstract fun getRecipientDao(): RequestTypeDao

    abstract fun getSettingsDao(): RequestFolderDao

    abstract fun getContactDao(): RecentColorsDao

    abstract fun getFormDao(): ReceivedDocumentDao

    companion object {
        @Volatile
        private var INSTANCE: ZSSDKDatabase? = null

        /**
         * Stores data in a file named sign_sdk_database; allowMainThreadQueries stops Room from
         * throwing when queries run on the main thread.
         */
        private fun buildDatabase(context: Context): ZSSDKDatabase {
            return Room.databaseBuilder(
                context,
                ZSSDKDatabase::class.java,
                "sign_sdk_database"
            )
                .fallbackToDestructiveMigration(false)
                .allowMainThreadQueries()
                .build()
        }

        /**
         * Double-checked locking: the unlocked read serves later calls quickly, and the second
         * check under the lock keeps racing threads from each building a database.
         */
        fun getDatabase(context: Context): ZSSDKDatabase {
            return INSTANCE ?: synchronized(this) {
                return INSTANCE ?: buildDatabase(context).also {
                    INSTANCE = it
                }
            }
        }
    }
}
