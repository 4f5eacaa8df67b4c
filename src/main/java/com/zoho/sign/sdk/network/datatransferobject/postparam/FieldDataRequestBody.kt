package com.zoho.sign.sdk.network.datatransferobject.postparam

import androidx.annotation.Keep

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class FieldDataRequestBody(
    @JsonKeyName("field_image_data")
    var fieldImageData: FieldImageRequestBody? = null,
    @JsonKeyName("field_text_data")
    var fieldTextData: MutableMap<String, String> = mutableMapOf(),
    @JsonKeyName("field_date_data")
    var fieldDateData: MutableMap<String, String> = mutableMapOf(),
    @JsonKeyName("field_boolean_data")
    var fieldBooleanData: MutableMap<String, Boolean> = mutableMapOf(),
    @JsonKeyName("field_radio_data")
    var fieldRadioData: MutableMap<String, String> = mutableMapOf(),
    @JsonKeyName("field_checkout_data")
    var fieldCheckoutData: MutableMap<String, Boolean> = mutableMapOf(),
    @JsonKeyName("field_checkboxgroup_data")
    var fieldCheckboxGroupData: MutableMap<String, ArrayList<String>> = mutableMapOf()
)
