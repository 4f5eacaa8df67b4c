/*
 * Mutable record of a field type's id, category, name and mandatory flag.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainFieldType(
    var fieldTypeId: String,
    var fieldCategory: String,
    var isMandatory: Boolean,
    var fieldTypeName: String
)
