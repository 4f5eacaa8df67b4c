/*
 * Outer wrapper for a guest forward request; gson writes the details under forward_details, and
 * @Keep protects the class from shrinking.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ForwardGuestDocumentDataQueryParam(
    @SerializedName("forward_details")
    val forwardDetails: ForwardGuestDocumentDetailsQueryParam? = null
)
