/*
 * Models a page of signing groups read from "signing_groups", plus paging details, and inherits
 * code, message and status from NetworkSignSDKApiResponse.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * pageContext has no default, so Kotlin callers must supply it.
 */
@Keep

data class NetworkSignerGroupListResponse (
    @field:SerializedName(


        value = "signing_groups")
    @field:Expose var data: List<NetworkSigningGroup> = listOf(),

    @field:SerializedName(


        value = "page_context")
    @field:Expose var pageContext: NetworkPageContext
):NetworkSignSDKApiResponse()
