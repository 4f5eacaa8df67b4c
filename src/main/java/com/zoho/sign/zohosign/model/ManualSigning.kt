/*
 * Carries manual signing details mapped from JSON: approver email and name, uploader and signer
 * version id.
 */
package com.zoho.sign.zohosign.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The approver fields are nullable; uploadedBy and signerVersionId are not.
 */
@Keep
data class ManualSigning(
    @Expose
    @SerializedName("approver_email")
    var approverEmail: String?,

    @Expose
    @SerializedName("approver_name")
    var approverName: String?,

    @Expose
    @SerializedName("uploaded_by")
    var uploadedBy: Int,

    @Expose
    @SerializedName("signer_version_id")
    var signerVersionId: String
)
