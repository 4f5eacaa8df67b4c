/*
 * Describes one validation rule as a type, a regex pattern and the error message that goes with
 * it, each defaulting to an empty string.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkValidation(
    @SerializedName("validation_type") val validationType: String? = "",
    @SerializedName("validation_regex") val validationRegex: String? = "",
    @SerializedName("validation_error_message") val validationErrorMessage: String? = ""
)
