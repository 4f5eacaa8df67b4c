/*
 * Maps one request fetched for a sign form into a DomainRequestFromSignFormUrl. The response holds
 * a single NetworkRequest under the requests key, and asDomainModel walks it from the top down:
 * request members, documents, actions with their fields, sub-actions with their own fields,
 * scheduled data, and finally the sign id, recipient org, recipient ZUID and same-user flag.
 * Action fields and sub-action fields are built by two separate copies of the same code, so a
 * change to field mapping has to be made in both. Text properties, validation and visibility
 * criteria are built only when the network field has them.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.editor.ComparisonOperator
import app.editor.FieldAction
import app.editor.MatchMode
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.orZero
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainCondition
import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainManualSigning
import com.zoho.sign.sdk.network.domainmodel.DomainScheduledData
import com.zoho.sign.sdk.network.domainmodel.DomainSubAction
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.DomainTextFieldProperty
import com.zoho.sign.sdk.network.domainmodel.DomainValidation
import com.zoho.sign.sdk.network.domainmodel.DomainVisibilityCriteria
import com.zoho.sign.sdk.network.domainmodel.toDomain
import com.zoho.sign.zohosign.network.domainmodel.DomainRequestFromSignFormUrl

@Keep
data class NetworkRequestFromSignFormUrlResponse(
    @Expose
    @SerializedName("requests")
    var data: NetworkRequest
) : ZSNetworkApiResponse()


/**
 * Request members are copied one to one; attachmentSize goes through orZero, and documentIds and
 * actions are collected into mutable lists with mapTo. For each field, fieldId, fieldName,
 * fieldTypeName, fieldLabel, fieldValue, defaultValue and dateFormat pass through orDefault, while
 * nameFormat is passed as it is, and fieldValues is set to null in every field. A null fields list
 * or condition list becomes an empty list, but a null subActions list stays null. An empty
 * dropdownValues or subFields list yields a fresh empty ArrayList; otherwise the mapped items are
 * copied into a new ArrayList in input order, so two dropdown values give a list of two.
 */
fun NetworkRequestFromSignFormUrlResponse.asDomainModel(): DomainRequestFromSignFormUrl {
    return DomainRequestFromSignFormUrl(
        requestStatus = data.requestStatus,
        notes = data.notes,
        reminderPeriod = data.reminderPeriod,
        ownerId = data.ownerId,
        description=data.description,
        requestName = data.requestName,
        modifiedTime = data.modifiedTime,
        actionTime = data.actionTime,
        isDeleted = data.isDeleted,
        emailReminders = data.emailReminders,
        selfSign = data.selfSign,
        inProcess = data.inProcess,
        expirationDays = data.expirationDays,
        isSequential = data.isSequential,
        signSubmittedTime = data.signSubmittedTime,
        ownerFirstName = data.ownerFirstName,
        signPercentage = data.signPercentage,
        validity = data.validity,
        expireBy=data.expireBy,
        isExpiring = data.isExpiring,
        createdTime=data.createdTime,
        ownerEmail=data.ownerEmail,
        requestTypeName=data.requestTypeName,
        folderName=data.folderName,
        requestId=data.requestId,
        zsDocumentId=data.zsDocumentId,
        requestTypeId=data.requestTypeId,
        folderId=data.folderId,
        ownerLastName=data.ownerLastName,
        declineReason=data.declineReason,
        attachmentSize= data.attachmentSize.orZero(),
        documentIds = data.documentIds.mapTo(mutableListOf()) {
            // Each document keeps its six members, in documentIds order. In the actions that
            // follow, manualSigning is built only when manualSign is non-null, and its four values
            // are passed by position (approver email, approver name, uploaded by, signer version
            // id), so their order must match DomainManualSigning's constructor. Visibility
            // criteria take isHidden and isDisabled from the field itself, not from the criteria
            // object, so a field without visibilityCriteria carries neither flag. The raw action,
            // conditionType and operator values are turned into FieldAction, MatchMode and
            // ComparisonOperator by their parse functions.
            DomainDocument(
                isEditable = it.isEditable,
                documentName = it.documentName,
                documentSize = it.documentSize,
                documentOrder = it.documentOrder,
                totalPages = it.totalPages,
                documentId = it.documentId
            )
        },
        actions = data.actions.mapTo(mutableListOf()) { action ->
            DomainAction(
                verifyRecipient = action.verifyRecipient,
                actionType = action.actionType,
                recipientEmail = action.recipientEmail,
                sendCompletedDocument = action.sendCompletedDocument,
                allowSigning = action.allowSigning,
                recipientPhoneNumber = action.recipientPhoneNumber,
                isBulk = action.isBulk,
                actionId = action.actionId,
                isRevoked = action.isRevoked,
                isEmbedded = action.isEmbedded,
                signingOrder = action.signingOrder,
                recipientName = action.recipientName,
                actionStatus = action.actionStatus,
                isSigningGroup = action.isSigningGroup,
                recipientCountryCode = action.recipientCountryCode,
                recipientCountryCodeISO = action.recipientCountryCodeIso,
                privateNotes = action.privateNotes,
                verificationType = action.verificationType,
                inPersonName = action.inPersonName,
                inPersonEmail = action.inPersonEmail,
                isHost = action.isHost,
                hasPayment = action.hasPayment,
                fields = action.fields?.map {field ->
                    DomainField(
                        fieldId = field.fieldId.orDefault(),
                        fieldTypeId = field.fieldTypeId,
                        documentId = field.documentId,
                        actionId = field.actionId,
                        fieldName = field.fieldName.orDefault(),
                        fieldTypeName = field.fieldTypeName.orDefault(),
                        fieldCategory = field.fieldCategory,
                        fieldLabel = field.fieldLabel.orDefault(),
                        fieldValue = field.fieldValue.orDefault(),
                        defaultValue = field.defaultValue.orDefault(),
                        dateFormat = field.dateFormat.orDefault(),
                        nameFormat = field.nameFormat,
                        xValue = field.xValue,
                        yValue = field.yValue,
                        width = field.width,
                        height = field.height,
                        pageNumber = field.pageNumber,
                        descriptionToolTip = field.descriptionToolTip,
                        isMandatory = field.isMandatory,
                        isReadOnly = field.isReadOnly,
                        textFieldProperty = field.textFieldProperty?.let { textFieldProperty ->
                            DomainTextFieldProperty(
                                isItalic = textFieldProperty.isItalic,
                                fontColor = textFieldProperty.fontColor,
                                fontSize = textFieldProperty.fontSize,
                                isReadOnly = textFieldProperty.isReadOnly,
                                isBold = textFieldProperty.isBold,
                                font = textFieldProperty.font,
                                maxFieldLength = textFieldProperty.maxFieldLength
                            )
                        },
                        validation = field.validation?.let { validation ->
                            DomainValidation(
                                validationType = validation.validationType,
                                validationRegex = validation.validationRegex,
                                validationErrorMessage = validation.validationErrorMessage
                            )
                        },
                        visibilityCriteria = field.visibilityCriteria?.let { visibilityCriteria ->
                            DomainVisibilityCriteria(
                                action = FieldAction.parse(visibilityCriteria.action),
                                conditionType = MatchMode.parse(visibilityCriteria.conditionType),
                                conditions = visibilityCriteria.conditions?.map { condition ->
                                    DomainCondition(
                                        fieldLabel = condition.fieldLabel,
                                        value = condition.value,
                                        conditionId = condition.conditionId,
                                        operator = ComparisonOperator.parse(condition.operator)
                                    )
                                } ?: emptyList(),
                                isHidden = field.isHidden,
                                isDisabled = field.isDisabled
                            )
                        },
                        formulaRules = field.formulaRules?.toDomain(),
                        dropdownValues = if(field.dropdownValues.isEmpty()) arrayListOf()
                        else ArrayList(field.dropdownValues.map { dropDownValue ->
                            DomainDropDownValue(
                                id = dropDownValue.id,
                                dropdownValueId = dropDownValue.dropdownValueId,
                                dropdownOrder = dropDownValue.dropdownOrder,
                                dropdownValue = dropDownValue.dropdownValue,
                                isDeleted = dropDownValue.isDeleted
                            )
                        }),
                        subFields = if(field.subFields.isEmpty()) arrayListOf()
                        else ArrayList(field.subFields.map { subField ->
                            DomainSubField(
                                xValue = subField.xValue,
                                yValue = subField.yValue,
                                width = subField.width,
                                height = subField.height,
                                pageNo = subField.pageNo,
                                subFieldName = subField.subFieldName,
                                subFieldId = subField.subFieldId,
                                isDeleted = subField.isDeleted,
                                defaultValue = subField.defaultValue,
                                id = subField.id
                            )
                        }),
                        triggeredFieldIds = field.triggeredFieldIds,
                        associatedFields = field.associatedFields,
                        amount = field.amount,
                        paymentOwnerId = field.paymentOwnerId,
                        paymentFormId = field.paymentFormId,
                        fieldValues = null
                    )
                } ?: emptyList(),
                manualSigning = if(action.manualSign==null) null else DomainManualSigning(
                    action.manualSign.approverEmail,
                    action.manualSign.approverName,
                    action.manualSign.uploadedBy,
                    action.manualSign.signerVersionId
                ),
                cloudProviderName = action.cloud_provider_name,
                cloudProviderId = action.cloudProviderId,
                deliveryMode = action.deliveryMode,
                resetFailedAttempts = action.resetFailedAttempts,
                subActions = action.subActions?.map {subAction ->
                    DomainSubAction(
                        verifyRecipient = subAction.verifyRecipient,
                        actionType = subAction.actionType,
                        recipientEmail = subAction.recipientEmail,
                        sendCompletedDocument = subAction.sendCompletedDocument,
                        allowSigning = subAction.allowSigning,
                        recipientPhoneNumber = subAction.recipientPhoneNumber,
                        isBulk = subAction.isBulk,
                        actionId = subAction.actionId,
                        isRevoked = subAction.isRevoked,
                        isEmbedded = subAction.isEmbedded,
                        signingOrder = subAction.signingOrder,
                        recipientName = subAction.recipientName,
                        actionStatus = subAction.actionStatus,
                        isSigningGroup = subAction.isSigningGroup,
                        recipientCountryCode = subAction.recipientCountryCode,
                        recipientCountryCodeISO = subAction.recipientCountryCodeIso,
                        privateNotes = subAction.privateNotes,
                        verificationType = subAction.verificationType,
                        inPersonName = subAction.inPersonName,
                        inPersonEmail = subAction.inPersonEmail,
                        isHost = subAction.isHost,
                        hasPayment = subAction.hasPayment,
                        fields = subAction.fields?.map {field ->
                            DomainField(
                                fieldId = field.fieldId.orDefault(),
                                fieldTypeId = field.fieldTypeId,
                                documentId = field.documentId,
                                actionId = field.actionId,
                                fieldName = field.fieldName.orDefault(),
                                fieldTypeName = field.fieldTypeName.orDefault(),
                                fieldCategory = field.fieldCategory,
                                fieldLabel = field.fieldLabel.orDefault(),
                                fieldValue = field.fieldValue.orDefault(),
                                defaultValue = field.defaultValue.orDefault(),
                                dateFormat = field.dateFormat.orDefault(),
                                nameFormat = field.nameFormat,
                                xValue = field.xValue,
                                yValue = field.yValue,
                                width = field.width,
                                height = field.height,
                                pageNumber = field.pageNumber,
                                descriptionToolTip = field.descriptionToolTip,
                                isMandatory = field.isMandatory,
                                isReadOnly = field.isReadOnly,
                                textFieldProperty = field.textFieldProperty?.let { textFieldProperty ->
                                    DomainTextFieldProperty(
                                        isItalic = textFieldProperty.isItalic,
                                        fontColor = textFieldProperty.fontColor,
                                        fontSize = textFieldProperty.fontSize,
                                        isReadOnly = textFieldProperty.isReadOnly,
                                        isBold = textFieldProperty.isBold,
                                        font = textFieldProperty.font,
                                        maxFieldLength = textFieldProperty.maxFieldLength
                                    )
                                },
                                validation = field.validation?.let { validation ->
                                    DomainValidation(
                                        validationType = validation.validationType,
                                        validationRegex = validation.validationRegex,
                                        validationErrorMessage = validation.validationErrorMessage
                                    )
                                },
                                visibilityCriteria = field.visibilityCriteria?.let { visibilityCriteria ->
                                    DomainVisibilityCriteria(
                                        action = FieldAction.parse(visibilityCriteria.action),
                                        conditionType = MatchMode.parse(visibilityCriteria.conditionType),
                                        conditions = visibilityCriteria.conditions?.map { condition ->
                                            DomainCondition(
                                                fieldLabel = condition.fieldLabel,
                                                value = condition.value,
                                                conditionId = condition.conditionId,
                                                operator = ComparisonOperator.parse(condition.operator)
                                            )
                                        } ?: emptyList(),
                                        isHidden = field.isHidden,
                                        isDisabled = field.isDisabled
                                    )
                                },
                                formulaRules = field.formulaRules?.toDomain(),
                                dropdownValues = if(field.dropdownValues.isEmpty()) arrayListOf<DomainDropDownValue>()
                                else ArrayList(field.dropdownValues.map { dropDownValue ->
                                    DomainDropDownValue(
                                        id = dropDownValue.id,
                                        dropdownValueId = dropDownValue.dropdownValueId,
                                        dropdownOrder = dropDownValue.dropdownOrder,
                                        dropdownValue = dropDownValue.dropdownValue,
                                        isDeleted = dropDownValue.isDeleted
                                    )
                                }),
                                subFields = if(field.subFields.isEmpty()) arrayListOf<DomainSubField>()
                                else ArrayList(field.subFields.map { subField ->
                                    DomainSubField(
                                        xValue = subField.xValue,
                                        yValue = subField.yValue,
                                        width = subField.width,
                                        height = subField.height,
                                        pageNo = subField.pageNo,
                                        subFieldName = subField.subFieldName,
                                        subFieldId = subField.subFieldId,
                                        isDeleted = subField.isDeleted,
                                        defaultValue = subField.defaultValue,
                                        id = subField.id
                                    )
                                }),
                                triggeredFieldIds = field.triggeredFieldIds,
                                associatedFields = field.associatedFields,
                                amount = field.amount,
                                paymentOwnerId = field.paymentOwnerId,
                                paymentFormId = field.paymentFormId,
                                fieldValues = null
                            )
                        } ?: emptyList(),
                        manualSigning = if(subAction.manualSign==null) null else DomainManualSigning(
                            subAction.manualSign.approverEmail,
                            subAction.manualSign.approverName,
                            subAction.manualSign.uploadedBy,
                            subAction.manualSign.signerVersionId
                        ),
                        cloudProviderName = subAction.cloud_provider_name,
                        cloudProviderId = subAction.cloudProviderId,
                        deliveryMode = subAction.deliveryMode,
                        resetFailedAttempts = subAction.resetFailedAttempts,
                        recipientSpecified = subAction.recipientSpecified,
                        isSubAction = subAction.isSubAction
                    )
                }
            )
        },
        scheduledData = data.scheduledData?.let { scheduledData ->
            // A DomainScheduledData is built only when data.scheduledData is present, and null is
            // passed through otherwise.
            DomainScheduledData(
                scheduledTime = scheduledData.scheduledTime,
                scheduledTimeZone = scheduledData.scheduledTimeZone
            )
        },
        signId = data.signId,
        recipientOrgId = data.recipient_org_id,
        recipientZUID = data.recipient_zuid,
        isSameUser = data.sameUser
    )
}
