package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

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
