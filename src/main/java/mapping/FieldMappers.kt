/*
 * Converts stored field records into domain fields. toFields is the entry point, and it calls the
 * smaller mappers for text properties, validation, dropdown values, subfields and formula rules.
 * The list mappers keep input order and size, and the single-object mappers copy each property
 * across as stored. Formula rules are a tree of stored expressions that toFormulaRules walks
 * recursively, rebuilding the same shape from domain binary, call, identifier and literal nodes.
 * Several string properties of a field pass through withDefault on the way.
 */
package mapping

import com.zoho.sign.sdk.extension.withDefault
import com.zoho.sign.sdk.network.domainmodel.DomainBinaryExpression
import com.zoho.sign.sdk.network.domainmodel.DomainCallExpression
import com.zoho.sign.sdk.network.domainmodel.DomainCondition
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainFormulaRules
import com.zoho.sign.sdk.network.domainmodel.DomainIdentifier
import com.zoho.sign.sdk.network.domainmodel.DomainLiteral
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.DomainTextFieldProperty
import com.zoho.sign.sdk.network.domainmodel.DomainValidation
import com.zoho.sign.sdk.network.domainmodel.DomainVisibilityCriteria
import com.zoho.sign.sdk.profile.entity.DatabaseDropDownValue
import com.zoho.sign.sdk.profile.entity.DatabaseField
import com.zoho.sign.sdk.profile.entity.DatabaseSubField
import com.zoho.sign.sdk.profile.entity.DatabaseTextFieldProperty
import com.zoho.sign.sdk.profile.entity.DatabaseValidation
import app.editor.ComparisonOperator
import app.editor.FieldAction
import app.editor.MatchMode

/**
 * Pure functions that project field, subfield and dropdown entities, together with their
 * validation, visibility and formula children, into the domain field model. No I/O, no mutation.
 */

fun List<DatabaseField>.toFields(): List<DomainField> {
    // Dropdown values and subfields are never null here and are copied into new ArrayLists, so
    // changing the domain lists leaves the mapped lists untouched. Text properties, validation,
    // visibility criteria and formula rules are optional and stay null when absent. The visibility action, match
    // mode and each condition operator are stored as raw values and parsed into editor types here.
    // Conditions keep their order.
    return map { field ->
        DomainField(
            actionId = field.actionId,
            absoluteHeight = field.absoluteHeight,
            absoluteWidth = field.absoluteWidth,
            associatedFields = field.associatedFields,
            dateFormat = field.dateFormat.withDefault(),
            width = field.width,
            xValue = field.xValue,
            xCoordinate = field.xCoordinate,
            dropdownValues = ArrayList(field.dropdownValues.toDropDownValues()),
            fieldLabel = field.fieldLabel.withDefault(),
            textFieldProperty = field.textFieldProperty?.toTextFieldProperty(),
            fieldValue = field.fieldValue.withDefault(),
            validation = field.validation?.toValidation(),
            fieldId = field.fieldId.withDefault(),
            documentId = field.documentId,
            height = field.height,
            descriptionToolTip = field.descriptionToolTip,
            defaultValue = field.defaultValue.withDefault(),
            fieldTypeId = field.fieldTypeId,
            yValue = field.yValue,
            yCoordinate = field.yCoordinate,
            pageNumber = field.pageNumber,
            fieldTypeName = field.fieldTypeName.withDefault(),
            fieldName = field.fieldName.withDefault(),
            fieldCategory = field.fieldCategory,
            nameFormat = field.nameFormat,
            triggeredFieldIds = field.triggeredFieldIds,
            isDraggable = field.isDraggable,
            isReadOnly = field.isReadOnly,
            isResizable = field.isResizable,
            isMandatory = field.isMandatory,
            reason = field.reason,
            subFields = ArrayList(field.subFields.toSubFields()),
            visibilityCriteria = field.visibilityCriteria?.let { criteria ->
                DomainVisibilityCriteria(
                    action = FieldAction.PARSER.parse(criteria.action),
                    conditionType = MatchMode.PARSER.parse(criteria.conditionType),
                    conditions = criteria.conditions.map { condition ->
                        DomainCondition(
                            conditionId = condition.conditionId,
                            operator = ComparisonOperator.PARSER.parse(condition.operator),
                            fieldLabel = condition.fieldLabel,
                            value = condition.value
                        )
                    },
                    isDisabled = criteria.isDisabled,
                    isHidden = criteria.isHidden
                )
            },
            formulaRules = field.formulaRules?.toFormulaRules()
        )
    }
}

/**
 * Copies every styling and sizing property one to one. toFields calls it only through a safe call,
 * so a field without text properties gets null instead.
 */
fun DatabaseTextFieldProperty.toTextFieldProperty(): DomainTextFieldProperty {
    // No value here goes through withDefault, unlike several field-level strings, so each one is
    // copied exactly as stored.
    return DomainTextFieldProperty(
        isBold = isBold,
        isReadOnly = isReadOnly,
        font = font,
        fontColor = fontColor,
        fontSize = fontSize,
        isItalic = isItalic,
        fieldType = fieldType,
        isFixedWidth = isFixedWidth,
        isFixedHeight = isFixedHeight,
        maxFieldLength = maxFieldLength,
        fieldName = fieldName
    )
}

/**
 * toFields reaches this only through a safe call, so a field without validation maps to a null
 * validation rather than an empty one.
 */
fun DatabaseValidation.toValidation(): DomainValidation {
    // The regex is passed along as plain text and is never compiled or checked here, so a
    // malformed pattern only surfaces wherever it is later used.
    return DomainValidation(
        validationType = validationType,
        validationRegex = validationRegex,
        validationErrorMessage = validationErrorMessage
    )
}

/**
 * Keeps the input order and size, so an empty list gives an empty list. toFields then wraps the
 * result in a new ArrayList.
 */
fun List<DatabaseDropDownValue>.toDropDownValues(): List<DomainDropDownValue> {
    // Only dropdownValue goes through withDefault. Entries flagged isDeleted are kept rather than
    // filtered out, and dropdownOrder is copied but not used to sort.
    return map { dropdown ->
        DomainDropDownValue(
            id = dropdown.id,
            dropdownValueId = dropdown.dropdownValueId,
            isDeleted = dropdown.isDeleted,
            dropdownOrder = dropdown.dropdownOrder,
            dropdownValue = dropdown.dropdownValue.withDefault()
        )
    }
}

/**
 * Keeps the input order and size. Entries flagged isDeleted are mapped like any other rather than
 * dropped.
 */
fun List<DatabaseSubField>.toSubFields(): List<DomainSubField> {
    // Position and size values (xValue, yValue, width, height, pageNo) are copied as stored, with
    // no scaling or page offset applied.
    return map { subField ->
        DomainSubField(
            defaultValue = subField.defaultValue,
            subFieldId = subField.subFieldId,
            subFieldName = subField.subFieldName,
            pageNo = subField.pageNo,
            isDeleted = subField.isDeleted,
            id = subField.id,
            yValue = subField.yValue,
            xValue = subField.xValue,
            height = subField.height,
            width = subField.width
        )
    }
}

/**
 * Recursively rebuilds a stored formula tree as domain nodes of the same shape. For example, a
 * binary node whose left is an identifier and whose right is a literal becomes a
 * DomainBinaryExpression holding a DomainIdentifier and a DomainLiteral. Recursion depth equals
 * the depth of the tree.
 */
fun DatabaseExpression.toFormulaRules(): DomainFormulaRules {
    // Binary and call nodes recurse into their children, while identifier and literal nodes end
    // the recursion. Call arguments are mapped in their original order, and the operator and type
    // strings are copied unchanged at every level.
    return when (this) {
        is DatabaseBinaryExpression -> DomainBinaryExpression(
            operator = operator,
            type = type,
            left = left.toFormulaRules(),
            right = right.toFormulaRules()
        )

        is DatabaseCallExpression -> DomainCallExpression(
            // the callee is an identifier, so its mapping is always a DomainIdentifier
            callee = callee.toFormulaRules() as DomainIdentifier,
            type = type,
            arguments = arguments.map { it.toFormulaRules() }
        )

        is DatabaseIdentifier -> DomainIdentifier(name = name, type = type)
        is DatabaseLiteral -> DomainLiteral(value = value, raw = raw, type = type)
    }
}
