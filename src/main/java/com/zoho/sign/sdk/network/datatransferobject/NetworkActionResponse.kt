/*
 * Turns a parsed action response into a DomainAction, so the rest of the SDK works on domain types
 * and not on wire types. Gson fills NetworkActionResponse from the "actions" key, and
 * asDomainModel then copies the nested NetworkAction field by field. Missing strings are replaced
 * with "" through ?: "" or nullToEmpty. Missing lists become empty lists. Raw codes for visibility
 * rules are parsed into FieldAction, MatchMode and ComparisonOperator values. The DomainField
 * mapping is written out twice, once for the action's own fields and once inside each sub action,
 * so any change to how a field is mapped has to be made in both places to keep them in step.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainCondition
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainManualSigning
import com.zoho.sign.sdk.network.domainmodel.DomainSubAction
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.DomainTextFieldProperty
import com.zoho.sign.sdk.network.domainmodel.DomainValidation
import com.zoho.sign.sdk.network.domainmodel.DomainVisibilityCriteria
import com.zoho.sign.sdk.network.domainmodel.toDomain
import app.editor.ComparisonOperator
import app.editor.FieldAction
import app.editor.MatchMode

/**
 * The JSON key is "actions" but it binds to one NetworkAction, not a list. The value defaults to
 * null, and asDomainModel treats that case as having no action at all. The class extends
 * NetworkSignSDKApiResponse, so it can be passed wherever that base response type is expected.
 */
@Keep
data class NetworkActionResponse(
    @SerializedName("actions")
    val action: NetworkAction? = null,
) : NetworkSignSDKApiResponse()

fun NetworkActionResponse.asDomainModel(): DomainAction? {
    /**
     * The let block runs only for a non-null action. A response whose "actions" key is missing or
     * null therefore gives null and not an empty DomainAction, so callers must handle that null.
     */
    return this.action?.let {
        // Top-level and sub actions get the same core set of properties. The two differ only at
        // the end: sub actions also carry recipientSpecified and isSubAction, while only the
        // top-level action gets isDocCorrected. For example, a NetworkAction with actionType null,
        // recipientName "Ann" and fields null maps to actionType "", recipientName "Ann" and
        // fields as an empty list. A field's isHidden and isDisabled flags are stored only inside
        // DomainVisibilityCriteria, so when a field has no visibilityCriteria those two flags are
        // not carried into the domain model at all.
        DomainAction(
            verifyRecipient = it.verifyRecipient,
            actionType = it.actionType ?: "",
            recipientEmail = it.recipientEmail,
            requestStatus = it.requestStatus,
            sendCompletedDocument = it.sendCompletedDocument,
            allowSigning = it.allowSigning,
            recipientPhoneNumber = it.recipientPhoneNumber,
            isBulk = it.isBulk,
            actionId = it.actionId,
            requestId = it.requestId,
            isBlocked = it.isBlocked,
            isRevoked = it.isRevoked,
            isEmbedded = it.isEmbedded,
            signingOrder = it.signingOrder,
            recipientName = it.recipientName ?: "",
            actionStatus = it.actionStatus ?: "",
            isSigningGroup = it.isSigningGroup,
            recipientCountryCode = it.recipientCountryCode,
            recipientCountryCodeISO = it.recipientCountryCodeISO,
            privateNotes = it.privateNotes,
            privateMessage = it.privateMessage,
            verificationType = it.verificationType,
            verificationCode = it.verificationCode,
            inPersonName = it.inPersonName,
            inPersonEmail = it.inPersonEmail,
            isHost = it.isHost,
            role = it.role,
            resetFailedAttempts = it.resetFailedAttempts,
            fields = it.fields?.map { field ->
                DomainField(
                    fieldId = nullToEmpty(field.fieldId),
                    fieldTypeId = field.fieldTypeId,
                    actionId = field.actionId,
                    documentId = field.documentId,
                    fieldName = nullToEmpty(field.fieldName),
                    fieldTypeName = nullToEmpty(field.fieldTypeName),
                    fieldCategory = field.fieldCategory,
                    fieldLabel = nullToEmpty(field.fieldLabel),
                    defaultValue = nullToEmpty(field.defaultValue),
                    fieldValue = nullToEmpty(field.fieldValue),
                    dateFormat = nullToEmpty(field.dateFormat),
                    nameFormat = field.nameFormat,
                    xValue = field.xValue,
                    yValue = field.yValue,
                    xCoordinate = field.xCoordinate,
                    yCoordinate = field.yCoordinate,
                    absoluteWidth = field.absoluteWidth,
                    absoluteHeight = field.absoluteHeight,
                    width = field.width,
                    height = field.height,
                    pageNumber = field.pageNumber,
                    isMandatory = field.isMandatory,
                    isReadOnly = field.isReadOnly,
                    descriptionToolTip = field.descriptionToolTip,
                    textFieldProperty = field.textFieldProperty?.let { property ->
                        DomainTextFieldProperty(
                            isItalic = property.isItalic,
                            isBold = property.isBold,
                            fontColor = property.fontColor,
                            fontSize = property.fontSize,
                            font = property.font,
                            isReadOnly = property.isReadOnly,
                            maxFieldLength = property.maxFieldLength
                        )
                    },
                    validation = field.validation?.let { property ->
                        DomainValidation(
                            validationType = property.validationType,
                            validationRegex = property.validationRegex,
                            validationErrorMessage = property.validationErrorMessage
                        )
                    },
                    visibilityCriteria = field.visibilityCriteria?.let { criteria ->
                        DomainVisibilityCriteria(
                            action = FieldAction.parse(criteria.action),
                            conditionType = MatchMode.parse(criteria.conditionType),
                            conditions = criteria.conditions?.map { condition ->
                                DomainCondition(
                                    value = condition.value,
                                    fieldLabel = condition.fieldLabel,
                                    conditionId = condition.conditionId,
                                    operator = ComparisonOperator.parse(condition.operator),
                                )
                            } ?: emptyList(),
                            // hidden/disabled flags come from the field itself
                            isHidden = field.isHidden,
                            isDisabled = field.isDisabled
                        )
                    },
                    triggeredFieldIds = field.triggeredFieldIds,
                    associatedFields = field.associatedFields,
                    formulaRules = field.formulaRules?.toDomain(),
                    dropdownValues = ArrayList(field.dropdownValues.map { values ->
                        DomainDropDownValue(
                            id = values.id,
                            dropdownOrder = values.dropdownOrder,
                            dropdownValue = nullToEmpty(values.dropdownValue),
                            dropdownValueId = values.dropdownValueId,
                            isDeleted = values.isDeleted
                        )
                    }),
                    subFields = ArrayList(field.subFields.map { subField ->
                        DomainSubField(
                            id = subField.id,
                            xValue = subField.xValue,
                            yValue = subField.yValue,
                            width = subField.width,
                            height = subField.height,
                            pageNo = subField.pageNo,
                            defaultValue = subField.defaultValue,
                            subFieldName = subField.subFieldName,
                            subFieldId = subField.subFieldId,
                            isDeleted = subField.isDeleted
                        )
                    }),
                    reason = field.reason,
                )
            } ?: ArrayList(),
            manualSigning = it.manualSign?.let { manual ->
                DomainManualSigning(
                    approverEmail = manual.approverEmail,
                    approverName = manual.approverName,
                    uploadedBy = manual.uploadedBy,
                    signerVersionId = manual.signerVersionId
                )
            },
            subActions = it.subActions?.map { subAction ->
                DomainSubAction(
                    verifyRecipient = subAction.verifyRecipient,
                    actionType = subAction.actionType ?: "",
                    recipientEmail = subAction.recipientEmail,
                    requestStatus = subAction.requestStatus,
                    sendCompletedDocument = subAction.sendCompletedDocument,
                    allowSigning = subAction.allowSigning,
                    recipientPhoneNumber = subAction.recipientPhoneNumber,
                    isBulk = subAction.isBulk,
                    actionId = subAction.actionId,
                    requestId = subAction.requestId,
                    isBlocked = subAction.isBlocked,
                    isRevoked = subAction.isRevoked,
                    isEmbedded = subAction.isEmbedded,
                    signingOrder = subAction.signingOrder,
                    recipientName = subAction.recipientName ?: "",
                    actionStatus = subAction.actionStatus ?: "",
                    isSigningGroup = subAction.isSigningGroup,
                    recipientCountryCode = subAction.recipientCountryCode,
                    recipientCountryCodeISO = subAction.recipientCountryCodeISO,
                    privateNotes = subAction.privateNotes,
                    privateMessage = subAction.privateMessage,
                    verificationType = subAction.verificationType,
                    verificationCode = subAction.verificationCode,
                    inPersonName = subAction.inPersonName,
                    inPersonEmail = subAction.inPersonEmail,
                    isHost = subAction.isHost,
                    role = subAction.role,
                    resetFailedAttempts = subAction.resetFailedAttempts,
                    fields = subAction.fields?.map { subField ->
                        DomainField(
                            fieldId = nullToEmpty(subField.fieldId),
                            fieldTypeId = subField.fieldTypeId,
                            actionId = subField.actionId,
                            documentId = subField.documentId,
                            fieldName = nullToEmpty(subField.fieldName),
                            fieldTypeName = nullToEmpty(subField.fieldTypeName),
                            fieldCategory = subField.fieldCategory,
                            fieldLabel = nullToEmpty(subField.fieldLabel),
                            defaultValue = nullToEmpty(subField.defaultValue),
                            fieldValue = nullToEmpty(subField.fieldValue),
                            dateFormat = nullToEmpty(subField.dateFormat),
                            nameFormat = subField.nameFormat,
                            xValue = subField.xValue,
                            yValue = subField.yValue,
                            xCoordinate = subField.xCoordinate,
                            yCoordinate = subField.yCoordinate,
                            absoluteWidth = subField.absoluteWidth,
                            absoluteHeight = subField.absoluteHeight,
                            width = subField.width,
                            height = subField.height,
                            pageNumber = subField.pageNumber,
                            isMandatory = subField.isMandatory,
                            isReadOnly = subField.isReadOnly,
                            descriptionToolTip = subField.descriptionToolTip,
                            textFieldProperty = subField.textFieldProperty?.let { property ->
                                DomainTextFieldProperty(
                                    isItalic = property.isItalic,
                                    isBold = property.isBold,
                                    fontColor = property.fontColor,
                                    fontSize = property.fontSize,
                                    font = property.font,
                                    isReadOnly = property.isReadOnly,
                                    maxFieldLength = property.maxFieldLength
                                )
                            },
                            validation = subField.validation?.let { property ->
                                DomainValidation(
                                    validationType = property.validationType,
                                    validationRegex = property.validationRegex,
                                    validationErrorMessage = property.validationErrorMessage
                                )
                            },
                            visibilityCriteria = subField.visibilityCriteria?.let { criteria ->
                                DomainVisibilityCriteria(
                                    action = FieldAction.parse(
                                        criteria.action
                                    ),
                                    conditionType = MatchMode.parse(
                                        criteria.conditionType
                                    ),
                                    conditions = criteria.conditions?.map { condition ->
                                        DomainCondition(
                                            value = condition.value,
                                            fieldLabel = condition.fieldLabel,
                                            conditionId = condition.conditionId,
                                            operator = ComparisonOperator.parse(
                                                condition.operator
                                            ),
                                        )
                                    } ?: emptyList(),
                                    isHidden = subField.isHidden,
                                    isDisabled = subField.isDisabled
                                )
                            },
                            triggeredFieldIds = subField.triggeredFieldIds,
                            associatedFields = subField.associatedFields,
                            formulaRules = subField.formulaRules?.toDomain(),
                            dropdownValues = ArrayList(subField.dropdownValues.map { values ->
                                DomainDropDownValue(
                                    id = values.id,
                                    dropdownOrder = values.dropdownOrder,
                                    dropdownValue = nullToEmpty(values.dropdownValue),
                                    dropdownValueId = values.dropdownValueId,
                                    isDeleted = values.isDeleted
                                )
                            }),
                            subFields = ArrayList(subField.subFields.map { sub ->
                                DomainSubField(
                                    id = sub.id,
                                    xValue = sub.xValue,
                                    yValue = sub.yValue,
                                    width = sub.width,
                                    height = sub.height,
                                    pageNo = sub.pageNo,
                                    defaultValue = sub.defaultValue,
                                    subFieldName = sub.subFieldName,
                                    subFieldId = sub.subFieldId,
                                    isDeleted = sub.isDeleted
                                )
                            }),
                            reason = subField.reason,
                        )
                    } ?: ArrayList(),
                    manualSigning = subAction.manualSign?.let { manual ->
                        DomainManualSigning(
                            approverEmail = manual.approverEmail,
                            approverName = manual.approverName,
                            uploadedBy = manual.uploadedBy,
                            signerVersionId = manual.signerVersionId
                        )
                    }, ownerFirstName = subAction.ownerFirstName,
                    deliveryMode = subAction.deliveryMode,
                    language = nullToEmpty(subAction.language),
                    isAgreed = subAction.isAgreed,
                    recipientSpecified = subAction.recipientSpecified,
                    isSubAction = subAction.isSubAction
                )
            },
            ownerFirstName = it.ownerFirstName,
            deliveryMode = it.deliveryMode,
            language = nullToEmpty(it.language),
            isAgreed = it.isAgreed,
            isDocCorrected = it.isDocCorrected
        )
    }
}
