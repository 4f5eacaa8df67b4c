/*
 * Holds a validation rule: its type, regex and error message, each nullable.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainValidation(
    var validationType: String? = "",
    var validationRegex: String? = "",
    var validationErrorMessage: String? = ""
)
