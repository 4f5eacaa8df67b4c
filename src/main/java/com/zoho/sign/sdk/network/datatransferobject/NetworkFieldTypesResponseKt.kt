/*
 * Turns a parsed field-types reply into domain objects by copying the four fields one to one,
 * keeping list order.
 */
@file:JvmName("NetworkFieldTypesResponseKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainFieldType

/**
 * An empty fieldTypes list gives an empty result, never null.
 */
internal fun NetworkFieldTypesResponse.asDomainModel(): List<DomainFieldType> =
    fieldTypes.map {
        DomainFieldType(
            fieldTypeId = it.fieldTypeId,
            fieldCategory = it.fieldCategory,
            isMandatory = it.isMandatory,
            fieldTypeName = it.fieldTypeName
        )
    }
