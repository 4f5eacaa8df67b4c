/*
 * A response holding a single attachment. Its code, message, status and errorCode are read under
 * their own property names as JSON keys.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class NetworkAttachmentResponse(
    val code: Int = 0,
    val message: String = "",
    val status: String = "",
    val errorCode: Int = 0,
    @SerializedName(value = "attachments")
    val attachment: NetworkAttachment? = null,
)
