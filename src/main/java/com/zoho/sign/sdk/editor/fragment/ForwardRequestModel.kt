/*
 * Carries name, email and an optional reason defaulting to null.
 */
package com.zoho.sign.sdk.editor.fragment

import androidx.annotation.Keep

@Keep
data class ForwardRequestModel(
    val name: String,
    val email: String,
    val reason: String? = null
)
