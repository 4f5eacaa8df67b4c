/*
 * Keeps the database for the attachment DAO, which has no queries, and needs no type converters.
 */
package com.zoho.zennonix.core.feedback

import androidx.room.RoomDatabase

class AttachmentDaoImpl(private val db: RoomDatabase) : AttachmentDao {
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
