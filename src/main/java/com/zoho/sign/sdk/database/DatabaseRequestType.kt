package com.zoho.sign.sdk.database

import androidx.annotation.Keep

/**
 * Provides the List of request types to the user when they create a new document.
 * It has the request types as [typeName], their identities as [typeId] and also their description as [typeDescription].
 */
@Keep
data class DatabaseRequestType(
    var typeDescription: String? = null,
    var typeName: String? = null,
    var typeId: String = ""
)
