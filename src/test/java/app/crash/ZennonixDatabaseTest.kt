/*
 * Stores crash and ANR rows in an in-memory Room database and reads them back. Each test gets a
 * new database. Crash rows are inserted, read back by row id, counted and listed as pending. They
 * are then removed by marking failed sends and purging at a threshold. ANR rows are inserted, read
 * back and deleted once sent.
 */
package app.crash

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.zoho.zennonix.core.ZennonixDB
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZennonixDatabaseTest {

    private lateinit var db: ZennonixDB

    @Before
    fun open() {
        // An in-memory database starts empty for each test and vanishes on close. Main-thread
        // queries are allowed because the DAO calls run inside runBlocking on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ZennonixDB::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun crashRowIsStoredReadAndPurged() = runBlocking {
        val dao = db.getEventDao()
        val crash = CrashRecord(deviceRowId = 3, userRowId = 7).apply {
            message = """{"crash":"boom"}"""
            lastSentTime = 1_000L
        }
        val rowId = dao.insertCrash(crash).toInt()

        val stored = dao.getCrashesByRowIds(listOf(rowId)).single()
        assertEquals(3, stored.deviceRowId)
        assertEquals(7, stored.userRowId)
        // The test expects crashCount to read back the same value as the generated row id.
        assertEquals(rowId, stored.crashCount)
        assertEquals("""{"crash":"boom"}""", stored.message)
        assertEquals(1, dao.countCrashes())
        // The new row counts as pending, shown by its device and user ids 3 and 7.
        assertEquals(listOf(3 to 7), dao.getPendingCrashes().map { it.deviceRowId to it.userRowId })

        // A failed send bumps syncFailedCounter; at the threshold the row is dropped.
        dao.deleteByIds(listOf(rowId))
        dao.deleteOverThreshold(2)
        // After one mark the row is still there, so a threshold of 2 is not yet reached.
        assertEquals(1, dao.countCrashes())
        dao.deleteByIds(listOf(rowId))
        dao.deleteOverThreshold(2)
        // The second mark reaches the threshold of 2, and the purge removes the row.
        assertEquals(0, dao.countCrashes())
    }

    @Test
    fun anrRowKeepsItsJsonAndTimestamp() = runBlocking {
        val dao = db.getAppStatsDao()
        // A userRowId of -1 is stored as given; the test checks only the timestamp and JSON.
        val anr = AnrStats(deviceRowId = 1, userRowId = -1, timeStamp = 42L).apply { message = """{"anr":true}""" }
        val rowId = dao.insertAnrStats(anr).toInt()

        val stored = dao.getAnrStatsByRowIds(listOf(rowId)).single()
        assertEquals(42L, stored.timeStamp)
        assertEquals("""{"anr":true}""", stored.message)
        dao.deleteSentByIds(listOf(rowId))
        // Unlike the crash DAO's deleteByIds, this delete removes the row straight away.
        assertTrue(dao.getAnrStatsByRowIds(listOf(rowId)).isEmpty())
    }
}
