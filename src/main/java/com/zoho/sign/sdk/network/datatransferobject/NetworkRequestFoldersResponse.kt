package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept through code shrinking. folders defaults to an empty list, but pageContext has no default
 * and must be supplied.
 */
@Keep
data class NetworkRequestFoldersResponse(
    @a_2
    @c_2("folders")
    val folders: List<NetworkRequestFolder> = emptyList(),
    @a_2
    @c_2("page_context")
    var pageContext: NetworkPageContext
): NetworkSignSDKApiResponse()
