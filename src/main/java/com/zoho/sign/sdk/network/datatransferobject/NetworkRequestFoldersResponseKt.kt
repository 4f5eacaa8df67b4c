/*
 * Converts a folders response into database rows, domain folders or a domain page context; the
 * list mappers copy only each folder's name and id.
 */
package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.database.DatabaseRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.ZSSDKDomainPageContext

internal fun NetworkRequestFoldersResponse.asDatabaseModel(): List<DatabaseRequestFolder> {
    // A null or empty list gives a new empty list; otherwise folders map one-to-one in order, so
    // three folders give three rows.
    return if(!this.folders.isNullOrEmpty()) this.folders.map {
        DatabaseRequestFolder(
            folderName = it.folderName,
            folderId = it.folderId
        )
    } else emptyList()
}
internal fun NetworkRequestFoldersResponse.asDomainModel(): List<DomainRequestFolder> {
    return if(!this.folders.isNullOrEmpty()) this.folders.map {
        DomainRequestFolder(
            folderName = it.folderName,
            folderId = it.folderId
        )
    } else emptyList()
}
internal fun NetworkRequestFoldersResponse.asDomainPageContext():ZSSDKDomainPageContext{
    // The seven page-context values are passed by position, so their order must match the
    // ZSSDKDomainPageContext constructor.
    return pageContext.run {
        ZSSDKDomainPageContext(
            startIndex,
            rowCount,
            sortColumn,
            sortOrder,
            totalCount,
            hasMoreRows,
            searchColumns
        )
    }
}
