/*
 * Maps stored contacts to domain contacts one to one, keeping their order and copying email, name,
 * phone number and selection state.
 */
package com.zoho.sign.sdk.database

import com.zoho.sign.sdk.network.domainmodel.DomainUserContact

internal fun List<DatabaseUserContact>.toDomainUserContacts(): List<DomainUserContact> {
    return this.map { contact ->
        DomainUserContact(
            email = contact.email,
            name = contact.name,
            phoneNumber = contact.phoneNumber,
            isSelected = contact.isSelected
        )
    }
}
