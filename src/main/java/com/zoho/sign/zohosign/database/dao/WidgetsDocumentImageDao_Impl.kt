/*
 * Stores widget document images as strings keyed by imageId, each with a pending-request flag, and
 * implements the DAO through Room. Writes run through performBlocking on a writable connection
 * inside a transaction. The single read uses a read-only connection. Upserts go through one
 * adapter that first tries the INSERT statement and, on a unique-constraint conflict, runs the
 * UPDATE statement instead. Booleans are stored as integers 1 and 0, and the delete query compares
 * against the same encoding.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.zoho.sign.zohosign.database.model.DatabaseWidgetsDocumentImage
import kotlin.reflect.KClass

internal class WidgetsDocumentImageDao_Impl(
  __db: RoomDatabase,
) : WidgetsDocumentImageDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Both statements bind columns in the same order: 1 imageId, 2 imageString, 3 isPendingRequest.
   */
  private val __upsertAdapterOfDatabaseWidgetsDocumentImage: EntityUpsertAdapter<DatabaseWidgetsDocumentImage> = EntityUpsertAdapter<DatabaseWidgetsDocumentImage>(object : EntityInsertAdapter<DatabaseWidgetsDocumentImage>() {
    protected override fun createQuery(): String = "INSERT INTO `WidgetsDocumentImage` (`imageId`,`imageString`,`isPendingRequest`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseWidgetsDocumentImage) {
      statement.bindText(1, entity.imageId)
      val _tmpImageString: String? = entity.imageString
      // A null imageString is stored as SQL NULL rather than as text.
      if (_tmpImageString == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpImageString)
      }
      // true becomes 1 and false becomes 0, the values deleteWidgetsDocumentImage matches on.
      val _tmp: Int = if (entity.isPendingRequest) 1 else 0
      statement.bindLong(3, _tmp.toLong())
    }
  }, object : EntityDeleteOrUpdateAdapter<DatabaseWidgetsDocumentImage>() {
    protected override fun createQuery(): String = "UPDATE `WidgetsDocumentImage` SET `imageId` = ?,`imageString` = ?,`isPendingRequest` = ? WHERE `imageId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseWidgetsDocumentImage) {
      statement.bindText(1, entity.imageId)
      val _tmpImageString: String? = entity.imageString
      if (_tmpImageString == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpImageString)
      }
      val _tmp: Int = if (entity.isPendingRequest) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      // Parameter 4 is the WHERE key, so the row is found by imageId and its imageId is rewritten
      // to the same value.
      statement.bindText(4, entity.imageId)
    }
  })

  public override fun deleteWidgetsDocumentImage(isForPendingRequest: Boolean) {
    // The arguments are isReadOnly = false and inTransaction = true.
    performBlocking(__db, false, true, { _connection ->
      val _sql: String = "DELETE FROM WidgetsDocumentImage WHERE isPendingRequest = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: Int = if (isForPendingRequest) 1 else 0
        _stmt.bindLong(1, _tmp.toLong())
        _stmt.step()
      } finally {
        // Closing in finally releases the statement even when binding or stepping throws.
        _stmt.close()
      }
    })
  }

  public override fun getImageStringFromWidgetsDocumentImage(imageID: String): String? {
    // Runs read-only and outside a transaction.
    val _result: String? = performBlocking(__db, true, false, { _connection ->
      val _sql: String = "SELECT imageString FROM WidgetsDocumentImage WHERE imageId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, imageID)
        val _result_1: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result_1 = _tmp
        } else {
          _result_1 = null
        }
        _result_1
      } finally {
        _stmt.close()
      }
    })
    return _result
  }

  public override fun upsertWidgetsDocumentImageList(widgetsDocumentImageList: List<DatabaseWidgetsDocumentImage>) {
    performBlocking(__db, false, true, { _connection ->
      __upsertAdapterOfDatabaseWidgetsDocumentImage.upsert(_connection, widgetsDocumentImageList)
    })
  }

  public companion object {
    /**
     * No type converters are needed because every column maps directly to text or an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
