/*
 * Holds the transaction reference and redirect URL, sent as "txn_ref" and "redirect_url"; both
 * default to null.
 */
package com.zoho.sign.sdk.editor.datatransferobject.queryparam

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NetworkResumeSigningData(

    @SerializedName("txn_ref")
    var transactionRef: String? = null,

    @SerializedName("redirect_url")
    var redirectUrl: String? = null
)
