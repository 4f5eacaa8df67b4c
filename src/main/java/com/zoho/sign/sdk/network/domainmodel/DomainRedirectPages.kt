/*
 * Holds three nullable redirect page strings, empty by default, and two mutable flags that start
 * false.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainRedirectPages(

    val signSuccess: String? = "",
    
    val signLater: String? = "",
    
    val signDecline: String? = "",
    
    var appendRequestId: Boolean = false,
    
    var appendActionId: Boolean = false
)
