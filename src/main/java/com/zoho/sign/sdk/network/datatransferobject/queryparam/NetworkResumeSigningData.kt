package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Both fields carry ExposedField, unlike every other request body here.
 */
@Keep
data class NetworkResumeSigningData(
    @ExposedField @JsonKeyName("txn_ref") var transactionRef: String? = null,
    @ExposedField @JsonKeyName("redirect_url") var redirectUrl: String? = null
)
