/*
 * Copies contact models, singly or as a list, into DatabaseUserContact, one field at a time;
 * @JvmName sets the Java-facing class name.
 */
@file:JvmName("DomainUserContactKt")

package com.zoho.sign.sdk.network.domainmodel

import com.zoho.sign.sdk.database.DatabaseUserContact

fun DomainUserContact.asDatabaseModel(): DatabaseUserContact {
    return DatabaseUserContact(
        email = email,
        name = name,
        phoneNumber = phoneNumber,
        isSelected = isSelected
    )
}

fun List<DomainUserContact>.asDatabaseModel(): List<DatabaseUserContact> {
    // Output keeps input order and size, so an empty list gives an empty list.
    return map {
        DatabaseUserContact(
            email = it.email,
            name = it.name,
            phoneNumber = it.phoneNumber,
            isSelected = it.isSelected
        )
    }
}
