package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * The list defaults to an empty ArrayList when not supplied.
 */
@Keep
internal data class NetworkReceivedDocumentDetailsResponse(
    @c_2("received_requests") val documentDetailsList:List<NetworkDocumentDetails> = ArrayList()
):NetworkSignSDKApiResponse()
