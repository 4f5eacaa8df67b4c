/*
 * Stores and reads upload document rows in the uploaddocument table through Room's connection API,
 * implementing DocumentDao. Writes run as suspend calls through performSuspending or as blocking
 * calls through performBlocking, and each one runs in a writable transaction; plain reads run
 * read-only outside a transaction. Inserts and updates both go through one upsert adapter built
 * from UploadDocumentInsertAdapter and UploadDocumentUpdateAdapter. That adapter tries the insert
 * first and falls back to an update keyed by localId. Each query that returns models maps all
 * sixteen columns by name in the same way: booleans are stored as 0 or 1, and nullable columns are
 * read through isNull checks. loadUploadedDocuments returns LiveData that re-runs its query
 * whenever the table changes.
 */
package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

/**
 * Every method opens its own connection scope through the Room helpers, so calls need no set-up
 * order. SQLite ignores case in table names, so the lowercase uploaddocument in these queries is
 * the same table as the `UploadDocument` named in the adapters.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class UploadDocumentDaoImpl(
  __db: RoomDatabase,
) : DocumentDao {
  /**
   * Database handle that every query and write is routed through; it is shared by all methods and
   * never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Single upsert path that both update and insert use, so both methods follow the same
   * insert-then-update rule.
   */
  private val __upsertImpluploadAdapterOfDatabaseUploadDocumentModel: EntityUpsertAdapter<DatabaseUploadDocumentModel>

  init {
    this.__db = __db
    // The insert adapter runs first. The update adapter is used only when that insert hits a
    // unique-constraint conflict, and it then rewrites the row matched by localId.
    this.__upsertImpluploadAdapterOfDatabaseUploadDocumentModel = EntityUpsertAdapter<DatabaseUploadDocumentModel>(UploadDocumentInsertAdapter(), UploadDocumentUpdateAdapter())
  }

  public companion object {
    /**
     * Returns an empty list, because every column binds as plain text, integer or 0/1 boolean and
     * needs no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  /**
   * Removes the row or rows whose localId equals the argument. A value that matches nothing
   * deletes nothing and raises no error.
   */
  public override suspend fun deleteByLocalId(localId: String) {
    // The flags are read-only = false and in-transaction = true, so the delete runs as a
    // suspending write inside a transaction.
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM uploaddocument WHERE localId = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, localId)
        _stmt.step()
      }
    }
  }

  /**
   * Removes every row carrying this documentId, which can be several rows, because documentId is
   * not the key used by the update adapter.
   */
  public override suspend fun deleteByDocumentId(documentId: String) {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM uploaddocument WHERE documentId = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, documentId)
        _stmt.step()
      }
    }
  }

  /**
   * Clears the whole table in one blocking write transaction. Callers must be off the main thread
   * if Room enforces that.
   */
  public override fun delete() {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM uploaddocument"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Despite the name, this goes through the upsert adapter. A model whose localId has no row yet
   * is inserted, not ignored.
   */
  public override fun update(uploadDocumentModel: DatabaseUploadDocumentModel) {
    performBlocking(__db, false, true) { _connection ->
      __upsertImpluploadAdapterOfDatabaseUploadDocumentModel.upsert(_connection, uploadDocumentModel)
    }
  }

  /**
   * Returns the first row whose documentId matches. With duplicates, only the first row the query
   * yields is used, and no ORDER BY fixes which one that is.
   */
  public override fun getByDocumentId(documentId: String): DatabaseUploadDocumentModel {
    val _sql: String = "SELECT * FROM uploaddocument WHERE documentId = ?"
    // The flags are read-only = true and in-transaction = false: a plain blocking read with no
    // transaction.
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, documentId)
        // Column positions are resolved by name once, before stepping, so the mapping does not
        // depend on the column order that SELECT * returns. A missing column throws here, before
        // any row is read.
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
        val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
        val _columnIndexOfDocumentName: Int = getColumnIndexOrThrow(_stmt, "documentName")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfDocumentSize: Int = getColumnIndexOrThrow(_stmt, "documentSize")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "fileType")
        val _columnIndexOfUriString: Int = getColumnIndexOrThrow(_stmt, "uriString")
        val _columnIndexOfDocumentOrder: Int = getColumnIndexOrThrow(_stmt, "documentOrder")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfTotalPages: Int = getColumnIndexOrThrow(_stmt, "totalPages")
        val _columnIndexOfReplacingDocumentId: Int = getColumnIndexOrThrow(_stmt, "replacingDocumentId")
        val _columnIndexOfIsReplacingDocument: Int = getColumnIndexOrThrow(_stmt, "isReplacingDocument")
        val _columnIndexOfDeleteAndReplace: Int = getColumnIndexOrThrow(_stmt, "deleteAndReplace")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _result: DatabaseUploadDocumentModel
        // step() is called once, so any further matching rows are ignored.
        if (_stmt.step()) {
          val _tmpLocalId: String
          _tmpLocalId = _stmt.getText(_columnIndexOfLocalId)
          val _tmpDocumentId: String
          _tmpDocumentId = _stmt.getText(_columnIndexOfDocumentId)
          val _tmpDocumentName: String
          _tmpDocumentName = _stmt.getText(_columnIndexOfDocumentName)
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpDocumentSize: Long
          _tmpDocumentSize = _stmt.getLong(_columnIndexOfDocumentSize)
          val _tmpProgress: Int
          // Integer columns come back as Long and are narrowed with toInt(), which keeps only the
          // low 32 bits if a stored value exceeds the Int range.
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpFileType: String
          _tmpFileType = _stmt.getText(_columnIndexOfFileType)
          val _tmpUriString: String?
          if (_stmt.isNull(_columnIndexOfUriString)) {
            _tmpUriString = null
          } else {
            _tmpUriString = _stmt.getText(_columnIndexOfUriString)
          }
          val _tmpDocumentOrder: Int
          _tmpDocumentOrder = _stmt.getLong(_columnIndexOfDocumentOrder).toInt()
          val _tmpPassword: String?
          if (_stmt.isNull(_columnIndexOfPassword)) {
            _tmpPassword = null
          } else {
            _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          }
          val _tmpTotalPages: Int
          _tmpTotalPages = _stmt.getLong(_columnIndexOfTotalPages).toInt()
          val _tmpReplacingDocumentId: String
          _tmpReplacingDocumentId = _stmt.getText(_columnIndexOfReplacingDocumentId)
          val _tmpIsReplacingDocument: Boolean
          val _tmp: Int
          // Flags are stored as integers. Any non-zero value reads as true, so 1 becomes true and
          // 0 becomes false.
          _tmp = _stmt.getLong(_columnIndexOfIsReplacingDocument).toInt()
          _tmpIsReplacingDocument = _tmp != 0
          val _tmpDeleteAndReplace: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDeleteAndReplace).toInt()
          _tmpDeleteAndReplace = _tmp_1 != 0
          val _tmpErrorMessage: String
          _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          _result = DatabaseUploadDocumentModel(_tmpLocalId,_tmpDocumentId,_tmpDocumentName,_tmpThumbnail,_tmpDocumentSize,_tmpProgress,_tmpStatus,_tmpFileType,_tmpUriString,_tmpDocumentOrder,_tmpPassword,_tmpTotalPages,_tmpReplacingDocumentId,_tmpIsReplacingDocument,_tmpDeleteAndReplace,_tmpErrorMessage)
        } else {
          // error() throws IllegalStateException when no row matches. Callers that may miss should
          // use a nullable lookup such as getByLocalId.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.zoho.sign.sdk.database.DatabaseUploadDocumentModel'.")
        }
        _result
      }
    }
  }

  /**
   * Same mapping as getByDocumentId, but keyed by localId, and it returns null when no row matches
   * instead of throwing.
   */
  public override fun getByLocalId(localId: String): DatabaseUploadDocumentModel? {
    val _sql: String = "SELECT * FROM uploaddocument WHERE localId = ?"
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, localId)
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
        val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
        val _columnIndexOfDocumentName: Int = getColumnIndexOrThrow(_stmt, "documentName")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfDocumentSize: Int = getColumnIndexOrThrow(_stmt, "documentSize")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "fileType")
        val _columnIndexOfUriString: Int = getColumnIndexOrThrow(_stmt, "uriString")
        val _columnIndexOfDocumentOrder: Int = getColumnIndexOrThrow(_stmt, "documentOrder")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfTotalPages: Int = getColumnIndexOrThrow(_stmt, "totalPages")
        val _columnIndexOfReplacingDocumentId: Int = getColumnIndexOrThrow(_stmt, "replacingDocumentId")
        val _columnIndexOfIsReplacingDocument: Int = getColumnIndexOrThrow(_stmt, "isReplacingDocument")
        val _columnIndexOfDeleteAndReplace: Int = getColumnIndexOrThrow(_stmt, "deleteAndReplace")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _result: DatabaseUploadDocumentModel?
        if (_stmt.step()) {
          val _tmpLocalId: String
          _tmpLocalId = _stmt.getText(_columnIndexOfLocalId)
          val _tmpDocumentId: String
          _tmpDocumentId = _stmt.getText(_columnIndexOfDocumentId)
          val _tmpDocumentName: String
          _tmpDocumentName = _stmt.getText(_columnIndexOfDocumentName)
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpDocumentSize: Long
          _tmpDocumentSize = _stmt.getLong(_columnIndexOfDocumentSize)
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpFileType: String
          _tmpFileType = _stmt.getText(_columnIndexOfFileType)
          val _tmpUriString: String?
          if (_stmt.isNull(_columnIndexOfUriString)) {
            _tmpUriString = null
          } else {
            _tmpUriString = _stmt.getText(_columnIndexOfUriString)
          }
          val _tmpDocumentOrder: Int
          _tmpDocumentOrder = _stmt.getLong(_columnIndexOfDocumentOrder).toInt()
          val _tmpPassword: String?
          if (_stmt.isNull(_columnIndexOfPassword)) {
            _tmpPassword = null
          } else {
            _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          }
          val _tmpTotalPages: Int
          _tmpTotalPages = _stmt.getLong(_columnIndexOfTotalPages).toInt()
          val _tmpReplacingDocumentId: String
          _tmpReplacingDocumentId = _stmt.getText(_columnIndexOfReplacingDocumentId)
          val _tmpIsReplacingDocument: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsReplacingDocument).toInt()
          _tmpIsReplacingDocument = _tmp != 0
          val _tmpDeleteAndReplace: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDeleteAndReplace).toInt()
          _tmpDeleteAndReplace = _tmp_1 != 0
          val _tmpErrorMessage: String
          _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          _result = DatabaseUploadDocumentModel(_tmpLocalId,_tmpDocumentId,_tmpDocumentName,_tmpThumbnail,_tmpDocumentSize,_tmpProgress,_tmpStatus,_tmpFileType,_tmpUriString,_tmpDocumentOrder,_tmpPassword,_tmpTotalPages,_tmpReplacingDocumentId,_tmpIsReplacingDocument,_tmpDeleteAndReplace,_tmpErrorMessage)
        } else {
          // The empty-result case yields null here, which is the difference from getByDocumentId.
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Upserts each model in the list inside one write transaction. If any element throws, the
   * exception ends the transaction, and Room rolls the transaction back on failure.
   */
  public override fun insert(uploadDocumentModel: List<DatabaseUploadDocumentModel>) {
    performBlocking(__db, false, true) { _connection ->
      __upsertImpluploadAdapterOfDatabaseUploadDocumentModel.upsert(_connection, uploadDocumentModel)
    }
  }

  /**
   * Deletes the tail of the ordered list. For example, deleteFrom = 3 removes rows with
   * documentOrder 3, 4, 5 and so on, and keeps 0 through 2.
   */
  public override suspend fun deleteFromOrder(deleteFrom: Int) {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM uploaddocument WHERE documentOrder >= ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The Int bound is widened to Long because SQLite integer parameters are bound as Long.
        _stmt.bindLong(_argIndex, deleteFrom.toLong())
        _stmt.step()
      }
    }
  }

  /**
   * Returns the documentSize of every row whose status is in the given list, one entry per row,
   * with duplicates kept and no ORDER BY.
   */
  public override fun fetchAllUploadedDocumentSize(statusList: List<String>): List<Long> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT documentSize FROM uploaddocument WHERE status IN (")
    val _inputSize: Int = statusList.size
    // Appends one placeholder per list element. For example, two statuses produce "IN (?,?)", and
    // an empty list appends none.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Binds the statuses in list order to placeholders 1..n, so the count always matches what
        // appendPlaceholders wrote.
        for (_item: String in statusList) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Long
          // Only documentSize is selected, so it is always column 0 and no name lookup is needed.
          _item_1 = _stmt.getLong(0)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  /**
   * Emits every row whose status differs from the given one, ordered by documentOrder.
   */
  public override fun loadUploadedDocuments(status: String): LiveData<List<DatabaseUploadDocumentModel>> {
    val _sql: String = "SELECT * FROM uploaddocument WHERE status != ? ORDER BY documentOrder"
    // The LiveData re-runs this block whenever Room's invalidation tracker reports a change to
    // uploaddocument. The false flag means the query does not run inside a transaction.
    return __db.invalidationTracker.createLiveData(arrayOf("uploaddocument"), false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
        val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
        val _columnIndexOfDocumentName: Int = getColumnIndexOrThrow(_stmt, "documentName")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfDocumentSize: Int = getColumnIndexOrThrow(_stmt, "documentSize")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "fileType")
        val _columnIndexOfUriString: Int = getColumnIndexOrThrow(_stmt, "uriString")
        val _columnIndexOfDocumentOrder: Int = getColumnIndexOrThrow(_stmt, "documentOrder")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfTotalPages: Int = getColumnIndexOrThrow(_stmt, "totalPages")
        val _columnIndexOfReplacingDocumentId: Int = getColumnIndexOrThrow(_stmt, "replacingDocumentId")
        val _columnIndexOfIsReplacingDocument: Int = getColumnIndexOrThrow(_stmt, "isReplacingDocument")
        val _columnIndexOfDeleteAndReplace: Int = getColumnIndexOrThrow(_stmt, "deleteAndReplace")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _result: MutableList<DatabaseUploadDocumentModel> = mutableListOf()
        // Collects every matching row in documentOrder order. An empty result gives an empty list,
        // not null.
        while (_stmt.step()) {
          val _item: DatabaseUploadDocumentModel
          val _tmpLocalId: String
          _tmpLocalId = _stmt.getText(_columnIndexOfLocalId)
          val _tmpDocumentId: String
          _tmpDocumentId = _stmt.getText(_columnIndexOfDocumentId)
          val _tmpDocumentName: String
          _tmpDocumentName = _stmt.getText(_columnIndexOfDocumentName)
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpDocumentSize: Long
          _tmpDocumentSize = _stmt.getLong(_columnIndexOfDocumentSize)
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpFileType: String
          _tmpFileType = _stmt.getText(_columnIndexOfFileType)
          val _tmpUriString: String?
          if (_stmt.isNull(_columnIndexOfUriString)) {
            _tmpUriString = null
          } else {
            _tmpUriString = _stmt.getText(_columnIndexOfUriString)
          }
          val _tmpDocumentOrder: Int
          _tmpDocumentOrder = _stmt.getLong(_columnIndexOfDocumentOrder).toInt()
          val _tmpPassword: String?
          if (_stmt.isNull(_columnIndexOfPassword)) {
            _tmpPassword = null
          } else {
            _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          }
          val _tmpTotalPages: Int
          _tmpTotalPages = _stmt.getLong(_columnIndexOfTotalPages).toInt()
          val _tmpReplacingDocumentId: String
          _tmpReplacingDocumentId = _stmt.getText(_columnIndexOfReplacingDocumentId)
          val _tmpIsReplacingDocument: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsReplacingDocument).toInt()
          _tmpIsReplacingDocument = _tmp != 0
          val _tmpDeleteAndReplace: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDeleteAndReplace).toInt()
          _tmpDeleteAndReplace = _tmp_1 != 0
          val _tmpErrorMessage: String
          _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          _item = DatabaseUploadDocumentModel(_tmpLocalId,_tmpDocumentId,_tmpDocumentName,_tmpThumbnail,_tmpDocumentSize,_tmpProgress,_tmpStatus,_tmpFileType,_tmpUriString,_tmpDocumentOrder,_tmpPassword,_tmpTotalPages,_tmpReplacingDocumentId,_tmpIsReplacingDocument,_tmpDeleteAndReplace,_tmpErrorMessage)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Returns every row ordered by documentOrder as a one-time blocking read. An empty table gives
   * an empty list.
   */
  public override fun getAll(): List<DatabaseUploadDocumentModel> {
    val _sql: String = "SELECT * FROM uploaddocument ORDER BY documentOrder"
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
        val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
        val _columnIndexOfDocumentName: Int = getColumnIndexOrThrow(_stmt, "documentName")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfDocumentSize: Int = getColumnIndexOrThrow(_stmt, "documentSize")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "fileType")
        val _columnIndexOfUriString: Int = getColumnIndexOrThrow(_stmt, "uriString")
        val _columnIndexOfDocumentOrder: Int = getColumnIndexOrThrow(_stmt, "documentOrder")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfTotalPages: Int = getColumnIndexOrThrow(_stmt, "totalPages")
        val _columnIndexOfReplacingDocumentId: Int = getColumnIndexOrThrow(_stmt, "replacingDocumentId")
        val _columnIndexOfIsReplacingDocument: Int = getColumnIndexOrThrow(_stmt, "isReplacingDocument")
        val _columnIndexOfDeleteAndReplace: Int = getColumnIndexOrThrow(_stmt, "deleteAndReplace")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _result: MutableList<DatabaseUploadDocumentModel> = mutableListOf()
        // The per-row mapping is identical to the other model queries, so a column change must be
        // made in each of them and in both adapters.
        while (_stmt.step()) {
          val _item: DatabaseUploadDocumentModel
          val _tmpLocalId: String
          _tmpLocalId = _stmt.getText(_columnIndexOfLocalId)
          val _tmpDocumentId: String
          _tmpDocumentId = _stmt.getText(_columnIndexOfDocumentId)
          val _tmpDocumentName: String
          _tmpDocumentName = _stmt.getText(_columnIndexOfDocumentName)
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpDocumentSize: Long
          _tmpDocumentSize = _stmt.getLong(_columnIndexOfDocumentSize)
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpFileType: String
          _tmpFileType = _stmt.getText(_columnIndexOfFileType)
          val _tmpUriString: String?
          if (_stmt.isNull(_columnIndexOfUriString)) {
            _tmpUriString = null
          } else {
            _tmpUriString = _stmt.getText(_columnIndexOfUriString)
          }
          val _tmpDocumentOrder: Int
          _tmpDocumentOrder = _stmt.getLong(_columnIndexOfDocumentOrder).toInt()
          val _tmpPassword: String?
          if (_stmt.isNull(_columnIndexOfPassword)) {
            _tmpPassword = null
          } else {
            _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          }
          val _tmpTotalPages: Int
          _tmpTotalPages = _stmt.getLong(_columnIndexOfTotalPages).toInt()
          val _tmpReplacingDocumentId: String
          _tmpReplacingDocumentId = _stmt.getText(_columnIndexOfReplacingDocumentId)
          val _tmpIsReplacingDocument: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsReplacingDocument).toInt()
          _tmpIsReplacingDocument = _tmp != 0
          val _tmpDeleteAndReplace: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDeleteAndReplace).toInt()
          _tmpDeleteAndReplace = _tmp_1 != 0
          val _tmpErrorMessage: String
          _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          _item = DatabaseUploadDocumentModel(_tmpLocalId,_tmpDocumentId,_tmpDocumentName,_tmpThumbnail,_tmpDocumentSize,_tmpProgress,_tmpStatus,_tmpFileType,_tmpUriString,_tmpDocumentOrder,_tmpPassword,_tmpTotalPages,_tmpReplacingDocumentId,_tmpIsReplacingDocument,_tmpDeleteAndReplace,_tmpErrorMessage)
          _result.add(_item)
        }
        _result
      }
    }
  }
}
