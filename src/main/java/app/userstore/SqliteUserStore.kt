/*
 * Reads device and user records from an existing SQLite database and a preferences file, and
 * exposes them through UserStore on the IO dispatcher. The database is opened read-only on first
 * use and shared by all methods. A failed open leaves it null, so every read returns null.
 * getUserInfo falls back to preferences when no current-user row exists, and it turns the stored
 * flags into a mode code. clearData closes the shared handle and deletes the file; after that,
 * getUserInfo returns null through its isOpen check.
 */
package app.userstore

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Store where SQLite Database is used. */
class SqliteUserStore(private val context: Context) : UserStore {
    /**
     * The database is opened only once. Any failure, such as a missing file, is cached as null and
     * is not retried.
     */
    private val dbLazy = lazy {
        try {
            val absolutePath = context.getDatabasePath(DB_NAME).absolutePath
            SQLiteDatabase.openDatabase(absolutePath, null, SQLiteDatabase.OPEN_READONLY)
        } catch (_: Exception) {
            null
        }
    }
    private val db get() = dbLazy.value

    @SuppressLint("Range")
    override suspend fun getCredentials() = withContext(Dispatchers.IO) {
        val db = db ?: return@withContext null
        var cursor: Cursor? = null

        try {
            // The highest _id gives the newest row, and limit 1 reads only that row.
            cursor = db.rawQuery("select * from $TABLE_DINFO order by _id desc limit 1", null)
                ?: return@withContext null

            if (!cursor.moveToFirst()) return@withContext null
            val udid = cursor.getString(cursor.getColumnIndexOrThrow(COL_UDID))
            val jpId = cursor.getString(cursor.getColumnIndexOrThrow(COL_JP_ID))

            /* Check for DB issue */
            if (udid.isNullOrEmpty() || jpId.isNullOrEmpty()) return@withContext null
            udid to jpId
        } catch (_: Exception) {
            null
        } finally {
            cursor?.close()
        }
    }

    override suspend fun clearData() {
        if (db == null) return
        withContext(Dispatchers.IO) {
            db?.close()
            context.deleteDatabase(DB_NAME)
        }
    }

    /* Maps the tracking flags to a privacy mode code; -1 when usage is not tracked and crashes are not sent */
    private fun computeTrackingMode(dontTrack: Boolean, isCrash: Boolean, isAnon: Boolean): Int {
        // Example: dontTrack true, crash true and anon false skip this line and return 3; with
        // anon true the result is 6.
        if (dontTrack && !isCrash) return -1
        if (dontTrack) {
            return if (isAnon) {
                6
            } else 3
        }
        if (!isCrash) {
            return if (isAnon) {
                5
            } else 2
        }
        if (isAnon) return 4
        return 1
    }

    @SuppressLint("Range")
    override suspend fun getUserInfo() = withContext(Dispatchers.IO) {
        if (db?.isOpen != true) return@withContext null
        val db = db
        // The cursor may be null; the else branch treats that the same as an empty result.
        val cursor = db?.rawQuery("select * from $TABLE_UINFO where $COL_ISCURRENT = 1 limit 1", null)

        try {
            val isEmailIdPresent: Boolean
            val isJpIdPresent: Boolean
            val isDontTrack: Boolean
            val isCrash: Boolean
            val isAnon: Boolean
            val email: String?
            val jpId: String?

            if (cursor != null && cursor.moveToFirst()) {
                /* User info is available */
                email = cursor.getString(cursor.getColumnIndexOrThrow(COL_EMAIL_ID))
                jpId = cursor.getString(cursor.getColumnIndexOrThrow(COL_JP_ID))

                /* Check for DB issue */
                isEmailIdPresent = email != null && email.isNotEmpty()
                isJpIdPresent = jpId != null && jpId.isNotEmpty()
                // A row that exists but has a blank email or jp_id yields null. An absent row
                // instead falls back to preferences.
                if (!isEmailIdPresent || !isJpIdPresent) return@withContext null

                /* Compute current privacy mode */
                isAnon = cursor.getString(cursor.getColumnIndexOrThrow(COL_ANONYMOUS)).toBoolean()
                isDontTrack =
                    cursor.getString(cursor.getColumnIndexOrThrow(COL_DONT_TRACK)).toBoolean()
                isCrash =
                    cursor.getString(cursor.getColumnIndexOrThrow(COL_SHOULD_SEND_CRASH)).toBoolean()
            } else {
                val pref = context
                    .getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
                /* If user info is not available, the flags come from preferences and anon is true */
                email = null
                jpId = null
                isAnon = true
                // Missing keys default to enabled, so an empty preferences file gives dontTrack
                // false, crash true and anon true, which is mode 4.
                isDontTrack = !pref.getBoolean(USAGE_TRACKING_ENABLED, true)
                isCrash = pref.getBoolean(CRASH_TRACKING_ENABLED, true)
            }

            val permissionMode = computeTrackingMode(isDontTrack, isCrash, isAnon)
            Triple(email, jpId, permissionMode)
        } finally {
            cursor?.close()
        }
    }

    private companion object {
        const val DB_NAME = "crazy_db"
        const val TABLE_DINFO = "dinfo"
        const val TABLE_UINFO = "uinfo"

        const val PREF_FILE_NAME = "JProxyHandsetId"
        const val USAGE_TRACKING_ENABLED = "is_enabled"
        const val CRASH_TRACKING_ENABLED = "default_send_crash_alone"

        const val COL_UDID = "udid"
        const val COL_JP_ID = "jp_id"
        const val COL_EMAIL_ID = "emailid"
        const val COL_ANONYMOUS = "anonymous"
        const val COL_ISCURRENT = "iscurrent"
        const val COL_DONT_TRACK = "donttrack"
        const val COL_SHOULD_SEND_CRASH = "should_send_crash"
    }
}
