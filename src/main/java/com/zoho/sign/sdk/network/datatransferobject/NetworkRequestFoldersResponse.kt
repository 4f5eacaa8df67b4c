/*
 * Models a paged folder-list response: "folders" defaults to an empty list, while "page_context"
 * has no default and must be supplied.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkRequestFoldersResponse(
    @Expose
    @SerializedName("folders")
    val folders: List<NetworkRequestFolder> = emptyList(),
    @Expose
    @SerializedName("page_context")
    var pageContext: NetworkPageContext
): NetworkSignSDKApiResponse()
