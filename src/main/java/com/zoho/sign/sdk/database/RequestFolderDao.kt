/*
 * Declares storage operations for DatabaseRequestFolder rows: a bulk insert, a delete, a count, a
 * blocking list read and a LiveData stream.
 */
package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData

public interface RequestFolderDao {
  public fun insertFolders(folderList: List<DatabaseRequestFolder>)

  public fun delete()

  public fun countFolders(): Int

  public fun observeFolders(): LiveData<List<DatabaseRequestFolder>>

  public fun getFolders(): List<DatabaseRequestFolder>
}
