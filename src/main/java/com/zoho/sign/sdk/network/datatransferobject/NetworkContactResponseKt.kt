/*
 * Turns the same contacts list into database rows or domain objects, copying email, name and phone
 * number in that constructor order; an empty list yields an empty list.
 */
package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.database.DatabaseUserContact
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact

fun NetworkContactResponse.asDatabaseModel(): List<DatabaseUserContact>{
    return contacts.map{
        DatabaseUserContact(
            it.email,
            it.name,
            it.phoneNumber
        )
    }
}

fun NetworkContactResponse.asDomainModel(): List<DomainUserContact>{
    return contacts.map{
        DomainUserContact(
            it.email,
            it.name,
            it.phoneNumber
        )
    }
}
