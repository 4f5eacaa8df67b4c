/*
 * Image part of the field data body. filledData starts as an empty LinkedHashMap, while
 * imageInformation and the nested imageFieldsPositionData map stay null until set.
 */
package com.zoho.sign.sdk.editor.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FieldImageRequestBody(
    @SerializedName("filled_data")
    var filledData: MutableMap<String, Boolean> = LinkedHashMap(),
    @SerializedName("image_information")
    var imageInformation: MutableMap<String, Boolean>? = null,
    @SerializedName("image_fields_position_data")
    var imageFieldsPositionData: MutableMap<String, MutableMap<String, String>>? = null
)
