/*
 * Implements RecentColorsDao on top of a RoomDatabase. An insert adapter writes rows with INSERT
 * OR REPLACE. A LiveData query re-runs whenever the recentcolors table is invalidated. Both paths
 * share one HashMapTypeConverter, which turns the color map into a text column and back again.
 */
package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase

import com.zoho.sign.sdk.database.typeconverter.HashMapTypeConverter
import com.zoho.sign.sdk.profile.entity.DatabaseRecentColors

import kotlin.reflect.KClass

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteStatement

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal class RecentColorsDaoImpl(
private val __db: RoomDatabase
) : RecentColorsDao {
private val __insertAdapterOfDatabaseRecentColors: EntityInsertAdapter<DatabaseRecentColors>

private val __mapTypeConverter: HashMapTypeConverter = HashMapTypeConverter()
init {
        this.__insertAdapterOfDatabaseRecentColors = object : EntityInsertAdapter<DatabaseRecentColors>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `RecentColors` (`columnNo`,`profileRecentColorMap`) VALUES (?,?)"

            // Positions 1 and 2 follow the column order in createQuery, so columnNo and the
            // serialized map must stay in that order.
            protected override fun bind(statement: SQLiteStatement, entity: DatabaseRecentColors) {
                statement.bindLong(1, entity.columnNo.toLong())
                val _tmp: String? = __mapTypeConverter.mapToString(entity.profileRecentColorMap)
                // A null string from the converter is stored as SQL NULL instead of text.
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmp)
                }
            }
        }
    }

    override fun observeRecentColors(): LiveData<DatabaseRecentColors?> {
        val _sql: String = "SELECT * FROM recentcolors"
        // Naming the table registers the query with the invalidation tracker, so observers get a
        // fresh result after writes to recentcolors. The false argument means the query does not
        // run inside a transaction.
        return __db.invalidationTracker.createLiveData(arrayOf("recentcolors"), false, { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfColumnNo: Int = getColumnIndex(_stmt, "columnNo")
                val _columnIndexOfProfileRecentColorMap: Int = getColumnIndex(_stmt, "profileRecentColorMap")
                val _result: DatabaseRecentColors?
                if (_stmt.step()) {
                    val _tmpColumnNo: Int
                    _tmpColumnNo = _stmt.getLong(_columnIndexOfColumnNo).toInt()
                    val _tmpProfileRecentColorMap: Map<Int, Int>?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfProfileRecentColorMap)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfProfileRecentColorMap)
                    }
                    // A NULL column passes through the converter. The resulting map is copied into
                    // a new mutable map for the entity, and a null map stays null.
                    val _tmp_1: Map<Int, Int>? = __mapTypeConverter.stringToMap(_tmp)
                    _tmpProfileRecentColorMap = _tmp_1
                    _result = DatabaseRecentColors(_tmpColumnNo, _tmpProfileRecentColorMap?.toMutableMap())
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing the statement in finally releases it even if reading a column throws.
                _stmt.close()
            }
        })
    }

    public companion object {
        /**
         * Returns an empty list, so callers supply no extra converters; this class creates its
         * HashMapTypeConverter itself.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
