package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so an empty instance is valid.
 */
@Keep
data class ForwardGuestDocumentDetailsQueryParam(
    @c_2("recipient_name")
    val recipientName: String? = null,

    @c_2("recipient_email")
    val recipientEmail: String? = null,

    @c_2("reason")
    val reason: String? = null
)
