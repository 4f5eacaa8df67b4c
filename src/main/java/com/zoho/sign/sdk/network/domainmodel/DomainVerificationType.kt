/*
 * Pairs a verification type with an offline code, which is empty unless given or set later.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.sdk.extension.VerificationType

@Keep
data class DomainVerificationType(
    val type:VerificationType,
    var offlineCode:String = ""
)
