package com.zoho.sign.sdk.database

import androidx.room.l0_2
import androidx.room.r_2
import kotlin.reflect.KClass
import p6.p_2

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
internal class ZSSDKInMemoryDatabase_Impl : ZSSDKInMemoryDatabase() {
  /**
   * Built once, on the first getCacheDao call, then shared. The DAO receives this database
   * instance.
   */
  private val uploadDocumentDaoLazy: Lazy<DocumentDao> = lazy {
    createUploadDocumentDao(this)
  }

  /**
   * Same one-time creation for the attachment DAO, on the first getSessionDao call.
   */
  private val attachmentDaoLazy: Lazy<AttachmentDao> = lazy {
    createAttachmentDao(this)
  }

  protected override fun createOpenDelegate(): l0_2 {
    // The first string is repeated word for word in the room_master_table insert below. Change
    // both together whenever the table definitions change.
    val _l0_2: l0_2 = object : l0_2(1, "97c86bf16915d8ca318fca44f234274a", "5ae7f4db3b9af47ccd8c87a5329badad") {
      public override fun createAllTables(connection: u6.b_2) {
        // Column names, types and NOT NULL flags here must agree with the maps built in
        // onValidateSchema, because that check compares them for equality.
        u6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `UploadDocument` (`localId` TEXT NOT NULL, `documentId` TEXT NOT NULL, `documentName` TEXT NOT NULL, `thumbnail` TEXT, `documentSize` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `status` TEXT NOT NULL, `fileType` TEXT NOT NULL, `uriString` TEXT, `documentOrder` INTEGER NOT NULL, `password` TEXT, `totalPages` INTEGER NOT NULL, `replacingDocumentId` TEXT NOT NULL, `isReplacingDocument` INTEGER NOT NULL, `deleteAndReplace` INTEGER NOT NULL, `errorMessage` TEXT NOT NULL, PRIMARY KEY(`localId`))")
        u6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS `ZSSDKAttachment` (`localId` TEXT NOT NULL, `attachmentId` TEXT NOT NULL, `attachmentName` TEXT NOT NULL, `fieldId` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `status` TEXT NOT NULL, `totalPages` INTEGER NOT NULL, `attachmentSize` INTEGER NOT NULL, `uriString` TEXT, `pages` TEXT NOT NULL, `password` TEXT, PRIMARY KEY(`localId`))")
        u6.a_2.a(connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE means reopening keeps a single row with id 42 instead of failing on a
        // duplicate key.
        u6.a_2.a(connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97c86bf16915d8ca318fca44f234274a')")
      }

      // Only the two entity tables are dropped; room_master_table stays in place.
      public override fun dropAllTables(connection: u6.b_2) {
        u6.a_2.a(connection, "DROP TABLE IF EXISTS `UploadDocument`")
        u6.a_2.a(connection, "DROP TABLE IF EXISTS `ZSSDKAttachment`")
      }

      public override fun onCreate(connection: u6.b_2) {
      }

      public override fun onOpen(connection: u6.b_2) {
        // Hands the opened connection to the invalidation tracker built in
        // createInvalidationTracker.
        initInvalidationTracker(this@ZSSDKInMemoryDatabase_Impl, connection)
      }

      public override fun onPreMigrate(connection: u6.b_2) {
        p6.b_2.b(connection)
      }

      public override fun onPostMigrate(connection: u6.b_2) {
      }

      // UploadDocument is checked first and the method returns at the first mismatch. A broken
      // ZSSDKAttachment is reported only once UploadDocument matches. The message names the entity
      // class and prints both the expected and the found table description.
      public override fun onValidateSchema(connection: u6.b_2): l0_2.a_2 {
        val _columnsUploadDocument: MutableMap<String, p_2.a_2> = mutableMapOf()
        // The boolean is false exactly for the nullable columns thumbnail, uriString and password,
        // as in the CREATE statement. localId, the primary key, is the only column with 1 as the
        // fourth argument.
        _columnsUploadDocument.put("localId", p_2.a_2("localId", "TEXT", true, 1, null, 1))
        _columnsUploadDocument.put("documentId", p_2.a_2("documentId", "TEXT", true, 0, null, 1))
        _columnsUploadDocument.put("documentName", p_2.a_2("documentName", "TEXT", true, 0, null, 1))
        _columnsUploadDocument.put("thumbnail", p_2.a_2("thumbnail", "TEXT", false, 0, null, 1))
        _columnsUploadDocument.put("documentSize", p_2.a_2("documentSize", "INTEGER", true, 0, null, 1))
        _columnsUploadDocument.put("progress", p_2.a_2("progress", "INTEGER", true, 0, null, 1))
        _columnsUploadDocument.put("status", p_2.a_2("status", "TEXT", true, 0, null, 1))
        _columnsUploadDocument.put("fileType", p_2.a_2("fileType", "TEXT", true, 0, null, 1))
        _columnsUploadDocument.put("uriString", p_2.a_2("uriString", "TEXT", false, 0, null, 1))
        _columnsUploadDocument.put("documentOrder", p_2.a_2("documentOrder", "INTEGER", true, 0, null, 1))
        _columnsUploadDocument.put("password", p_2.a_2("password", "TEXT", false, 0, null, 1))
        _columnsUploadDocument.put("totalPages", p_2.a_2("totalPages", "INTEGER", true, 0, null, 1))
        _columnsUploadDocument.put("replacingDocumentId", p_2.a_2("replacingDocumentId", "TEXT", true, 0, null, 1))
        _columnsUploadDocument.put("isReplacingDocument", p_2.a_2("isReplacingDocument", "INTEGER", true, 0, null, 1))
        _columnsUploadDocument.put("deleteAndReplace", p_2.a_2("deleteAndReplace", "INTEGER", true, 0, null, 1))
        _columnsUploadDocument.put("errorMessage", p_2.a_2("errorMessage", "TEXT", true, 0, null, 1))
        // Both sets are empty because this schema declares no foreign keys or indices.
        val _foreignKeysUploadDocument: MutableSet<p_2.c_2> = mutableSetOf()
        val _indicesUploadDocument: MutableSet<p_2.d_2> = mutableSetOf()
        val _infoUploadDocument: p_2 = p_2("UploadDocument", _columnsUploadDocument,
            _foreignKeysUploadDocument, _indicesUploadDocument)
        val _existingUploadDocument: p_2 = p_2.e.a(connection, "UploadDocument")
        if (!_infoUploadDocument.equals(_existingUploadDocument)) {
          return l0_2.a_2(false,
              """
              |UploadDocument(com.zoho.sign.sdk.database.DatabaseUploadDocumentModel).
              | Expected:
              |${_infoUploadDocument}
              | Found:
              |${_existingUploadDocument}
              """.trimMargin())
        }
        val _columnsZSSDKAttachment: MutableMap<String, p_2.a_2> = mutableMapOf()
        // Same pattern as UploadDocument: only uriString and password are nullable, and only
        // localId carries 1, matching its PRIMARY KEY.
        _columnsZSSDKAttachment.put("localId", p_2.a_2("localId", "TEXT", true, 1, null, 1))
        _columnsZSSDKAttachment.put("attachmentId", p_2.a_2("attachmentId", "TEXT", true, 0, null, 1))
        _columnsZSSDKAttachment.put("attachmentName", p_2.a_2("attachmentName", "TEXT", true, 0, null, 1))
        _columnsZSSDKAttachment.put("fieldId", p_2.a_2("fieldId", "TEXT", true, 0, null, 1))
        _columnsZSSDKAttachment.put("createdTime", p_2.a_2("createdTime", "INTEGER", true, 0, null, 1))
        _columnsZSSDKAttachment.put("modifiedTime", p_2.a_2("modifiedTime", "INTEGER", true, 0, null, 1))
        _columnsZSSDKAttachment.put("progress", p_2.a_2("progress", "INTEGER", true, 0, null, 1))
        _columnsZSSDKAttachment.put("status", p_2.a_2("status", "TEXT", true, 0, null, 1))
        _columnsZSSDKAttachment.put("totalPages", p_2.a_2("totalPages", "INTEGER", true, 0, null, 1))
        _columnsZSSDKAttachment.put("attachmentSize", p_2.a_2("attachmentSize", "INTEGER", true, 0, null, 1))
        _columnsZSSDKAttachment.put("uriString", p_2.a_2("uriString", "TEXT", false, 0, null, 1))
        _columnsZSSDKAttachment.put("pages", p_2.a_2("pages", "TEXT", true, 0, null, 1))
        _columnsZSSDKAttachment.put("password", p_2.a_2("password", "TEXT", false, 0, null, 1))
        val _foreignKeysZSSDKAttachment: MutableSet<p_2.c_2> = mutableSetOf()
        val _indicesZSSDKAttachment: MutableSet<p_2.d_2> = mutableSetOf()
        val _infoZSSDKAttachment: p_2 = p_2("ZSSDKAttachment", _columnsZSSDKAttachment,
            _foreignKeysZSSDKAttachment, _indicesZSSDKAttachment)
        val _existingZSSDKAttachment: p_2 = p_2.e.a(connection, "ZSSDKAttachment")
        if (!_infoZSSDKAttachment.equals(_existingZSSDKAttachment)) {
          return l0_2.a_2(false,
              """
              |ZSSDKAttachment(com.zoho.sign.sdk.database.DatabaseAttachmentModel).
              | Expected:
              |${_infoZSSDKAttachment}
              | Found:
              |${_existingZSSDKAttachment}
              """.trimMargin())
        }
        // Reached only when both tables match.
        return l0_2.a_2(true, null)
      }
    }
    return _l0_2
  }

  protected override fun createInvalidationTracker(): r_2 {
    // There are no shadow tables or views, so only the two entity tables are tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return r_2(this, _shadowTablesMap, _viewTables, "UploadDocument", "ZSSDKAttachment")
  }

  /**
   * Lists the same two tables as the tracker. A new entity has to be added here, in
   * createInvalidationTracker and in dropAllTables.
   */
  public override fun clearAllTables() {
    super.performClear(false, "UploadDocument", "ZSSDKAttachment")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each map key is the DAO interface, while its value comes from that interface's
    // implementation class.
    _typeConvertersMap.put(DocumentDao::class, UploadDocumentDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(AttachmentDao::class, AttachmentDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or auto migrations are declared, so both methods return fresh empty
   * collections.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out n6.a_2>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out n6.a_2>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out n6.a_2>, n6.a_2>):
      List<n6.b_2> {
    val _autoMigrations: MutableList<n6.b_2> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the same instance on every call.
   */
  public override fun getCacheDao(): DocumentDao = uploadDocumentDaoLazy.value

  public override fun getSessionDao(): AttachmentDao = attachmentDaoLazy.value

  private fun createUploadDocumentDao(_db: ZSSDKInMemoryDatabase_Impl): UploadDocumentDaoImpl {
    return UploadDocumentDaoImpl(_db)
  }

  private fun createAttachmentDao(_db: ZSSDKInMemoryDatabase_Impl): AttachmentDaoImpl {
    return AttachmentDaoImpl(_db)
  }

  private fun initInvalidationTracker(_db: ZSSDKInMemoryDatabase_Impl, _conn: u6.b_2) {
    _db.internalInitInvalidationTracker(_conn)
  }
}
