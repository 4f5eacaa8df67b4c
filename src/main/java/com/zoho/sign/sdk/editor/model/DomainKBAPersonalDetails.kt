/*
 * Carries a person's name, year of birth, SSN, address and ZIP, all as non-null strings.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep

@Keep
data class DomainKBAPersonalDetails(
    var firstName: String,
    var lastName: String,
    var yob: String,
    var ssn: String,
    var address: String,
    var zip: String
)
