package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import uc.ExposedField
import uc.JsonKeyName

/**
 * Folder fields for a request; folderId is never null, defaulting to empty, unlike folderName.
 */
@Keep
data class NetworkRequestFolder(
    @ExposedField
    @JsonKeyName("folder_name")
    var folderName: String? = null,

    @ExposedField
    @JsonKeyName("folder_id")
    var folderId: String = ""
)
