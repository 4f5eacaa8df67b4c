/*
 * Wraps a single AddFolder, not a list, under the JSON key folders.
 */
package com.zoho.sign.sdk.creator.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddFolderRequestBody(
    @SerializedName("folders")
    val folder:AddFolder?=null
)
