/*
 * Carries the list under the JSON key "field_types", which defaults to empty, on top of
 * BaseResponse.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import lc.f_2 as BaseResponse
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkFieldTypesResponse(
    @SerializedName("field_types") val fieldTypes: List<NetworkFieldType> = listOf()
) : BaseResponse()
