/*
 * Carries the image portion nested in FieldDataRequestBody: a boolean map that always exists, plus
 * two maps left null by default, one mapping each key to its own string map.
 */
package com.zoho.sign.sdk.network.datatransferobject.postparam

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FieldImageRequestBody(
    @SerializedName("filled_data")
    var filledData: MutableMap<String, Boolean> = mutableMapOf(),
    @SerializedName("image_information")
    var imageInformation: MutableMap<String, Boolean>? = null,
    @SerializedName("image_fields_position_data")
    var imageFieldsPositionData: MutableMap<String, MutableMap<String, String>>? = null
)
