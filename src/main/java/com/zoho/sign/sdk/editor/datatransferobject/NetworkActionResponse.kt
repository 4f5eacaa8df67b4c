/*
 * A response that carries one action, read from the plural JSON key "actions", on top of
 * BaseResponse.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import lc.BaseResponse
import com.google.gson.annotations.SerializedName

@Keep
internal data class NetworkActionResponse(
    @SerializedName(value = "actions")
    val action: NetworkAction? = null,
) : BaseResponse()
