/*
 * Holds one organization offered at checkout, with its ID, name, currency code, default flag and a
 * nullable list of forms.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep

@Keep
data class DomainCheckoutOrganizations(
    var orgId: String? = null,
    var isDefaultOrg: Boolean = false,
    var orgName: String? = null,
    var currencyCode: String? = null,
    var forms: List<DomainForms>? = null
)
