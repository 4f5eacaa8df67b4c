/*
 * Binds one DatabaseUploadDocumentModel into a plain INSERT of all sixteen UploadDocument columns,
 * and serves as the insert half of the upsert adapter used by UploadDocumentDaoImpl.
 */
package com.zoho.sign.sdk.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal class UploadDocumentInsertAdapter() : EntityInsertAdapter<DatabaseUploadDocumentModel>() {
  /**
   * There is no conflict clause, so a row that clashes with an existing unique key makes this
   * statement fail. The upsert adapter relies on that failure to switch to the update.
   */
  protected override fun createQuery(): String =
      "INSERT INTO `UploadDocument` (`localId`,`documentId`,`documentName`,`thumbnail`,`documentSize`,`progress`,`status`,`fileType`,`uriString`,`documentOrder`,`password`,`totalPages`,`replacingDocumentId`,`isReplacingDocument`,`deleteAndReplace`,`errorMessage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Parameters 1–16 follow the column order written in createQuery. thumbnail, uriString and
   * password bind SQL NULL when null. The two flags bind 1 for true and 0 for false, which matches
   * the != 0 read in the DAO.
   */
  protected override fun bind(statement: SQLiteStatement, entity: DatabaseUploadDocumentModel) {
    statement.bindText(1, entity.localId)
    statement.bindText(2, entity.documentId)
    statement.bindText(3, entity.documentName)
    val _tmpThumbnail: String? = entity.thumbnail
    if (_tmpThumbnail == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpThumbnail)
    }
    statement.bindLong(5, entity.documentSize)
    statement.bindLong(6, entity.progress.toLong())
    statement.bindText(7, entity.status)
    statement.bindText(8, entity.fileType)
    val _tmpUriString: String? = entity.uriString
    if (_tmpUriString == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpUriString)
    }
    statement.bindLong(10, entity.documentOrder.toLong())
    val _tmpPassword: String? = entity.password
    if (_tmpPassword == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpPassword)
    }
    statement.bindLong(12, entity.totalPages.toLong())
    statement.bindText(13, entity.replacingDocumentId)
    val _tmp: Int = if (entity.isReplacingDocument) 1 else 0
    statement.bindLong(14, _tmp.toLong())
    val _tmp_1: Int = if (entity.deleteAndReplace) 1 else 0
    statement.bindLong(15, _tmp_1.toLong())
    statement.bindText(16, entity.errorMessage)
  }
}
