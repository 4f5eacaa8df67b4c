/*
 * Stores signed-in users, their tokens and per-user event times in one SQLite database, reached
 * through a single lazily created helper instance. Foreign keys are switched on for every
 * connection, so token rows point at existing APPUSER rows by ZUID. Removals that span users and
 * tokens run in one transaction, with tokens deleted before their user. Tokens are saved one per
 * user and type, and the token getters read that single row back.
 */
package com.zoho.accounts.zohoaccounts

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The same store under the name the Kotlin callers use. */
typealias StringUtils = TokenDatabase

/**
 * The library's account store: users (APPUSER), their tokens (IAMOAuthTokens: "AT" access,
 * "RT" refresh, "CS" client secret) and the last time of each per-user event (TokenRefreshInfo).
 * The tables have the columns of the Room schema in database/AppDatabase_Impl.
 */
class TokenDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context.applicationContext, DB_NAME, null, 16) {

    companion object {
        private const val DB_NAME = "iam_accounts.db"
        private var instance: TokenDatabase? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TokenDatabase {
            // Only the first caller's application context is used; contexts passed on later calls
            // are ignored while an instance exists.
            return instance ?: TokenDatabase(context).also { instance = it }
        }

        @JvmStatic
        fun getDatabase(context: Context): TokenDatabase = getInstance(context)

        /** Closes the shared connection; the next getInstance opens a new one. */
        @JvmStatic
        @Synchronized
        fun closeInstance() {
            // Closing and clearing happen under the same lock as getInstance, so no caller can get
            // the instance while it is being closed.
            instance?.close()
            instance = null
        }

        /** Scopes as the server compares them: trimmed, without empty entries or repeats. */
        @JvmStatic
        fun formatScopes(scopes: String): String {
            // Example: " a, b,,a " splits to "a", "b", "", "a", becomes a, b after trimming and
            // filtering out empties and repeats, and joins to "a,b".
            return scopes.split(",").map { it.trim() }.filter { it.isNotEmpty() }.distinct().joinToString(",")
        }
    }

    override fun onConfigure(db: SQLiteDatabase) {
        // onConfigure runs each time a connection opens, before onCreate or onUpgrade, so the
        // token-to-user foreign key is enforced on every connection.
        db.setForeignKeyConstraintsEnabled(true)
    }

    override fun onCreate(db: SQLiteDatabase) {
        // IF NOT EXISTS makes running this again harmless, which onUpgrade relies on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL, `INFO_UPDATED_TIME` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `SIGNED_IN` INTEGER NOT NULL, `STATUS` INTEGER NOT NULL, `APP_LOCK_STATUS` TEXT, `MFA_WITH_BIOMETRIC_CONFIGURED` INTEGER NOT NULL, `MFA_SETUP_COMPLETED` INTEGER NOT NULL, `LOCALE` TEXT, `GENDER` TEXT, `FIRST_NAME` TEXT, `LAST_NAME` TEXT, `TIME_ZONE` TEXT, `PROFILE_UPDATED_TIME` TEXT, `LOCATION_META` TEXT, PRIMARY KEY(`ZUID`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, `apiDomain` TEXT DEFAULT '', `state` TEXT DEFAULT '', PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        db.execSQL("CREATE TABLE IF NOT EXISTS `TokenRefreshInfo` (`ZUID` TEXT NOT NULL, `tokenRefreshReason` TEXT NOT NULL, `lastTokenRefreshTime` INTEGER NOT NULL, PRIMARY KEY(`ZUID`, `tokenRefreshReason`))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // An upgrade only creates tables that are absent; existing tables keep their columns and
        // rows unchanged.
        onCreate(db)
    }

    // ── users ──

    fun saveUser(user: AppConfig) {
        // STATUS is always written as 1, which is the value getUsers filters on.
        val values = ContentValues().apply {
            put("ZUID", user.userId)
            put("EMAIL", user.email)
            put("DISPLAYNAME", user.displayName)
            put("ONEAUTHLOGGEDIN", if (user.isLegacy) 1 else 0)
            put("LOCATION", user.location)
            put("ENHANCED_VERSION", if (user.isPersistent) 1 else 0)
            put("CURR_SCOPES", user.currScopes)
            put("BASE_URL", user.accountsBaseUrl)
            put("SIGNED_IN", if (user.isSessionActive) 1 else 0)
            put("STATUS", 1)
            put("APP_LOCK_STATUS", user.appLockStatus)
            put("MFA_WITH_BIOMETRIC_CONFIGURED", if (user.mfaWithBiometricConfigured) 1 else 0)
            put("MFA_SETUP_COMPLETED", if (user.mfaSetupCompleted) 1 else 0)
            put("FIRST_NAME", user.firstName)
            put("LAST_NAME", user.lastName)
            put("LOCATION_META", user.locationMeta)
        }
        // REPLACE swaps the whole row keyed by ZUID, so columns not put above (LOCALE, GENDER,
        // TIME_ZONE, the update times) become NULL on each save.
        writableDatabase.insertWithOnConflict("APPUSER", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getUser(zuid: String?): AppConfig? {
        // A null id returns null without querying.
        if (zuid == null) return null
        readableDatabase.rawQuery("SELECT * FROM APPUSER WHERE ZUID = ?", arrayOf(zuid)).use { c ->
            return if (c.moveToFirst()) readUser(c) else null
        }
    }

    fun findUser(zuid: String?): AppConfig? = getUser(zuid)

    fun getUsers(): List<AppConfig> {
        // Only rows with STATUS 1 are listed, and saveUser always writes that value.
        readableDatabase.rawQuery("SELECT * FROM APPUSER WHERE STATUS = 1", null).use { c ->
            val list = ArrayList<AppConfig>()
            while (c.moveToNext()) list.add(readUser(c))
            return list
        }
    }

    /**
     * The filter runs in memory over getUsers, so results keep that order and ids missing from the
     * table are skipped.
     */
    fun findUsers(zuids: List<String>): List<AppConfig> = getUsers().filter { it.userId in zuids }

    fun updateUserFlag(zuid: String?, flag: Int) {
        // The flag goes into ENHANCED_VERSION, which readUser reads back as true for any non-zero
        // value (2 reads as true).
        val values = ContentValues().apply { put("ENHANCED_VERSION", flag) }
        // If no row has this ZUID, nothing changes and no row is added.
        writableDatabase.update("APPUSER", values, "ZUID = ?", arrayOf(zuid))
    }

    fun saveDcLocations(zuid: String?, locationMeta: String?) {
        val values = ContentValues().apply { put("LOCATION_META", locationMeta) }
        writableDatabase.update("APPUSER", values, "ZUID = ?", arrayOf(zuid))
    }

    /** Removes the user and all of its tokens. */
    fun deleteUser(zuid: String?) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            // Tokens go first: with ON DELETE NO ACTION, deleting a user that still has token rows
            // would break the foreign key.
            db.delete("IAMOAuthTokens", "ZUID = ?", arrayOf(zuid))
            db.delete("APPUSER", "ZUID = ?", arrayOf(zuid))
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun clearUsers() {
        val db = writableDatabase
        db.beginTransaction()
        try {
            // Same order as deleteUser, so the foreign key holds throughout.
            db.delete("IAMOAuthTokens", null, null)
            db.delete("APPUSER", null, null)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun readUser(c: Cursor): AppConfig {
        // s gives null for a missing column or an SQL NULL; b gives false for a missing column and
        // true for any non-zero integer.
        fun s(name: String): String? = c.getColumnIndex(name).let { if (it < 0 || c.isNull(it)) null else c.getString(it) }
        fun b(name: String): Boolean = c.getColumnIndex(name).let { it >= 0 && c.getInt(it) != 0 }
        val user = AppConfig(
            s("ZUID"), s("EMAIL"), s("DISPLAYNAME"), b("ONEAUTHLOGGEDIN"), s("LOCATION"), s("CURR_SCOPES"),
            s("BASE_URL"), b("ENHANCED_VERSION"), s("APP_LOCK_STATUS"), b("MFA_WITH_BIOMETRIC_CONFIGURED"),
            b("MFA_SETUP_COMPLETED"), s("FIRST_NAME"), s("LAST_NAME")
        )
        // These two values are set after construction, not passed to the constructor.
        user.locationMeta = s("LOCATION_META")
        user.isSessionActive = b("SIGNED_IN")
        return user
    }

    // ── tokens ──

    /** Stores a token; a user holds one token of each type, so an older one of the type goes. */
    fun saveToken(zuid: String?, type: String, token: String?, expiry: Long, apiDomain: String?, scopes: String? = null) {
        // A null token stores nothing and leaves any older token of that type in place.
        if (token == null) return
        val db = writableDatabase
        db.beginTransaction()
        try {
            // The delete and the insert share one transaction, so a failure keeps the old token.
            // Example: a user holding AT "x" and RT "r" who saves AT "y" ends with "y" and "r".
            db.delete("IAMOAuthTokens", "ZUID = ? AND type = ?", arrayOf(zuid, type))
            val values = ContentValues().apply {
                put("ZUID", zuid)
                put("token", token)
                put("scopes", scopes)
                put("expiry", expiry)
                put("type", type)
                // A null API domain is stored as an empty string, matching the column default.
                put("apiDomain", apiDomain ?: "")
            }
            db.insertWithOnConflict("IAMOAuthTokens", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun getTokensByType(zuid: String?, type: String): List<AccessToken> {
        readableDatabase.rawQuery(
            "SELECT token, expiry, scopes, type, ZUID, apiDomain FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?",
            arrayOf(zuid, type)
        ).use { c ->
            val list = ArrayList<AccessToken>()
            while (c.moveToNext()) {
                // Indexes follow the SELECT column order: token, expiry, scopes, type, ZUID,
                // apiDomain.
                list.add(AccessToken(c.getString(0), c.getLong(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)))
            }
            return list
        }
    }

    /**
     * With rows written by saveToken there is at most one per user and type; null when there is
     * none.
     */
    fun getToken(zuid: String?, type: String): AccessToken? = getTokensByType(zuid, type).firstOrNull()

    fun getAccessToken(zuid: String?, type: String): AccessToken? = getToken(zuid, type)

    fun findToken(zuid: String?, type: String): AccessToken? = getToken(zuid, type)

    fun clearClientSecret(zuid: String?) {
        // Only the "CS" rows of this user go; its "AT" and "RT" rows stay.
        writableDatabase.delete("IAMOAuthTokens", "ZUID = ? AND type = ?", arrayOf(zuid, "CS"))
    }

    fun clearTokens(zuid: String?) = clearClientSecret(zuid)

    fun removeAllTokens(zuid: String?) {
        // Removes every token type of the user but keeps the APPUSER row.
        writableDatabase.delete("IAMOAuthTokens", "ZUID = ?", arrayOf(zuid))
    }

    // ── per-user event times ──

    fun recordEvent(zuid: String?, reason: String, time: Long) {
        val values = ContentValues().apply {
            put("ZUID", zuid)
            put("tokenRefreshReason", reason)
            put("lastTokenRefreshTime", time)
        }
        // The key is (ZUID, reason), so REPLACE keeps one time per pair. Recording "close_account"
        // at 100 and then 200 leaves only 200.
        writableDatabase.insertWithOnConflict("TokenRefreshInfo", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getTokenTimestamp(zuid: String?, reason: String): TokenRefreshInfo? {
        // No row for the pair gives null; otherwise the single stored time is wrapped in a
        // TokenRefreshInfo.
        readableDatabase.rawQuery(
            "SELECT lastTokenRefreshTime FROM TokenRefreshInfo WHERE ZUID = ? AND tokenRefreshReason = ?",
            arrayOf(zuid, reason)
        ).use { c ->
            return if (c.moveToFirst()) TokenRefreshInfo(zuid ?: "", reason, c.getLong(0)) else null
        }
    }
}

/** The last time an event (a forced refresh, close_account ...) happened for a user. */
data class TokenRefreshInfo(val zuid: String, val reason: String, val timestamp: Long)
