/*
 * Holds a folder's name and id, which Gson maps to and from the JSON keys folder_name and
 * folder_id.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * When omitted, folderName defaults to null while folderId defaults to an empty string.
 */
@Keep
data class NetworkRequestFolder(
    @Expose
    @SerializedName("folder_name")
    var folderName: String? = null,

    @Expose
    @SerializedName("folder_id")
    var folderId: String = ""
)
