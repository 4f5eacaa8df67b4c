package com.zoho.zennonix.core;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.zennonix.device.DeviceInfoDaoImpl;
import app.zennonix.device.DeviceInfoRepository;
import app.crash.AnrStatsDao;
import app.crash.AnrStatsDaoImpl;
import crash.CrashDao;
import app.crash.CrashStatsDaoImpl;
import app.crash.NonFatalStatsDao;
import app.crash.NonFatalStatsDaoImpl;
import engagement.EngagementDao;
import engagement.EngagementDaoImpl;
import app.notification.db.NotificationDao;
import app.notification.db.PnStatsDaoImpl;
import analytics.user.UserSyncManager;
import user.UserSyncManagerImpl;
import session.JwtLocalStore;
import session.JwtLocalStoreImpl;
import feedback.AttachmentDao;
import feedback.AttachmentDaoImpl;
import feedback.FeedbackDao;
import feedback.FeedbackDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import p6.p_2;
import v6.c_2;

/**
 * Room database over ten tables. Every table appears in five places: the CREATE statements, the
 * DROP list, the invalidation tracker list, the validation in g and clearAllTables. All five must
 * change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZennonixDB_Impl extends ZennonixDB {

    // Each DAO is built lazily and at most once. The fields are volatile so that the unlocked null
    // check in each getter sees a fully constructed instance.
    private volatile DeviceInfoRepository _deviceInfoDaoImpl;
    private volatile UserSyncManager _userSyncManager;
    private volatile JwtLocalStore _crashStatsDaoImpl;
    private volatile EngagementDao _engagementDao;
    private volatile NonFatalStatsDao _nonFatalStatsDaoImpl;
    private volatile CrashDao _crashStatsDao;
    private volatile AnrStatsDao _anr_StatsDao;
    private volatile NotificationDao _pnStatsDaoImpl;

    @Override
    public void clearAllTables() {
        // Room's check throws on the main thread unless main-thread queries were allowed in the
        // configuration. The deletes and VACUUM below can take long on a large file.
        super.assertNotMainThread();
        final c_2 _db = super.getOpenHelper().V0();
        try {
            super.beginTransaction();
            // No table declares a foreign key, so the order of these deletes carries no
            // constraint. A table left out of this list keeps its rows after a clear.
            _db.C("DELETE FROM `ZennonixDeviceInfo`");
            _db.C("DELETE FROM `ZennonixJwtInfo`");
            _db.C("DELETE FROM `ZennonixUserInfo`");
            _db.C("DELETE FROM `EngagementStats`");
            _db.C("DELETE FROM `NonFatalStats`");
            _db.C("DELETE FROM `CrashStats`");
            _db.C("DELETE FROM `FeedbackEntity`");
            _db.C("DELETE FROM `AttachmentEntity`");
            _db.C("DELETE FROM `ANRStats`");
            _db.C("DELETE FROM `PNStats`");
            // Reached only when all ten deletes succeed. Otherwise endTransaction rolls every one
            // of them back together.
            super.setTransactionSuccessful();
        } finally {
            // Because this is a finally block, the transaction always ends, and the checkpoint and
            // VACUUM run even after a failed delete. An exception thrown in this block replaces
            // any exception from the deletes.
            super.endTransaction();
            // This runs after endTransaction, so the deleted rows are already committed or rolled
            // back before the write-ahead log is copied into the main file. The cursor is closed
            // at once because only the side effect is wanted.
            _db.X0("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.v()) {
                // SQLite rejects VACUUM inside an open transaction, which is why it sits after
                // endTransaction and behind the check above. It rewrites the file so that the
                // pages freed by the deletes are given back.
                _db.C("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Room rejects observers for table names missing from this list, so the list must match
        // the created tables. Both maps stay empty because the schema defines no views and no FTS
        // shadow tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ZennonixDeviceInfo","ZennonixJwtInfo","ZennonixUserInfo","EngagementStats","NonFatalStats","CrashStats","FeedbackEntity","AttachmentEntity","ANRStats","PNStats");
    }

    @Override
    protected v6.d_2 createOpenHelper(final DatabaseConfiguration configuration) {
        // 10 is the schema version. Room refuses to open a file whose stored identity hash differs
        // from the one given here while this number stays the same, so any schema change needs a
        // higher version.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            // Builds the full schema in a new file. IF NOT EXISTS keeps each statement harmless
            // when the table or index is already present.
            @Override
            public void a(final c_2 db) {
                // AUTOINCREMENT makes SQLite hand out rowId values that are never reused while the
                // table exists, even after rows are deleted. An id kept elsewhere therefore cannot
                // come to denote a newer row. DELETE in clearAllTables keeps this sequence, but
                // dropping the table resets it.
                db.C("CREATE TABLE IF NOT EXISTS `ZennonixDeviceInfo` (`uuid` TEXT NOT NULL, `model` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `appVersionName` TEXT NOT NULL, `appVersionCode` TEXT NOT NULL, `serviceProvider` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `ram` TEXT NOT NULL, `rom` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `screenWidth` TEXT NOT NULL, `screenHeight` TEXT NOT NULL, `zennonixAppVersionId` TEXT NOT NULL, `zennonixAppReleaseVersionId` TEXT NOT NULL, `zennonixPlatformId` TEXT NOT NULL, `zennonixFrameworkId` TEXT NOT NULL, `zennonixAaid` TEXT NOT NULL, `zennonixApid` TEXT NOT NULL, `zennonixMapId` TEXT NOT NULL, `zennonixRsaKey` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, `isAnonDirty` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, `deviceTypeId` INTEGER NOT NULL, `timeZoneId` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `anonymousId` TEXT NOT NULL, `osVersionId` INTEGER NOT NULL, `flagTime` INTEGER NOT NULL, `os` TEXT NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // mappedDeviceId is the primary key, so there is at most one row per value. A
                // plain insert that reuses an existing value fails on the constraint.
                db.C("CREATE TABLE IF NOT EXISTS `ZennonixJwtInfo` (`mappedDeviceId` TEXT NOT NULL, `authToken` TEXT NOT NULL, `fetchedTimeInMillis` INTEGER NOT NULL, `isAnonymous` INTEGER NOT NULL, `anonymousIdTime` INTEGER NOT NULL, `mappedIdForRefresh` TEXT NOT NULL, `mappedUserIds` TEXT NOT NULL, PRIMARY KEY(`mappedDeviceId`))");
                // userProperties is the only column in the schema that allows NULL. Its validation
                // entry below is the only one with false in third place.
                db.C("CREATE TABLE IF NOT EXISTS `ZennonixUserInfo` (`userId` TEXT NOT NULL, `appVersionId` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zennonixUserId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `zennonixOrgId` TEXT NOT NULL, `fromOldSDK` INTEGER NOT NULL, `isCustomerTracked` INTEGER NOT NULL, `userProperties` TEXT)");
                // Allows at most one row per (userId, orgId) pair. The index name, uniqueness and
                // column order must match the entry built in g, or validation fails.
                db.C("CREATE UNIQUE INDEX IF NOT EXISTS `index_ZennonixUserInfo_userId_orgId` ON `ZennonixUserInfo` (`userId`, `orgId`)");
                // deviceRowId and userRowId are plain INTEGER columns with no foreign key, here
                // and in the tables that follow. The database neither cascades nor rejects
                // anything on them.
                db.C("CREATE TABLE IF NOT EXISTS `EngagementStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionStartTime` INTEGER NOT NULL, `statsJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)");
                db.C("CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)");
                db.C("CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)");
                db.C("CREATE TABLE IF NOT EXISTS `FeedbackEntity` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedbackId` INTEGER NOT NULL, `feedInfoJson` TEXT NOT NULL, `guestMam` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL)");
                db.C("CREATE TABLE IF NOT EXISTS `AttachmentEntity` (`feedbackRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileUri` TEXT NOT NULL, `isLogFile` INTEGER NOT NULL, `isDiagnosticsFile` INTEGER NOT NULL, `isImageFile` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)");
                db.C("CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anrJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)");
                db.C("CREATE TABLE IF NOT EXISTS `PNStats` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceRowId` INTEGER NOT NULL, `isAnon` INTEGER NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)");
                db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps room_master_table to a single row. The
                // hash must equal the first hash passed to RoomOpenHelper below, because Room
                // compares the stored value with it on every open.
                db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '604ca822edc81379206ca257df7be2f3')");
            }

            // Drops every table, then hands db to each registered callback in list order. With IF
            // EXISTS, a table that is already gone is skipped rather than failing.
            @Override
            public void b(final c_2 db) {
                db.C("DROP TABLE IF EXISTS `ZennonixDeviceInfo`");
                db.C("DROP TABLE IF EXISTS `ZennonixJwtInfo`");
                db.C("DROP TABLE IF EXISTS `ZennonixUserInfo`");
                db.C("DROP TABLE IF EXISTS `EngagementStats`");
                db.C("DROP TABLE IF EXISTS `NonFatalStats`");
                db.C("DROP TABLE IF EXISTS `CrashStats`");
                db.C("DROP TABLE IF EXISTS `FeedbackEntity`");
                db.C("DROP TABLE IF EXISTS `AttachmentEntity`");
                db.C("DROP TABLE IF EXISTS `ANRStats`");
                db.C("DROP TABLE IF EXISTS `PNStats`");
                // mCallbacks is null when no callbacks were registered, so the loop is skipped.
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).d(db);
                    }
                }
            }

            // Only forwards db to the registered callbacks in list order; no SQL runs here.
            @Override
            public void c(final c_2 db) {
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).b(db);
                    }
                }
            }

            @Override
            public void d(final c_2 db) {
                // mDatabase is set before the tracker setup and the callbacks, so both see this
                // connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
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

            // Compares each expected table, with its columns, foreign keys and indices, against
            // what the file holds. It returns on the first mismatch, with both descriptions in the
            // message, and checks no later table. Each column entry mirrors its CREATE statement:
            // true in third place means NOT NULL, and 1 in fourth place marks the primary key
            // column, with 0 everywhere else.
            @Override
            public RoomOpenHelper.ValidationResult g(final c_2 db) {
                final HashMap<String, p_2.a_2> _columnsZennonixDeviceInfo = new HashMap<String, p_2.a_2>(32);
                _columnsZennonixDeviceInfo.put("uuid", new p_2.a_2("uuid", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("model", new p_2.a_2("model", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("deviceType", new p_2.a_2("deviceType", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("appVersionName", new p_2.a_2("appVersionName", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("appVersionCode", new p_2.a_2("appVersionCode", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("serviceProvider", new p_2.a_2("serviceProvider", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("timeZone", new p_2.a_2("timeZone", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("ram", new p_2.a_2("ram", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("rom", new p_2.a_2("rom", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("osVersion", new p_2.a_2("osVersion", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("screenWidth", new p_2.a_2("screenWidth", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("screenHeight", new p_2.a_2("screenHeight", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixAppVersionId", new p_2.a_2("zennonixAppVersionId", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixAppReleaseVersionId", new p_2.a_2("zennonixAppReleaseVersionId", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixPlatformId", new p_2.a_2("zennonixPlatformId", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixFrameworkId", new p_2.a_2("zennonixFrameworkId", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixAaid", new p_2.a_2("zennonixAaid", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixApid", new p_2.a_2("zennonixApid", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixMapId", new p_2.a_2("zennonixMapId", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixRsaKey", new p_2.a_2("zennonixRsaKey", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("isDirty", new p_2.a_2("isDirty", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("isAnonDirty", new p_2.a_2("isAnonDirty", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("isValid", new p_2.a_2("isValid", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("deviceTypeId", new p_2.a_2("deviceTypeId", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("timeZoneId", new p_2.a_2("timeZoneId", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("modelId", new p_2.a_2("modelId", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("deviceId", new p_2.a_2("deviceId", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("anonymousId", new p_2.a_2("anonymousId", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("osVersionId", new p_2.a_2("osVersionId", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("flagTime", new p_2.a_2("flagTime", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("os", new p_2.a_2("os", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("rowId", new p_2.a_2("rowId", "INTEGER", true, 1, null, 1));
                final HashSet<p_2.c_2> _foreignKeysZennonixDeviceInfo = new HashSet<p_2.c_2>(0);
                final HashSet<p_2.d_2> _indicesZennonixDeviceInfo = new HashSet<p_2.d_2>(0);
                final p_2 _infoZennonixDeviceInfo = new p_2("ZennonixDeviceInfo", _columnsZennonixDeviceInfo, _foreignKeysZennonixDeviceInfo, _indicesZennonixDeviceInfo);
                final p_2 _existingZennonixDeviceInfo = p_2.a(db, "ZennonixDeviceInfo");
                if (!_infoZennonixDeviceInfo.equals(_existingZennonixDeviceInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "ZennonixDeviceInfo(com.zoho.zennonix.core.device.ZennonixDeviceInfo).\n"
                            + " Expected:\n" + _infoZennonixDeviceInfo + "\n"
                            + " Found:\n" + _existingZennonixDeviceInfo);
                }
                final HashMap<String, p_2.a_2> _columnsZennonixJwtInfo = new HashMap<String, p_2.a_2>(7);
                _columnsZennonixJwtInfo.put("mappedDeviceId", new p_2.a_2("mappedDeviceId", "TEXT", true, 1, null, 1));
                _columnsZennonixJwtInfo.put("authToken", new p_2.a_2("authToken", "TEXT", true, 0, null, 1));
                _columnsZennonixJwtInfo.put("fetchedTimeInMillis", new p_2.a_2("fetchedTimeInMillis", "INTEGER", true, 0, null, 1));
                _columnsZennonixJwtInfo.put("isAnonymous", new p_2.a_2("isAnonymous", "INTEGER", true, 0, null, 1));
                _columnsZennonixJwtInfo.put("anonymousIdTime", new p_2.a_2("anonymousIdTime", "INTEGER", true, 0, null, 1));
                _columnsZennonixJwtInfo.put("mappedIdForRefresh", new p_2.a_2("mappedIdForRefresh", "TEXT", true, 0, null, 1));
                _columnsZennonixJwtInfo.put("mappedUserIds", new p_2.a_2("mappedUserIds", "TEXT", true, 0, null, 1));
                final HashSet<p_2.c_2> _foreignKeysZennonixJwtInfo = new HashSet<p_2.c_2>(0);
                final HashSet<p_2.d_2> _indicesZennonixJwtInfo = new HashSet<p_2.d_2>(0);
                final p_2 _infoZennonixJwtInfo = new p_2("ZennonixJwtInfo", _columnsZennonixJwtInfo, _foreignKeysZennonixJwtInfo, _indicesZennonixJwtInfo);
                final p_2 _existingZennonixJwtInfo = p_2.a(db, "ZennonixJwtInfo");
                if (!_infoZennonixJwtInfo.equals(_existingZennonixJwtInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "ZennonixJwtInfo(com.zoho.zennonix.core.jwt.ZennonixJwtInfo).\n"
                            + " Expected:\n" + _infoZennonixJwtInfo + "\n"
                            + " Found:\n" + _existingZennonixJwtInfo);
                }
                final HashMap<String, p_2.a_2> _columnsZennonixUserInfo = new HashMap<String, p_2.a_2>(10);
                _columnsZennonixUserInfo.put("userId", new p_2.a_2("userId", "TEXT", true, 0, null, 1));
                _columnsZennonixUserInfo.put("appVersionId", new p_2.a_2("appVersionId", "TEXT", true, 0, null, 1));
                _columnsZennonixUserInfo.put("isCurrent", new p_2.a_2("isCurrent", "INTEGER", true, 0, null, 1));
                _columnsZennonixUserInfo.put("rowId", new p_2.a_2("rowId", "INTEGER", true, 1, null, 1));
                _columnsZennonixUserInfo.put("zennonixUserId", new p_2.a_2("zennonixUserId", "TEXT", true, 0, null, 1));
                _columnsZennonixUserInfo.put("orgId", new p_2.a_2("orgId", "TEXT", true, 0, null, 1));
                _columnsZennonixUserInfo.put("zennonixOrgId", new p_2.a_2("zennonixOrgId", "TEXT", true, 0, null, 1));
                _columnsZennonixUserInfo.put("fromOldSDK", new p_2.a_2("fromOldSDK", "INTEGER", true, 0, null, 1));
                _columnsZennonixUserInfo.put("isCustomerTracked", new p_2.a_2("isCustomerTracked", "INTEGER", true, 0, null, 1));
                _columnsZennonixUserInfo.put("userProperties", new p_2.a_2("userProperties", "TEXT", false, 0, null, 1));
                final HashSet<p_2.c_2> _foreignKeysZennonixUserInfo = new HashSet<p_2.c_2>(0);
                final HashSet<p_2.d_2> _indicesZennonixUserInfo = new HashSet<p_2.d_2>(1);
                // Must match the CREATE UNIQUE INDEX statement: the same name, unique, columns
                // userId then orgId, both ascending.
                _indicesZennonixUserInfo.add(new p_2.d_2("index_ZennonixUserInfo_userId_orgId", true, Arrays.asList("userId", "orgId"), Arrays.asList("ASC", "ASC")));
                final p_2 _infoZennonixUserInfo = new p_2("ZennonixUserInfo", _columnsZennonixUserInfo, _foreignKeysZennonixUserInfo, _indicesZennonixUserInfo);
                final p_2 _existingZennonixUserInfo = p_2.a(db, "ZennonixUserInfo");
                if (!_infoZennonixUserInfo.equals(_existingZennonixUserInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "ZennonixUserInfo(com.zoho.zennonix.core.user.ZennonixUserInfo).\n"
                            + " Expected:\n" + _infoZennonixUserInfo + "\n"
                            + " Found:\n" + _existingZennonixUserInfo);
                }
                final HashMap<String, p_2.a_2> _columnsEngagementStats = new HashMap<String, p_2.a_2>(9);
                _columnsEngagementStats.put("deviceRowId", new p_2.a_2("deviceRowId", "INTEGER", true, 0, null, 1));
                _columnsEngagementStats.put("userRowId", new p_2.a_2("userRowId", "INTEGER", true, 0, null, 1));
                _columnsEngagementStats.put("rowId", new p_2.a_2("rowId", "INTEGER", true, 1, null, 1));
                _columnsEngagementStats.put("sessionStartTime", new p_2.a_2("sessionStartTime", "INTEGER", true, 0, null, 1));
                _columnsEngagementStats.put("statsJson", new p_2.a_2("statsJson", "TEXT", true, 0, null, 1));
                _columnsEngagementStats.put("syncFailedCounter", new p_2.a_2("syncFailedCounter", "INTEGER", true, 0, null, 1));
                _columnsEngagementStats.put("retryCount", new p_2.a_2("retryCount", "INTEGER", true, 0, null, 1));
                _columnsEngagementStats.put("firstAttemptTimestamp", new p_2.a_2("firstAttemptTimestamp", "INTEGER", true, 0, null, 1));
                _columnsEngagementStats.put("lastAttemptTimestamp", new p_2.a_2("lastAttemptTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<p_2.c_2> _foreignKeysEngagementStats = new HashSet<p_2.c_2>(0);
                final HashSet<p_2.d_2> _indicesEngagementStats = new HashSet<p_2.d_2>(0);
                final p_2 _infoEngagementStats = new p_2("EngagementStats", _columnsEngagementStats, _foreignKeysEngagementStats, _indicesEngagementStats);
                final p_2 _existingEngagementStats = p_2.a(db, "EngagementStats");
                if (!_infoEngagementStats.equals(_existingEngagementStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "EngagementStats(com.zoho.zennonix.core.engage.EngagementStats).\n"
                            + " Expected:\n" + _infoEngagementStats + "\n"
                            + " Found:\n" + _existingEngagementStats);
                }
                final HashMap<String, p_2.a_2> _columnsNonFatalStats = new HashMap<String, p_2.a_2>(10);
                _columnsNonFatalStats.put("deviceRowId", new p_2.a_2("deviceRowId", "INTEGER", true, 0, null, 1));
                _columnsNonFatalStats.put("userRowId", new p_2.a_2("userRowId", "INTEGER", true, 0, null, 1));
                _columnsNonFatalStats.put("sessionId", new p_2.a_2("sessionId", "INTEGER", true, 0, null, 1));
                _columnsNonFatalStats.put("rowId", new p_2.a_2("rowId", "INTEGER", true, 1, null, 1));
                _columnsNonFatalStats.put("nonFatalJson", new p_2.a_2("nonFatalJson", "TEXT", true, 0, null, 1));
                _columnsNonFatalStats.put("syncFailedCounter", new p_2.a_2("syncFailedCounter", "INTEGER", true, 0, null, 1));
                _columnsNonFatalStats.put("sessionStartTime", new p_2.a_2("sessionStartTime", "INTEGER", true, 0, null, 1));
                _columnsNonFatalStats.put("retryCount", new p_2.a_2("retryCount", "INTEGER", true, 0, null, 1));
                _columnsNonFatalStats.put("firstAttemptTimestamp", new p_2.a_2("firstAttemptTimestamp", "INTEGER", true, 0, null, 1));
                _columnsNonFatalStats.put("lastAttemptTimestamp", new p_2.a_2("lastAttemptTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<p_2.c_2> _foreignKeysNonFatalStats = new HashSet<p_2.c_2>(0);
                final HashSet<p_2.d_2> _indicesNonFatalStats = new HashSet<p_2.d_2>(0);
                final p_2 _infoNonFatalStats = new p_2("NonFatalStats", _columnsNonFatalStats, _foreignKeysNonFatalStats, _indicesNonFatalStats);
                final p_2 _existingNonFatalStats = p_2.a(db, "NonFatalStats");
                if (!_infoNonFatalStats.equals(_existingNonFatalStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "NonFatalStats(com.zoho.zennonix.core.exceptions.NonFatalStats).\n"
                            + " Expected:\n" + _infoNonFatalStats + "\n"
                            + " Found:\n" + _existingNonFatalStats);
                }
                final HashMap<String, p_2.a_2> _columnsCrashStats = new HashMap<String, p_2.a_2>(9);
                _columnsCrashStats.put("deviceRowId", new p_2.a_2("deviceRowId", "INTEGER", true, 0, null, 1));
                _columnsCrashStats.put("userRowId", new p_2.a_2("userRowId", "INTEGER", true, 0, null, 1));
                _columnsCrashStats.put("rowId", new p_2.a_2("rowId", "INTEGER", true, 1, null, 1));
                _columnsCrashStats.put("crashJson", new p_2.a_2("crashJson", "TEXT", true, 0, null, 1));
                _columnsCrashStats.put("syncFailedCounter", new p_2.a_2("syncFailedCounter", "INTEGER", true, 0, null, 1));
                _columnsCrashStats.put("sessionStartTime", new p_2.a_2("sessionStartTime", "INTEGER", true, 0, null, 1));
                _columnsCrashStats.put("retryCount", new p_2.a_2("retryCount", "INTEGER", true, 0, null, 1));
                _columnsCrashStats.put("firstAttemptTimestamp", new p_2.a_2("firstAttemptTimestamp", "INTEGER", true, 0, null, 1));
                _columnsCrashStats.put("lastAttemptTimestamp", new p_2.a_2("lastAttemptTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<p_2.c_2> _foreignKeysCrashStats = new HashSet<p_2.c_2>(0);
                final HashSet<p_2.d_2> _indicesCrashStats = new HashSet<p_2.d_2>(0);
                final p_2 _infoCrashStats = new p_2("CrashStats", _columnsCrashStats, _foreignKeysCrashStats, _indicesCrashStats);
                final p_2 _existingCrashStats = p_2.a(db, "CrashStats");
                if (!_infoCrashStats.equals(_existingCrashStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "CrashStats(com.zoho.zennonix.core.exceptions.CrashStats).\n"
                            + " Expected:\n" + _infoCrashStats + "\n"
                            + " Found:\n" + _existingCrashStats);
                }
                final HashMap<String, p_2.a_2> _columnsFeedbackEntity = new HashMap<String, p_2.a_2>(7);
                _columnsFeedbackEntity.put("deviceRowId", new p_2.a_2("deviceRowId", "INTEGER", true, 0, null, 1));
                _columnsFeedbackEntity.put("userRowId", new p_2.a_2("userRowId", "INTEGER", true, 0, null, 1));
                _columnsFeedbackEntity.put("rowId", new p_2.a_2("rowId", "INTEGER", true, 1, null, 1));
                _columnsFeedbackEntity.put("feedbackId", new p_2.a_2("feedbackId", "INTEGER", true, 0, null, 1));
                _columnsFeedbackEntity.put("feedInfoJson", new p_2.a_2("feedInfoJson", "TEXT", true, 0, null, 1));
                _columnsFeedbackEntity.put("guestMam", new p_2.a_2("guestMam", "TEXT", true, 0, null, 1));
                _columnsFeedbackEntity.put("syncFailedCounter", new p_2.a_2("syncFailedCounter", "INTEGER", true, 0, null, 1));
                final HashSet<p_2.c_2> _foreignKeysFeedbackEntity = new HashSet<p_2.c_2>(0);
                final HashSet<p_2.d_2> _indicesFeedbackEntity = new HashSet<p_2.d_2>(0);
                final p_2 _infoFeedbackEntity = new p_2("FeedbackEntity", _columnsFeedbackEntity, _foreignKeysFeedbackEntity, _indicesFeedbackEntity);
                final p_2 _existingFeedbackEntity = p_2.a(db, "FeedbackEntity");
                if (!_infoFeedbackEntity.equals(_existingFeedbackEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "FeedbackEntity(com.zoho.zennonix.core.feedback.FeedbackEntity).\n"
                            + " Expected:\n" + _infoFeedbackEntity + "\n"
                            + " Found:\n" + _existingFeedbackEntity);
                }
                final HashMap<String, p_2.a_2> _columnsAttachmentEntity = new HashMap<String, p_2.a_2>(7);
                _columnsAttachmentEntity.put("feedbackRowId", new p_2.a_2("feedbackRowId", "INTEGER", true, 0, null, 1));
                _columnsAttachmentEntity.put("rowId", new p_2.a_2("rowId", "INTEGER", true, 1, null, 1));
                _columnsAttachmentEntity.put("fileUri", new p_2.a_2("fileUri", "TEXT", true, 0, null, 1));
                _columnsAttachmentEntity.put("isLogFile", new p_2.a_2("isLogFile", "INTEGER", true, 0, null, 1));
                _columnsAttachmentEntity.put("isDiagnosticsFile", new p_2.a_2("isDiagnosticsFile", "INTEGER", true, 0, null, 1));
                _columnsAttachmentEntity.put("isImageFile", new p_2.a_2("isImageFile", "INTEGER", true, 0, null, 1));
                _columnsAttachmentEntity.put("syncFailedCounter", new p_2.a_2("syncFailedCounter", "INTEGER", true, 0, null, 1));
                final HashSet<p_2.c_2> _foreignKeysAttachmentEntity = new HashSet<p_2.c_2>(0);
                final HashSet<p_2.d_2> _indicesAttachmentEntity = new HashSet<p_2.d_2>(0);
                final p_2 _infoAttachmentEntity = new p_2("AttachmentEntity", _columnsAttachmentEntity, _foreignKeysAttachmentEntity, _indicesAttachmentEntity);
                final p_2 _existingAttachmentEntity = p_2.a(db, "AttachmentEntity");
                if (!_infoAttachmentEntity.equals(_existingAttachmentEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "AttachmentEntity(com.zoho.zennonix.core.feedback.AttachmentEntity).\n"
                            + " Expected:\n" + _infoAttachmentEntity + "\n"
                            + " Found:\n" + _existingAttachmentEntity);
                }
                final HashMap<String, p_2.a_2> _columnsANRStats = new HashMap<String, p_2.a_2>(10);
                _columnsANRStats.put("deviceRowId", new p_2.a_2("deviceRowId", "INTEGER", true, 0, null, 1));
                _columnsANRStats.put("userRowId", new p_2.a_2("userRowId", "INTEGER", true, 0, null, 1));
                _columnsANRStats.put("timeStamp", new p_2.a_2("timeStamp", "INTEGER", true, 0, null, 1));
                _columnsANRStats.put("rowId", new p_2.a_2("rowId", "INTEGER", true, 1, null, 1));
                _columnsANRStats.put("anrJson", new p_2.a_2("anrJson", "TEXT", true, 0, null, 1));
                _columnsANRStats.put("syncFailedCounter", new p_2.a_2("syncFailedCounter", "INTEGER", true, 0, null, 1));
                _columnsANRStats.put("sessionStartTime", new p_2.a_2("sessionStartTime", "INTEGER", true, 0, null, 1));
                _columnsANRStats.put("retryCount", new p_2.a_2("retryCount", "INTEGER", true, 0, null, 1));
                _columnsANRStats.put("firstAttemptTimestamp", new p_2.a_2("firstAttemptTimestamp", "INTEGER", true, 0, null, 1));
                _columnsANRStats.put("lastAttemptTimestamp", new p_2.a_2("lastAttemptTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<p_2.c_2> _foreignKeysANRStats = new HashSet<p_2.c_2>(0);
                final HashSet<p_2.d_2> _indicesANRStats = new HashSet<p_2.d_2>(0);
                final p_2 _infoANRStats = new p_2("ANRStats", _columnsANRStats, _foreignKeysANRStats, _indicesANRStats);
                final p_2 _existingANRStats = p_2.a(db, "ANRStats");
                if (!_infoANRStats.equals(_existingANRStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "ANRStats(com.zoho.zennonix.core.exceptions.ANRStats).\n"
                            + " Expected:\n" + _infoANRStats + "\n"
                            + " Found:\n" + _existingANRStats);
                }
                final HashMap<String, p_2.a_2> _columnsPNStats = new HashMap<String, p_2.a_2>(7);
                _columnsPNStats.put("rowId", new p_2.a_2("rowId", "INTEGER", true, 1, null, 1));
                _columnsPNStats.put("deviceRowId", new p_2.a_2("deviceRowId", "INTEGER", true, 0, null, 1));
                _columnsPNStats.put("isAnon", new p_2.a_2("isAnon", "INTEGER", true, 0, null, 1));
                _columnsPNStats.put("status", new p_2.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsPNStats.put("timeStamp", new p_2.a_2("timeStamp", "INTEGER", true, 0, null, 1));
                _columnsPNStats.put("notificationId", new p_2.a_2("notificationId", "INTEGER", true, 0, null, 1));
                _columnsPNStats.put("syncFailedCounter", new p_2.a_2("syncFailedCounter", "INTEGER", true, 0, null, 1));
                final HashSet<p_2.c_2> _foreignKeysPNStats = new HashSet<p_2.c_2>(0);
                final HashSet<p_2.d_2> _indicesPNStats = new HashSet<p_2.d_2>(0);
                final p_2 _infoPNStats = new p_2("PNStats", _columnsPNStats, _foreignKeysPNStats, _indicesPNStats);
                final p_2 _existingPNStats = p_2.a(db, "PNStats");
                if (!_infoPNStats.equals(_existingPNStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "PNStats(com.zoho.zennonix.pns.PNStats).\n"
                            + " Expected:\n" + _infoPNStats + "\n"
                            + " Found:\n" + _existingPNStats);
                }
                // Reached only when all ten tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "604ca822edc81379206ca257df7be2f3", "0ff0f9a3d603a0d8627122693ddfebb8");
        final v6.d_2.b_2 _sqliteConfig = v6.d_2.b_2.a(configuration.a)
                .d(configuration.b)
                .c(_openCallback)
                .b();
        final v6.d_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    // Double-checked locking. The volatile read returns without locking once the DAO exists.
    // Inside the lock the null check is repeated, so two racing callers still share one instance.
    // Every getter locks on this database object.
    @Override
    public AnrStatsDao getAppStatsDao() {
        if (_anr_StatsDao != null) {
            return _anr_StatsDao;
        } else {
            synchronized(this) {
                if(_anr_StatsDao == null) {
                    _anr_StatsDao = new AnrStatsDaoImpl(this);
                }
                return _anr_StatsDao;
            }
        }
    }

    @Override
    public CrashDao getEventDao() {
        if (_crashStatsDao != null) {
            return _crashStatsDao;
        } else {
            synchronized(this) {
                if(_crashStatsDao == null) {
                    _crashStatsDao = new CrashStatsDaoImpl(this);
                }
                return _crashStatsDao;
            }
        }
    }

    @Override
    public DeviceInfoRepository getSessionDao() {
        if (_deviceInfoDaoImpl != null) {
            return _deviceInfoDaoImpl;
        } else {
            synchronized(this) {
                if(_deviceInfoDaoImpl == null) {
                    _deviceInfoDaoImpl = new DeviceInfoDaoImpl(this);
                }
                return _deviceInfoDaoImpl;
            }
        }
    }

    // No automatic migrations are declared, so the spec map is ignored. Arrays.asList() with no
    // arguments is a fixed-size empty list, and adding to it throws UnsupportedOperationException.
    @Override
    public List<n6.b_2> getAutoMigrations(
            final Map<Class<? extends n6.a_2>, n6.a_2> autoMigrationSpecs) {
        return Arrays.asList();
    }

    // Empty because no automatic migration needs a spec class. A new set is returned on each call.
    @Override
    public Set<Class<? extends n6.a_2>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends n6.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends n6.a_2>>();
        return _autoMigrationSpecsSet;
    }

    // Maps each DAO interface to the converters its implementation needs, so that Room can check
    // them against the converters supplied when the database is built. Keys must be the
    // interfaces, and values come from the implementing classes.
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DeviceInfoRepository.class, DeviceInfoDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserSyncManager.class, UserSyncManagerImpl.getRequiredConverters());
        _typeConvertersMap.put(JwtLocalStore.class, JwtLocalStoreImpl.getRequiredConverters());
        _typeConvertersMap.put(EngagementDao.class, EngagementDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NonFatalStatsDao.class, NonFatalStatsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CrashDao.class, CrashStatsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FeedbackDao.class, FeedbackDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AttachmentDao.class, AttachmentDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AnrStatsDao.class, AnrStatsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NotificationDao.class, PnStatsDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public EngagementDao getEngagementDao() {
        if (_engagementDao != null) {
            return _engagementDao;
        } else {
            synchronized(this) {
                if(_engagementDao == null) {
                    _engagementDao = new EngagementDaoImpl(this);
                }
                return _engagementDao;
            }
        }
    }

    // The field named _crashStatsDaoImpl holds the JwtLocalStoreImpl instance shared by every
    // caller.
    @Override
    public JwtLocalStore getCrashDao() {
        if (_crashStatsDaoImpl != null) {
            return _crashStatsDaoImpl;
        } else {
            synchronized(this) {
                if(_crashStatsDaoImpl == null) {
                    _crashStatsDaoImpl = new JwtLocalStoreImpl(this);
                }
                return _crashStatsDaoImpl;
            }
        }
    }

    @Override
    public NonFatalStatsDao getUserDao() {
        if (_nonFatalStatsDaoImpl != null) {
            return _nonFatalStatsDaoImpl;
        } else {
            synchronized(this) {
                if(_nonFatalStatsDaoImpl == null) {
                    _nonFatalStatsDaoImpl = new NonFatalStatsDaoImpl(this);
                }
                return _nonFatalStatsDaoImpl;
            }
        }
    }

    @Override
    public NotificationDao getMetadataDao() {
        if (_pnStatsDaoImpl != null) {
            return _pnStatsDaoImpl;
        } else {
            synchronized(this) {
                if(_pnStatsDaoImpl == null) {
                    _pnStatsDaoImpl = new PnStatsDaoImpl(this);
                }
                return _pnStatsDaoImpl;
            }
        }
    }

    @Override
    public UserSyncManager getSyncDao() {
        if (_userSyncManager != null) {
            return _userSyncManager;
        } else {
            synchronized(this) {
                if(_userSyncManager == null) {
                    _userSyncManager = new UserSyncManagerImpl(this);
                }
                return _userSyncManager;
            }
        }
    }
}
