/*
 * Value record for a manual signing entry: approver email and name, an Int uploader and a signer
 * version id, defaulting to empty strings and zero. Equality and hashing are written by hand over
 * the same four fields.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainManualSigning(
    val approverEmail: String = "",
    val approverName: String = "",
    val uploadedBy: Int = 0,
    val signerVersionId: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact runtime class check, so null or any other type is never equal.
        if (javaClass != other?.javaClass) return false

        other as DomainManualSigning

        if (approverEmail != other.approverEmail) return false
        if (approverName != other.approverName) return false
        if (uploadedBy != other.uploadedBy) return false
        return signerVersionId == other.signerVersionId
    }

    override fun hashCode(): Int {
        var result = approverEmail.hashCode()
        result = 31 * result + approverName.hashCode()
        // The Int is added directly, so the default 0 leaves the running hash unchanged.
        result = 31 * result + uploadedBy
        result = 31 * result + signerVersionId.hashCode()
        return result
    }
}
