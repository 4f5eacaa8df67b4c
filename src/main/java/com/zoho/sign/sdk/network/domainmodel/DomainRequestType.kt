/*
 * Mutable type record; description and name may be null, the id may not.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainRequestType(

    var typeDescription: String? = null,
    
    var typeName: String? = null,
    
    var typeId: String = ""
)
