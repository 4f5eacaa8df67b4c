/*
 * Maps request types into database and domain models, copying description, name and id unchanged;
 * the list mappers take whole responses, and the nullable mapper takes single items.
 */
package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.database.DatabaseRequestType
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType

internal fun NetworkRequestTypesResponse.asDatabaseModel(): List<DatabaseRequestType> {
    // Null or empty request types give an empty list; otherwise the count and order are kept.
    return if(!this.requestTypes.isNullOrEmpty()) this.requestTypes.map {
        DatabaseRequestType(
            typeDescription = it.typeDescription,
            typeName = it.typeName,
            typeId = it.typeId,
        )
    } else emptyList()
}
internal fun NetworkRequestTypesResponse.asDomainModel(): List<DomainRequestType> {
    return if(!this.requestTypes.isNullOrEmpty()) this.requestTypes.map {
        DomainRequestType(
            typeDescription = it.typeDescription,
            typeName = it.typeName,
            typeId = it.typeId,
        )
    } else emptyList()
}
internal fun NetworkRequestType?.asDomainModel(): DomainRequestType? {
    // A null receiver skips this block and falls through to return null.
    this?.let {
        return DomainRequestType(
            typeDescription = it.typeDescription,
            typeName = it.typeName,
            typeId = it.typeId,
        )
    }
    return null
}
