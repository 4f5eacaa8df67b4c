package com.zoho.sign.sdk.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Post param model class for add folder API.
 */
@Keep
internal data class AddFolder(
    @SerializedName("folder_name")
    var folderName: String? = null
)
