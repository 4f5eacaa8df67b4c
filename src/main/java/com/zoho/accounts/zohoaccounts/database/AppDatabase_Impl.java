/*
 * Supplies the concrete database behind the four abstract store accessors. It builds an open
 * helper whose delegate declares, drops and validates the APPUSER, IAMOAuthTokens, MICSCache and
 * TokenRefreshInfo tables, and it lists those tables for invalidation tracking. Each store
 * accessor builds its implementation on first use, passing this database to it, and caches it in a
 * volatile field. clearAllTables empties every table in one transaction, emptying the child tables
 * before APPUSER, and then checkpoints the WAL. The validation step checks the live schema against
 * the same definitions the creation SQL states, so the two must change together.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.auth.store.AppUserDaoImpl;
import app.auth.store.CacheDao;
import app.auth.store.CacheStore;
import app.auth.store.TokenDao;
import app.auth.store.TokenRefreshCallback;
import app.auth.store.TokenRefreshDao;
import app.auth.store.TokenStore;
import app.auth.store.UserStore;

import p6.p_2;

import v6.c_2;
import v6.d_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each of these four fields is null until its accessor first runs. Volatile lets a thread that
  // skips the synchronized block still see a fully built instance written by another thread.
  private volatile UserStore _userStore;

  private volatile TokenStore _tokenStore;

  private volatile CacheStore _cacheStore;

  private volatile TokenRefreshCallback _tokenRefreshCallback;

  @Override
  protected d_2 createOpenHelper(DatabaseConfiguration configuration) {
    // The first string literal after this delegate is the same text that the creation SQL writes
    // as identity_hash into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      // Declares every table and index with IF NOT EXISTS, so rerunning it on a database that
      // already has them changes only the room_master_table row. INSERT OR REPLACE overwrites that
      // row at id 42 instead of adding a second one.
      @Override
      public void a(final c_2 db) {
        db.C("CREATE TABLE IF NOT EXISTS `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL, `INFO_UPDATED_TIME` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `SIGNED_IN` INTEGER NOT NULL, `STATUS` INTEGER NOT NULL, `APP_LOCK_STATUS` TEXT, `MFA_WITH_BIOMETRIC_CONFIGURED` INTEGER NOT NULL, `MFA_SETUP_COMPLETED` INTEGER NOT NULL, `LOCALE` TEXT, `GENDER` TEXT, `FIRST_NAME` TEXT, `LAST_NAME` TEXT, `TIME_ZONE` TEXT, `PROFILE_UPDATED_TIME` TEXT, `LOCATION_META` TEXT, PRIMARY KEY(`ZUID`))");
        // The index is unique on the pair, not on EMAIL alone: two users may share an email as
        // long as their ZUIDs differ, and ZUID is already the primary key.
        db.C("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
        // The key is the token text itself, and ZUID may be NULL. SQLite skips the foreign-key
        // check for a NULL child key, so a token row need not belong to any APPUSER row.
        db.C("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, `apiDomain` TEXT DEFAULT '', `state` TEXT DEFAULT '', PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Allows at most one row per (type, ZUID) pair: a second row with the same type for the
        // same ZUID is rejected. SQLite treats NULLs in a unique index as distinct, so rows with a
        // NULL type or ZUID never collide.
        db.C("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_type_ZUID` ON `IAMOAuthTokens` (`type`, `ZUID`)");
        // Holds one cache row per user, since ZUID is both the primary key and a foreign key to
        // APPUSER.
        db.C("CREATE TABLE IF NOT EXISTS `MICSCache` (`ZUID` TEXT NOT NULL, `PAYLOAD_DATA` TEXT NOT NULL, `EXPIRY` INTEGER NOT NULL, PRIMARY KEY(`ZUID`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Has no foreign key, so refresh rows can exist for a ZUID absent from APPUSER. The
        // composite key keeps one time per user per reason.
        db.C("CREATE TABLE IF NOT EXISTS `TokenRefreshInfo` (`ZUID` TEXT NOT NULL, `tokenRefreshReason` TEXT NOT NULL, `lastTokenRefreshTime` INTEGER NOT NULL, PRIMARY KEY(`ZUID`, `tokenRefreshReason`))");
        db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f596ed2e9d401a42cf2fd727243ddf24')");
      }

      // Drops the four entity tables, leaving room_master_table in place, then passes db to d of
      // every registered callback in list order.
      @Override
      public void b(final c_2 db) {
        db.C("DROP TABLE IF EXISTS `APPUSER`");
        db.C("DROP TABLE IF EXISTS `IAMOAuthTokens`");
        db.C("DROP TABLE IF EXISTS `MICSCache`");
        db.C("DROP TABLE IF EXISTS `TokenRefreshInfo`");
        // mCallbacks is checked for null before looping; the same guard repeats in c and d.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).d(db);
          }
        }
      }

      // Does no schema work; it only hands db to b of each registered callback.
      @Override
      protected void c(final c_2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      // Records db in mDatabase, switches on foreign-key enforcement, initialises invalidation
      // tracking and then calls f on each callback, in that order.
      @Override
      public void d(final c_2 db) {
        mDatabase = db;
        db.C("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).f(db);
          }
        }
      }

      @Override
      public void e(final c_2 db) {
      }

      @Override
      public void f(final c_2 db) {
        p6.b_2.c(db);
      }

      // Builds an expected description of each table and compares it with what p_2.a returns for
      // that name, in the order APPUSER, IAMOAuthTokens, MICSCache, TokenRefreshInfo. The first
      // mismatch returns a failed result carrying both descriptions; only when all four match is a
      // passing result returned.
      @Override
      protected RoomOpenHelper.ValidationResult g(final c_2 db) {
        final HashMap<String, p_2.a_2> _columnsAPPUSER = new HashMap<String, p_2.a_2>(21);
        // In each entry the third and fourth arguments track the CREATE statement: true beside NOT
        // NULL columns, and a nonzero number beside primary-key columns. For example, ZUID here is
        // (true, 1) while nullable EMAIL is (false, 0).
        _columnsAPPUSER.put("ZUID", new p_2.a_2("ZUID", "TEXT", true, 1, null, 1));
        _columnsAPPUSER.put("EMAIL", new p_2.a_2("EMAIL", "TEXT", false, 0, null, 1));
        _columnsAPPUSER.put("DISPLAYNAME", new p_2.a_2("DISPLAYNAME", "TEXT", false, 0, null, 1));
        _columnsAPPUSER.put("ONEAUTHLOGGEDIN", new p_2.a_2("ONEAUTHLOGGEDIN", "INTEGER", true, 0, null, 1));
        _columnsAPPUSER.put("LOCATION", new p_2.a_2("LOCATION", "TEXT", false, 0, null, 1));
        _columnsAPPUSER.put("ENHANCED_VERSION", new p_2.a_2("ENHANCED_VERSION", "INTEGER", true, 0, null, 1));
        _columnsAPPUSER.put("INFO_UPDATED_TIME", new p_2.a_2("INFO_UPDATED_TIME", "TEXT", false, 0, null, 1));
        _columnsAPPUSER.put("CURR_SCOPES", new p_2.a_2("CURR_SCOPES", "TEXT", false, 0, null, 1));
        _columnsAPPUSER.put("BASE_URL", new p_2.a_2("BASE_URL", "TEXT", false, 0, null, 1));
        _columnsAPPUSER.put("SIGNED_IN", new p_2.a_2("SIGNED_IN", "INTEGER", true, 0, null, 1));
        _columnsAPPUSER.put("STATUS", new p_2.a_2("STATUS", "INTEGER", true, 0, null, 1));
        _columnsAPPUSER.put("APP_LOCK_STATUS", new p_2.a_2("APP_LOCK_STATUS", "TEXT", false, 0, null, 1));
        _columnsAPPUSER.put("MFA_WITH_BIOMETRIC_CONFIGURED", new p_2.a_2("MFA_WITH_BIOMETRIC_CONFIGURED", "INTEGER", true, 0, null, 1));
        _columnsAPPUSER.put("MFA_SETUP_COMPLETED", new p_2.a_2("MFA_SETUP_COMPLETED", "INTEGER", true, 0, null, 1));
        _columnsAPPUSER.put("LOCALE", new p_2.a_2("LOCALE", "TEXT", false, 0, null, 1));
        _columnsAPPUSER.put("GENDER", new p_2.a_2("GENDER", "TEXT", false, 0, null, 1));
        _columnsAPPUSER.put("FIRST_NAME", new p_2.a_2("FIRST_NAME", "TEXT", false, 0, null, 1));
        _columnsAPPUSER.put("LAST_NAME", new p_2.a_2("LAST_NAME", "TEXT", false, 0, null, 1));
        _columnsAPPUSER.put("TIME_ZONE", new p_2.a_2("TIME_ZONE", "TEXT", false, 0, null, 1));
        _columnsAPPUSER.put("PROFILE_UPDATED_TIME", new p_2.a_2("PROFILE_UPDATED_TIME", "TEXT", false, 0, null, 1));
        _columnsAPPUSER.put("LOCATION_META", new p_2.a_2("LOCATION_META", "TEXT", false, 0, null, 1));
        // An empty set means the expected APPUSER description has no foreign keys, so adding one
        // to the CREATE statement also needs a matching entry here.
        final HashSet<p_2.c_2> _foreignKeysAPPUSER = new HashSet<p_2.c_2>(0);
        final HashSet<p_2.d_2> _indicesAPPUSER = new HashSet<p_2.d_2>(1);
        // Mirrors the unique index declared in a: same name, same uniqueness flag and same column
        // order, each column ascending.
        _indicesAPPUSER.add(new p_2.d_2("index_APPUSER_EMAIL_ZUID", true, Arrays.asList("EMAIL", "ZUID"), Arrays.asList("ASC", "ASC")));
        final p_2 _infoAPPUSER = new p_2("APPUSER", _columnsAPPUSER, _foreignKeysAPPUSER, _indicesAPPUSER);
        final p_2 _existingAPPUSER = p_2.a(db, "APPUSER");
        if (!_infoAPPUSER.equals(_existingAPPUSER)) {
          return new RoomOpenHelper.ValidationResult(false, "APPUSER(com.zoho.accounts.zohoaccounts.UserTable).\n"
                  + " Expected:\n" + _infoAPPUSER + "\n"
                  + " Found:\n" + _existingAPPUSER);
        }
        final HashMap<String, p_2.a_2> _columnsIAMOAuthTokens = new HashMap<String, p_2.a_2>(7);
        _columnsIAMOAuthTokens.put("ZUID", new p_2.a_2("ZUID", "TEXT", false, 0, null, 1));
        _columnsIAMOAuthTokens.put("token", new p_2.a_2("token", "TEXT", true, 1, null, 1));
        _columnsIAMOAuthTokens.put("scopes", new p_2.a_2("scopes", "TEXT", false, 0, null, 1));
        _columnsIAMOAuthTokens.put("expiry", new p_2.a_2("expiry", "INTEGER", true, 0, null, 1));
        _columnsIAMOAuthTokens.put("type", new p_2.a_2("type", "TEXT", false, 0, null, 1));
        // The fifth argument carries the DEFAULT '' from the CREATE statement; columns that
        // declare no default pass null.
        _columnsIAMOAuthTokens.put("apiDomain", new p_2.a_2("apiDomain", "TEXT", false, 0, "''", 1));
        _columnsIAMOAuthTokens.put("state", new p_2.a_2("state", "TEXT", false, 0, "''", 1));
        final HashSet<p_2.c_2> _foreignKeysIAMOAuthTokens = new HashSet<p_2.c_2>(1);
        // Expects ZUID to reference APPUSER.ZUID with NO ACTION on both update and delete,
        // matching the REFERENCES clause.
        _foreignKeysIAMOAuthTokens.add(new p_2.c_2("APPUSER", "NO ACTION", "NO ACTION", Arrays.asList("ZUID"), Arrays.asList("ZUID")));
        final HashSet<p_2.d_2> _indicesIAMOAuthTokens = new HashSet<p_2.d_2>(1);
        _indicesIAMOAuthTokens.add(new p_2.d_2("index_IAMOAuthTokens_type_ZUID", true, Arrays.asList("type", "ZUID"), Arrays.asList("ASC", "ASC")));
        final p_2 _infoIAMOAuthTokens = new p_2("IAMOAuthTokens", _columnsIAMOAuthTokens, _foreignKeysIAMOAuthTokens, _indicesIAMOAuthTokens);
        final p_2 _existingIAMOAuthTokens = p_2.a(db, "IAMOAuthTokens");
        if (!_infoIAMOAuthTokens.equals(_existingIAMOAuthTokens)) {
          return new RoomOpenHelper.ValidationResult(false, "IAMOAuthTokens(com.zoho.accounts.zohoaccounts.database.TokenTable).\n"
                  + " Expected:\n" + _infoIAMOAuthTokens + "\n"
                  + " Found:\n" + _existingIAMOAuthTokens);
        }
        final HashMap<String, p_2.a_2> _columnsMICSCache = new HashMap<String, p_2.a_2>(3);
        _columnsMICSCache.put("ZUID", new p_2.a_2("ZUID", "TEXT", true, 1, null, 1));
        _columnsMICSCache.put("PAYLOAD_DATA", new p_2.a_2("PAYLOAD_DATA", "TEXT", true, 0, null, 1));
        _columnsMICSCache.put("EXPIRY", new p_2.a_2("EXPIRY", "INTEGER", true, 0, null, 1));
        final HashSet<p_2.c_2> _foreignKeysMICSCache = new HashSet<p_2.c_2>(1);
        _foreignKeysMICSCache.add(new p_2.c_2("APPUSER", "NO ACTION", "NO ACTION", Arrays.asList("ZUID"), Arrays.asList("ZUID")));
        final HashSet<p_2.d_2> _indicesMICSCache = new HashSet<p_2.d_2>(0);
        final p_2 _infoMICSCache = new p_2("MICSCache", _columnsMICSCache, _foreignKeysMICSCache, _indicesMICSCache);
        final p_2 _existingMICSCache = p_2.a(db, "MICSCache");
        if (!_infoMICSCache.equals(_existingMICSCache)) {
          return new RoomOpenHelper.ValidationResult(false, "MICSCache(com.zoho.accounts.zohoaccounts.database.MicsTable).\n"
                  + " Expected:\n" + _infoMICSCache + "\n"
                  + " Found:\n" + _existingMICSCache);
        }
        final HashMap<String, p_2.a_2> _columnsTokenRefreshInfo = new HashMap<String, p_2.a_2>(3);
        _columnsTokenRefreshInfo.put("ZUID", new p_2.a_2("ZUID", "TEXT", true, 1, null, 1));
        // Position 2 after ZUID's 1 follows PRIMARY KEY(`ZUID`, `tokenRefreshReason`), so
        // reordering that key in the CREATE statement means swapping these two numbers.
        _columnsTokenRefreshInfo.put("tokenRefreshReason", new p_2.a_2("tokenRefreshReason", "TEXT", true, 2, null, 1));
        _columnsTokenRefreshInfo.put("lastTokenRefreshTime", new p_2.a_2("lastTokenRefreshTime", "INTEGER", true, 0, null, 1));
        final HashSet<p_2.c_2> _foreignKeysTokenRefreshInfo = new HashSet<p_2.c_2>(0);
        final HashSet<p_2.d_2> _indicesTokenRefreshInfo = new HashSet<p_2.d_2>(0);
        final p_2 _infoTokenRefreshInfo = new p_2("TokenRefreshInfo", _columnsTokenRefreshInfo, _foreignKeysTokenRefreshInfo, _indicesTokenRefreshInfo);
        final p_2 _existingTokenRefreshInfo = p_2.a(db, "TokenRefreshInfo");
        if (!_infoTokenRefreshInfo.equals(_existingTokenRefreshInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "TokenRefreshInfo(com.zoho.accounts.zohoaccounts.TokenRefreshInfo).\n"
                  + " Expected:\n" + _infoTokenRefreshInfo + "\n"
                  + " Found:\n" + _existingTokenRefreshInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f596ed2e9d401a42cf2fd727243ddf24", "db1995a5a64cc2d9875c807f0cbb4fab");
    // Hands _openCallback into a chain seeded from configuration.a and configuration.b;
    // configuration.c.a turns the built result into the helper that is returned.
    final d_2.b_2 _sqliteConfig = d_2.b_2.a(configuration.a)
        .d(configuration.b)
        .c(_openCallback)
        .b();
    final d_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  // Registers all four entity tables for change tracking, with no shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "APPUSER","IAMOAuthTokens","MICSCache","TokenRefreshInfo");
  }

  // Refuses to run on the main thread. It empties all four tables inside one transaction, then
  // does its file work in finally.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final c_2 _db = super.getOpenHelper().V0();
    try {
      super.beginTransaction();
      // Defers foreign-key checks until commit, so the deletes inside this transaction are not
      // checked one by one against APPUSER. Rows that still reference a missing user at commit
      // would still fail it.
      _db.C("PRAGMA defer_foreign_keys = TRUE");
      // The child tables IAMOAuthTokens and MICSCache are emptied before APPUSER, so no token or
      // cache row is left pointing at a deleted user.
      _db.C("DELETE FROM `IAMOAuthTokens`");
      _db.C("DELETE FROM `MICSCache`");
      _db.C("DELETE FROM `APPUSER`");
      _db.C("DELETE FROM `TokenRefreshInfo`");
      // If any DELETE throws, this call is skipped and endTransaction rolls all the deletes back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after the transaction ends, whether or not the deletes succeeded. It
      // requests a full WAL checkpoint, closes the returned object at once, and issues VACUUM only
      // when _db.v() is false.
      _db.X0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.v()) {
        _db.C("VACUUM");
      }
    }
  }

  // No automatic migrations are declared; the specs map is ignored and an empty list is returned.
  @Override
  public List<n6.b_2> getAutoMigrations(
      final Map<Class<? extends n6.a_2>, n6.a_2> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Returns a new empty set on each call, so no spec classes are required.
  @Override
  public Set<Class<? extends n6.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends n6.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends n6.a_2>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each store interface to the converter list reported by the class its accessor builds, for
  // example UserStore to AppUserDaoImpl.getRequiredConverters().
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserStore.class, AppUserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TokenStore.class, TokenDao.getRequiredConverters());
    _typeConvertersMap.put(CacheStore.class, CacheDao.getRequiredConverters());
    _typeConvertersMap.put(TokenRefreshCallback.class, TokenRefreshDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Uses double-checked lazy creation. The unsynchronized read avoids locking after the first
  // call, and the second null check inside the lock stops two racing threads from each building an
  // AppUserDaoImpl. All four accessors lock on this same object.
  @Override
  public UserStore userStore() {
    if (_userStore != null) {
      return _userStore;
    } else {
      synchronized(this) {
        if(_userStore == null) {
          _userStore = new AppUserDaoImpl(this);
        }
        return _userStore;
      }
    }
  }

  // Follows the same lazy pattern, building at most one TokenDao bound to this database.
  @Override
  public TokenStore tokenStore() {
    if (_tokenStore != null) {
      return _tokenStore;
    } else {
      synchronized(this) {
        if(_tokenStore == null) {
          _tokenStore = new TokenDao(this);
        }
        return _tokenStore;
      }
    }
  }

  // Follows the same lazy pattern, building at most one CacheDao bound to this database.
  @Override
  public CacheStore cacheStore() {
    if (_cacheStore != null) {
      return _cacheStore;
    } else {
      synchronized(this) {
        if(_cacheStore == null) {
          _cacheStore = new CacheDao(this);
        }
        return _cacheStore;
      }
    }
  }

  // Follows the same lazy pattern, building at most one TokenRefreshDao for the
  // TokenRefreshCallback accessor.
  @Override
  public TokenRefreshCallback tokenRefreshCallback() {
    if (_tokenRefreshCallback != null) {
      return _tokenRefreshCallback;
    } else {
      synchronized(this) {
        if(_tokenRefreshCallback == null) {
          _tokenRefreshCallback = new TokenRefreshDao(this);
        }
        return _tokenRefreshCallback;
      }
    }
  }
}
