package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkPageContext
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * The received_requests array maps to data, which defaults to an empty list. pageContext has no
 * default, so this class gets no no-argument constructor.
 */
@Keep
data class NetworkMyRequestListResponse(@field:JsonKeyName("received_requests")
                                        @field:ExposedField
                                        var data: List<NetworkMyRequest> = emptyList(),
                                        @field:JsonKeyName("page_context")
                                        @field:ExposedField
                                        var pageContext: NetworkPageContext): ZSNetworkApiResponse()
