/*
 * Defines a Room database held only in memory for attachment and upload-document entities, so its
 * contents disappear when the process ends; one lazily built instance is shared through
 * getDatabase.
 */
package com.zoho.sign.sdk.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [DatabaseAttachmentModel::class, DatabaseUploadDocumentModel::class],
    version = 26,
)
abstract class ZSSDKInMemoryDatabase : RoomDatabase() {
    abstract fun getSessionDao(): AttachmentDao

    abstract fun getCacheDao(): DocumentDao

    companion object {
        @Volatile
        private var INSTANCE: ZSSDKInMemoryDatabase? = null

        private fun buildDatabase(context: Context): ZSSDKInMemoryDatabase {
            return Room.inMemoryDatabaseBuilder(
                context,
                ZSSDKInMemoryDatabase::class.java
            ).allowMainThreadQueries().build()
        }

        fun getDatabase(context: Context): ZSSDKInMemoryDatabase {
            return INSTANCE ?: synchronized(this) {
                return INSTANCE ?: buildDatabase(context).also {
                    INSTANCE = it
                }
            }
        }
    }
}
