package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

/**
 *Data class for Validation
 */
@Keep
data class DatabaseValidation(
    var validationType: String? = "",
    var validationRegex: String? = "",
    var validationErrorMessage: String? = ""
)
