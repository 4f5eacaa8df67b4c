package com.zoho.sign.sdk.database

import androidx.annotation.Keep

/**
 * Provides the List of folders to the user when they create a new document.
 * It has the folder names and their identities.
 */
@Keep
data class DatabaseRequestFolder(
    var folderName: String? = null,
    var folderId: String = ""
)
