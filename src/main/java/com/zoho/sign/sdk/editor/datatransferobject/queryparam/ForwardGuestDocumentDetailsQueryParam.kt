/*
 * Carries the forward recipient's name, email and reason as JSON fields, each defaulting to null.
 */
package com.zoho.sign.sdk.editor.datatransferobject.queryparam

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ForwardGuestDocumentDetailsQueryParam(
    @SerializedName("recipient_name")
    val recipientName: String? = null,
    @SerializedName("recipient_email")
    val recipientEmail: String? = null,
    val reason: String? = null
)
