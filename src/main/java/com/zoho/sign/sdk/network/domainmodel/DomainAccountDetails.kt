/*
 * Groups an optional account id, a required legal agreement text and its users.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainAccountDetails(
    var accountId: String? = null,
    var legalAgreement: String,
    var users: List<DomainUser>
)
