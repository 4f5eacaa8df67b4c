/*
 * Pairs a column number with an optional integer-to-integer map that can be reassigned after
 * construction.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainRecentColors(val columnNo:Int, var profileRecentColorMap:Map<Int,Int>? = null)
