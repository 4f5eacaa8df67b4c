/*
 * Pairs a non-null message with a payload of any type that may be null.
 */
package com.zoho.sign.zohosign.rest

import androidx.annotation.Keep

@Keep
data class ZSResponseWrapper(
    val message: String, val data: Any?
)
