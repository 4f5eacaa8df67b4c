/*
 * Mutable value holder: an optional folder name plus a non-null id that defaults to an empty
 * string.
 */
package com.zoho.sign.sdk.creator.entity

import androidx.annotation.Keep

@Keep
data class DatabaseRequestFolder (
    var folderName: String? = null,
    var folderId: String = ""
)
