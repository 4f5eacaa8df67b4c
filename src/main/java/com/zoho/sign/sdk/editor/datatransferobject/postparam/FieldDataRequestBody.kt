/*
 * Gson request body that groups filled field values by kind. It holds an optional image part plus
 * text, date, boolean, radio and checkout maps, and each map starts as an empty LinkedHashMap.
 */
package com.zoho.sign.sdk.editor.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The default LinkedHashMaps keep insertion order, so Gson writes each map's entries in the order
 * they were put.
 */
@Keep
data class FieldDataRequestBody(
    @SerializedName("field_image_data")
    var fieldImageData: FieldImageRequestBody? = null,
    @SerializedName("field_text_data")
    var fieldTextData: MutableMap<String, String> = LinkedHashMap(),
    @SerializedName("field_date_data")
    var fieldDateData: MutableMap<String, String> = LinkedHashMap(),
    @SerializedName("field_boolean_data")
    var fieldBooleanData: MutableMap<String, Boolean> = LinkedHashMap(),
    @SerializedName("field_radio_data")
    var fieldRadioData: MutableMap<String, String> = LinkedHashMap(),
    @SerializedName("field_checkout_data")
    var fieldCheckoutData: MutableMap<String, Boolean> = LinkedHashMap()
)
