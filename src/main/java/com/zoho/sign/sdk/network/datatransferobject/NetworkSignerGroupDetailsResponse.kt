/*
 * Models a page of signer-group recipients read from the "recipients" key, plus paging details,
 * and inherits code, message and status from NetworkSignSDKApiResponse.
 */
package com.zoho.sign.sdk.network.datatransferobject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NetworkSignerGroupDetailsResponse (
    @field:SerializedName(


        value = "recipients")
    @field:Expose var data: List<NetworkRecipient> = listOf(),

    @field:SerializedName(


        value = "page_context")
    @field:Expose var pageContext: NetworkPageContext
):NetworkSignSDKApiResponse()
