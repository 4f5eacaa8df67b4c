package com.zoho.sign.sdk.database

import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder

/**
 * Converts a list of [DatabaseRequestFolder] into a list of [DomainRequestFolder].
 */
fun List<DatabaseRequestFolder>.toDomainFolders(): List<DomainRequestFolder> {
    // Keeps the order and size of the list; an empty list maps to an empty list.
    return this.map { folder ->
        DomainRequestFolder(
            folderName = folder.folderName,
            folderId = folder.folderId
        )
    }
}
