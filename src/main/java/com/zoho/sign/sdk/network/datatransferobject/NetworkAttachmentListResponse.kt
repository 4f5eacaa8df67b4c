package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults to an empty list, so mapping over it needs no null check when built without a value.
 */
@Keep
data class NetworkAttachmentListResponse(
    @c_2("attachments") val attachmentList: List<NetworkAttachment> = listOf()
):NetworkSignSDKApiResponse()
