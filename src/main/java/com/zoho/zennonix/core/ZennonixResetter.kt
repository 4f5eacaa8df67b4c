/*
 * Wipes locally stored app state in two modes. runPrimary changes selected database content inside
 * one Room transaction on the IO dispatcher. runSecondary wipes the main preferences, every
 * module's preferences and all database tables. Before that wipe it reads randomId, key and the
 * tracking status, then writes them back together with a fresh base_dc. Both modes pass their
 * database work to runSafely with the wrapper as the receiver.
 */
package com.zoho.zennonix.core

import android.content.Context
import android.content.SharedPreferences
import androidx.room.withTransaction
import app.logging.ZennonixLogger
import app.secure.ZennonixDatabase
import app.secure.SuspendActions
import zennonix.setup.ZennonixInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ZennonixResetter(
    private val context: Context,
    private val dbWrapper: ZennonixDatabase,
    private val preferences: SharedPreferences
) : SuspendActions {

    override suspend fun runPrimary() {
        withContext(Dispatchers.IO) {
            runSafely(
                dbWrapper
            ) {
                val db = this
                // Inside withTransaction the three DAO calls commit together or roll back
                // together.
                db.withTransaction {
                    db.getSessionDao().deleteDeviceInfo()
                    db.getSyncDao().syncAllUsers()
                    db.getCrashDao().clearJwtInfo()
                }
            }

            ZennonixLogger.logDebug("ResetZennonix: Reset completed")

        }
    }

    override suspend fun runSecondary() {
        ZennonixLogger.logDebug("ResetZennonix: resetIfDCSwitched called")
        withContext(Dispatchers.IO) {
            ZennonixLogger.logDebug("ResetZennonix: Call to reset")
            // Values that must survive the preference wipe below
            val randomId = preferences.getString("randomId", null)
            val key = preferences.getString("key", null)
            // If no status was ever stored, 4 is read and may be written back as if it had been.
            val status =
                preferences.getInt(
                    "deviceTrackingStatus",
                    4
                )
            // The editor below is opened only after this clear, so its writes land on top of the
            // emptied file.
            clearPreferences()

            val editor = preferences.edit()
            if (randomId != null) {
                editor.putString("randomId", randomId)
            }
            if (key != null) {
                editor.putString("key", key)
            }
            // When enabled is false, the key stays absent and later reads get their own defaults.
            if (ZennonixInitializer.enabled) {
                editor.putInt(
                    "deviceTrackingStatus",
                    status
                )
            }
            editor.putString(
                "base_dc",
                context.getServerUrl()
            )
            // apply writes asynchronously, so the table clearing below can begin before these
            // values reach disk.
            editor.apply()

            runSafely(
                dbWrapper
            ) { clearAllTables() }
            ZennonixLogger.logDebug("ResetZennonix: Reset done")
        }
    }

    suspend fun clearPreferences() {
        withContext(Dispatchers.IO) {
            val editor = preferences.edit()
            editor.clear()
            editor.apply()
            // Module preferences are separate SharedPreferences instances, so each needs its own
            // clear and apply.
            for (moduleBase in ModuleBase.getAllModules()) {
                val moduleEditor = moduleBase.getModulePreferences().edit()
                moduleEditor.clear()
                moduleEditor.apply()
            }
        }
    }
}
