/*
 * Implements RequestTypeDao over the `Type` table using Room's connection-based API. Writes and
 * deletes run through performBlocking in a writable transaction, while getAll runs a read-only
 * query. observeAll hands the same row mapping to the invalidation tracker, so observers get a
 * fresh list whenever the table changes. Inserts go through one upsert adapter that pairs an
 * INSERT with an UPDATE keyed on typeId. SQL here names the table `type` while the adapters name
 * `Type`; SQLite table names are case-insensitive, so both reach the same table.
 */
package com.zoho.sign.sdk.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/**
 * Holds the RoomDatabase that supplies both the connections for performBlocking and the
 * invalidation tracker for observeAll.
 */
internal class FolderConverters(
    private val database: RoomDatabase,
) : RequestTypeDao {
    companion object {
        /**
         * The empty list means this DAO needs no type converters, since every column is plain
         * text.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * Room's upsert first runs the INSERT for each entity and, on a unique-key conflict, falls
     * back to the UPDATE. A row with an existing typeId is therefore overwritten in place rather
     * than failing or duplicating.
     */
    private val upsertionAdapter = EntityUpsertAdapter<DatabaseRequestType>(
        object : EntityInsertAdapter<DatabaseRequestType>() {
            override fun createQuery(): String {
                return "INSERT INTO `Type` (`typeDescription`,`typeName`,`typeId`) VALUES (?,?,?)"
            }

            override fun bind(statement: SQLiteStatement, entity: DatabaseRequestType) {
                // Description and name are nullable, so a null must be bound explicitly as SQL
                // NULL.
                if (entity.typeDescription == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, entity.typeDescription!!)
                }
                if (entity.typeName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, entity.typeName!!)
                }

                // typeId is bound unconditionally, so the model treats it as non-null and it acts
                // as the key.
                statement.bindText(3, entity.typeId)
            }
        },
        object : EntityDeleteOrUpdateAdapter<DatabaseRequestType>() {
            override fun createQuery(): String {
                return "UPDATE `Type` SET `typeDescription` = ?,`typeName` = ?,`typeId` = ? WHERE `typeId` = ?"
            }

            override fun bind(statement: SQLiteStatement, entity: DatabaseRequestType) {
                if (entity.typeDescription == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, entity.typeDescription!!)
                }
                if (entity.typeName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, entity.typeName!!)
                }
                // typeId fills both the SET value at position 3 and the WHERE key at position 4.
                // The matched row keeps its id, and only the description and name change.
                statement.bindText(3, entity.typeId)
                statement.bindText(4, entity.typeId)
            }
        }
    )

    override fun insertAll(typeList: List<DatabaseRequestType>) {
        // The flags are read-only false and in-transaction true, so all rows of one call are
        // written together or not at all.
        performBlocking(
            database,
            false,
            true,
            { connection -> insertTypesInTransaction(typeList, connection) }
        )
    }

    override fun getAll(): List<DatabaseRequestType> {
        // The flags are read-only true and no transaction, since a single SELECT needs no write
        // lock.
        return performBlocking(
            database,
            true,
            false,
            { connection -> queryAllTypes("SELECT * FROM type", connection) }
        )
    }

    override fun observeAll(): LiveData<List<DatabaseRequestType>> {
        // The tracker re-runs the query whenever `type` is invalidated. The false argument means
        // the query is not wrapped in a transaction.
        return database.invalidationTracker.createLiveData(
            arrayOf("type"),
            false,
            { connection -> queryAllTypesLive("SELECT * FROM type", connection) }
        )
    }

    override fun delete(){
        // Removes every row but keeps the table. It runs as a writable transaction, like the other
        // writes.
        performBlocking(
            database,
            false,
            true,
            {connection -> executeStatement("DELETE FROM type", connection) }
        )
    }

    private fun insertTypesInTransaction(
        typeList: List<DatabaseRequestType>,
        connection: SQLiteConnection
    ) {
        upsertionAdapter.upsert(connection, typeList)
    }

    override fun deleteAndInsert(types: List<DatabaseRequestType>) {
        // Wraps the interface's default delete-and-insert in one writable transaction.
        performBlocking(
            database,
            false,
            true,
            {connection -> runDeleteAndInsert(types, connection)}
        )
    }

    // Runs the interface's default implementation inside the transaction.
    private fun runDeleteAndInsert(
        types: List<DatabaseRequestType>,
        connection: SQLiteConnection
    ){
        super.deleteAndInsert(types)
    }

    private fun queryAllTypes(query: String, connection: SQLiteConnection): List<DatabaseRequestType> {
        val statement = connection.prepare(query)
        try {
            // Column indices are looked up by name, so a missing column throws before any row is
            // read.
            val typeDescriptionColumn = getColumnIndexOrThrow(statement, "typeDescription")
            val typeNameColumn = getColumnIndexOrThrow(statement, "typeName")
            val typeIdColumn = getColumnIndexOrThrow(statement, "typeId")
            val results = mutableListOf<DatabaseRequestType>()
            // Each step advances one row; an empty table leaves the loop at once and returns an
            // empty list.
            while (statement.step()) {
                results.add(
                    DatabaseRequestType(
                        typeDescription = if (statement.isNull(typeDescriptionColumn)) null else statement.getText(typeDescriptionColumn),
                        typeName = if (statement.isNull(typeNameColumn)) null else statement.getText(typeNameColumn),
                        typeId = statement.getText(typeIdColumn)
                    )
                )
            }
            return results
        } finally {
            // The finally block closes the prepared statement even when column lookup or reading
            // throws.
            statement.close()
        }
    }

    /**
     * Uses the same mapping as queryAllTypes but is invoked by the LiveData source on each
     * invalidation.
     */
    private fun queryAllTypesLive(query: String, connection: SQLiteConnection): List<DatabaseRequestType> {
        val statement = connection.prepare(query)
        try {
            val typeDescriptionColumn = getColumnIndexOrThrow(statement, "typeDescription")
            val typeNameColumn = getColumnIndexOrThrow(statement, "typeName")
            val typeIdColumn = getColumnIndexOrThrow(statement, "typeId")
            val results = mutableListOf<DatabaseRequestType>()
            while (statement.step()) {
                results.add(
                    DatabaseRequestType(
                        typeDescription = if (statement.isNull(typeDescriptionColumn)) null else statement.getText(typeDescriptionColumn),
                        typeName = if (statement.isNull(typeNameColumn)) null else statement.getText(typeNameColumn),
                        typeId = statement.getText(typeIdColumn)
                    )
                )
            }
            return results
        } finally {
            statement.close()
        }
    }

    private fun executeStatement(query: String, connection: SQLiteConnection) {
        val statement = connection.prepare(query)
        try {
            // A DELETE yields no rows, so one step executes it fully.
            statement.step()
        } finally {
            statement.close()
        }
    }
}
