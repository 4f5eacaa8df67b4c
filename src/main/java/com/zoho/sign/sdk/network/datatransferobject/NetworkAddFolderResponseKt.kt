/*
 * Maps the add-folder response and its folder to database and domain folder models, passing
 * absence through.
 */
@file:JvmName("NetworkAddFolderResponseKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.database.DatabaseRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder

fun NetworkAddFolderResponse.asDatabaseModel(): List<DatabaseRequestFolder> {
    // No folder gives an empty list; otherwise the result is a one-element list.
    return folder?.let {
        listOf(
            DatabaseRequestFolder(folderName = it.folderName, folderId = it.folderId)
        )
    } ?: emptyList()
}

fun NetworkRequestFolder?.asDomainModel(): DomainRequestFolder? {
    // A null receiver yields null rather than a folder with empty values.
    return this?.let {
        DomainRequestFolder(folderName, folderId)
    }
}
