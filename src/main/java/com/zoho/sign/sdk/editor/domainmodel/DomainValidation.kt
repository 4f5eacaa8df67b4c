/*
 * Mutable validation type, regex and error message, each nullable and empty by default.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainValidation(
    var validationType: String? = "",
    var validationRegex: String? = "",
    var validationErrorMessage: String? = ""
)
