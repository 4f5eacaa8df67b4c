package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both fields carry Expose, unlike every other request body here.
 */
@Keep
data class NetworkResumeSigningData(
    @Expose @SerializedName("txn_ref") var transactionRef: String? = null,
    @Expose @SerializedName("redirect_url") var redirectUrl: String? = null
)
