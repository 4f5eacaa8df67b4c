/*
 * Request body that wraps a FieldDataRequestBody under the field_data key, null by default.
 */
package com.zoho.sign.sdk.editor.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OthersSignRequestBody(
    @SerializedName("field_data")
    var fieldData: FieldDataRequestBody? = null
)
