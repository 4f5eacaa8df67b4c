/*
 * Mutable approver and signer details; fields default to null, uploadedBy to 0.
 */
package com.zoho.sign.sdk.creator.model

import androidx.annotation.Keep

@Keep
data class ManualSigningModel(
    var approverEmail: String? = null,
    var approverName: String? = null,
    var uploadedBy: Int = 0,
    var signerVersionId: String? = null
)
