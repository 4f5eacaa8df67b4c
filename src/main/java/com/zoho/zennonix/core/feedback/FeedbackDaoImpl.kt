/*
 * Keeps the database for the feedback DAO, which has no queries, and needs no type converters.
 */
package com.zoho.zennonix.core.feedback

import androidx.room.RoomDatabase

class FeedbackDaoImpl(private val db: RoomDatabase) : FeedbackDao {
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
