/*
 * Holds a transaction reference and redirect URL, both nullable, compared and hashed field by
 * field.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainResumeSigningData(
    var transactionRef: String? = null,
    var redirectUrl: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DomainResumeSigningData
        if (transactionRef != other.transactionRef) return false
        return redirectUrl == other.redirectUrl
    }

    override fun hashCode(): Int {
        // A null field adds 0; multiplying by 31 before each addition makes field order affect the
        // hash.
        var result = transactionRef?.hashCode() ?: 0
        result = 31 * result + (redirectUrl?.hashCode() ?: 0)
        return result
    }
}
