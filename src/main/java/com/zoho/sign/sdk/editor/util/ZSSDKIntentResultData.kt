/*
 * Carries an editor result's message and code, plus optional template and request ids.
 */
package com.zoho.sign.sdk.editor.util

import androidx.annotation.Keep

@Keep
data class ZSSDKIntentResultData(
    val message: String = "",
    val resultCode: Int = -1,
    val templateId: String? = null,
    val requestId: String? = null
)
