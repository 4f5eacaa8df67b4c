package com.zoho.sign.sdk.creator.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Network model for a request folder
 *
 * @property folderName Name of the folder
 * @property folderId Unique identifier for the folder
 */
@Keep
data class NetworkRequestFolder(
    @field:a_2
    @c_2("folder_name")
    var folderName: String? = null,

    @field:a_2
    @c_2("folder_id")
    var folderId: String = ""
)
