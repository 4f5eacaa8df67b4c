package com.zoho.sign.zohosign.model

import y8.a_2 as Expose
import y8.c_2 as SerializedName

/**
 * No defaults here: all three values must be passed, though each may be null.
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
