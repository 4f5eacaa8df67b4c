package com.zoho.sign.sdk.network.datatransferobject

import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Lacks Keep unlike the list response; pageContext must always be supplied.
 */
data class NetworkSignerGroupDetailsResponse (
    @field:JsonKeyName(


        value = "recipients")
    @field:ExposedField var data: List<NetworkRecipient> = listOf(),

    @field:JsonKeyName(


        value = "page_context")
    @field:ExposedField var pageContext: NetworkPageContext
):NetworkSignSDKApiResponse()
