/*
 * Wraps the field_types array of a reply; when the key is absent the list defaults to empty.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkFieldTypesResponse(
    @field:SerializedName("field_types") val fieldTypes: List<NetworkFieldType> = listOf()
): NetworkSignSDKApiResponse()
