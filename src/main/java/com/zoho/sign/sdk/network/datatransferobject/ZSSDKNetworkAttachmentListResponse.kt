/*
 * Reads the attachments array of a reply into a list, extending NetworkSignSDKApiResponse.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ZSSDKNetworkAttachmentListResponse(
    @SerializedName("attachments")
    val attachmentList: List<ZSSDKNetworkAttachment> = listOf()
): NetworkSignSDKApiResponse()
