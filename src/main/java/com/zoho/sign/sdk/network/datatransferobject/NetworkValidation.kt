/*
 * Gson data holder for one field validation rule, reading the validation_type, validation_regex
 * and validation_error_message keys; @Keep stops code shrinking from stripping it.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkValidation(
    @Expose
    @SerializedName("validation_type")
    val validationType: String? = "",
    @Expose
    @SerializedName("validation_regex")
    val validationRegex: String? = "",
    @Expose
    @SerializedName("validation_error_message")
    val validationErrorMessage: String? = ""
)
