/*
 * Builds and opens the Room database that holds the single SignForm table, and hands out its DAO.
 * createOpenHelper wraps a delegate that creates, drops, opens and validates the schema; Room
 * calls it when the database is first opened, and the stored identity hash decides whether the
 * schema still matches. onOpen keeps the opened database and starts the invalidation tracker,
 * which is limited to SignForm and drives the DAO's LiveData queries. signFormDao lazily creates
 * one DAO that all callers share.
 */
package com.zoho.sign.zohosign.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SignInMemoryDatabaseModule_Impl extends SignInMemoryDatabaseModule {
    /**
     * Volatile, so a DAO published by one thread is seen fully built by any other thread that
     * takes the unlocked check.
     */
    private volatile SignFormDao _signFormDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 10. The two strings passed after the delegate are identity hashes, which
        // are compared with the value kept in room_master_table to detect a schema change.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Only verificationType may be NULL. signFormId is the primary key that the DAO's
                // insert-or-replace relies on to overwrite rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SignForm` (`signFormId` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `responseCount` INTEGER NOT NULL, `formStatus` TEXT NOT NULL, `allowContinueSigning` INTEGER NOT NULL, `verificationType` TEXT, `maxUsageLimit` INTEGER NOT NULL, `formLink` TEXT NOT NULL, `templateName` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `restrictUsageLimit` INTEGER NOT NULL, `templateId` TEXT NOT NULL, `ownerFirstName` TEXT NOT NULL, `validity` INTEGER NOT NULL, `blockDuplicateSubmission` INTEGER NOT NULL, `formName` TEXT NOT NULL, `verifyEmail` INTEGER NOT NULL, `isExpiring` INTEGER NOT NULL, `senderEmail` TEXT NOT NULL, PRIMARY KEY(`signFormId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the current hash into a fixed row, id 42, so the next open can compare
                // it.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6939cd57c23175dcc61247ecc527b5f2')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // After the drop, every registered callback is told about the destructive
                // migration, so it can rebuild any state that depended on the lost rows.
                _db.execSQL("DROP TABLE IF EXISTS `SignForm`");
                if (SignInMemoryDatabaseModule_Impl.this.mCallbacks != null) {
                    int _size = SignInMemoryDatabaseModule_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SignInMemoryDatabaseModule_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (SignInMemoryDatabaseModule_Impl.this.mCallbacks != null) {
                    int _size = SignInMemoryDatabaseModule_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SignInMemoryDatabaseModule_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the tracker started before the user callbacks run, so
                // queries and observers already work inside those callbacks.
                SignInMemoryDatabaseModule_Impl.this.mDatabase = _db;
                SignInMemoryDatabaseModule_Impl.this.internalInitInvalidationTracker(_db);
                if (SignInMemoryDatabaseModule_Impl.this.mCallbacks != null) {
                    int _size = SignInMemoryDatabaseModule_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SignInMemoryDatabaseModule_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops any full-text sync triggers before a migration changes the schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each expected column is given as name, type, notNull, primary key position,
                // default and origin. signFormId has key position 1, and the rest have 0.
                HashMap<String, TableInfo.Column> _columnsSignForm = new HashMap<>(19);
                _columnsSignForm.put("signFormId", new TableInfo.Column("signFormId", "TEXT", true, 1, null, 1));
                _columnsSignForm.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
                _columnsSignForm.put("responseCount", new TableInfo.Column("responseCount", "INTEGER", true, 0, null, 1));
                _columnsSignForm.put("formStatus", new TableInfo.Column("formStatus", "TEXT", true, 0, null, 1));
                _columnsSignForm.put("allowContinueSigning", new TableInfo.Column("allowContinueSigning", "INTEGER", true, 0, null, 1));
                _columnsSignForm.put("verificationType", new TableInfo.Column("verificationType", "TEXT", false, 0, null, 1));
                _columnsSignForm.put("maxUsageLimit", new TableInfo.Column("maxUsageLimit", "INTEGER", true, 0, null, 1));
                _columnsSignForm.put("formLink", new TableInfo.Column("formLink", "TEXT", true, 0, null, 1));
                _columnsSignForm.put("templateName", new TableInfo.Column("templateName", "TEXT", true, 0, null, 1));
                _columnsSignForm.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, 1));
                _columnsSignForm.put("restrictUsageLimit", new TableInfo.Column("restrictUsageLimit", "INTEGER", true, 0, null, 1));
                _columnsSignForm.put("templateId", new TableInfo.Column("templateId", "TEXT", true, 0, null, 1));
                _columnsSignForm.put("ownerFirstName", new TableInfo.Column("ownerFirstName", "TEXT", true, 0, null, 1));
                _columnsSignForm.put("validity", new TableInfo.Column("validity", "INTEGER", true, 0, null, 1));
                _columnsSignForm.put("blockDuplicateSubmission", new TableInfo.Column("blockDuplicateSubmission", "INTEGER", true, 0, null, 1));
                _columnsSignForm.put("formName", new TableInfo.Column("formName", "TEXT", true, 0, null, 1));
                _columnsSignForm.put("verifyEmail", new TableInfo.Column("verifyEmail", "INTEGER", true, 0, null, 1));
                _columnsSignForm.put("isExpiring", new TableInfo.Column("isExpiring", "INTEGER", true, 0, null, 1));
                _columnsSignForm.put("senderEmail", new TableInfo.Column("senderEmail", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSignForm = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSignForm = new HashSet<>(0);
                TableInfo _infoSignForm = new TableInfo("SignForm", _columnsSignForm, _foreignKeysSignForm, _indicesSignForm);
                // Reads the real table's columns, keys and indices and compares them with the
                // expected ones. On a mismatch the result carries both descriptions, and opening
                // fails instead of reading columns that do not line up.
                TableInfo _existingSignForm = TableInfo.read(_db, "SignForm");
                if (!_infoSignForm.equals(_existingSignForm)) {
                    return new RoomOpenHelper.ValidationResult(false, "SignForm(com.zoho.sign.zohosign.signform.entity.DatabaseSignForm).\n Expected:\n" + _infoSignForm + "\n Found:\n" + _existingSignForm);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6939cd57c23175dcc61247ecc527b5f2", "358671837ddf90561196913a40ee0c0c");
        // A null name in the configuration makes the SQLite helper open an in-memory database,
        // whose contents last only as long as that database stays open.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // There are no shadow tables or views; SignForm is the only table whose changes notify
        // observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SignForm");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws on the main thread, because the delete, the checkpoint and VACUUM below all
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `SignForm`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally even when the delete failed. The checkpoint flushes the write-ahead
            // log, and VACUUM runs only outside a transaction, because SQLite refuses it inside
            // one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.zoho.sign.zohosign.room.SignInMemoryDatabaseModule
    public SignFormDao signFormDao() {
        SignFormDao _result;
        // Double-checked locking: a fast path without the lock, then a second check under the
        // lock, so concurrent first callers still end up with one DAO.
        if (this._signFormDao != null) {
            return this._signFormDao;
        }
        synchronized (this) {
            if (this._signFormDao == null) {
                this._signFormDao = new SignFormDao_SignInMemoryDatabaseModule_Impl(this);
            }
            _result = this._signFormDao;
        }
        return _result;
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO lists no converters, so Room has none to supply for it.
        _typeConvertersMap.put(SignFormDao.class, SignFormDao_SignInMemoryDatabaseModule_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty set: this database declares no auto-migration specs.
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No automatic migrations are declared, so Room receives none from this method.
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }
}
