/*
 * Seeds install ids, a tracking status, crash info and a crash row, then runs
 * ZennonixResetter.runSecondary. The test checks that the install ids survive, that base_dc now
 * holds the app's server URL, and that the crash data is gone.
 */
package com.zoho.zennonix.core

import ae.ZennonixServices
import app.crash.CrashRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ZennonixResetterTest {

    @Test
    fun dataCentreSwitchKeepsTheInstallIdsAndWipesTheRest() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        ZennonixServices.application = app
        val preferences = app.getSharedPreferences("resetter-test", 0)
        preferences.edit().putString("randomId", "r-1").putString("key", "k-1")
            .putInt("deviceTrackingStatus", 3).putString("lastCrashInfo", "{}").commit()
        val database = ZennonixServices.database
        database.getDatabase().getEventDao().insertCrash(CrashRecord(1, 1).apply { message = "{}" })

        // The resetter is handed the same preferences file the test seeded, so the checks below
        // read exactly what it left behind.
        ZennonixResetter(app, database, preferences).runSecondary()

        assertEquals("r-1", preferences.getString("randomId", null))
        assertEquals("k-1", preferences.getString("key", null))
        assertEquals(app.getServerUrl(), preferences.getString("base_dc", null))
        // The stored crash info is removed rather than emptied, so the key must be absent.
        assertFalse(preferences.contains("lastCrashInfo"))
        assertEquals(0, database.getDatabase().getEventDao().countCrashes())
    }
}
