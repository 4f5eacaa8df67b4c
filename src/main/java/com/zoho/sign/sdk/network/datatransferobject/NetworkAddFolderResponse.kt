package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * The JSON key is plural "folders" but maps to a single nullable folder.
 */
@Keep
data class NetworkAddFolderResponse(
    @ExposedField @JsonKeyName("folders")
    val folder: NetworkRequestFolder? = null
) : NetworkSignSDKApiResponse()
