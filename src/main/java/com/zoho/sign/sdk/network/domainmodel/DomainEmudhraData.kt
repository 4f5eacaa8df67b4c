/*
 * Holds a transaction reference, redirect URL, payload, one-time password and expiry time as
 * strings, each empty by default.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainEmudhraData(
    var transactionReference: String = "",
    var redirectUrl: String = "",
    var payload: String = "",
    var otp: String = "",
    var expiresAt: String = ""
)
