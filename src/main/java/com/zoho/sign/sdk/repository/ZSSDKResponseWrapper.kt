/*
 * Pairs a message string with an optional result of any type.
 */
package com.zoho.sign.sdk.repository

import androidx.annotation.Keep

@Keep
data class ZSSDKResponseWrapper<out RESULT>(
    private val message: String,
    private val data: RESULT?
) {
    fun getMessage(): String = message

    fun getData(): RESULT? = data
}
