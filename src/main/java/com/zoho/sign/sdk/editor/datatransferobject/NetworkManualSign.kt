/*
 * Carries an approver's email and name, an uploaded_by number and a signer version id, each read
 * from its snake_case JSON key.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every property has a non-null default, so every constructor argument is optional.
 */
@Keep
data class NetworkManualSign(
    @JsonName("approver_email")
    val approverEmail: String = "",
    @JsonName("approver_name")
    val approverName: String = "",
    @JsonName("uploaded_by")
    val uploadedBy: Int = 0,
    @JsonName("signer_version_id")
    val signerVersionId: String = ""
)
