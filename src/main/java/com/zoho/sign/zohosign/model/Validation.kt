/*
 * Holds one validation rule read by Gson: its type, regex and error message.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * There are no defaults, so Kotlin callers must pass all three values, though any may be null.
 */
data class Validation(
    @Expose
    @SerializedName("validation_type")
    var validationType: String?,
    @Expose
    @SerializedName("validation_regex")
    var validationRegex: String?,
    @Expose
    @SerializedName("validation_error_message")
    var validationErrorMessage: String?)
