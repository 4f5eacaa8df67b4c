/*
 * Implements a Room database over ten SQLite tables: device info, JWT records, user info,
 * engagement, non-fatal, crash, feedback, attachment, ANR and push-notification stats.
 * createOpenHelper gives RoomOpenHelper a delegate that creates, drops, opens and validates this
 * schema. createInvalidationTracker names the same tables so observers are told when they change,
 * and clearAllTables empties them all in one transaction. Each DAO getter builds its object on
 * first call and caches it in a volatile field, using double-checked locking on this, so it
 * returns one instance per database object. Table names and column lists appear in clearAllTables,
 * the tracker, createAllTables, dropAllTables and onValidateSchema, so a schema change has to be
 * made in all five places.
 */
package com.zoho.zennonix.core;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.zennonix.device.DeviceInfoDaoImpl;
import app.zennonix.device.DeviceInfoRepository;
import app.crash.AnrStatsDao;
import app.crash.AnrStatsDaoImpl;
import app.crash.CrashDao;
import app.crash.CrashStatsDaoImpl;
import app.crash.NonFatalDao;
import app.crash.NonFatalStatsDaoImpl;
import app.engagement.EngagementDao;
import app.engagement.EngagementDaoImpl;
import app.notification.db.NotificationDao;
import app.notification.db.PnStatsDaoImpl;
import analytics.user.UserSyncManager;
import analytics.user.UserSyncManagerImpl;
import session.JwtLocalStore;
import session.JwtLocalStoreImpl;
import com.zoho.zennonix.core.feedback.AttachmentDao;
import com.zoho.zennonix.core.feedback.AttachmentDaoImpl;
import com.zoho.zennonix.core.feedback.FeedbackDao;
import com.zoho.zennonix.core.feedback.FeedbackDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Concrete ZennonixDB with schema version 10. On every open, RoomOpenHelper compares the identity
 * hash stored in room_master_table with the one passed in createOpenHelper. A changed CREATE
 * statement therefore also needs a matching hash and matching TableInfo in onValidateSchema, or
 * opening an existing file fails.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZennonixDB_Impl extends ZennonixDB {

    // Cache for getSessionDao; null until the first call builds a DeviceInfoDaoImpl. Because the
    // field is volatile, a thread that sees it non-null also sees the fully built object.
    private volatile DeviceInfoRepository _deviceInfoDaoImpl;
    // Cache for getSyncDao, which fills it with a UserSyncManagerImpl on first use.
    private volatile UserSyncManager _userSyncManager;
    // Cache for getCrashDao; it holds the JwtLocalStoreImpl that getter builds on first use.
    private volatile JwtLocalStore _crashStatsDaoImpl;
    // Cache for getEngagementDao, filled with an EngagementDaoImpl on first use.
    private volatile EngagementDao _engagementDao;
    // Cache for getUserDao; it holds the NonFatalStatsDaoImpl built on first use.
    private volatile NonFatalDao _nonFatalStatsDaoImpl;
    // Cache for getEventDao; it holds the CrashStatsDaoImpl built on first use.
    private volatile CrashDao _crashStatsDao;
    // Cache for getAppStatsDao; it holds the AnrStatsDaoImpl built on first use.
    private volatile AnrStatsDao _anr_StatsDao;
    // Cache for getMetadataDao; it holds the PnStatsDaoImpl built on first use.
    private volatile NotificationDao _pnStatsDaoImpl;

    // Deletes every row from all ten tables as one unit, then tries to shrink the file. The tables
    // themselves stay, so the schema and the room_master_table row are untouched.
    @Override
    public void clearAllTables() {
        // Room throws here when the call comes from the main thread, unless the builder allowed
        // main-thread queries. That is because the deletes, checkpoint and VACUUM below can take a
        // long time.
        super.assertNotMainThread();
        // Uses the writable connection because every statement below changes the file.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is started through the RoomDatabase rather than directly on _db.
            // That lets Room's transaction handling and invalidation tracking see these writes.
            super.beginTransaction();
            // The deletes can run in any order, because no table here declares a foreign key. An
            // empty table just deletes nothing.
            _db.execSQL("DELETE FROM `ZennonixDeviceInfo`");
            _db.execSQL("DELETE FROM `ZennonixJwtInfo`");
            _db.execSQL("DELETE FROM `ZennonixUserInfo`");
            _db.execSQL("DELETE FROM `EngagementStats`");
            _db.execSQL("DELETE FROM `NonFatalStats`");
            _db.execSQL("DELETE FROM `CrashStats`");
            _db.execSQL("DELETE FROM `FeedbackEntity`");
            _db.execSQL("DELETE FROM `AttachmentEntity`");
            _db.execSQL("DELETE FROM `ANRStats`");
            _db.execSQL("DELETE FROM `PNStats`");
            // Reached only if all ten deletes succeeded. If any one throws, this is skipped and
            // endTransaction rolls back the whole batch, so no table is left half-cleared.
            super.setTransactionSuccessful();
        } finally {
            // In finally so the transaction always ends, whether committed or rolled back. The
            // checkpoint and VACUUM below also run after a failed delete, then the exception
            // carries on.
            super.endTransaction();
            // A FULL WAL checkpoint copies pending write-ahead-log pages into the main database
            // file. The cursor is closed at once because its result rows are not needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside an open transaction. If the caller already held an
            // outer transaction, this step is skipped rather than letting VACUUM fail.
            if (!_db.inTransaction()) {
                // VACUUM rebuilds the file so the pages freed by the deletes are given back to the
                // file system.
                _db.execSQL("VACUUM");
            }
        }
    }

    // Builds the tracker that Room uses to detect writes and refresh observable queries on the
    // tables named here.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because none of the tables is an FTS table with shadow tables to map.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty because the schema declares no views.
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the SQL table names exactly. A table left out of this list would
        // change without any observer being told.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ZennonixDeviceInfo","ZennonixJwtInfo","ZennonixUserInfo","EngagementStats","NonFatalStats","CrashStats","FeedbackEntity","AttachmentEntity","ANRStats","PNStats");
    }

    // Wraps the schema delegate in a RoomOpenHelper and asks the configured factory for the SQLite
    // helper that opens the file. Room then drives creation, migration, validation and opening
    // through that helper.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The 10 given to the delegate is the schema version. If a file has a different version,
        // Room looks for migrations from the builder. Without a usable path it either drops and
        // recreates through the delegate (when destructive fallback is allowed) or throws.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            // Runs for a file that has no schema yet, and after dropAllTables in a destructive
            // migration. IF NOT EXISTS keeps a table that is already present from causing an
            // error.
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // One row per device record. Every column except rowId is NOT NULL, so an insert
                // missing any of them fails. With AUTOINCREMENT, SQLite never reuses a rowId, even
                // after rows are deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ZennonixDeviceInfo` (`uuid` TEXT NOT NULL, `model` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `appVersionName` TEXT NOT NULL, `appVersionCode` TEXT NOT NULL, `serviceProvider` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `ram` TEXT NOT NULL, `rom` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `screenWidth` TEXT NOT NULL, `screenHeight` TEXT NOT NULL, `zennonixAppVersionId` TEXT NOT NULL, `zennonixAppReleaseVersionId` TEXT NOT NULL, `zennonixPlatformId` TEXT NOT NULL, `zennonixFrameworkId` TEXT NOT NULL, `zennonixAaid` TEXT NOT NULL, `zennonixApid` TEXT NOT NULL, `zennonixMapId` TEXT NOT NULL, `zennonixRsaKey` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, `isAnonDirty` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, `deviceTypeId` INTEGER NOT NULL, `timeZoneId` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `anonymousId` TEXT NOT NULL, `osVersionId` INTEGER NOT NULL, `flagTime` INTEGER NOT NULL, `os` TEXT NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Keyed by the text column mappedDeviceId, with no generated row id. A second
                // insert with the same mappedDeviceId breaks the primary key, and the DAO's
                // conflict strategy decides what happens.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ZennonixJwtInfo` (`mappedDeviceId` TEXT NOT NULL, `authToken` TEXT NOT NULL, `fetchedTimeInMillis` INTEGER NOT NULL, `isAnonymous` INTEGER NOT NULL, `anonymousIdTime` INTEGER NOT NULL, `mappedIdForRefresh` TEXT NOT NULL, `mappedUserIds` TEXT NOT NULL, PRIMARY KEY(`mappedDeviceId`))");
                // userProperties is the only column in the whole schema that allows NULL. Every
                // other column is declared NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ZennonixUserInfo` (`userId` TEXT NOT NULL, `appVersionId` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zennonixUserId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `zennonixOrgId` TEXT NOT NULL, `fromOldSDK` INTEGER NOT NULL, `isCustomerTracked` INTEGER NOT NULL, `userProperties` TEXT)");
                // Unique pair index. Inserting userId "u1" with orgId "o1" a second time breaks
                // it, while "u1" with "o2" is allowed.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ZennonixUserInfo_userId_orgId` ON `ZennonixUserInfo` (`userId`, `orgId`)");
                // deviceRowId and userRowId are plain integers without a foreign key. SQLite does
                // not check that they point at existing device or user rows, and deleting those
                // rows does not cascade here.
                db.execSQL("CREATE TABLE IF NOT EXISTS `EngagementStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionStartTime` INTEGER NOT NULL, `statsJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)");
                // Like EngagementStats, plus an integer sessionId. It holds the payload in
                // nonFatalJson together with the same retry and attempt-timestamp columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)");
                // Same shape as EngagementStats except that the payload column is crashJson.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)");
                // Has no retry or timestamp columns, only syncFailedCounter. The guestMam text
                // column is NOT NULL, so callers must pass a value even when it is empty.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FeedbackEntity` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedbackId` INTEGER NOT NULL, `feedInfoJson` TEXT NOT NULL, `guestMam` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL)");
                // feedbackRowId refers to a FeedbackEntity rowId only by value. With no foreign
                // key, deleting feedback leaves its attachments in place unless the code deletes
                // them itself.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AttachmentEntity` (`feedbackRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileUri` TEXT NOT NULL, `isLogFile` INTEGER NOT NULL, `isDiagnosticsFile` INTEGER NOT NULL, `isImageFile` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)");
                // Same as CrashStats but with an extra timeStamp column, and the payload is
                // anrJson.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anrJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)");
                // Holds deviceRowId but no userRowId, with the isAnon flag stored as an integer.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PNStats` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceRowId` INTEGER NOT NULL, `isAnon` INTEGER NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)");
                // Room's own bookkeeping table, holding the identity hash that later opens compare
                // against.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, which is overwritten if
                // the schema is created again. The hash written here must equal the identity hash
                // passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '604ca822edc81379206ca257df7be2f3')");
            }

            // Used by destructive migration: it removes all ten tables, after which Room calls
            // createAllTables to rebuild them empty. The data in them is lost.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `ZennonixDeviceInfo`");
                db.execSQL("DROP TABLE IF EXISTS `ZennonixJwtInfo`");
                db.execSQL("DROP TABLE IF EXISTS `ZennonixUserInfo`");
                db.execSQL("DROP TABLE IF EXISTS `EngagementStats`");
                db.execSQL("DROP TABLE IF EXISTS `NonFatalStats`");
                db.execSQL("DROP TABLE IF EXISTS `CrashStats`");
                db.execSQL("DROP TABLE IF EXISTS `FeedbackEntity`");
                db.execSQL("DROP TABLE IF EXISTS `AttachmentEntity`");
                db.execSQL("DROP TABLE IF EXISTS `ANRStats`");
                db.execSQL("DROP TABLE IF EXISTS `PNStats`");
                // The callbacks run only after every table is gone, so onDestructiveMigration sees
                // the emptied file. A null list means no callbacks were registered with the
                // builder.
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs after createAllTables for a newly created file. The registered callbacks can
            // seed data here because the tables already exist.
            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // Runs on every open, after any create or migration steps.
            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The connection is stored before anything else so that the tracker and the
                // callbacks below work through the opened database.
                mDatabase = db;
                // The invalidation tracker is set up on this connection before any user callback
                // runs, so writes made in onOpen callbacks are already tracked.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // No work is needed once migrations finish.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            // Runs before migrations. It removes any triggers Room keeps to sync FTS tables, so
            // migrations can change tables without those triggers getting in the way.
            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks the file against the expected schema, for example after migrations have run.
            // It builds the expected TableInfo for each table, reads the real one from the file
            // and compares them. It returns at the first mismatch, so later tables are not
            // checked. A failed result makes Room throw with the message built here.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Initial capacity 32 equals the number of columns put in below.
                final HashMap<String, TableInfo.Column> _columnsZennonixDeviceInfo = new HashMap<String, TableInfo.Column>(32);
                // Column arguments: name, declared type, not-null flag, then position in the
                // primary key (0 = not part of it), then default value (null = none).
                _columnsZennonixDeviceInfo.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("appVersionName", new TableInfo.Column("appVersionName", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("appVersionCode", new TableInfo.Column("appVersionCode", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("serviceProvider", new TableInfo.Column("serviceProvider", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("timeZone", new TableInfo.Column("timeZone", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("ram", new TableInfo.Column("ram", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("rom", new TableInfo.Column("rom", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("screenWidth", new TableInfo.Column("screenWidth", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("screenHeight", new TableInfo.Column("screenHeight", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixAppVersionId", new TableInfo.Column("zennonixAppVersionId", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixAppReleaseVersionId", new TableInfo.Column("zennonixAppReleaseVersionId", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixPlatformId", new TableInfo.Column("zennonixPlatformId", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixFrameworkId", new TableInfo.Column("zennonixFrameworkId", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixAaid", new TableInfo.Column("zennonixAaid", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixApid", new TableInfo.Column("zennonixApid", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixMapId", new TableInfo.Column("zennonixMapId", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("zennonixRsaKey", new TableInfo.Column("zennonixRsaKey", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("isAnonDirty", new TableInfo.Column("isAnonDirty", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("isValid", new TableInfo.Column("isValid", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("deviceTypeId", new TableInfo.Column("deviceTypeId", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("timeZoneId", new TableInfo.Column("timeZoneId", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("modelId", new TableInfo.Column("modelId", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("anonymousId", new TableInfo.Column("anonymousId", "TEXT", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("osVersionId", new TableInfo.Column("osVersionId", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("flagTime", new TableInfo.Column("flagTime", "INTEGER", true, 0, null, 1));
                _columnsZennonixDeviceInfo.put("os", new TableInfo.Column("os", "TEXT", true, 0, null, 1));
                // Primary-key position 1 makes rowId the only key column, as declared with
                // AUTOINCREMENT in createAllTables.
                _columnsZennonixDeviceInfo.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, 1));
                // Empty because no foreign keys are declared. A foreign key added only in the SQL
                // would show up in the read-back info and fail the comparison.
                final HashSet<TableInfo.ForeignKey> _foreignKeysZennonixDeviceInfo = new HashSet<TableInfo.ForeignKey>(0);
                // Empty because this table has no index.
                final HashSet<TableInfo.Index> _indicesZennonixDeviceInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoZennonixDeviceInfo = new TableInfo("ZennonixDeviceInfo", _columnsZennonixDeviceInfo, _foreignKeysZennonixDeviceInfo, _indicesZennonixDeviceInfo);
                // Reads the table's actual columns, foreign keys and indices from the open file.
                final TableInfo _existingZennonixDeviceInfo = TableInfo.read(db, "ZennonixDeviceInfo");
                // Equality covers columns, keys and indices. The message holds both the expected
                // and the found descriptions, so the differing part can be read off directly.
                if (!_infoZennonixDeviceInfo.equals(_existingZennonixDeviceInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "ZennonixDeviceInfo(com.zoho.zennonix.core.device.ZennonixDeviceInfo).\n"
                            + " Expected:\n" + _infoZennonixDeviceInfo + "\n"
                            + " Found:\n" + _existingZennonixDeviceInfo);
                }
                // Seven columns, matching the CREATE statement for the JWT table.
                final HashMap<String, TableInfo.Column> _columnsZennonixJwtInfo = new HashMap<String, TableInfo.Column>(7);
                // Primary-key position 1 on a TEXT column matches PRIMARY KEY(`mappedDeviceId`) in
                // createAllTables.
                _columnsZennonixJwtInfo.put("mappedDeviceId", new TableInfo.Column("mappedDeviceId", "TEXT", true, 1, null, 1));
                _columnsZennonixJwtInfo.put("authToken", new TableInfo.Column("authToken", "TEXT", true, 0, null, 1));
                _columnsZennonixJwtInfo.put("fetchedTimeInMillis", new TableInfo.Column("fetchedTimeInMillis", "INTEGER", true, 0, null, 1));
                _columnsZennonixJwtInfo.put("isAnonymous", new TableInfo.Column("isAnonymous", "INTEGER", true, 0, null, 1));
                _columnsZennonixJwtInfo.put("anonymousIdTime", new TableInfo.Column("anonymousIdTime", "INTEGER", true, 0, null, 1));
                _columnsZennonixJwtInfo.put("mappedIdForRefresh", new TableInfo.Column("mappedIdForRefresh", "TEXT", true, 0, null, 1));
                _columnsZennonixJwtInfo.put("mappedUserIds", new TableInfo.Column("mappedUserIds", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysZennonixJwtInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesZennonixJwtInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoZennonixJwtInfo = new TableInfo("ZennonixJwtInfo", _columnsZennonixJwtInfo, _foreignKeysZennonixJwtInfo, _indicesZennonixJwtInfo);
                final TableInfo _existingZennonixJwtInfo = TableInfo.read(db, "ZennonixJwtInfo");
                if (!_infoZennonixJwtInfo.equals(_existingZennonixJwtInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "ZennonixJwtInfo(com.zoho.zennonix.core.jwt.ZennonixJwtInfo).\n"
                            + " Expected:\n" + _infoZennonixJwtInfo + "\n"
                            + " Found:\n" + _existingZennonixJwtInfo);
                }
                // Ten columns, matching the user table definition.
                final HashMap<String, TableInfo.Column> _columnsZennonixUserInfo = new HashMap<String, TableInfo.Column>(10);
                _columnsZennonixUserInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsZennonixUserInfo.put("appVersionId", new TableInfo.Column("appVersionId", "TEXT", true, 0, null, 1));
                _columnsZennonixUserInfo.put("isCurrent", new TableInfo.Column("isCurrent", "INTEGER", true, 0, null, 1));
                _columnsZennonixUserInfo.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, 1));
                _columnsZennonixUserInfo.put("zennonixUserId", new TableInfo.Column("zennonixUserId", "TEXT", true, 0, null, 1));
                _columnsZennonixUserInfo.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
                _columnsZennonixUserInfo.put("zennonixOrgId", new TableInfo.Column("zennonixOrgId", "TEXT", true, 0, null, 1));
                _columnsZennonixUserInfo.put("fromOldSDK", new TableInfo.Column("fromOldSDK", "INTEGER", true, 0, null, 1));
                _columnsZennonixUserInfo.put("isCustomerTracked", new TableInfo.Column("isCustomerTracked", "INTEGER", true, 0, null, 1));
                // The not-null flag is false here, matching the missing NOT NULL in
                // createAllTables. If only one side changes, validation fails.
                _columnsZennonixUserInfo.put("userProperties", new TableInfo.Column("userProperties", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysZennonixUserInfo = new HashSet<TableInfo.ForeignKey>(0);
                // Capacity 1 for the single index expected on this table.
                final HashSet<TableInfo.Index> _indicesZennonixUserInfo = new HashSet<TableInfo.Index>(1);
                // The index has to match exactly what createAllTables builds: its name, uniqueness
                // set to true, the columns userId then orgId, and ascending order on both.
                _indicesZennonixUserInfo.add(new TableInfo.Index("index_ZennonixUserInfo_userId_orgId", true, Arrays.asList("userId", "orgId"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoZennonixUserInfo = new TableInfo("ZennonixUserInfo", _columnsZennonixUserInfo, _foreignKeysZennonixUserInfo, _indicesZennonixUserInfo);
                final TableInfo _existingZennonixUserInfo = TableInfo.read(db, "ZennonixUserInfo");
                if (!_infoZennonixUserInfo.equals(_existingZennonixUserInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "ZennonixUserInfo(com.zoho.zennonix.core.user.ZennonixUserInfo).\n"
                            + " Expected:\n" + _infoZennonixUserInfo + "\n"
                            + " Found:\n" + _existingZennonixUserInfo);
                }
                // Nine columns, matching the engagement table definition.
                final HashMap<String, TableInfo.Column> _columnsEngagementStats = new HashMap<String, TableInfo.Column>(9);
                _columnsEngagementStats.put("deviceRowId", new TableInfo.Column("deviceRowId", "INTEGER", true, 0, null, 1));
                _columnsEngagementStats.put("userRowId", new TableInfo.Column("userRowId", "INTEGER", true, 0, null, 1));
                _columnsEngagementStats.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, 1));
                _columnsEngagementStats.put("sessionStartTime", new TableInfo.Column("sessionStartTime", "INTEGER", true, 0, null, 1));
                _columnsEngagementStats.put("statsJson", new TableInfo.Column("statsJson", "TEXT", true, 0, null, 1));
                _columnsEngagementStats.put("syncFailedCounter", new TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null, 1));
                _columnsEngagementStats.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1));
                _columnsEngagementStats.put("firstAttemptTimestamp", new TableInfo.Column("firstAttemptTimestamp", "INTEGER", true, 0, null, 1));
                _columnsEngagementStats.put("lastAttemptTimestamp", new TableInfo.Column("lastAttemptTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEngagementStats = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEngagementStats = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEngagementStats = new TableInfo("EngagementStats", _columnsEngagementStats, _foreignKeysEngagementStats, _indicesEngagementStats);
                final TableInfo _existingEngagementStats = TableInfo.read(db, "EngagementStats");
                if (!_infoEngagementStats.equals(_existingEngagementStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "EngagementStats(com.zoho.zennonix.core.engage.EngagementStats).\n"
                            + " Expected:\n" + _infoEngagementStats + "\n"
                            + " Found:\n" + _existingEngagementStats);
                }
                // Ten columns. Compared with EngagementStats there is one extra, sessionId, and
                // the payload column is named differently.
                final HashMap<String, TableInfo.Column> _columnsNonFatalStats = new HashMap<String, TableInfo.Column>(10);
                _columnsNonFatalStats.put("deviceRowId", new TableInfo.Column("deviceRowId", "INTEGER", true, 0, null, 1));
                _columnsNonFatalStats.put("userRowId", new TableInfo.Column("userRowId", "INTEGER", true, 0, null, 1));
                _columnsNonFatalStats.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0, null, 1));
                _columnsNonFatalStats.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, 1));
                _columnsNonFatalStats.put("nonFatalJson", new TableInfo.Column("nonFatalJson", "TEXT", true, 0, null, 1));
                _columnsNonFatalStats.put("syncFailedCounter", new TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null, 1));
                _columnsNonFatalStats.put("sessionStartTime", new TableInfo.Column("sessionStartTime", "INTEGER", true, 0, null, 1));
                _columnsNonFatalStats.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1));
                _columnsNonFatalStats.put("firstAttemptTimestamp", new TableInfo.Column("firstAttemptTimestamp", "INTEGER", true, 0, null, 1));
                _columnsNonFatalStats.put("lastAttemptTimestamp", new TableInfo.Column("lastAttemptTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNonFatalStats = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNonFatalStats = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNonFatalStats = new TableInfo("NonFatalStats", _columnsNonFatalStats, _foreignKeysNonFatalStats, _indicesNonFatalStats);
                final TableInfo _existingNonFatalStats = TableInfo.read(db, "NonFatalStats");
                if (!_infoNonFatalStats.equals(_existingNonFatalStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "NonFatalStats(com.zoho.zennonix.core.exceptions.NonFatalStats).\n"
                            + " Expected:\n" + _infoNonFatalStats + "\n"
                            + " Found:\n" + _existingNonFatalStats);
                }
                // Nine columns, matching the crash table definition.
                final HashMap<String, TableInfo.Column> _columnsCrashStats = new HashMap<String, TableInfo.Column>(9);
                _columnsCrashStats.put("deviceRowId", new TableInfo.Column("deviceRowId", "INTEGER", true, 0, null, 1));
                _columnsCrashStats.put("userRowId", new TableInfo.Column("userRowId", "INTEGER", true, 0, null, 1));
                _columnsCrashStats.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, 1));
                _columnsCrashStats.put("crashJson", new TableInfo.Column("crashJson", "TEXT", true, 0, null, 1));
                _columnsCrashStats.put("syncFailedCounter", new TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null, 1));
                _columnsCrashStats.put("sessionStartTime", new TableInfo.Column("sessionStartTime", "INTEGER", true, 0, null, 1));
                _columnsCrashStats.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1));
                _columnsCrashStats.put("firstAttemptTimestamp", new TableInfo.Column("firstAttemptTimestamp", "INTEGER", true, 0, null, 1));
                _columnsCrashStats.put("lastAttemptTimestamp", new TableInfo.Column("lastAttemptTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCrashStats = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCrashStats = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCrashStats = new TableInfo("CrashStats", _columnsCrashStats, _foreignKeysCrashStats, _indicesCrashStats);
                final TableInfo _existingCrashStats = TableInfo.read(db, "CrashStats");
                if (!_infoCrashStats.equals(_existingCrashStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "CrashStats(com.zoho.zennonix.core.exceptions.CrashStats).\n"
                            + " Expected:\n" + _infoCrashStats + "\n"
                            + " Found:\n" + _existingCrashStats);
                }
                // Seven columns. There are no retry or timestamp columns, unlike the stats tables.
                final HashMap<String, TableInfo.Column> _columnsFeedbackEntity = new HashMap<String, TableInfo.Column>(7);
                _columnsFeedbackEntity.put("deviceRowId", new TableInfo.Column("deviceRowId", "INTEGER", true, 0, null, 1));
                _columnsFeedbackEntity.put("userRowId", new TableInfo.Column("userRowId", "INTEGER", true, 0, null, 1));
                _columnsFeedbackEntity.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, 1));
                _columnsFeedbackEntity.put("feedbackId", new TableInfo.Column("feedbackId", "INTEGER", true, 0, null, 1));
                _columnsFeedbackEntity.put("feedInfoJson", new TableInfo.Column("feedInfoJson", "TEXT", true, 0, null, 1));
                _columnsFeedbackEntity.put("guestMam", new TableInfo.Column("guestMam", "TEXT", true, 0, null, 1));
                _columnsFeedbackEntity.put("syncFailedCounter", new TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFeedbackEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFeedbackEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFeedbackEntity = new TableInfo("FeedbackEntity", _columnsFeedbackEntity, _foreignKeysFeedbackEntity, _indicesFeedbackEntity);
                final TableInfo _existingFeedbackEntity = TableInfo.read(db, "FeedbackEntity");
                if (!_infoFeedbackEntity.equals(_existingFeedbackEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "FeedbackEntity(com.zoho.zennonix.core.feedback.FeedbackEntity).\n"
                            + " Expected:\n" + _infoFeedbackEntity + "\n"
                            + " Found:\n" + _existingFeedbackEntity);
                }
                // Seven columns, including three integer file-kind flags.
                final HashMap<String, TableInfo.Column> _columnsAttachmentEntity = new HashMap<String, TableInfo.Column>(7);
                _columnsAttachmentEntity.put("feedbackRowId", new TableInfo.Column("feedbackRowId", "INTEGER", true, 0, null, 1));
                _columnsAttachmentEntity.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, 1));
                _columnsAttachmentEntity.put("fileUri", new TableInfo.Column("fileUri", "TEXT", true, 0, null, 1));
                _columnsAttachmentEntity.put("isLogFile", new TableInfo.Column("isLogFile", "INTEGER", true, 0, null, 1));
                _columnsAttachmentEntity.put("isDiagnosticsFile", new TableInfo.Column("isDiagnosticsFile", "INTEGER", true, 0, null, 1));
                _columnsAttachmentEntity.put("isImageFile", new TableInfo.Column("isImageFile", "INTEGER", true, 0, null, 1));
                _columnsAttachmentEntity.put("syncFailedCounter", new TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAttachmentEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAttachmentEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAttachmentEntity = new TableInfo("AttachmentEntity", _columnsAttachmentEntity, _foreignKeysAttachmentEntity, _indicesAttachmentEntity);
                final TableInfo _existingAttachmentEntity = TableInfo.read(db, "AttachmentEntity");
                if (!_infoAttachmentEntity.equals(_existingAttachmentEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "AttachmentEntity(com.zoho.zennonix.core.feedback.AttachmentEntity).\n"
                            + " Expected:\n" + _infoAttachmentEntity + "\n"
                            + " Found:\n" + _existingAttachmentEntity);
                }
                // Ten columns, including timeStamp, which the crash table does not have.
                final HashMap<String, TableInfo.Column> _columnsANRStats = new HashMap<String, TableInfo.Column>(10);
                _columnsANRStats.put("deviceRowId", new TableInfo.Column("deviceRowId", "INTEGER", true, 0, null, 1));
                _columnsANRStats.put("userRowId", new TableInfo.Column("userRowId", "INTEGER", true, 0, null, 1));
                _columnsANRStats.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
                _columnsANRStats.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, 1));
                _columnsANRStats.put("anrJson", new TableInfo.Column("anrJson", "TEXT", true, 0, null, 1));
                _columnsANRStats.put("syncFailedCounter", new TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null, 1));
                _columnsANRStats.put("sessionStartTime", new TableInfo.Column("sessionStartTime", "INTEGER", true, 0, null, 1));
                _columnsANRStats.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1));
                _columnsANRStats.put("firstAttemptTimestamp", new TableInfo.Column("firstAttemptTimestamp", "INTEGER", true, 0, null, 1));
                _columnsANRStats.put("lastAttemptTimestamp", new TableInfo.Column("lastAttemptTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysANRStats = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesANRStats = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoANRStats = new TableInfo("ANRStats", _columnsANRStats, _foreignKeysANRStats, _indicesANRStats);
                final TableInfo _existingANRStats = TableInfo.read(db, "ANRStats");
                if (!_infoANRStats.equals(_existingANRStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "ANRStats(com.zoho.zennonix.core.exceptions.ANRStats).\n"
                            + " Expected:\n" + _infoANRStats + "\n"
                            + " Found:\n" + _existingANRStats);
                }
                // Seven columns. Here rowId is declared first in the SQL, although column order
                // does not affect the map-based comparison.
                final HashMap<String, TableInfo.Column> _columnsPNStats = new HashMap<String, TableInfo.Column>(7);
                _columnsPNStats.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, 1));
                _columnsPNStats.put("deviceRowId", new TableInfo.Column("deviceRowId", "INTEGER", true, 0, null, 1));
                _columnsPNStats.put("isAnon", new TableInfo.Column("isAnon", "INTEGER", true, 0, null, 1));
                _columnsPNStats.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsPNStats.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
                _columnsPNStats.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 0, null, 1));
                _columnsPNStats.put("syncFailedCounter", new TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPNStats = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPNStats = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPNStats = new TableInfo("PNStats", _columnsPNStats, _foreignKeysPNStats, _indicesPNStats);
                final TableInfo _existingPNStats = TableInfo.read(db, "PNStats");
                if (!_infoPNStats.equals(_existingPNStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "PNStats(com.zoho.zennonix.pns.PNStats).\n"
                            + " Expected:\n" + _infoPNStats + "\n"
                            + " Found:\n" + _existingPNStats);
                }
                // Reached only when all ten tables matched exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "604ca822edc81379206ca257df7be2f3", "0ff0f9a3d603a0d8627122693ddfebb8");
        // Builds the SQLite helper configuration from the Room configuration's context and
        // database name. The RoomOpenHelper is passed as the callback, so it receives the create,
        // upgrade and open events.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the Room configuration and decides which concrete helper
        // implementation is used.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Lazily builds and returns the AnrStatsDaoImpl shared by all callers of this database object.
    @Override
    public AnrStatsDao getAppStatsDao() {
        // Fast path with no lock once the volatile field has been set.
        if (_anr_StatsDao != null) {
            return _anr_StatsDao;
        } else {
            // All getters lock the same monitor, this. Concurrent first calls to different getters
            // therefore wait on each other briefly, but each builds its object only once.
            synchronized(this) {
                // Checked again under the lock, so two threads that both saw null do not each
                // build a DAO.
                if(_anr_StatsDao == null) {
                    _anr_StatsDao = new AnrStatsDaoImpl(this);
                }
                return _anr_StatsDao;
            }
        }
    }

    // Lazily builds the CrashStatsDaoImpl. It uses the same double-checked pattern as
    // getAppStatsDao, and its field is read once before locking.
    @Override
    public CrashDao getEventDao() {
        if (_crashStatsDao != null) {
            return _crashStatsDao;
        } else {
            // A losing racer waits here and then returns the instance the winner stored.
            synchronized(this) {
                if(_crashStatsDao == null) {
                    _crashStatsDao = new CrashStatsDaoImpl(this);
                }
                return _crashStatsDao;
            }
        }
    }

    // Returns the cached DeviceInfoDaoImpl, typed as DeviceInfoRepository, building it on the
    // first call.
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

    // No auto-migrations are declared, so the specs map is ignored and an empty list is returned.
    // Version upgrades rely on migrations added to the builder or on destructive fallback.
    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(
            final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    // No auto-migration spec classes are required, so the builder does not need to supply any.
    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    // Maps each DAO interface to the type-converter classes its implementation reports as needed.
    // Room checks this against the converters given to the builder and fails at build time if one
    // is missing.
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // An empty list from getRequiredConverters means that DAO needs no converter supplied.
        _typeConvertersMap.put(DeviceInfoRepository.class, DeviceInfoDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserSyncManager.class, UserSyncManagerImpl.getRequiredConverters());
        _typeConvertersMap.put(JwtLocalStore.class, JwtLocalStoreImpl.getRequiredConverters());
        _typeConvertersMap.put(EngagementDao.class, EngagementDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NonFatalDao.class, NonFatalStatsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CrashDao.class, CrashStatsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FeedbackDao.class, FeedbackDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AttachmentDao.class, AttachmentDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AnrStatsDao.class, AnrStatsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NotificationDao.class, PnStatsDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // Lazily builds the EngagementDaoImpl on first call and returns the cached one afterwards.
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

    // Returns the cached JwtLocalStoreImpl, typed as JwtLocalStore. The first caller builds it
    // under the shared lock.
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

    // Returns the cached NonFatalStatsDaoImpl, typed as NonFatalDao, building it on first use.
    @Override
    public NonFatalDao getUserDao() {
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

    // Returns the cached PnStatsDaoImpl, typed as NotificationDao, building it on first use.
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

    // Returns the cached UserSyncManagerImpl, building it on first use under the same lock as the
    // other getters.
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
