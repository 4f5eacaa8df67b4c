package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NetworkValidation(
    @a_2
    @c_2("validation_type")
    val validationType: String? = "",
    @a_2
    @c_2("validation_regex")
    val validationRegex: String? = "",
    @a_2
    @c_2("validation_error_message")
    val validationErrorMessage: String? = ""
)
