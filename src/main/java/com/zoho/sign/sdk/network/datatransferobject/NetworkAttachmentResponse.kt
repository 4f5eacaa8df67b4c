/*
 * Gson target for an attachment reply, with code, message, status, error code and the attachment
 * read from the JSON key "attachments".
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so any field missing from the JSON keeps that default and
 * attachment stays null.
 */
@Keep
data class NetworkAttachmentResponse(val code: Int = 0,
                                                val message: String = "",
                                                val status: String = "",
                                                val errorCode: Int = 0,
                                                @SerializedName("attachments")val attachment: NetworkAttachment? = null)
