/*
 * Checks the Room DAOs against a fresh in-memory database that is built before each test and
 * closed after it. The tests cover three things: a user row updated through its account and then
 * deleted, folders that upsert by id, request types that are replaced wholesale, and a
 * RecentColors row with a null map read back through LiveData.
 */
package com.zoho.sign.sdk.database

import android.os.Looper
import androidx.room.Room
import com.zoho.sign.sdk.profile.entity.DatabaseRecentColors
import com.zoho.sign.sdk.profile.entity.DatabaseUser
import com.zoho.sign.sdk.profile.entity.DatabaseUserProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZSSDKDatabaseTest {

    private lateinit var db: ZSSDKDatabase

    @Before
    fun open() {
        // allowMainThreadQueries lets each DAO call run directly on the test thread instead of
        // needing a background executor.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ZSSDKDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun userIsStoredUpdatedByAccountAndDeleted() {
        val dao = db.getDocumentDao()
        dao.insertUser(
            DatabaseUser(
                userEmail = "a@example.com", accountId = "acc1", ZUID = "z1", firstName = "Ann",
                profile = null, userProfile = DatabaseUserProfile(email = "a@example.com", firstName = "Ann")
            )
        )
        dao.saveUser("b@example.com", "Bea", "Lee", "Clerk", "Acme", "dd/MM/yyyy", "UTC", "acc1")

        val stored = dao.getUser("z1")!!
        assertEquals("a@example.com", stored.userEmail)
        assertEquals("Bea", stored.userProfile.firstName)
        assertEquals("Acme", stored.userProfile.company)
        assertEquals(listOf("z1"), dao.getAllZuids())

        dao.deleteUser("z1")
        assertNull(dao.getUser("z1"))
    }

    @Test
    fun foldersUpsertByIdAndTypesAreReplaced() {
        val folders = db.getSettingsDao()
        folders.insertFolders(listOf(DatabaseRequestFolder("Old", "f1"), DatabaseRequestFolder("Other", "f2")))
        // Reusing id "f1" replaces that folder's name instead of adding a row, so the count stays
        // 2.
        folders.insertFolders(listOf(DatabaseRequestFolder("New", "f1")))
        assertEquals(2, folders.countFolders())
        assertEquals("New", folders.getFolders().single { it.folderId == "f1" }.folderName)

        val types = db.getRecipientDao()
        types.insertAll(listOf(DatabaseRequestType("d", "NDA", "t1")))
        // After this call only "t2" remains, because "t1" is removed.
        types.deleteAndInsert(listOf(DatabaseRequestType(null, "Lease", "t2")))
        assertEquals(listOf(DatabaseRequestType(null, "Lease", "t2")), types.getAll())
    }

    @Test
    fun recentColorsRowWithoutAMapIsRead() {
        // Raw SQL stores a NULL map directly, bypassing the entity.
        db.openHelper.writableDatabase.execSQL("INSERT INTO RecentColors (columnNo, profileRecentColorMap) VALUES (1, NULL)")
        var read: DatabaseRecentColors? = null
        db.getContactDao().observeRecentColors().observeForever { read = it }
        // The LiveData value arrives asynchronously. Polling up to 100 times at 20 ms each allows
        // about two seconds, idling the main looper each time so the observer can run.
        for (i in 0 until 100) {
            if (read != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(DatabaseRecentColors(1, null), read)
    }
}
