/*
 * Holds a request type's nullable name and description plus a non-null id.
 */
package com.zoho.sign.sdk.creator.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainRequestType(
    var typeDescription:String?=null,
    var typeName:String?=null,
    var typeId:String=""
)
