/*
 * Single-attachment reply: the attachments key holds one object here, while code, message, status
 * and errorCode match by field name.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ZSSDKNetworkAttachmentResponse(
    val code: Int = 0,
    val message: String = "",
    val status: String = "",
    val errorCode: Int = 0,
    @SerializedName("attachments")
    val attachment: ZSSDKNetworkAttachment? = null
)
