/*
 * Converts a single-request response into three forms: a DatabaseRequest row, a DomainRequest, and
 * a dashboard Triple of request row, documents and actions. Each function reads the same
 * NetworkRequest under data, and none of them reads pageContext. The forms keep different members:
 * only the domain form carries fields, only the database form carries signing groups, and the
 * dashboard form returns documents and actions beside the request row instead of inside it. The
 * calls share no state and can run in any order.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkPageContext
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.editor.ComparisonOperator
import app.editor.FieldAction
import app.editor.MatchMode
import com.zoho.sign.sdk.database.DatabaseManualSign
import com.zoho.sign.sdk.extension.orDefaultLong
import com.zoho.sign.sdk.extension.orZero
import com.zoho.sign.sdk.extension.toNonNullString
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
import com.zoho.sign.sdk.profile.entity.DatabaseAction
import com.zoho.sign.sdk.profile.entity.DatabaseDocument
import com.zoho.sign.sdk.profile.entity.DatabaseScheduledData
import com.zoho.sign.sdk.profile.entity.DatabaseSigningGroup
import com.zoho.sign.sdk.profile.entity.DatabaseSigningGroupRecipient
import com.zoho.sign.sdk.profile.entity.DatabaseSubAction
import com.zoho.sign.zohosign.database.model.DatabaseDashboardAction
import com.zoho.sign.zohosign.database.model.DatabaseDashboardDocument
import com.zoho.sign.zohosign.database.model.DatabaseDashboardRequest
import com.zoho.sign.zohosign.database.model.DatabaseRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest

/**
 * Here requests is read as one object next to a page_context, and both are non-null with no
 * defaults, so both must be supplied when the class is built in code. pageContext is not read by
 * any converter in this file.
 */
@Keep
data class NetworkRequestResponse(
    @Expose
    @SerializedName("requests")
    var data: NetworkRequest,

    @Expose
    @SerializedName("page_context")
    var pageContext: NetworkPageContext
) : ZSNetworkApiResponse()


/**
 * Request members are copied directly. attachmentSize passes -1 as the fallback to orDefaultLong,
 * so a response without a size is stored as -1 here but reads as 0 from asDomainModel, which uses
 * orZero. Fields are not stored, templatesUsed is not passed, and sub-actions do not pass
 * isSubAction, unlike the list response's database mapping. A null subActions list becomes an
 * empty list.
 */
fun NetworkRequestResponse.asDatabaseDataModel(): DatabaseRequest {
    return DatabaseRequest(
        requestStatus = data.requestStatus,
        notes = data.notes,
        reminderPeriod = data.reminderPeriod,
        ownerId = data.ownerId,
        description = data.description,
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
        expireBy = data.expireBy,
        isExpiring = data.isExpiring,
        createdTime = data.createdTime,
        ownerEmail = data.ownerEmail,
        requestTypeName = data.requestTypeName,
        folderName = data.folderName,
        requestId = data.requestId,
        zsDocumentId = data.zsDocumentId,
        requestTypeId = data.requestTypeId,
        folderId = data.folderId,
        ownerLastName = data.ownerLastName,
        declineReason = data.declineReason,
        attachmentSize = data.attachmentSize.orDefaultLong(-1L),

        documents = data.documentIds.map {
            // Documents keep their six members in documentIds order; listing the named arguments
            // in a different order from the other mappers has no effect on the result.
            DatabaseDocument(
                documentName = it.documentName,
                documentSize = it.documentSize,
                documentOrder = it.documentOrder,
                isEditable = it.isEditable,
                totalPages = it.totalPages,
                documentId = it.documentId
            )
        }, actions = data.actions.map {
            // Convert NetworkAction to DatabaseAction
            DatabaseAction(
                verifyRecipient = it.verifyRecipient,
                actionType = it.actionType,
                recipientEmail = it.recipientEmail,
                sendCompletedDocument = it.sendCompletedDocument,
                allowSigning = it.allowSigning,
                recipientPhoneNumber = it.recipientPhoneNumber,
                isBulk = it.isBulk,
                actionId = it.actionId,
                signingGroup = it.signingGroup?.let {
                    // The signing group is built only when present, and a null recipients list
                    // inside it stays null rather than becoming empty.
                    DatabaseSigningGroup(
                        signingGroupName = it.signingGroupName,
                        signingGroupCount = it.signingGroupCount,
                        signingGroupId = it.signingGroupId,
                        recipients =  it.recipients?.map { recipient ->
                            DatabaseSigningGroupRecipient(
                                recipientCountryCodeISO = recipient.recipientCountryCodeISO,
                                recipientEmail = recipient.recipientEmail,
                                recipientName = recipient.recipientName,
                                recipientPhoneNumber = recipient.recipientPhoneNumber,
                                recipientId = recipient.recipientId,
                                actionStatus = recipient.actionStatus
                            )
                        }
                    )
                },
                isRevoked = it.isRevoked,
                isEmbedded = it.isEmbedded,
                signingOrder = it.signingOrder,
                recipientName = it.recipientName,
                actionStatus = it.actionStatus,
                isSigningGroup = it.isSigningGroup,
                recipientCountryCode = it.recipientCountryCode,
                recipientCountryCodeISO = it.recipientCountryCodeIso,
                privateNotes = it.privateNotes,
                verificationType = it.verificationType,
                inPersonName = it.inPersonName,
                inPersonEmail = it.inPersonEmail,
                isHost = it.isHost,
                manualSign = it.manualSign?.let { manual ->
                    DatabaseManualSign(
                        approverEmail = manual.approverEmail,
                        approverName = manual.approverName,
                        signerVersionId = manual.signerVersionId,
                        uploadedBy = manual.uploadedBy
                    )
                },
                deliveryMode = it.deliveryMode,
                hasPayment = it.hasPayment,
                cloudProviderName = it.cloud_provider_name,
                cloudProviderId = it.cloudProviderId,
                resetFailedAttempts = it.resetFailedAttempts,
                subActions = it.subActions?.map {
                    // Each sub-action carries role and verificationType, plus its own manual sign,
                    // which is built only when manualSign is non-null.
                    DatabaseSubAction(
                        verifyRecipient = it.verifyRecipient,
                        actionType = it.actionType,
                        recipientEmail = it.recipientEmail,
                        sendCompletedDocument = it.sendCompletedDocument,
                        allowSigning = it.allowSigning,
                        recipientPhoneNumber = it.recipientPhoneNumber,
                        isBulk = it.isBulk,
                        actionId = it.actionId,
                        isRevoked = it.isRevoked,
                        isEmbedded = it.isEmbedded,
                        signingOrder = it.signingOrder,
                        recipientName = it.recipientName,
                        actionStatus = it.actionStatus,
                        isSigningGroup = it.isSigningGroup,
                        recipientCountryCode = it.recipientCountryCode,
                        recipientCountryCodeISO = it.recipientCountryCodeIso,
                        privateNotes = it.privateNotes,
                        verificationType = it.verificationType,
                        role = it.role,
                        inPersonName = it.inPersonName,
                        inPersonEmail = it.inPersonEmail,
                        isHost = it.isHost,
                        manualSign = it.manualSign?.let { manual ->
                            DatabaseManualSign(
                                approverEmail = manual.approverEmail,
                                approverName = manual.approverName,
                                signerVersionId = manual.signerVersionId,
                                uploadedBy = manual.uploadedBy
                            )
                        },
                        deliveryMode = it.deliveryMode,
                        hasPayment = it.hasPayment,
                        cloudProviderName = it.cloud_provider_name,
                        cloudProviderId = it.cloudProviderId,
                        resetFailedAttempts = it.resetFailedAttempts,
                        recipientSpecified = it.recipientSpecified
                    )
                } ?: emptyList()
            )
        },
        scheduledData = data.scheduledData?.let {
            // Scheduled time and time zone are copied only when scheduledData is present;
            // otherwise the row gets null.
            DatabaseScheduledData(
                scheduledTime = it.scheduledTime,
                scheduledTimeZone = it.scheduledTimeZone
            )
        }
    )
}

/**
 * attachmentSize goes through orZero. Fields are mapped only when the list is neither null nor
 * empty, and otherwise become an empty list; their string members go through toNonNullString,
 * while nameFormat is passed as it is. Visibility criteria turn a null isHidden or isDisabled on
 * the field into false, which the list and sign-form mappings do not do. Unlike the list domain
 * mapping, verificationType and manual signing are carried for both actions and sub-actions.
 */
fun NetworkRequestResponse.asDomainModel(): DomainRequest {
    return DomainRequest(
        requestStatus = data.requestStatus,
        notes = data.notes,
        reminderPeriod = data.reminderPeriod,
        ownerId = data.ownerId,
        description = data.description,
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
        expireBy = data.expireBy,
        isExpiring = data.isExpiring,
        createdTime = data.createdTime,
        ownerEmail = data.ownerEmail,
        requestTypeName = data.requestTypeName,
        folderName = data.folderName,
        folderId = data.folderId,
        requestId = data.requestId,
        zsDocumentId = data.zsDocumentId,
        requestTypeId = data.requestTypeId,
        ownerLastName = data.ownerLastName,
        declineReason = data.declineReason,
        attachmentSize = data.attachmentSize.orZero(),
        documentIds = data.documentIds.map {
            // Domain documents take the same six members as the database documents above.
            DomainDocument(
                isEditable = it.isEditable,
                documentName = it.documentName,
                documentSize = it.documentSize,
                documentOrder = it.documentOrder,
                totalPages = it.totalPages,
                documentId = it.documentId
            )
        }, actions = data.actions.map {
            // Convert NetworkAction to DomainAction
            DomainAction(
                verifyRecipient = it.verifyRecipient,
                actionType = it.actionType,
                recipientEmail = it.recipientEmail,
                sendCompletedDocument = it.sendCompletedDocument,
                allowSigning = it.allowSigning,
                recipientPhoneNumber = it.recipientPhoneNumber,
                isBulk = it.isBulk,
                actionId = it.actionId,
                isRevoked = it.isRevoked,
                isEmbedded = it.isEmbedded,
                signingOrder = it.signingOrder,
                recipientName = it.recipientName,
                actionStatus = it.actionStatus,
                isSigningGroup = it.isSigningGroup,
                recipientCountryCode = it.recipientCountryCode,
                recipientCountryCodeISO = it.recipientCountryCodeIso,
                privateNotes = it.privateNotes,
                verificationType = it.verificationType,
                inPersonName = it.inPersonName,
                inPersonEmail = it.inPersonEmail,
                isHost = it.isHost,
                manualSigning = it.manualSign?.let { manual ->
                    DomainManualSigning(
                        approverEmail = manual.approverEmail,
                        approverName = manual.approverName,
                        signerVersionId = manual.signerVersionId,
                        uploadedBy = manual.uploadedBy
                    )
                },
                deliveryMode = it.deliveryMode,
                hasPayment = it.hasPayment,
                cloudProviderName = it.cloud_provider_name,
                cloudProviderId = it.cloudProviderId,
                fields = if (it.fields.isNullOrEmpty().not()) {
                    // The !! is reached only after isNullOrEmpty().not() returned true, so fields
                    // is non-null here; a null list and an empty list both end up as emptyList.
                    it.fields!!.map {
                        // The field tooltip is read from descriptionToolTip and kept
                        // under the same name.
                        DomainField(
                            fieldId = it.fieldId.toNonNullString(),
                            fieldTypeId = it.fieldTypeId,
                            documentId = it.documentId,
                            actionId = it.actionId,
                            fieldName = it.fieldName.toNonNullString(),
                            fieldTypeName = it.fieldTypeName.toNonNullString(),
                            fieldCategory = it.fieldCategory,
                            fieldLabel = it.fieldLabel.toNonNullString(),
                            fieldValue = it.fieldValue.toNonNullString(),
                            dateFormat = it.dateFormat.toNonNullString(),
                            nameFormat = it.nameFormat,
                            defaultValue = it.defaultValue.toNonNullString(),
                            xValue = it.xValue,
                            yValue = it.yValue,
                            height = it.height,
                            amount = it.amount,
                            paymentOwnerId = it.paymentOwnerId,
                            paymentFormId = it.paymentFormId,
                            width = it.width,
                            pageNumber = it.pageNumber,
                            descriptionToolTip = it.descriptionToolTip,
                            isMandatory = it.isMandatory,
                            isReadOnly = it.isReadOnly,
                            dropdownValues = if (it.dropdownValues.isEmpty()) {
                                // Both branches give a new ArrayList, so an empty network list
                                // still yields a list that callers can add to.
                                arrayListOf()
                            } else {
                                // Copying into a new ArrayList keeps the domain list separate from
                                // the network list and keeps the input order.
                                ArrayList(it.dropdownValues.map {
                                    DomainDropDownValue(
                                        id = it.id,
                                        dropdownValue = it.dropdownValue,
                                        dropdownValueId = it.dropdownValueId,
                                        dropdownOrder = it.dropdownOrder,
                                        isDeleted = it.isDeleted,
                                    )
                                })
                            },
                            subFields = if (it.subFields.isEmpty()) {
                                arrayListOf()
                            } else {
                                // Sub-fields are copied the same way, each keeping its id,
                                // position, size, page number, name, sub-field id, deleted flag
                                // and default value.
                                ArrayList(it.subFields.map {
                                    DomainSubField(
                                        id = it.id,
                                        xValue = it.xValue,
                                        yValue = it.yValue,
                                        width = it.width,
                                        height = it.height,
                                        pageNo = it.pageNo,
                                        subFieldName = it.subFieldName,
                                        subFieldId = it.subFieldId,
                                        isDeleted = it.isDeleted,
                                        defaultValue = it.defaultValue,
                                    )
                                })
                            },
                            validation = it.validation?.let { validation ->
                                DomainValidation(
                                    validationErrorMessage = validation.validationErrorMessage,
                                    validationRegex = validation.validationRegex,
                                    validationType = validation.validationType,
                                )
                            },
                            visibilityCriteria = it.visibilityCriteria?.let { visibilityCriteria ->
                                DomainVisibilityCriteria(
                                    action = FieldAction.parse(visibilityCriteria.action),
                                    conditionType = MatchMode.parse(visibilityCriteria.conditionType),
                                    conditions = visibilityCriteria.conditions?.map { condition ->
                                        DomainCondition(
                                            conditionId = condition.conditionId,
                                            fieldLabel = condition.fieldLabel,
                                            value = condition.value,
                                            operator = ComparisonOperator.parse(condition.operator),
                                        )
                                    } ?: listOf<DomainCondition>(),
                                    isHidden = it.isHidden ?: false,
                                    isDisabled = it.isDisabled ?: false
                                )
                            },
                            formulaRules = it.formulaRules?.toDomain(),
                            triggeredFieldIds = it.triggeredFieldIds,
                            associatedFields = it.associatedFields,
                            textFieldProperty = it.textFieldProperty?.let { textFieldProperty ->
                                DomainTextFieldProperty(
                                    fontColor = textFieldProperty.fontColor,
                                    fontSize = textFieldProperty.fontSize,
                                    font = textFieldProperty.font,
                                    isBold = textFieldProperty.isBold,
                                    isItalic = textFieldProperty.isItalic,
                                    isReadOnly = textFieldProperty.isReadOnly,
                                    maxFieldLength = textFieldProperty.maxFieldLength,
                                )
                            },
                        )
                    }
                } else emptyList(),
                resetFailedAttempts = it.resetFailedAttempts,
                subActions = it.subActions?.map {
                    // Unlike the database mapping, a null subActions list stays null here and is
                    // not replaced by an empty list. The action and sub-action mappings also
                    // differ in which members they carry: isSubAction is set from
                    // isSubAction, and role is not carried.
                    DomainSubAction(
                        verifyRecipient = it.verifyRecipient,
                        actionType = it.actionType,
                        recipientEmail = it.recipientEmail,
                        sendCompletedDocument = it.sendCompletedDocument,
                        allowSigning = it.allowSigning,
                        recipientPhoneNumber = it.recipientPhoneNumber,
                        isBulk = it.isBulk,
                        actionId = it.actionId,
                        isRevoked = it.isRevoked,
                        isEmbedded = it.isEmbedded,
                        signingOrder = it.signingOrder,
                        recipientName = it.recipientName,
                        actionStatus = it.actionStatus,
                        isSigningGroup = it.isSigningGroup,
                        recipientCountryCode = it.recipientCountryCode,
                        recipientCountryCodeISO = it.recipientCountryCodeIso,
                        privateNotes = it.privateNotes,
                        verificationType = it.verificationType,
                        inPersonName = it.inPersonName,
                        inPersonEmail = it.inPersonEmail,
                        isHost = it.isHost,
                        manualSigning = it.manualSign?.let { manual ->
                            DomainManualSigning(
                                approverEmail = manual.approverEmail,
                                approverName = manual.approverName,
                                signerVersionId = manual.signerVersionId,
                                uploadedBy = manual.uploadedBy
                            )
                        },
                        deliveryMode = it.deliveryMode,
                        fields = if (it.fields.isNullOrEmpty().not()) {
                            // This is the same guarded !! as for action fields, and the mapping
                            // below repeats the action field mapping, so the two copies must
                            // change together.
                            it.fields!!.map {
                                DomainField(
                                    fieldId = it.fieldId.toNonNullString(),
                                    fieldTypeId = it.fieldTypeId,
                                    documentId = it.documentId,
                                    actionId = it.actionId,
                                    fieldName = it.fieldName.toNonNullString(),
                                    fieldTypeName = it.fieldTypeName.toNonNullString(),
                                    fieldCategory = it.fieldCategory,
                                    fieldLabel = it.fieldLabel.toNonNullString(),
                                    fieldValue = it.fieldValue.toNonNullString(),
                                    dateFormat = it.dateFormat.toNonNullString(),
                                    nameFormat = it.nameFormat,
                                    defaultValue = it.defaultValue.toNonNullString(),
                                    xValue = it.xValue,
                                    yValue = it.yValue,
                                    height = it.height,
                                    width = it.width,
                                    amount = it.amount,
                                    paymentOwnerId = it.paymentOwnerId,
                                    paymentFormId = it.paymentFormId,
                                    pageNumber = it.pageNumber,
                                    descriptionToolTip = it.descriptionToolTip,
                                    isMandatory = it.isMandatory,
                                    isReadOnly = it.isReadOnly,
                                    dropdownValues = if (it.dropdownValues.isEmpty()) {
                                        arrayListOf()
                                    } else {
                                        // Dropdown values of sub-action fields follow the same
                                        // new-ArrayList rule as those of action fields.
                                        ArrayList(it.dropdownValues.map {
                                            DomainDropDownValue(
                                                id = it.id,
                                                dropdownValue = it.dropdownValue,
                                                dropdownValueId = it.dropdownValueId,
                                                dropdownOrder = it.dropdownOrder,
                                                isDeleted = it.isDeleted,
                                            )
                                        })
                                    },
                                    subFields = if (it.subFields.isEmpty()) {
                                        arrayListOf()
                                    } else {
                                        ArrayList(it.subFields.map {
                                            DomainSubField(
                                                id = it.id,
                                                xValue = it.xValue,
                                                yValue = it.yValue,
                                                width = it.width,
                                                height = it.height,
                                                pageNo = it.pageNo,
                                                subFieldName = it.subFieldName,
                                                subFieldId = it.subFieldId,
                                                isDeleted = it.isDeleted,
                                                defaultValue = it.defaultValue
                                            )
                                        })
                                    },
                                    validation = it.validation?.let { validation ->
                                        DomainValidation(
                                            validationErrorMessage = validation.validationErrorMessage,
                                            validationRegex = validation.validationRegex,
                                            validationType = validation.validationType,
                                        )
                                    },
                                    visibilityCriteria = it.visibilityCriteria?.let { visibilityCriteria ->
                                        DomainVisibilityCriteria(
                                            action = FieldAction.parse(visibilityCriteria.action),
                                            conditionType = MatchMode.parse(
                                                visibilityCriteria.conditionType
                                            ),
                                            conditions = visibilityCriteria.conditions?.map { condition ->
                                                DomainCondition(
                                                    conditionId = condition.conditionId,
                                                    fieldLabel = condition.fieldLabel,
                                                    value = condition.value,
                                                    operator = ComparisonOperator.parse(condition.operator),
                                                )
                                            } ?: listOf<DomainCondition>(),
                                            isHidden = it.isHidden ?: false,
                                            isDisabled = it.isDisabled ?: false
                                        )
                                    },
                                    formulaRules = it.formulaRules?.toDomain(),
                                    triggeredFieldIds = it.triggeredFieldIds,
                                    associatedFields = it.associatedFields,
                                    textFieldProperty = it.textFieldProperty?.let {
                                        // Inside this let the implicit it is the text property,
                                        // which shadows the field; its seven members are copied
                                        // unchanged.
                                        DomainTextFieldProperty(
                                            fontColor = it.fontColor,
                                            isReadOnly = it.isReadOnly,
                                            fontSize = it.fontSize,
                                            isBold = it.isBold,
                                            font = it.font,
                                            isItalic = it.isItalic,
                                            maxFieldLength = it.maxFieldLength
                                        )
                                    },
                                )
                            }
                        } else emptyList(),
                        hasPayment = it.hasPayment,
                        cloudProviderName = it.cloud_provider_name,
                        cloudProviderId = it.cloudProviderId,
                        resetFailedAttempts = it.resetFailedAttempts,
                        recipientSpecified = it.recipientSpecified,
                        isSubAction = it.isSubAction
                    )
                }
            )
        }, scheduledData = data.scheduledData?.let {
            // The domain scheduled data is null when the request has none.
            DomainScheduledData(
                scheduledTime = it.scheduledTime,
                scheduledTimeZone = it.scheduledTimeZone
            )
        })
}

/**
 * The request row is built without documents or actions, so these are returned as the second and
 * third members of the Triple. Actions here carry manual signing when present but no signing
 * group, sub-actions or verificationType. For example, a request with two documents and three
 * actions yields a Triple whose second list holds two items and whose third holds three.
 */
fun NetworkRequestResponse.asDashboardDatabaseModel(): Triple<DatabaseDashboardRequest, ArrayList<DatabaseDashboardDocument>, ArrayList<DatabaseDashboardAction>> {
    // Both lists start empty and are filled once with addAll, so a request with no documents or no
    // actions yields empty lists, not null.
    val documents = arrayListOf<DatabaseDashboardDocument>()
    val dashboardActions = arrayListOf<DatabaseDashboardAction>()

    // Only request-level members are set; attachmentSize, scheduled data and templatesUsed are not
    // passed.
    val dashRequest = DatabaseDashboardRequest(
        requestStatus = data.requestStatus,
        notes = data.notes,
        reminderPeriod = data.reminderPeriod,
        ownerId = data.ownerId,
        description = data.description,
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
        expireBy = data.expireBy,
        isExpiring = data.isExpiring,
        createdTime = data.createdTime,
        ownerEmail = data.ownerEmail,
        requestTypeName = data.requestTypeName,
        folderName = data.folderName,
        requestId = data.requestId,
        zsDocumentId = data.zsDocumentId,
        requestTypeId = data.requestTypeId,
        folderId = data.folderId,
        ownerLastName = data.ownerLastName,
        declineReason = data.declineReason
    )

    // Documents are added in documentIds order.
    documents.addAll(data.documentIds.map {
        DatabaseDashboardDocument(
            documentName = it.documentName,
            documentSize = it.documentSize,
            documentOrder = it.documentOrder,
            isEditable = it.isEditable,
            totalPages = it.totalPages,
            documentId = it.documentId
        )
    })

    // Actions are added in server order, each with its manual sign built only when manualSign is
    // non-null.
    dashboardActions.addAll(data.actions.map {
        DatabaseDashboardAction(
            verifyRecipient = it.verifyRecipient,
            actionType = it.actionType,
            recipientEmail = it.recipientEmail,
            sendCompletedDocument = it.sendCompletedDocument,
            allowSigning = it.allowSigning,
            recipientPhoneNumber = it.recipientPhoneNumber,
            isBulk = it.isBulk,
            actionId = it.actionId,
            isRevoked = it.isRevoked,
            isEmbedded = it.isEmbedded,
            signingOrder = it.signingOrder,
            recipientName = it.recipientName,
            actionStatus = it.actionStatus,
            isSigningGroup = it.isSigningGroup,
            recipientCountryCode = it.recipientCountryCode,
            recipientCountryCodeIso = it.recipientCountryCodeIso,
            privateNotes = it.privateNotes,
            inPersonName = it.inPersonName,
            inPersonEmail = it.inPersonEmail,
            isHost = it.isHost,
            manualSigning = it.manualSign?.let { manual ->
                DatabaseManualSign(
                    approverEmail = manual.approverEmail,
                    approverName = manual.approverName,
                    signerVersionId = manual.signerVersionId,
                    uploadedBy = manual.uploadedBy
                )
            },
            deliveryMode = it.deliveryMode,
            hasPayment = it.hasPayment,
            cloudProviderName = it.cloud_provider_name,
            cloudProviderId = it.cloudProviderId,
            resetFailedAttempts = it.resetFailedAttempts
        )
    })

    // The Triple's order is request, documents, actions, and callers that destructure it rely on
    // that order.
    return Triple(dashRequest, documents, dashboardActions)
}
