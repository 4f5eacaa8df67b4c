/*
 * Mutable value holder: an optional type description and name, plus a non-null id that defaults to
 * an empty string.
 */
package com.zoho.sign.sdk.creator.entity

import androidx.annotation.Keep

@Keep
data class DatabaseRequestType (
    var typeDescription: String? = null,
    var typeName: String? = null,
    var typeId: String = ""
)
