/*
 * Carries a resume-signing response: an optional nested payload plus provider id, code and status,
 * which default to -1, -1 and empty text; equality and hashing use all four values.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainResumeSigning(
    var data: DomainResumeSigningData? = null,
    var cloudProviderId: Int = -1,
    var code: Int = -1,
    var status: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DomainResumeSigning
        // Nested payloads are compared through their own equals, so two null payloads count as
        // equal.
        if (data != other.data) return false
        if (cloudProviderId != other.cloudProviderId) return false
        if (code != other.code) return false
        return status == other.status
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + cloudProviderId
        result = 31 * result + code
        result = 31 * result + status.hashCode()
        return result
    }
}
