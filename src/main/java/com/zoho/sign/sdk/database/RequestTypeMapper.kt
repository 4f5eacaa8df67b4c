/*
 * Maps each stored request type to a domain request type, keeping list order and passing nullable
 * description and name through.
 */
package com.zoho.sign.sdk.database

import com.zoho.sign.sdk.network.domainmodel.DomainRequestType

fun List<DatabaseRequestType>.toDomainRequestTypes(): List<DomainRequestType>{
    return this.map { type ->
        DomainRequestType(
            typeDescription = type.typeDescription,
            typeName = type.typeName,
            typeId = type.typeId
        )
    }
}
