/*
 * Implements the in-memory Room database with two tables, UploadDocument and ZSSDKAttachment, at
 * schema version 1. The open delegate creates the tables and records the identity hash. On open it
 * starts the invalidation tracker so live queries refresh, and it checks the stored schema column
 * by column. DAO implementations are built lazily and shared for the life of this instance. There
 * are no auto-migrations, views or FTS shadow tables.
 */
package com.zoho.sign.sdk.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.room.RoomOpenDelegate
import androidx.room.InvalidationTracker
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
internal class ZSSDKInMemoryDatabase_Impl : ZSSDKInMemoryDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
   * UploadDocumentDaoImpl, which is then reused.
   */
  private val uploadDocumentDaoLazy: Lazy<DocumentDao> = lazy {
    createUploadDocumentDao(this)
  }

  private val attachmentDaoLazy: Lazy<AttachmentDao> = lazy {
    createAttachmentDao(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash string is the one createAllTables writes into room_master_table; the two must
    // stay identical.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "97c86bf16915d8ca318fca44f234274a", "5aacdec796e608ec3c0061383043bdc2") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // localId is the sole primary key; thumbnail, uriString and password are the only nullable
        // columns here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UploadDocument` (`localId` TEXT NOT NULL, `documentId` TEXT NOT NULL, `documentName` TEXT NOT NULL, `thumbnail` TEXT, `documentSize` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `status` TEXT NOT NULL, `fileType` TEXT NOT NULL, `uriString` TEXT, `documentOrder` INTEGER NOT NULL, `password` TEXT, `totalPages` INTEGER NOT NULL, `replacingDocumentId` TEXT NOT NULL, `isReplacingDocument` INTEGER NOT NULL, `deleteAndReplace` INTEGER NOT NULL, `errorMessage` TEXT NOT NULL, PRIMARY KEY(`localId`))")
        // pages is stored as non-null text, while uriString and password may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ZSSDKAttachment` (`localId` TEXT NOT NULL, `attachmentId` TEXT NOT NULL, `attachmentName` TEXT NOT NULL, `fieldId` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `status` TEXT NOT NULL, `totalPages` INTEGER NOT NULL, `attachmentSize` INTEGER NOT NULL, `uriString` TEXT, `pages` TEXT NOT NULL, `password` TEXT, PRIMARY KEY(`localId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps a single hash row, so re-running creation
        // overwrites it rather than adding one.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97c86bf16915d8ca318fca44f234274a')")
      }

      // Only the two entity tables are dropped; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `UploadDocument`")
        connection.execSQL("DROP TABLE IF EXISTS `ZSSDKAttachment`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // The tracker must be initialized on the opened connection before table-change
        // notifications can reach LiveData observers.
        initInvalidationTracker(this@ZSSDKInMemoryDatabase_Impl, connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration step; with no FTS tables declared here, it has no triggers of
        // its own to remove.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares an expected TableInfo per table against TableInfo.read from the live connection.
      // The first mismatch returns a failed result with expected and found text, which makes Room
      // reject the open.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsUploadDocument: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, not-null, primary-key position, default value and origin.
        // For example, localId has position 1 as the first key column, and every other column has
        // 0, meaning it is outside the key.
        _columnsUploadDocument.put("localId", TableInfo.Column("localId", "TEXT", true, 1, null, 1))
        _columnsUploadDocument.put("documentId", TableInfo.Column("documentId", "TEXT", true, 0, null, 1))
        _columnsUploadDocument.put("documentName", TableInfo.Column("documentName", "TEXT", true, 0, null, 1))
        _columnsUploadDocument.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1))
        _columnsUploadDocument.put("documentSize", TableInfo.Column("documentSize", "INTEGER", true, 0, null, 1))
        _columnsUploadDocument.put("progress", TableInfo.Column("progress", "INTEGER", true, 0, null, 1))
        _columnsUploadDocument.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsUploadDocument.put("fileType", TableInfo.Column("fileType", "TEXT", true, 0, null, 1))
        _columnsUploadDocument.put("uriString", TableInfo.Column("uriString", "TEXT", false, 0, null, 1))
        _columnsUploadDocument.put("documentOrder", TableInfo.Column("documentOrder", "INTEGER", true, 0, null, 1))
        _columnsUploadDocument.put("password", TableInfo.Column("password", "TEXT", false, 0, null, 1))
        _columnsUploadDocument.put("totalPages", TableInfo.Column("totalPages", "INTEGER", true, 0, null, 1))
        _columnsUploadDocument.put("replacingDocumentId", TableInfo.Column("replacingDocumentId", "TEXT", true, 0, null, 1))
        _columnsUploadDocument.put("isReplacingDocument", TableInfo.Column("isReplacingDocument", "INTEGER", true, 0, null, 1))
        _columnsUploadDocument.put("deleteAndReplace", TableInfo.Column("deleteAndReplace", "INTEGER", true, 0, null, 1))
        _columnsUploadDocument.put("errorMessage", TableInfo.Column("errorMessage", "TEXT", true, 0, null, 1))
        // The expected foreign-key and index sets are empty, so the stored table must also have
        // none for the comparison to pass.
        val _foreignKeysUploadDocument: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUploadDocument: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUploadDocument: TableInfo = TableInfo("UploadDocument", _columnsUploadDocument,
            _foreignKeysUploadDocument, _indicesUploadDocument)
        val _existingUploadDocument: TableInfo = TableInfo.read(connection, "UploadDocument")
        // Returns early on mismatch, so the ZSSDKAttachment check only runs once UploadDocument
        // has passed.
        if (!_infoUploadDocument.equals(_existingUploadDocument)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |UploadDocument(com.zoho.sign.sdk.database.DatabaseUploadDocumentModel).
              | Expected:
              |${_infoUploadDocument}
              | Found:
              |${_existingUploadDocument}
              """.trimMargin())
        }
        // Builds the expected attachment schema the same way, again with localId as the only key
        // column.
        val _columnsZSSDKAttachment: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsZSSDKAttachment.put("localId", TableInfo.Column("localId", "TEXT", true, 1, null, 1))
        _columnsZSSDKAttachment.put("attachmentId", TableInfo.Column("attachmentId", "TEXT", true, 0, null, 1))
        _columnsZSSDKAttachment.put("attachmentName", TableInfo.Column("attachmentName", "TEXT", true, 0, null, 1))
        _columnsZSSDKAttachment.put("fieldId", TableInfo.Column("fieldId", "TEXT", true, 0, null, 1))
        _columnsZSSDKAttachment.put("createdTime", TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1))
        _columnsZSSDKAttachment.put("modifiedTime", TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, 1))
        _columnsZSSDKAttachment.put("progress", TableInfo.Column("progress", "INTEGER", true, 0, null, 1))
        _columnsZSSDKAttachment.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsZSSDKAttachment.put("totalPages", TableInfo.Column("totalPages", "INTEGER", true, 0, null, 1))
        _columnsZSSDKAttachment.put("attachmentSize", TableInfo.Column("attachmentSize", "INTEGER", true, 0, null, 1))
        _columnsZSSDKAttachment.put("uriString", TableInfo.Column("uriString", "TEXT", false, 0, null, 1))
        _columnsZSSDKAttachment.put("pages", TableInfo.Column("pages", "TEXT", true, 0, null, 1))
        _columnsZSSDKAttachment.put("password", TableInfo.Column("password", "TEXT", false, 0, null, 1))
        val _foreignKeysZSSDKAttachment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesZSSDKAttachment: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoZSSDKAttachment: TableInfo = TableInfo("ZSSDKAttachment", _columnsZSSDKAttachment,
            _foreignKeysZSSDKAttachment, _indicesZSSDKAttachment)
        val _existingZSSDKAttachment: TableInfo = TableInfo.read(connection, "ZSSDKAttachment")
        if (!_infoZSSDKAttachment.equals(_existingZSSDKAttachment)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |ZSSDKAttachment(com.zoho.sign.sdk.database.DatabaseAttachmentModel).
              | Expected:
              |${_infoZSSDKAttachment}
              | Found:
              |${_existingZSSDKAttachment}
              """.trimMargin())
        }
        // Reached only when both tables match their expected descriptions.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Both entity tables are observed; the empty maps mean no shadow tables and no views need
    // translating.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "UploadDocument", "ZSSDKAttachment")
  }

  public override fun clearAllTables() {
    // The false argument marks the schema as having no foreign keys, so the rows of both tables
    // are cleared without foreign-key handling.
    super.performClear(false, "UploadDocument", "ZSSDKAttachment")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Room uses this map to check that each DAO's required converters are available.
    _typeConvertersMap.put(DocumentDao::class, UploadDocumentDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(AttachmentDao::class, AttachmentDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // The empty set means no auto-migration specs are expected.
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // No auto-migrations exist, so version changes would need manual migrations.
    return _autoMigrations
  }

  /**
   * Returns the lazily built DocumentDao, and getSessionDao below returns the AttachmentDao; these
   * getters are the only way callers reach the two DAOs.
   */
  public override fun getCacheDao(): DocumentDao = uploadDocumentDaoLazy.value

  public override fun getSessionDao(): AttachmentDao = attachmentDaoLazy.value

  private fun createUploadDocumentDao(_db: ZSSDKInMemoryDatabase_Impl): UploadDocumentDaoImpl {
    return UploadDocumentDaoImpl(_db)
  }

  private fun createAttachmentDao(_db: ZSSDKInMemoryDatabase_Impl): AttachmentDaoImpl {
    return AttachmentDaoImpl(_db)
  }

  private fun initInvalidationTracker(_db: ZSSDKInMemoryDatabase_Impl, _conn: SQLiteConnection) {
    // Hands the connection opened by onOpen to the database's internal tracker setup.
    _db.internalInitInvalidationTracker(_conn)
  }
}
