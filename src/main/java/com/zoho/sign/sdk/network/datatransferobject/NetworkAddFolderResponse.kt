package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import uc.ExposedField
import uc.JsonKeyName

/**
 * The JSON key is plural "folders" but maps to a single nullable folder.
 */
@Keep
data class NetworkAddFolderResponse(
    @ExposedField @JsonKeyName("folders")
    val folder: NetworkRequestFolder? = null
) : NetworkSignSDKApiResponse()
