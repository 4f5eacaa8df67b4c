/*
 * Declares the library's Room database as eight abstract DAO accessors. A concrete subclass
 * supplies each one, and callers pick the DAO by its return type: ANR stats, crashes, device info,
 * engagements, JWT storage, non-fatals, notifications and user sync.
 */
package com.zoho.zennonix.core

import androidx.room.RoomDatabase
import analytics.user.UserSyncManager
import app.crash.AnrStatsDao
import app.crash.CrashDao
import app.crash.NonFatalDao
import app.engagement.EngagementDao
import app.notification.db.NotificationDao
import app.zennonix.device.DeviceInfoRepository
import session.JwtLocalStore

/**
 * The library's Room database; ZennonixDB_Impl holds the schema and builds each DAO once.
 */
internal abstract class ZennonixDB : RoomDatabase() {
    abstract fun getAppStatsDao(): AnrStatsDao
    abstract fun getEventDao(): CrashDao
    abstract fun getSessionDao(): DeviceInfoRepository
    abstract fun getEngagementDao(): EngagementDao
    abstract fun getCrashDao(): JwtLocalStore
    abstract fun getUserDao(): NonFatalDao
    abstract fun getMetadataDao(): NotificationDao
    abstract fun getSyncDao(): UserSyncManager
}
