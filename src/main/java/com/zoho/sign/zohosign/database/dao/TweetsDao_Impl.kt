/*
 * Implements TweetsDao for the databaseTweet table with suspending calls. Reads map each row to a
 * DatabaseTweet by column name. Saving goes through an upsert adapter that inserts and falls back
 * to an UPDATE keyed on id, and clearing runs one DELETE. deleteAndInsertTweets wraps the
 * interface's default body in a suspending transaction so its delete and insert share it.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase

import com.zoho.sign.zohosign.database.model.DatabaseTweet

import kotlin.reflect.KClass

import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

@Suppress(names = arrayOf("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "RedundantVisibilityModifier", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantSpreadOperator", "SpellCheckingInspection"))
public class TweetsDao_Impl(
  __db: RoomDatabase,
) : TweetsDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfDatabaseTweet: EntityUpsertAdapter<DatabaseTweet>
  init {
    this.__db = __db
    // Three placeholders are bound in column order, and an insert that conflicts makes the adapter
    // run the UPDATE below instead.
    this.__upsertAdapterOfDatabaseTweet = EntityUpsertAdapter<DatabaseTweet>(object : EntityInsertAdapter<DatabaseTweet>() {
      protected override fun createQuery(): String = "INSERT INTO `databaseTweet` (`createdAt`,`id`,`tweet`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseTweet) {
        statement.bindText(1, entity.createdAt)
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.tweet)
      }
    }, object : EntityDeleteOrUpdateAdapter<DatabaseTweet>() {
      protected override fun createQuery(): String = "UPDATE `databaseTweet` SET `createdAt` = ?,`id` = ?,`tweet` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseTweet) {
        statement.bindText(1, entity.createdAt)
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.tweet)
        // The fourth placeholder is the WHERE key, so an existing tweet with the same id has its
        // createdAt and tweet replaced.
        statement.bindText(4, entity.id)
      }
    })
  }

  public override suspend fun getTweets(): List<DatabaseTweet> {
    val _sql: String = "SELECT * FROM databaseTweet"
    // Read-only and outside a transaction; an empty table yields an empty list.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTweet: Int = getColumnIndexOrThrow(_stmt, "tweet")
        val _result: MutableList<DatabaseTweet> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseTweet
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTweet: String
          _tmpTweet = _stmt.getText(_columnIndexOfTweet)
          _item = DatabaseTweet(_tmpCreatedAt,_tmpId,_tmpTweet)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the upsert in a write transaction, so the whole list is stored or none of it.
   */
  public override suspend fun insert(tweets: List<DatabaseTweet>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfDatabaseTweet.upsert(_connection, tweets)
  }

  /**
   * Calls the default body in TweetsDao, whose deleteTweets and insert calls join this
   * transaction, so a failure in insert also undoes the delete.
   */
  public override suspend fun deleteAndInsertTweets(tweets: List<DatabaseTweet>): Unit = performInTransactionSuspending(__db) {
    super@TweetsDao_Impl.deleteAndInsertTweets(tweets)
  }

  public override suspend fun deleteTweets(): Unit {
    val _sql: String = "DELETE FROM databaseTweet"
    // Deletes all rows in one step, and the statement is closed in finally even if step throws.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
