package com.zoho.sign.zohosign.model

import androidx.annotation.Keep
import y8.a_2 as Expose
import y8.c_2 as SerializedName

/**
 * Approver email and name may be null; uploadedBy and signerVersionId are declared non-null.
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
