package com.zoho.sign.sdk.repository

import androidx.annotation.Keep

/**
 * Internal Response Class.
 */

@Keep
data class SignSDKResponseWrapper(
    private val message: String, private val data: Any?
) {
    // Public accessors while the component functions stay private
    fun getMessage(): String = message

    /**
     * Untyped and nullable: callers must null-check and cast the payload themselves.
     */
    fun getData(): Any? = data
}
