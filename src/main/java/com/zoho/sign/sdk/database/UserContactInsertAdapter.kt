/*
 * Binds one DatabaseUserContact into an INSERT OR REPLACE of its four UserContact columns.
 */
package com.zoho.sign.sdk.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal class UserContactInsertAdapter() : EntityInsertAdapter<DatabaseUserContact>() {
  /**
   * OR REPLACE deletes any existing row that clashes on a unique key and writes the new one in its
   * place, instead of failing.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `UserContact` (`email`,`name`,`phoneNumber`,`isSelected`) VALUES (?,?,?,?)"

  /**
   * email binds as non-null text. name and phoneNumber bind SQL NULL when null, and isSelected
   * binds 1 for true or 0 for false.
   */
  protected override fun bind(statement: SQLiteStatement, entity: DatabaseUserContact) {
    statement.bindText(1, entity.email)
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpName)
    }
    val _tmpPhoneNumber: String? = entity.phoneNumber
    if (_tmpPhoneNumber == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpPhoneNumber)
    }
    val _tmp: Int = if (entity.isSelected) 1 else 0
    statement.bindLong(4, _tmp.toLong())
  }
}
