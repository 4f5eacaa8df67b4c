/*
 * Converts between the editor field model and the network field types. FieldUtils gives each type
 * name a position and a drawable.
 */
package model.mapping

import app.editor.FieldUtils
import com.zoho.sign.sdk.editor.model.DomainFieldModel
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainFieldType

/**
 * Only the five shown properties are copied; ids, position and drawable are not carried over.
 */
fun DomainFieldModel.toDomainField(): DomainField {
    return DomainField(
        fieldName = this.fieldName,
        fieldTypeName = fieldTypeName,
        fieldCategory = this.fieldCategory,
        isMandatory = this.isMandatory,
        isResizable = this.isResizable,
    )
}

/**
 * A type name that FieldUtils does not know, or a pair part that is null, becomes -1 for both
 * position and drawable. Those entries are sorted first and then removed by filterNot. The sort is
 * stable, so types that share a position keep their input order.
 */
fun List<DomainFieldType>.toFieldModels(): List<DomainFieldModel> {
    val fieldUtils = FieldUtils
    return this.map { fieldType ->
        val fieldTypePair = fieldUtils.fieldTypeCodePair(fieldType.fieldTypeName)
        DomainFieldModel(
            fieldTypeId = fieldType.fieldTypeId,
            fieldCategory = fieldType.fieldCategory,
            isMandatory = fieldUtils.shouldShowField(fieldTypePair?.first.orDefaultInteger(-1), fieldType.isMandatory),
            fieldTypeName = fieldType.fieldTypeName,
            fieldName = fieldUtils.fieldTypeLabel(fieldTypePair?.first.orDefaultInteger(-1)),
            fieldTypePosition = fieldTypePair?.first.orDefaultInteger(-1),
            fieldDrawableResource = fieldTypePair?.second.orDefaultInteger(-1)
        )
    }.sortedBy { it.fieldTypePosition }
        .filterNot { it.fieldTypePosition == -1 || it.fieldDrawableResource == -1 }
}
