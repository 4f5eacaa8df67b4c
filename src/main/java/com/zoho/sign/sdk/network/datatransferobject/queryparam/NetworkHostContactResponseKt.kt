package com.zoho.sign.sdk.network.datatransferobject.queryparam

import com.zoho.sign.sdk.database.DatabaseUserContact
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact

/**
 * Email goes to developerEmail here, while the database mapping stores it as email.
 */
internal fun NetworkHostContactResponse.asDomainModel(): List<DomainUserContact> {
    return this.contacts.map {
        DomainUserContact(
            developerEmail = it.email,
            displayName = it.name,
            phoneNumber = it.phoneNumber,
        )
    }
}

/**
 * Gives one entry per contact, in response order.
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
