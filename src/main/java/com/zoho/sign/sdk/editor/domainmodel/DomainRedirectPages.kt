/*
 * Holds three nullable page strings for sign success, sign later and decline, each defaulting to
 * empty.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainRedirectPages(
        val signSuccess: String? = "",
        val signLater: String? = "",
        val signDecline: String? = ""
)
