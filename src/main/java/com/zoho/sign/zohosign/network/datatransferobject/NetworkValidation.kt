/*
 * Carries a validation type, regex and error message that Gson reads from snake_case JSON keys.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep guards the class from shrinker renaming.
 */
@Keep
data class NetworkValidation(
    @Expose
    @SerializedName("validation_type")
    var validationType: String?,
    @Expose
    @SerializedName("validation_regex")
    var validationRegex: String?,
    @Expose
    @SerializedName("validation_error_message")
    var validationErrorMessage: String?,
)
