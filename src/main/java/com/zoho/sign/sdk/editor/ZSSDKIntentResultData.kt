/*
 * Bundles a result message and integer code with optional template or request identifiers.
 */
package com.zoho.sign.sdk.editor

import androidx.annotation.Keep

@Keep
data class ZSSDKIntentResultData(
    val message : String = "",
    val resultCode : Int = -1,
    val templateId  : String? = null,
    val requestId  : String? = null
)
