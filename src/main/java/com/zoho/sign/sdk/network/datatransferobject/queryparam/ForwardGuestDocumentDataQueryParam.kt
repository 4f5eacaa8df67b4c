package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class ForwardGuestDocumentDataQueryParam(
    @c_2("forward_details")
    val forwardDetails: ForwardGuestDocumentDetailsQueryParam? = null
)
