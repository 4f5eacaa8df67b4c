/*
 * Implements UserContactDao on Room's connection API. Its single operation clears the usercontact
 * table in a blocking, writable transaction.
 */
package com.zoho.sign.sdk.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class UserContactDaoImpl(
  __db: RoomDatabase,
) : UserContactDao {
  private val __db: RoomDatabase

  /**
   * Insert adapter for DatabaseUserContact rows, created once when the DAO is constructed.
   */
  private val __insertionAdapterOfUserContactInsertAdapter: EntityInsertAdapter<DatabaseUserContact>

  init {
    this.__db = __db
    this.__insertionAdapterOfUserContactInsertAdapter = UserContactInsertAdapter()
  }

  public companion object {
    /**
     * Returns an empty list, because the contact columns need no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  /**
   * Deletes every row of usercontact, the same table as `UserContact` because SQLite ignores case
   * in table names. An empty table raises no error.
   */
  public override fun delete() {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM usercontact"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }
}
