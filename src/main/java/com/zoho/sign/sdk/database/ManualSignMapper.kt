/*
 * Builds the domain manual-signing model from the stored one by copying approver email, approver
 * name, uploader and signer version id unchanged.
 */
package com.zoho.sign.sdk.database

import com.zoho.sign.sdk.network.domainmodel.DomainManualSigning

/**
 * Converts a [DatabaseManualSign] into a [DomainManualSigning].
 */
fun DatabaseManualSign.toDomainManualSigning(): DomainManualSigning {
    return DomainManualSigning(
        approverEmail = this.approverEmail,
        approverName = this.approverName,
        uploadedBy = this.uploadedBy,
        signerVersionId = this.signerVersionId
    )
}
