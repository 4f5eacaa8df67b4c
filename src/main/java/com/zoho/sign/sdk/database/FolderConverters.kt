package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.g_2
import androidx.room.i_2
import androidx.room.k_2
import kotlin.reflect.KClass

/**
 * Implements RequestTypeDao over the `Type` table. typeId is always bound and read as a plain
 * value, never checked for null.
 */
internal class FolderConverters(
    private val database: RoomDatabase,
) : RequestTypeDao {
    companion object {
        /**
         * No type converters are needed because every column is bound and read as a string.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * Pairs an INSERT with an UPDATE that matches rows on typeId.
     */
    private val upsertionAdapter = k_2<DatabaseRequestType>(
        object : i_2<DatabaseRequestType>() {
            override fun createQuery(): String {
                return "INSERT INTO `Type` (`typeDescription`,`typeName`,`typeId`) VALUES (?,?,?)"
            }

            // Placeholders 1 and 2 receive a null binding when the field is null; typeId is bound
            // as it is.
            override fun bind(statement: u6.d_2, entity: DatabaseRequestType) {
                if (entity.typeDescription == null) {
                    statement.u(1)
                } else {
                    statement.Q(1, entity.typeDescription)
                }
                if (entity.typeName == null) {
                    statement.u(2)
                } else {
                    statement.Q(2, entity.typeName)
                }

                statement.Q(3, entity.typeId)
            }
        },
        object : g_2<DatabaseRequestType>() {
            override fun createQuery(): String {
                return "UPDATE `Type` SET `typeDescription` = ?,`typeName` = ?,`typeId` = ? WHERE `typeId` = ?"
            }

            override fun bind(statement: u6.d_2, entity: DatabaseRequestType) {
                if (entity.typeDescription == null) {
                    statement.u(1)
                } else {
                    statement.Q(1, entity.typeDescription)
                }
                if (entity.typeName == null) {
                    statement.u(2)
                } else {
                    statement.Q(2, entity.typeName)
                }
                statement.Q(3, entity.typeId)
                // The fourth placeholder repeats typeId for the WHERE clause. An update therefore
                // rewrites only the row with the entity's own key and can never change a typeId.
                statement.Q(4, entity.typeId)
            }
        }
    )

    override fun insertAll(typeList: List<DatabaseRequestType>) {
        p6.b_2.e(
            database,
            false,
            true,
            { connection -> insertTypesInTransaction(typeList, connection) }
        )
    }

    override fun getAll(): List<DatabaseRequestType> {
        return p6.b_2.e(
            database,
            true,
            false,
            { connection -> queryAllTypes("SELECT * FROM type", connection) }
        )
    }

    /**
     * Uses the same row mapping as queryAllTypes. The lowercase table name still matches `Type`
     * because SQLite ignores case in table names.
     */
    override fun observeAll(): LiveData<List<DatabaseRequestType>> {
        return database.invalidationTracker.m(
            arrayOf("type"),
            false,
            { connection -> queryAllTypesLive("SELECT * FROM type", connection) }
        )
    }

    override fun delete(){
        p6.b_2.e(
            database,
            false,
            true,
            {connection -> executeStatement("DELETE FROM type", connection) }
        )
    }

    private fun insertTypesInTransaction(
        typeList: List<DatabaseRequestType>,
        connection: u6.b_2
    ) {
        upsertionAdapter.b(connection, typeList)
    }

    override fun deleteAndInsert(types: List<DatabaseRequestType>) {
        p6.b_2.e(
            database,
            false,
            true,
            {connection -> runDeleteAndInsert(types, connection)}
        )
    }

    // Runs the interface's default implementation inside the transaction.
    private fun runDeleteAndInsert(
        types: List<DatabaseRequestType>,
        connection: u6.b_2
    ){
        super.deleteAndInsert(types)
    }

    private fun queryAllTypes(query: String, connection: u6.b_2): List<DatabaseRequestType> {
        val statement = connection.x1(query)
        try {
            // Column positions are looked up by name once, before the loop, so the column order of
            // SELECT * does not matter.
            val typeDescriptionColumn = p6.k_2.c(statement, "typeDescription")
            val typeNameColumn = p6.k_2.c(statement, "typeName")
            val typeIdColumn = p6.k_2.c(statement, "typeId")
            val results = mutableListOf<DatabaseRequestType>()
            while (statement.u1()) {
                // Nullable columns are checked with isNull first, while typeId is read directly.
                results.add(
                    DatabaseRequestType(
                        typeDescription = if (statement.isNull(typeDescriptionColumn)) null else statement.c1(typeDescriptionColumn),
                        typeName = if (statement.isNull(typeNameColumn)) null else statement.c1(typeNameColumn),
                        typeId = statement.c1(typeIdColumn)
                    )
                )
            }
            // An empty table gives an empty list.
            return results
        } finally {
            // Closed even when mapping a row throws.
            statement.close()
        }
    }

    private fun queryAllTypesLive(query: String, connection: u6.b_2): List<DatabaseRequestType> {
        val statement = connection.x1(query)
        try {
            val typeDescriptionColumn = p6.k_2.c(statement, "typeDescription")
            val typeNameColumn = p6.k_2.c(statement, "typeName")
            val typeIdColumn = p6.k_2.c(statement, "typeId")
            val results = mutableListOf<DatabaseRequestType>()
            while (statement.u1()) {
                results.add(
                    DatabaseRequestType(
                        typeDescription = if (statement.isNull(typeDescriptionColumn)) null else statement.c1(typeDescriptionColumn),
                        typeName = if (statement.isNull(typeNameColumn)) null else statement.c1(typeNameColumn),
                        typeId = statement.c1(typeIdColumn)
                    )
                )
            }
            return results
        } finally {
            statement.close()
        }
    }

    private fun executeStatement(query: String, connection: u6.b_2) {
        val statement = connection.x1(query)
        try {
            // A single step runs the DELETE, and there are no rows to read.
            statement.u1()
        } finally {
            statement.close()
        }
    }
}
