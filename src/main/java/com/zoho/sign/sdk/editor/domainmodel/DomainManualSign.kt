/*
 * Immutable approver details plus uploadedBy and signerVersionId, all defaulting to empty strings
 * or zero.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainManualSign(
    val approverEmail: String = "",
    val approverName: String = "",
    val uploadedBy: Int = 0,
    val signerVersionId: String = ""
)
