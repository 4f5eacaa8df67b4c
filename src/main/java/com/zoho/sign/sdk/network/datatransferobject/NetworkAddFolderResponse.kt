/*
 * Holds the single folder object that this response carries under the JSON key "folders", or null
 * when it is absent.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkAddFolderResponse(
    @Expose @SerializedName("folders")
    val folder: NetworkRequestFolder? = null
) : NetworkSignSDKApiResponse()
