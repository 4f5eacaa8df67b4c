/*
 * Wraps the field data so that it serializes under the single field_data key.
 */
package com.zoho.sign.sdk.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OthersSignRequestBody(
    @SerializedName("field_data")
    var fieldData: FieldDataRequestBody? = null
)
