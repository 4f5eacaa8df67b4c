/*
 * Describes a manual sign entry as Gson maps it, with approver, uploader and signer version
 * fields. Every parameter has a default, so an absent JSON key keeps that default.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkManualSign(
    @Expose
    @SerializedName("approver_email")
    val approverEmail: String = "",
    @Expose
    @SerializedName("approver_name")
    val approverName: String = "",
    @Expose
    @SerializedName("uploaded_by")
    val uploadedBy: Int = 0,
    @Expose
    @SerializedName("signer_version_id")
    val signerVersionId: String = "",
)
