/*
 * Reads and writes attachment rows in one SQLite table through Room, mapping each row to and from
 * DatabaseAttachmentModel. Writes go through one upsert adapter that tries an INSERT and, on a
 * unique-key conflict, falls back to an UPDATE keyed on localId. A shared converter turns the page
 * list into text on the way in and parses it back on the way out. Blocking calls run through
 * performBlocking, while observeAttachments returns LiveData that Room's invalidation tracker
 * re-queries when the table changes. The three readers repeat the same column mapping, so a schema
 * change must be made in all three and in both bind methods.
 */
package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

class AttachmentDaoImpl(
    private val db: RoomDatabase
): AttachmentDao {
    companion object {
        /**
         * Returns an empty list, so Room is asked to supply no type converters for this DAO; the
         * page converter it does use is built directly in the field below.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * One converter instance serves both bind methods and all three readers: it serialises the
     * pages list into the text stored in the pages column and parses that text back into a list.
     */
    private val pageConverter = ZSSDKTypeConverter.ZSSDKAttachmentPageListConverter()

    /**
     * Upsert pair: each entity is first written with the INSERT adapter, and if that fails on a
     * unique-key conflict the UPDATE adapter rewrites the existing row instead, so an attachment
     * whose localId is already stored is overwritten rather than causing an exception.
     */
    private val adapter = EntityUpsertAdapter<DatabaseAttachmentModel>(
        /* insertionAdapter = */ object : EntityInsertAdapter<DatabaseAttachmentModel>() {
            override fun createQuery(): String {
                // The thirteen placeholders follow the column list, and bind below must fill
                // positions 1 to 13 in exactly this order; SQLite matches table names without
                // regard to case, so ZSSDKAttachment here and zsSDKAttachment in the queries
                // address the same table.
                return "INSERT INTO `ZSSDKAttachment` (`localId`,`attachmentId`,`attachmentName`,`fieldId`,`createdTime`,`modifiedTime`,`progress`,`status`,`totalPages`,`attachmentSize`,`uriString`,`pages`,`password`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            // The Int fields progress and totalPages are widened to Long for bindLong and narrowed
            // back with toInt when read, so values in the Int range round-trip unchanged.
            override fun bind(
                statement: SQLiteStatement,
                entity: DatabaseAttachmentModel
            ) {
                statement.bindText(1, entity.localId)
                statement.bindText(2, entity.attachmentId)
                statement.bindText(3, entity.attachmentName)
                statement.bindText(4, entity.fieldId)
                statement.bindLong(5, entity.createdTime)
                statement.bindLong(6, entity.modifiedTime)
                statement.bindLong(7, entity.progress.toLong())
                statement.bindText(8, entity.status)
                statement.bindLong(9, entity.totalPages.toLong())
                statement.bindLong(10, entity.attachmentSize)
                // uriString is optional: a null value is stored as SQL NULL rather than text, and
                // the readers check isNull on this column before calling getText.
                val _tmp = entity.uriString
                if (_tmp == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmp)
                }
                // pages is always bound as text and never as NULL; readers throw if the stored
                // string parses back to null.
                statement.bindText(12, pageConverter.dbAttachmentPageListToString(entity.pages))
                // password follows the same null-to-NULL rule as uriString.
                val _tmp_1 = entity.password
                if (_tmp_1 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmp_1)
                }
            }
        },
        /* updateAdapter = */
        object : EntityDeleteOrUpdateAdapter<DatabaseAttachmentModel>() {
            override fun createQuery(): String {
                // Same column order as the insert, plus a fourteenth placeholder for the WHERE
                // clause; the row is found by localId and localId is also set to itself, so the
                // key never changes during an update.
                return "UPDATE `ZSSDKAttachment` SET `localId` = ?,`attachmentId` = ?,`attachmentName` = ?,`fieldId` = ?,`createdTime` = ?,`modifiedTime` = ?,`progress` = ?,`status` = ?,`totalPages` = ?,`attachmentSize` = ?,`uriString` = ?,`pages` = ?,`password` = ? WHERE `localId` = ?"
            }

            override fun bind(
                statement: SQLiteStatement,
                entity: DatabaseAttachmentModel
            ) {
                statement.bindText(1, entity.localId)
                statement.bindText(2, entity.attachmentId)
                statement.bindText(3, entity.attachmentName)
                statement.bindText(4, entity.fieldId)
                statement.bindLong(5, entity.createdTime)
                statement.bindLong(6, entity.modifiedTime)
                statement.bindLong(7, entity.progress.toLong())
                statement.bindText(8, entity.status)
                statement.bindLong(9, entity.totalPages.toLong())
                statement.bindLong(10, entity.attachmentSize)
                val _tmp_1 = entity.uriString
                if (_tmp_1 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmp_1)
                }
                statement.bindText(12, pageConverter.dbAttachmentPageListToString(entity.pages))
                val _tmp_2 = entity.password
                if (_tmp_2 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmp_2)
                }
                // Position 14 feeds WHERE localId = ?; an unbound parameter is NULL in SQLite, and
                // localId = NULL is never true, so leaving it out would update no row.
                statement.bindText(14, entity.localId)
            }
        },
    )

    /**
     * Runs a writable, transactional call that blocks the calling thread; the single entity goes
     * through the upsert adapter, so an existing localId is overwritten rather than duplicated.
     */
    override fun insertAttachment(attachment: DatabaseAttachmentModel) {
        performBlocking(db, false, true) { _connection ->
            adapter.upsert(_connection, attachment)
        }
    }

    /**
     * The whole list is upserted inside one transaction, so if any row throws, the rows already
     * written in this call are rolled back; an empty list opens and commits a transaction that
     * writes nothing.
     */
    override fun insertAttachments(attachments: List<DatabaseAttachmentModel>) {
      performBlocking(db, false, true){ _connection ->
        adapter.upsert(_connection, attachments)
      }
    }

    override fun observeAttachments(): LiveData<List<DatabaseAttachmentModel>> {
        // Returns LiveData that runs the SELECT when observed and runs it again each time the
        // invalidation tracker sees the zsSDKAttachment table change, such as after
        // insertAttachment or clearAttachments; the false argument means each query runs outside a
        // transaction.
        return db.invalidationTracker.createLiveData(arrayOf<String>("zsSDKAttachment"), false) { _connection ->
          val _sql: String = "SELECT * FROM zsSDKAttachment"
          _connection.prepare(_sql).use { _stmt ->
            val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
            val _columnIndexOfAttachmentId: Int = getColumnIndexOrThrow(_stmt, "attachmentId")
            val _columnIndexOfAttachmentName: Int = getColumnIndexOrThrow(_stmt, "attachmentName")
            val _columnIndexOfFieldId: Int = getColumnIndexOrThrow(_stmt, "fieldId")
            val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
            val _columnIndexOfModifiedTime: Int = getColumnIndexOrThrow(_stmt, "modifiedTime")
            val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfTotalPages: Int = getColumnIndexOrThrow(_stmt, "totalPages")
            val _columnIndexOfAttachmentSize: Int = getColumnIndexOrThrow(_stmt, "attachmentSize")
            val _columnIndexOfUriString: Int = getColumnIndexOrThrow(_stmt, "uriString")
            val _columnIndexOfParam: Int = getColumnIndexOrThrow(_stmt, "pages")
            val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
            val _result: MutableList<DatabaseAttachmentModel> = mutableListOf()
            // step advances one row and returns false after the last, so an empty table yields an
            // empty list rather than null.
            while (_stmt.step()) {
              val _item: DatabaseAttachmentModel
              val _tmpLocalId: String
              _tmpLocalId = _stmt.getText(_columnIndexOfLocalId)
              val _tmpAttachmentId: String
              _tmpAttachmentId = _stmt.getText(_columnIndexOfAttachmentId)
              val _tmpAttachmentName: String
              _tmpAttachmentName = _stmt.getText(_columnIndexOfAttachmentName)
              val _tmpFieldId: String
              _tmpFieldId = _stmt.getText(_columnIndexOfFieldId)
              val _tmpCreatedTime: Long
              _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
              val _tmpModifiedTime: Long
              _tmpModifiedTime = _stmt.getLong(_columnIndexOfModifiedTime)
              val _tmpProgress: Int
              // The stored 64-bit value is narrowed with toInt, which keeps only the low 32 bits;
              // for example, 4294967297 would come back as 1.
              _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
              val _tmpStatus: String
              _tmpStatus = _stmt.getText(_columnIndexOfStatus)
              val _tmpTotalPages: Int
              _tmpTotalPages = _stmt.getLong(_columnIndexOfTotalPages).toInt()
              val _tmpAttachmentSize: Long
              _tmpAttachmentSize = _stmt.getLong(_columnIndexOfAttachmentSize)
              val _tmpUriString: String?
              if (_stmt.isNull(_columnIndexOfUriString)) {
                _tmpUriString = null
              } else {
                _tmpUriString = _stmt.getText(_columnIndexOfUriString)
              }
              val _tmpParam: List<DatabaseAttachmentPageModel>?
              val _tmp: String
              _tmp = _stmt.getText(_columnIndexOfParam)
              _tmpParam = pageConverter.stringToDbAttachmentPageList(_tmp)
              // If the converter returns null for the stored page text, error throws
              // IllegalStateException and the whole query fails, so one such row stops the entire
              // list from being delivered.
              if (_tmpParam == null) {
                error("Expected NON-NULL 'kotlin.collections.List<com.zoho.sign.sdk.database.DatabaseAttachmentPageModel>', but it was NULL.")
              }
              val _tmpPassword: String?
              if (_stmt.isNull(_columnIndexOfPassword)) {
                _tmpPassword = null
              } else {
                _tmpPassword = _stmt.getText(_columnIndexOfPassword)
              }
              _item =
                  DatabaseAttachmentModel(
                      localId = _tmpLocalId,
                      attachmentId = _tmpAttachmentId,
                      attachmentName = _tmpAttachmentName,
                      fieldId = _tmpFieldId,
                      createdTime = _tmpCreatedTime,
                      modifiedTime = _tmpModifiedTime,
                      progress = _tmpProgress,
                      status = _tmpStatus,
                      totalPages = _tmpTotalPages,
                      attachmentSize = _tmpAttachmentSize,
                      uriString = _tmpUriString,
                      pages = _tmpParam,
                      password = _tmpPassword
                  )
              _result.add(_item)
            }
            _result
          }
        }
    }

    /**
     * Same mapping as observeAttachments, but run once and returned directly; the true and false
     * arguments ask for a read-only connection without a transaction, and the call blocks the
     * calling thread.
     */
    override fun getAttachments(): List<DatabaseAttachmentModel>  {
        return performBlocking(db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM zsSDKAttachment"
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
                val _columnIndexOfAttachmentId: Int =
                    getColumnIndexOrThrow(_stmt, "attachmentId")
                val _columnIndexOfAttachmentName: Int =
                    getColumnIndexOrThrow(_stmt, "attachmentName")
                val _columnIndexOfFieldId: Int = getColumnIndexOrThrow(_stmt, "fieldId")
                val _columnIndexOfCreatedTime: Int =
                    getColumnIndexOrThrow(_stmt, "createdTime")
                val _columnIndexOfModifiedTime: Int =
                    getColumnIndexOrThrow(_stmt, "modifiedTime")
                val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfTotalPages: Int =
                    getColumnIndexOrThrow(_stmt, "totalPages")
                val _columnIndexOfAttachmentSize: Int =
                    getColumnIndexOrThrow(_stmt, "attachmentSize")
                val _columnIndexOfUriString: Int = getColumnIndexOrThrow(_stmt, "uriString")
                val _columnIndexOfParam: Int = getColumnIndexOrThrow(_stmt, "pages")
                val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
                val _result: MutableList<DatabaseAttachmentModel> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DatabaseAttachmentModel
                    val _tmpLocalId: String
                    _tmpLocalId = _stmt.getText(_columnIndexOfLocalId)
                    val _tmpAttachmentId: String
                    _tmpAttachmentId = _stmt.getText(_columnIndexOfAttachmentId)
                    val _tmpAttachmentName: String
                    _tmpAttachmentName = _stmt.getText(_columnIndexOfAttachmentName)
                    val _tmpFieldId: String
                    _tmpFieldId = _stmt.getText(_columnIndexOfFieldId)
                    val _tmpCreatedTime: Long
                    _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
                    val _tmpModifiedTime: Long
                    _tmpModifiedTime = _stmt.getLong(_columnIndexOfModifiedTime)
                    val _tmpProgress: Int
                    _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                    val _tmpStatus: String
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    val _tmpTotalPages: Int
                    _tmpTotalPages = _stmt.getLong(_columnIndexOfTotalPages).toInt()
                    val _tmpAttachmentSize: Long
                    _tmpAttachmentSize = _stmt.getLong(_columnIndexOfAttachmentSize)
                    val _tmpUriString: String?
                    if (_stmt.isNull(_columnIndexOfUriString)) {
                        _tmpUriString = null
                    } else {
                        _tmpUriString = _stmt.getText(_columnIndexOfUriString)
                    }
                    val _tmpParam: List<DatabaseAttachmentPageModel>?
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfParam)
                    _tmpParam = pageConverter.stringToDbAttachmentPageList(_tmp)
                    // As in observeAttachments, a page string that parses to null aborts the whole
                    // read with IllegalStateException.
                    if (_tmpParam == null) {
                        error("Expected NON-NULL 'kotlin.collections.List<com.zoho.sign.sdk.database.DatabaseAttachmentPageModel>', but it was NULL.")
                    }
                    val _tmpPassword: String?
                    if (_stmt.isNull(_columnIndexOfPassword)) {
                        _tmpPassword = null
                    } else {
                        _tmpPassword = _stmt.getText(_columnIndexOfPassword)
                    }
                    _item =
                        DatabaseAttachmentModel(
                            localId = _tmpLocalId,
                            attachmentId = _tmpAttachmentId,
                            attachmentName = _tmpAttachmentName,
                            fieldId = _tmpFieldId,
                            createdTime = _tmpCreatedTime,
                            modifiedTime = _tmpModifiedTime,
                            progress = _tmpProgress,
                            status = _tmpStatus,
                            totalPages = _tmpTotalPages,
                            attachmentSize = _tmpAttachmentSize,
                            uriString = _tmpUriString,
                            pages = _tmpParam,
                            password = _tmpPassword
                        )
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Looks up a row by localId, the same column the update adapter uses as its key; returns null
     * when no row matches.
     */
    override fun getAttachment(localId: String): DatabaseAttachmentModel? {
        return performBlocking(db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM zsSDKAttachment WHERE localId = ?"
        _connection.prepare(_sql).use { _stmt ->
        var _argIndex = 1
            // Placeholder indexes are 1-based, so localId is bound at index 1 before the column
            // lookups and the first step.
            _stmt.bindText(_argIndex, localId)
            val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
            val _columnIndexOfAttachmentId: Int = getColumnIndexOrThrow(_stmt, "attachmentId")
            val _columnIndexOfAttachmentName: Int = getColumnIndexOrThrow(_stmt, "attachmentName")
            val _columnIndexOfFieldId: Int = getColumnIndexOrThrow(_stmt, "fieldId")
            val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
            val _columnIndexOfModifiedTime: Int = getColumnIndexOrThrow(_stmt, "modifiedTime")
            val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfTotalPages: Int = getColumnIndexOrThrow(_stmt, "totalPages")
            val _columnIndexOfAttachmentSize: Int = getColumnIndexOrThrow(_stmt, "attachmentSize")
            val _columnIndexOfUriString: Int = getColumnIndexOrThrow(_stmt, "uriString")
            val _columnIndexOfParam: Int = getColumnIndexOrThrow(_stmt, "pages")
            val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
            val _result: DatabaseAttachmentModel?
            if (_stmt.step()) {
                val _tmpLocalId: String
                _tmpLocalId = _stmt.getText(_columnIndexOfLocalId)
                val _tmpAttachmentId: String
                _tmpAttachmentId = _stmt.getText(_columnIndexOfAttachmentId)
                val _tmpAttachmentName: String
                _tmpAttachmentName = _stmt.getText(_columnIndexOfAttachmentName)
                val _tmpFieldId: String
                _tmpFieldId = _stmt.getText(_columnIndexOfFieldId)
                val _tmpCreatedTime: Long
                _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
                val _tmpModifiedTime: Long
                _tmpModifiedTime = _stmt.getLong(_columnIndexOfModifiedTime)
                val _tmpProgress: Int
                _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                val _tmpStatus: String
                _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                val _tmpTotalPages: Int
                _tmpTotalPages = _stmt.getLong(_columnIndexOfTotalPages).toInt()
                val _tmpAttachmentSize: Long
                _tmpAttachmentSize = _stmt.getLong(_columnIndexOfAttachmentSize)
                val _tmpUriString: String?
                if (_stmt.isNull(_columnIndexOfUriString)) {
                    _tmpUriString = null
                } else {
                    _tmpUriString = _stmt.getText(_columnIndexOfUriString)
                }
                val _tmpParam: List<DatabaseAttachmentPageModel>?
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfParam)
                _tmpParam = pageConverter.stringToDbAttachmentPageList(_tmp)
                if (_tmpParam == null) {
                    error("Expected NON-NULL 'kotlin.collections.List<com.zoho.sign.sdk.database.DatabaseAttachmentPageModel>', but it was NULL.")
                }
                val _tmpPassword: String?
                if (_stmt.isNull(_columnIndexOfPassword)) {
                    _tmpPassword = null
                } else {
                    _tmpPassword = _stmt.getText(_columnIndexOfPassword)
                }
                _result =
                    DatabaseAttachmentModel(
                        localId = _tmpLocalId,
                        attachmentId = _tmpAttachmentId,
                        attachmentName = _tmpAttachmentName,
                        fieldId = _tmpFieldId,
                        createdTime = _tmpCreatedTime,
                        modifiedTime = _tmpModifiedTime,
                        progress = _tmpProgress,
                        status = _tmpStatus,
                        totalPages = _tmpTotalPages,
                        attachmentSize = _tmpAttachmentSize,
                        uriString = _tmpUriString,
                        pages = _tmpParam,
                        password = _tmpPassword
                    )
            } else {
                // No matching row, including the case of an empty table, gives null rather than an
                // exception.
                _result = null
            }
            _result
        }
    }
    }

    /**
     * Removes every row whose attachmentId matches, which is a different column from the localId
     * that getAttachment and the update adapter key on; if nothing matches, nothing is deleted and
     * no error is raised.
     */
    override fun deleteAttachment(attachmentId: String) {
        return performBlocking(db, false, true) { _connection ->
            val _sql: String = "DELETE FROM zsSDKAttachment WHERE attachmentId = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex = 1
                _stmt.bindText(_argIndex, attachmentId)
                // step executes the DELETE; its boolean result is ignored because a DELETE returns
                // no rows.
                _stmt.step()
            }
        }
    }

    override fun clearAttachments() {

        // Empties the table in one write transaction; observers of observeAttachments are then
        // invalidated and receive an empty list.
        return performBlocking(db, false, true) { _connection ->
            val _sql: String = "DELETE FROM zsSDKAttachment"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    }
}
