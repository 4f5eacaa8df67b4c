/*
 * Pairs nullable signature and initial strings; @Keep preserves it under shrinking.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainConstructField(
    val signature: String?,
    val initial: String?
)
