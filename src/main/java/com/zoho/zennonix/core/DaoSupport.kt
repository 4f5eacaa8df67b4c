package com.zoho.zennonix.core

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.concurrent.Callable

/**
 * Shared plumbing of the hand-written DAO implementations: writes run in one transaction on
 * Room's transaction executor, reads on its query executor; every value is bound as a parameter.
 */
internal suspend fun <T> RoomDatabase.write(block: () -> T): T =
    CoroutinesRoom.execute(this, true, Callable { runInTransaction(Callable { block() }) })

internal suspend fun <T> RoomDatabase.read(sql: String, args: Array<Any?>, map: (Cursor) -> T): T =
    CoroutinesRoom.execute(this, false, Callable {
        query(SimpleSQLiteQuery(sql, args)).use(map)
    })

/** Runs one statement and returns the changed row count, or the new row id when [insert] is set. */
internal fun RoomDatabase.exec(sql: String, args: Array<Any?>, insert: Boolean = false): Long {
    val statement = compileStatement(sql)
    try {
        SimpleSQLiteQuery.bind(statement, args)
        return if (insert) statement.executeInsert() else statement.executeUpdateDelete().toLong()
    } finally {
        statement.close()
    }
}

/** "?,?,?" for an IN list of [count] items. */
internal fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")

internal fun <T> Cursor.mapRows(row: (Cursor) -> T): List<T> {
    val list = ArrayList<T>(count)
    while (moveToNext()) list.add(row(this))
    return list
}

internal fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))
internal fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))
internal fun Cursor.text(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
