/*
 * Binds a DatabaseRequestFolder to an INSERT into the Folder table and serves as the insert half
 * of the folder upsert.
 */
package com.zoho.sign.sdk.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class FolderInsertAdapter: EntityInsertAdapter<DatabaseRequestFolder>() {
    override fun createQuery(): String = "INSERT INTO `Folder` (`folderName`,`folderId`) VALUES (?,?)"

    override fun bind(
        statement: SQLiteStatement,
        entity: DatabaseRequestFolder
    ) {
        val _tmpFolderName: String? = entity.folderName
        // A null folderName is stored as SQL NULL.
        if (_tmpFolderName == null) {
            statement.bindNull(1)
        } else {
            statement.bindText(1, _tmpFolderName)
        }
        statement.bindText(2, entity.folderId)
    }

}
