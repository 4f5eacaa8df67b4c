/*
 * Gson request body holding a cloud provider id, an otp and a transactionId; the id defaults to -1
 * and both strings to null.
 */
package com.zoho.sign.sdk.editor.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CloudProviderDataRequestBody(
    @SerializedName("cloud_provider_id")
    var cloudProviderId: Int = -1,
    @SerializedName("otp")
    var otp: String? = null,
    @SerializedName("transactionId")
    var transactionId: String? = null
)
