/*
 * Forward details for a guest document: three optional strings, each written under the snake_case
 * JSON key given by SerializedName.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ForwardGuestDocumentDetailsQueryParam(
    @SerializedName("recipient_name")
    val recipientName: String? = null,

    @SerializedName("recipient_email")
    val recipientEmail: String? = null,

    @SerializedName("reason")
    val reason: String? = null
)
