package com.zoho.sign.sdk.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Post param model class for get cloud provider data API
 */
@Keep
internal data class CloudProviderDataRequestBody(
    @SerializedName("cloud_provider_id")
    var cloudProviderId: Int = -1,

    @SerializedName("otp")
    var otp: String? = null,

    @SerializedName("transactionId")
    var transactionId: String? = null
)
