/*
 * Wraps one signing URL, which is null until it is set.
 */
package com.zoho.sign.zohosign.rest.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainSigningUrl(
    var signUrl: String? = null
)
