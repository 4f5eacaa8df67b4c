/*
 * Converts one stored contact, or a nullable list of them, into DomainContact objects, copying all
 * four fields.
 */
@file:JvmName("DatabaseContactKt")

package com.zoho.sign.zohosign.room.databasemodel

import com.zoho.sign.zohosign.rest.domainmodel.DomainContact

fun DatabaseContact.asDomainContactModel(): DomainContact{
    return DomainContact(
            email, name, phoneNumber, isSelected

    )
}
fun List<DatabaseContact>?.asDomainContactModel(): List<DomainContact>{
    // A null list yields an empty list rather than failing.
    if (this == null) return emptyList()
    return map {
        DomainContact(
                email = it.email,
                name = it.name,
                phoneNumber = it.phoneNumber,
                isSelected = it.isSelected
        )
    }
}
