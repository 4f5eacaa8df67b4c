/*
 * Holds a self-sign call's result: numeric code, message, status text and error code.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep

@Keep
internal data class NetworkSelfSignResponse(
    val code: Int = 0,
    val message: String = "",
    val status: String = "",
    val errorCode: Int = 0
)
