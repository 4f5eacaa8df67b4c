/*
 * Maps a host contact response to lists of domain contacts and database contacts. Email, name and
 * phone number are copied one-to-one, and list order is kept.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import com.zoho.sign.sdk.database.DatabaseUserContact
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact

/**
 * Email and name are copied as received, as in the database mapping.
 */
internal fun NetworkHostContactResponse.asDomainModel(): List<DomainUserContact> {
    return this.contacts.map {
        DomainUserContact(
            email = it.email,
            name = it.name,
            phoneNumber = it.phoneNumber,
        )
    }
}

/**
 * Does the same field copy as asDomainModel but produces DatabaseUserContact entries; empty
 * contacts give an empty list.
 */
internal fun NetworkHostContactResponse.asDatabaseModel(): List<DatabaseUserContact> {
    return this.contacts.map {
        DatabaseUserContact(
            email = it.email,
            name = it.name,
            phoneNumber = it.phoneNumber,
        )
    }
}
