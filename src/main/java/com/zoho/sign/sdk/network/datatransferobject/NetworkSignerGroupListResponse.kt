package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Adds signing groups to inherited status fields; pageContext has no default.
 */
@Keep

data class NetworkSignerGroupListResponse (
    @field:JsonKeyName(


        value = "signing_groups")
    @field:ExposedField var data: List<NetworkSigningGroup> = listOf(),

    @field:JsonKeyName(


        value = "page_context")
    @field:ExposedField var pageContext: NetworkPageContext
):NetworkSignSDKApiResponse()
