/*
 * Binds a DatabaseRequestFolder to an UPDATE of the Folder row whose folderId matches, and is used
 * when the insert half of the folder upsert conflicts.
 */
package com.zoho.sign.sdk.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class FolderUpdateAdapter: EntityDeleteOrUpdateAdapter<DatabaseRequestFolder>() {
    override fun createQuery(): String ="UPDATE `Folder` SET `folderName` = ?,`folderId` = ? WHERE `folderId` = ?"

    override fun bind(
        statement: SQLiteStatement,
        entity: DatabaseRequestFolder
    ) {
        val _tmpFolderName: String? = entity.folderName
        if (_tmpFolderName == null) {
            statement.bindNull(1)
        } else {
            statement.bindText(1, _tmpFolderName)
        }
        statement.bindText(2, entity.folderId)
        // folderId fills both the SET and the WHERE placeholder, so the row is matched by its key
        // and the key is left unchanged.
        statement.bindText(3, entity.folderId)
    }
}
