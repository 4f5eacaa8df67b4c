/*
 * Holds filled-in field values for Gson to write as a JSON request body. Each property is
 * serialized under the snake_case key in its @SerializedName. Text, date and radio values are
 * strings in string-keyed maps, boolean and checkout values are booleans, and checkbox groups are
 * string lists. Image data is nested and stays null unless set.
 */
package com.zoho.sign.sdk.network.datatransferobject.postparam

import androidx.annotation.Keep

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

@Keep
data class FieldDataRequestBody(
    @SerializedName("field_image_data")
    var fieldImageData: FieldImageRequestBody? = null,
    @SerializedName("field_text_data")
    var fieldTextData: MutableMap<String, String> = mutableMapOf(),
    @SerializedName("field_date_data")
    var fieldDateData: MutableMap<String, String> = mutableMapOf(),
    @SerializedName("field_boolean_data")
    var fieldBooleanData: MutableMap<String, Boolean> = mutableMapOf(),
    @SerializedName("field_radio_data")
    var fieldRadioData: MutableMap<String, String> = mutableMapOf(),
    @SerializedName("field_checkout_data")
    var fieldCheckoutData: MutableMap<String, Boolean> = mutableMapOf(),
    @SerializedName("field_checkboxgroup_data")
    var fieldCheckboxGroupData: MutableMap<String, ArrayList<String>> = mutableMapOf()
)
