package com.zoho.sign.sdk.network.domainmodel

/**
 * With no last name, returns the first name without a trailing space.
 */
val DomainDocumentDetails.ownerFullName get() = if(ownerLastName.isNullOrEmpty()) ownerFirstName else "$ownerFirstName $ownerLastName"
