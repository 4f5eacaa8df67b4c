/*
 * Wraps a single nullable transaction id, null unless one is supplied.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainUanatacaOrInfocertOTP(
    var transactionId: String? = null
)
