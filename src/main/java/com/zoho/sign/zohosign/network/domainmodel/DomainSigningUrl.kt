/*
 * Wraps a nullable signing URL that stays null unless one is given.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainSigningUrl(
    var signUrl: String? = null
)
