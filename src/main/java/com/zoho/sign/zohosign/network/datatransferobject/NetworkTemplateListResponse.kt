package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkPageContext
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Both fields are non-null with no defaults; data holds the templates key.
 */
@Keep
data class NetworkTemplateListResponse(
    @ExposedField
    @JsonKeyName("templates")
    val data : List<NetworkTemplate>,
    @ExposedField
    @JsonKeyName("page_context")
    var pageContext: NetworkPageContext
): ZSNetworkApiResponse()
