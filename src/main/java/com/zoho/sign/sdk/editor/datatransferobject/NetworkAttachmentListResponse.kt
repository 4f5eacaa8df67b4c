/*
 * A response that lists attachments from the JSON key "attachments". The list is empty when that
 * key is missing.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import lc.BaseResponse
import com.google.gson.annotations.SerializedName

@Keep
internal data class NetworkAttachmentListResponse(
    @SerializedName(value = "attachments")
    val attachmentList: List<NetworkAttachment> = listOf(),
) : BaseResponse()
