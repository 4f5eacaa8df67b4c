package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Every field has a default, so this builds with no arguments: empty strings, and 0 for
 * uploadedBy.
 */
@Keep
data class NetworkManualSign(
    @ExposedField
    @JsonKeyName("approver_email")
    val approverEmail: String = "",
    @ExposedField
    @JsonKeyName("approver_name")
    val approverName: String = "",
    @ExposedField
    @JsonKeyName("uploaded_by")
    val uploadedBy: Int = 0,
    @ExposedField
    @JsonKeyName("signer_version_id")
    val signerVersionId: String = "",
)
