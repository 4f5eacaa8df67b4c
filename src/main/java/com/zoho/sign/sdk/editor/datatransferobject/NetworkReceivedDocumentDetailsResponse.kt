/*
 * Holds the document details list read from the "my_requests" JSON key; the list starts empty when
 * it is not set.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import lc.BaseResponse
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class NetworkReceivedDocumentDetailsResponse(
   @JsonName("my_requests")
    val documentDetailsList: List<NetworkDocumentDetails> = ArrayList()

) : BaseResponse()
