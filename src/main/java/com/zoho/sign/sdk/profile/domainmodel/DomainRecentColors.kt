/*
 * Holds a fixed column number plus a reassignable Int-to-Int map that defaults to null.
 */
package com.zoho.sign.sdk.profile.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainRecentColors(
    val columnNo : Int,
    var profileRecentColorMap: Map<Int,Int>? = null
)
