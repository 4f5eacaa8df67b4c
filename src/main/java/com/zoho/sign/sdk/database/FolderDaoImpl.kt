/*
 * Reads and writes request-folder rows in one table through Room. Writes upsert through
 * FolderInsertAdapter and FolderUpdateAdapter, so an existing folderId is rewritten rather than
 * duplicated. Reads map folderName, which may be NULL, and folderId into DatabaseRequestFolder.
 * observeFolders gives LiveData that the invalidation tracker refreshes, while getFolders,
 * countFolders and delete block the calling thread.
 */
package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import kotlin.reflect.KClass

class FolderDaoImpl(
    private val db: RoomDatabase
):RequestFolderDao {
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * Each folder is inserted first, and on a unique-key conflict the row matched by folderId is
     * updated; the table name Folder in the adapters and folder in the queries refer to the same
     * table because SQLite ignores case in names.
     */
    private val adapter = EntityUpsertAdapter<DatabaseRequestFolder>(
        /* insertionAdapter = */
        FolderInsertAdapter(),
        /* updateAdapter = */
        FolderUpdateAdapter(),
    )

    override fun insertFolders(folderList: List<DatabaseRequestFolder>) {
        // All folders in the list are upserted in one write transaction, so a failure rolls back
        // the whole batch.
        performBlocking(db, false, true) { _connection ->
            adapter.upsert(_connection, folderList)
        }
    }

    override fun observeFolders(): LiveData<List<DatabaseRequestFolder>> {
        // Runs the SELECT again whenever the folder table is invalidated, for example after
        // insertFolders or delete.
        return db.invalidationTracker.createLiveData(arrayOf<String>("folder"), false) { _connection ->
            val _sql: String = "SELECT * FROM folder"
            _connection.prepare(_sql).use { _stmt ->
              val _columnIndexOfFolderName: Int = getColumnIndexOrThrow(_stmt, "folderName")
              val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
              val _result: MutableList<DatabaseRequestFolder> = mutableListOf()
              while (_stmt.step()) {
                val _item: DatabaseRequestFolder
                val _tmpFolderName: String?
                if (_stmt.isNull(_columnIndexOfFolderName)) {
                  _tmpFolderName = null
                } else {
                  _tmpFolderName = _stmt.getText(_columnIndexOfFolderName)
                }
                val _tmpFolderId: String
                _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
                _item = DatabaseRequestFolder(folderName = _tmpFolderName, folderId = _tmpFolderId)
                _result.add(_item)
              }
              _result
            }
        }
    }

    override fun getFolders(): List<DatabaseRequestFolder> {
        // A one-shot, read-only blocking query with the same mapping as observeFolders; an empty
        // table returns an empty list.
        return performBlocking(db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM folder"
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfFolderName: Int = getColumnIndexOrThrow(_stmt, "folderName")
                val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
                val _result: MutableList<DatabaseRequestFolder> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DatabaseRequestFolder
                    val _tmpFolderName: String?
                    if (_stmt.isNull(_columnIndexOfFolderName)) {
                        _tmpFolderName = null
                    } else {
                        _tmpFolderName = _stmt.getText(_columnIndexOfFolderName)
                    }
                    val _tmpFolderId: String
                    _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
                    _item = DatabaseRequestFolder(folderName = _tmpFolderName, folderId = _tmpFolderId)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    override fun countFolders(): Int {
        return performBlocking(db, true, false) { _connection ->
            val _sql: String = "SELECT COUNT(folderId) from folder"
            _connection.prepare(_sql).use { _stmt ->
                val _result: Int
                // COUNT always returns exactly one row, so step succeeds and column 0 holds the
                // number of rows with a non-null folderId; the else branch returning 0 is only a
                // fallback.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            }
        }
    }

    override fun delete() {

        // Removes every folder row in a write transaction; observers of observeFolders then
        // receive an empty list.
        return performBlocking(db, false, true) { _connection ->
            val _sql: String = "DELETE FROM folder"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    }
}
