/*
 * Room database implementation for two tables, Attachment and UploadedDocument, whose DAOs it
 * creates lazily. createOpenHelper builds the open callback that creates, drops, validates and
 * opens the schema at version 7, and hands it to the configured factory, which builds the SQLite
 * helper. The invalidation tracker watches the same two tables. clearAllTables empties both tables
 * in one transaction and then checkpoints and vacuums the file. No auto-migrations or migration
 * specs are declared, and each DAO reports its own required type converters.
 */
package com.zoho.sign.sdk.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import dao.AttachmentDao;
import dao.AttachmentDao_Impl;
import dao.UploadedDocumentDao;
import dao.UploadedDocumentDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import migration.MigrationSpec;
import migration.MigrationStep;

import schema.DbUtils;
import schema.TableSchema;

import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;

public final class SignSDKInMemoryDatabase_Impl extends SignSDKInMemoryDatabase {
  /**
   * volatile so the double-checked locking in firstDao and secondDao never hands out a partly
   * constructed DAO.
   */
  private volatile AttachmentDao _attachmentDao;

  private volatile UploadedDocumentDao _uploadedDocumentDao;

  /**
   * Refuses to run on the main thread, deletes both tables inside one transaction so they are
   * cleared together or not at all, and ends the transaction in finally even when a delete throws.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SqlDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Attachment`");
      _db.execSQL("DELETE FROM `UploadedDocument`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file; VACUUM then runs only
      // when no transaction is open, because SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty and only the two tables are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Attachment","UploadedDocument");
  }

  @Override
  protected SqlOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 7; the first hash passed here is the same identity hash that createAllTables
    // writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SqlDatabase _db) {
        // Column names, types and NOT NULL flags here must match the expected schema built in
        // onValidateSchema, or validation fails on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Attachment` (`attachmentId` TEXT NOT NULL, `attachmentName` TEXT NOT NULL, `fieldId` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL, `totalPages` INTEGER NOT NULL, `attachmentSize` REAL NOT NULL, `pages` TEXT NOT NULL, PRIMARY KEY(`attachmentId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadedDocument` (`documentId` TEXT NOT NULL, `documentName` TEXT NOT NULL, `thumbnail` TEXT, `documentSize` INTEGER NOT NULL, `isNewlyAdded` INTEGER NOT NULL, PRIMARY KEY(`documentId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single identity row, whatever it held
        // before.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '592050df06e329fa24d61843019cbf42')");
      }

      @Override
      public void dropAllTables(SqlDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Attachment`");
        _db.execSQL("DROP TABLE IF EXISTS `UploadedDocument`");
        // Each registered callback runs in list order after both tables are dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(SqlDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(SqlDatabase _db) {
        // mDatabase is set before the invalidation tracker and callbacks run, so they see the
        // opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SqlDatabase _db) {
        DbUtils.prepareForMigration(_db);
      }

      @Override
      public void onPostMigrate(SqlDatabase _db) {
      }

      // Builds the expected columns for each table, reads the actual schema from the database and
      // compares the two; the first mismatch returns a failure with expected and found text, and
      // Attachment is checked before UploadedDocument.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SqlDatabase _db) {
        final HashMap<String, TableSchema.ColumnInfo> _columnsAttachment = new HashMap<String, TableSchema.ColumnInfo>(8);
        // attachmentId is the only Attachment column with 1 in the fourth argument, matching its
        // PRIMARY KEY in the CREATE statement.
        _columnsAttachment.put("attachmentId", new TableSchema.ColumnInfo("attachmentId", "TEXT", true, 1, null, 1));
        _columnsAttachment.put("attachmentName", new TableSchema.ColumnInfo("attachmentName", "TEXT", true, 0, null, 1));
        _columnsAttachment.put("fieldId", new TableSchema.ColumnInfo("fieldId", "TEXT", true, 0, null, 1));
        _columnsAttachment.put("createdTime", new TableSchema.ColumnInfo("createdTime", "INTEGER", true, 0, null, 1));
        _columnsAttachment.put("modifiedTime", new TableSchema.ColumnInfo("modifiedTime", "INTEGER", true, 0, null, 1));
        _columnsAttachment.put("totalPages", new TableSchema.ColumnInfo("totalPages", "INTEGER", true, 0, null, 1));
        _columnsAttachment.put("attachmentSize", new TableSchema.ColumnInfo("attachmentSize", "REAL", true, 0, null, 1));
        _columnsAttachment.put("pages", new TableSchema.ColumnInfo("pages", "TEXT", true, 0, null, 1));
        final HashSet<TableSchema.ForeignKeyInfo> _foreignKeysAttachment = new HashSet<TableSchema.ForeignKeyInfo>(0);
        final HashSet<TableSchema.IndexInfo> _indicesAttachment = new HashSet<TableSchema.IndexInfo>(0);
        final TableSchema _infoAttachment = new TableSchema("Attachment", _columnsAttachment, _foreignKeysAttachment, _indicesAttachment);
        final TableSchema _existingAttachment = TableSchema.read(_db, "Attachment");
        if (!_infoAttachment.equals(_existingAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "Attachment(com.zoho.sign.sdk.database.entity.DatabaseAttachment).\n"
                  + " Expected:\n" + _infoAttachment + "\n"
                  + " Found:\n" + _existingAttachment);
        }
        final HashMap<String, TableSchema.ColumnInfo> _columnsUploadedDocument = new HashMap<String, TableSchema.ColumnInfo>(5);
        _columnsUploadedDocument.put("documentId", new TableSchema.ColumnInfo("documentId", "TEXT", true, 1, null, 1));
        _columnsUploadedDocument.put("documentName", new TableSchema.ColumnInfo("documentName", "TEXT", true, 0, null, 1));
        // thumbnail is the only nullable column, matching its missing NOT NULL in the CREATE
        // statement.
        _columnsUploadedDocument.put("thumbnail", new TableSchema.ColumnInfo("thumbnail", "TEXT", false, 0, null, 1));
        _columnsUploadedDocument.put("documentSize", new TableSchema.ColumnInfo("documentSize", "INTEGER", true, 0, null, 1));
        _columnsUploadedDocument.put("isNewlyAdded", new TableSchema.ColumnInfo("isNewlyAdded", "INTEGER", true, 0, null, 1));
        final HashSet<TableSchema.ForeignKeyInfo> _foreignKeysUploadedDocument = new HashSet<TableSchema.ForeignKeyInfo>(0);
        final HashSet<TableSchema.IndexInfo> _indicesUploadedDocument = new HashSet<TableSchema.IndexInfo>(0);
        final TableSchema _infoUploadedDocument = new TableSchema("UploadedDocument", _columnsUploadedDocument, _foreignKeysUploadedDocument, _indicesUploadedDocument);
        final TableSchema _existingUploadedDocument = TableSchema.read(_db, "UploadedDocument");
        if (!_infoUploadedDocument.equals(_existingUploadedDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "UploadedDocument(com.zoho.sign.sdk.database.entity.DatabaseUploadedDocument).\n"
                  + " Expected:\n" + _infoUploadedDocument + "\n"
                  + " Found:\n" + _existingUploadedDocument);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "592050df06e329fa24d61843019cbf42", "9534b4cf774833c43e80fbd818e75987");
    // The open callback is attached to the helper configuration, so it drives table creation and
    // validation when the database is opened.
    final SqlOpenHelper.Configuration _sqliteConfig = SqlOpenHelper.Configuration.builder(configuration.b)
        .name(configuration.c)
        .callback(_openCallback)
        .build();
    final SqlOpenHelper _helper = configuration.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<MigrationStep> getAutoMigrations(
      final Map<Class<? extends MigrationSpec>, MigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends MigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends MigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends MigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO supplies its own list of required type converters, keyed by the DAO interface.
    _typeConvertersMap.put(AttachmentDao.class, AttachmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadedDocumentDao.class, UploadedDocumentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the unlocked read serves later calls, and the check repeated under the
   * lock ensures that threads racing on the first call share one instance.
   */
  @Override
  public AttachmentDao firstDao() {
    if (_attachmentDao != null) {
      return _attachmentDao;
    } else {
      synchronized(this) {
        if(_attachmentDao == null) {
          _attachmentDao = new AttachmentDao_Impl(this);
        }
        return _attachmentDao;
      }
    }
  }

  /**
   * Same lazy, lock-guarded creation as firstDao, for the uploaded-document DAO.
   */
  @Override
  public UploadedDocumentDao secondDao() {
    if (_uploadedDocumentDao != null) {
      return _uploadedDocumentDao;
    } else {
      synchronized(this) {
        if(_uploadedDocumentDao == null) {
          _uploadedDocumentDao = new UploadedDocumentDao_Impl(this);
        }
        return _uploadedDocumentDao;
      }
    }
  }
}
