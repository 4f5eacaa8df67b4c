/*
 * Mutable holder for a signer's initial and signature strings, both null by default.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainSignerData(
    var initial: String? = null,
    var signature: String? = null
)
