/*
 * Groups visible-signature flags; only the first two default to false, and predefinedReason may be
 * null.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep

@Keep
data class DomainVisibleSignatureSettings(
        var visibleSignEnabled: Boolean = false,
        var allowVisibleSignReason: Boolean = false,
        val allowCustomSignReason: Boolean,
        val allowPredefinedReason: Boolean,
        val predefinedReason: List<String>?)
