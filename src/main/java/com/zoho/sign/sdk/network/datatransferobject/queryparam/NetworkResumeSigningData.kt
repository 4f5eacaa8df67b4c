package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import serialization.ExposedField
import serialization.JsonKeyName

/**
 * Both fields carry ExposedField, unlike every other request body here.
 */
@Keep
data class NetworkResumeSigningData(
    @ExposedField @JsonKeyName("txn_ref") var transactionRef: String? = null,
    @ExposedField @JsonKeyName("redirect_url") var redirectUrl: String? = null
)
