/*
 * Converts a page of requests into three forms: domain requests, full database rows and slimmer
 * dashboard rows, plus a DomainPageContext for paging. Each converter maps data in order, one
 * output item for each NetworkRequest, so an empty page gives empty lists. The forms keep
 * different members: only the full database rows carry attachmentSize and templatesUsed, and the
 * dashboard rows carry no scheduled data. The functions only read the response and share no state,
 * so they can be called in any order on the same instance.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkPageContext
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.sign.sdk.database.DatabaseManualSign
import com.zoho.sign.sdk.extension.orDefaultLong
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.gson
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainCondition
import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.network.domainmodel.DomainField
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
import com.zoho.sign.zohosign.database.model.DatabaseDashboardSubAction
import com.zoho.sign.zohosign.database.model.DatabaseRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import app.editor.ComparisonOperator
import app.editor.FieldAction
import app.editor.MatchMode

@Keep
data class NetworkRequestListResponse(
    @Expose
    @SerializedName("requests")
    var data: List<NetworkRequest> = emptyList(),

    @Expose
    @SerializedName("page_context")
    var pageContext: NetworkPageContext
) : ZSNetworkApiResponse()


/**
 * Request members are copied directly; attachmentSize is not passed, so DomainRequest's own
 * default for it applies. Each action carries recipient, status, payment, cloud-provider and
 * delivery members, but verificationType and manual signing are not passed, unlike the
 * single-request and sign-form domain mappings. Sub-actions carry role, which the single-request
 * domain mapping leaves out. A null fields list becomes empty, while a null subActions list stays
 * null. All string members of a field, nameFormat included, go through orDefaultString.
 */
internal fun NetworkRequestListResponse.asDomainRequest(): List<DomainRequest> {
    /**
     * map keeps the order of data, so the first request in the page becomes the first
     * DomainRequest.
     */
    return this.data.map {
        DomainRequest(
            requestStatus = it.requestStatus,
            notes = it.notes,
            reminderPeriod = it.reminderPeriod,
            ownerId = it.ownerId,
            description = it.description,
            requestName = it.requestName,
            modifiedTime = it.modifiedTime,
            actionTime = it.actionTime,
            isDeleted = it.isDeleted,
            emailReminders = it.emailReminders,
            selfSign = it.selfSign,
            inProcess = it.inProcess,
            expirationDays = it.expirationDays,
            isSequential = it.isSequential,
            signSubmittedTime = it.signSubmittedTime,
            ownerFirstName = it.ownerFirstName,
            signPercentage = it.signPercentage,
            validity = it.validity,
            expireBy = it.expireBy,
            isExpiring = it.isExpiring,
            createdTime = it.createdTime,
            ownerEmail = it.ownerEmail,
            requestTypeName = it.requestTypeName,
            folderName = it.folderName,
            requestId = it.requestId,
            zsDocumentId = it.zsDocumentId,
            requestTypeId = it.requestTypeId,
            folderId = it.folderId,
            ownerLastName = it.ownerLastName,
            declineReason = it.declineReason,
            documentIds = it.documentIds.map { document ->
               DomainDocument(
                   isEditable = document.isEditable,
                   documentName = document.documentName,
                   documentSize = document.documentSize,
                   documentOrder = document.documentOrder,
                   totalPages = document.totalPages,
                   documentId = document.documentId
               )
            },
            actions = it.actions.map { actionData ->
                DomainAction(
                    verifyRecipient = actionData.verifyRecipient,
                    actionType = actionData.actionType,
                    recipientEmail = actionData.recipientEmail,
                    sendCompletedDocument = actionData.sendCompletedDocument,
                    allowSigning = actionData.allowSigning,
                    recipientPhoneNumber = actionData.recipientPhoneNumber,
                    isBulk = actionData.isBulk,
                    actionId = actionData.actionId,
                    isRevoked = actionData.isRevoked,
                    isEmbedded = actionData.isEmbedded,
                    signingOrder = actionData.signingOrder,
                    recipientName = actionData.recipientName,
                    actionStatus = actionData.actionStatus,
                    isSigningGroup = actionData.isSigningGroup,
                    recipientCountryCode = actionData.recipientCountryCode,
                    recipientCountryCodeISO = actionData.recipientCountryCodeIso,
                    privateNotes = actionData.privateNotes,
                    inPersonName = actionData.inPersonName,
                    inPersonEmail = actionData.inPersonEmail,
                    isHost = actionData.isHost,
                    hasPayment = actionData.hasPayment,
                    cloudProviderName = actionData.cloud_provider_name,
                    cloudProviderId = actionData.cloudProviderId,
                    deliveryMode = actionData.deliveryMode,
                    resetFailedAttempts = actionData.resetFailedAttempts,
                    fields = actionData.fields?.map { field ->
                        DomainField(
                            fieldId = field.fieldId.orDefaultString(),
                            fieldTypeId = field.fieldTypeId,
                            documentId = field.documentId,
                            descriptionToolTip = field.descriptionToolTip,
                            fieldCategory =  field.fieldCategory,
                            isMandatory = field.isMandatory,
                            isReadOnly = field.isReadOnly,
                            pageNumber = field.pageNumber,
                            fieldName = field.fieldName.orDefaultString(),
                            fieldLabel = field.fieldLabel.orDefaultString(),
                            fieldValue = field.fieldValue.orDefaultString(),
                            dateFormat = field.dateFormat.orDefaultString(),
                            nameFormat = field.nameFormat.orDefaultString(),
                            defaultValue = field.defaultValue.orDefaultString(),
                            yValue = field.yValue,
                            actionId = field.actionId,
                            width = field.width,
                            fieldTypeName = field.fieldTypeName.orDefaultString(),
                            xValue = field.xValue,
                            height = field.height,
                            amount = field.amount,
                            paymentFormId = field.paymentFormId,
                            paymentOwnerId = field.paymentOwnerId,
                            textFieldProperty = field.textFieldProperty?.let { prop ->
                                DomainTextFieldProperty(
                                    font = prop.font,
                                    fontSize = prop.fontSize,
                                    fontColor = prop.fontColor,
                                    isBold = prop.isBold,
                                    isItalic = prop.isItalic,
                                    isReadOnly = prop.isReadOnly,
                                    maxFieldLength = prop.maxFieldLength,
                                )
                            },
                           dropdownValues = if(field.dropdownValues.isEmpty()) arrayListOf() else arrayListOf<DomainDropDownValue>().apply {
                               // Non-empty dropdown values are copied into a new ArrayList, each
                               // keeping its id, value id, order, text and deleted flag, so the
                               // domain list is never the network list itself. An empty input
                               // takes the first branch and also gets a new, empty ArrayList. For
                               // example, three network values give three DomainDropDownValue
                               // items in the same order.
                               addAll(field.dropdownValues.map { value ->
                                   DomainDropDownValue(
                                       id = value.id,
                                       dropdownValueId = value.dropdownValueId,
                                       dropdownOrder = value.dropdownOrder,
                                       dropdownValue = value.dropdownValue,
                                       isDeleted = value.isDeleted
                                   )
                               })
                           },
                            subFields = if(field.subFields.isEmpty()) arrayListOf() else arrayListOf<DomainSubField>().apply {
                                // Sub-fields follow the same copy rule as dropdown values, each
                                // keeping position, size, page number, name, ids, deleted flag and
                                // default value. The visibility criteria built below take isHidden
                                // and isDisabled from the field, not from the criteria, and turn a
                                // null condition list into an empty one.
                                addAll(field.subFields.map {
                                   subField -> DomainSubField(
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
                                })

                            },
                            validation = field.validation?.let { v ->
                                DomainValidation(
                                    validationType = v.validationType,
                                    validationRegex = v.validationRegex,
                                    validationErrorMessage = v.validationErrorMessage,
                                )
                            },
                            visibilityCriteria = field.visibilityCriteria?.let { criteria ->
                                DomainVisibilityCriteria(
                                    action = FieldAction.parse(criteria.action),
                                    conditionType = MatchMode.parse(criteria.conditionType),
                                    conditions = criteria.conditions?.map { condition ->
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
                            triggeredFieldIds = field.triggeredFieldIds,
                            associatedFields = field.associatedFields,
                            formulaRules = field.formulaRules?.toDomain(),
                        )
                    } ?: emptyList(),
                    subActions = actionData.subActions?.map { subAction ->
                        DomainSubAction(
                            role = subAction.role,
                            verifyRecipient = subAction.verifyRecipient,
                            hasPayment = subAction.hasPayment,
                            fields = subAction.fields?.map { field ->
                                DomainField(
                                    fieldId = field.fieldId.orDefaultString(),
                                    fieldTypeId = field.fieldTypeId,
                                    documentId = field.documentId,
                                    descriptionToolTip = field.descriptionToolTip,
                                    fieldCategory =  field.fieldCategory,
                                    isMandatory = field.isMandatory,
                                    isReadOnly = field.isReadOnly,
                                    pageNumber = field.pageNumber,
                                    fieldName = field.fieldName.orDefaultString(),
                                    fieldLabel = field.fieldLabel.orDefaultString(),
                                    fieldValue = field.fieldValue.orDefaultString(),
                                    dateFormat = field.dateFormat.orDefaultString(),
                                    nameFormat = field.nameFormat.orDefaultString(),
                                    defaultValue = field.defaultValue.orDefaultString(),
                                    yValue = field.yValue,
                                    actionId = field.actionId,
                                    width = field.width,
                                    fieldTypeName = field.fieldTypeName.orDefaultString(),
                                    xValue = field.xValue,
                                    height = field.height,
                                    amount = field.amount,
                                    paymentFormId = field.paymentFormId,
                                    paymentOwnerId = field.paymentOwnerId,
                                    textFieldProperty = field.textFieldProperty?.let { prop ->
                                        DomainTextFieldProperty(
                                            font = prop.font,
                                            fontSize = prop.fontSize,
                                            fontColor = prop.fontColor,
                                            isBold = prop.isBold,
                                            isItalic = prop.isItalic,
                                            isReadOnly = prop.isReadOnly,
                                            maxFieldLength = prop.maxFieldLength,
                                        )
                                    },
                                    dropdownValues = if(field.dropdownValues.isEmpty()) arrayListOf() else arrayListOf<DomainDropDownValue>().apply {
                                        // The sub-action field mapping repeats the action field
                                        // mapping member for member, so a change to how fields are
                                        // mapped must be made in both copies. For example, a
                                        // sub-action with two fields yields a DomainSubAction
                                        // whose fields list holds two DomainField items built by
                                        // this copy.
                                        addAll(field.dropdownValues.map { value ->
                                            DomainDropDownValue(
                                                id = value.id,
                                                dropdownValueId = value.dropdownValueId,
                                                dropdownOrder = value.dropdownOrder,
                                                dropdownValue = value.dropdownValue,
                                                isDeleted = value.isDeleted
                                            )
                                        })
                                    },
                                    subFields = if(field.subFields.isEmpty()) arrayListOf() else arrayListOf<DomainSubField>().apply {
                                        addAll(field.subFields.map {
                                                subField -> DomainSubField(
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
                                        })

                                    },
                                    validation = field.validation?.let { v ->
                                        DomainValidation(
                                            validationType = v.validationType,
                                            validationRegex = v.validationRegex,
                                            validationErrorMessage = v.validationErrorMessage,
                                        )
                                    },
                                    visibilityCriteria = field.visibilityCriteria?.let { criteria ->
                                        DomainVisibilityCriteria(
                                            action = FieldAction.parse(criteria.action),
                                            conditionType = MatchMode.parse(criteria.conditionType),
                                            conditions = criteria.conditions?.map { condition ->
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
                                    triggeredFieldIds = field.triggeredFieldIds,
                                    associatedFields = field.associatedFields,
                                    formulaRules = field.formulaRules?.toDomain(),
                                )
                            } ?: emptyList(),
                            recipientCountryCodeISO = subAction.recipientCountryCodeIso,
                            actionType = subAction.actionType,
                            cloudProviderName = subAction.cloud_provider_name,
                            recipientEmail = subAction.recipientEmail,
                            recipientPhoneNumber = subAction.recipientPhoneNumber,
                            deliveryMode = subAction.deliveryMode,
                            isBulk = subAction.isBulk,
                            actionId = subAction.actionId,
                            isRevoked = subAction.isRevoked,
                            isEmbedded = subAction.isEmbedded,
                            signingOrder = subAction.signingOrder,
                            recipientName = subAction.recipientName,
                            actionStatus = subAction.actionStatus,
                            isSigningGroup = subAction.isSigningGroup,
                            recipientCountryCode = subAction.recipientCountryCode,
                            privateNotes = subAction.privateNotes,
                            inPersonName = subAction.inPersonName,
                            inPersonEmail = subAction.inPersonEmail,
                            isHost = subAction.isHost,
                            sendCompletedDocument = subAction.sendCompletedDocument,
                            allowSigning = subAction.allowSigning,
                            cloudProviderId = subAction.cloudProviderId,
                            resetFailedAttempts = subAction.resetFailedAttempts,
                            recipientSpecified = subAction.recipientSpecified,
                            isSubAction = subAction.isSubAction,

                            )
                    }
                )
            },
            scheduledData = it.scheduledData?.let { scheduledData ->
                DomainScheduledData(
                    scheduledTime = scheduledData.scheduledTime,
                    scheduledTimeZone = scheduledData.scheduledTimeZone,
                )
            }
        )
    }
}

/**
 * Copies the seven paging members of pageContext into a DomainPageContext. run only sets the
 * receiver, so the result is the same as reading pageContext directly; values such as startIndex,
 * rowCount, totalCount and hasMoreRows pass through unchanged and nothing is computed here.
 */
internal fun NetworkRequestListResponse.asDomainPageContext(): DomainPageContext {
    return this.run {
        DomainPageContext(
            startIndex = pageContext.startIndex,
            rowCount = pageContext.rowCount,
            sortColumn = pageContext.sortColumn,
            sortOrder = pageContext.sortOrder,
            totalCount = pageContext.totalCount,
            hasMoreRows = pageContext.hasMoreRows,
            searchColumns = pageContext.searchColumns,
        )
    }
}

/**
 * Builds one DatabaseRequest for each NetworkRequest. attachmentSize passes -1 as the fallback to
 * orDefaultLong, while the single-request domain mapping uses orZero, so a missing size is stored
 * here as -1 but reads as 0 in that domain model. Each action carries manual sign and
 * signing-group details, both built only when present; a null recipients list inside a signing
 * group stays null, while a null subActions list becomes an empty list. Fields are not passed to
 * these rows at all.
 */
internal fun NetworkRequestListResponse.asDatabaseDataModel(): List<DatabaseRequest> {
    // Rows are built one to one with no lookups, so two requests with the same requestId give two
    // rows with that id; nothing here removes duplicates.
    return this.data.map {model ->
        DatabaseRequest(
            requestStatus = model.requestStatus,
            notes =  model.notes,
            reminderPeriod = model.reminderPeriod,
            ownerId = model.ownerId,
            description = model.description,
            requestName = model.requestName,
            modifiedTime = model.modifiedTime,
            actionTime  = model.actionTime,
            isDeleted = model.isDeleted,
            emailReminders = model.emailReminders,
            selfSign = model.selfSign,
            inProcess = model.inProcess,
            expirationDays = model.expirationDays,
            isSequential = model.isSequential,
            signSubmittedTime = model.signSubmittedTime,
            ownerFirstName = model.ownerFirstName,
            signPercentage = model.signPercentage,
            validity = model.validity,
            expireBy = model.expireBy,
            isExpiring = model.isExpiring,
            createdTime = model.createdTime,
            ownerEmail = model.ownerEmail,
            requestTypeName = model.requestTypeName,
            folderName = model.folderName,
            requestId = model.requestId,
            zsDocumentId = model.zsDocumentId,
            requestTypeId = model.requestTypeId,
            folderId = model.folderId,
            ownerLastName = model.ownerLastName,
            declineReason = model.declineReason,
            attachmentSize = model.attachmentSize.orDefaultLong(-1L),
            documents = model.documentIds.map {
                // Documents keep the same six members as in the domain mappings. The sub-actions
                // below carry role, verificationType, recipientSpecified, isSubAction and their
                // own manual sign, which is built only when present.
                DatabaseDocument(
                    isEditable = it.isEditable,
                    documentName = it.documentName,
                    documentSize = it.documentSize,
                    documentOrder = it.documentOrder,
                    totalPages = it.totalPages,
                    documentId = it.documentId
                )
            },
            actions = model.actions.map { action ->
                DatabaseAction(
                    verifyRecipient = action.verifyRecipient,
                    actionType = action.actionType,
                    recipientEmail = action.recipientEmail,
                    sendCompletedDocument = action.sendCompletedDocument,
                    allowSigning = action.allowSigning,
                    recipientPhoneNumber = action.recipientPhoneNumber,
                    isBulk = action.isBulk,
                    actionId = action.actionId,
                    isRevoked = action.isRevoked,
                    isEmbedded = action.isEmbedded ,
                    signingOrder = action.signingOrder ,
                    recipientName = action.recipientName ,
                    actionStatus = action.actionStatus ,
                    isSigningGroup = action.isSigningGroup ,
                    recipientCountryCode = action.recipientCountryCode ,
                    recipientCountryCodeISO = action.recipientCountryCodeIso ,
                    privateNotes = action.privateNotes,
                    verificationType = action.verificationType,
                    inPersonName = action.inPersonName,
                    inPersonEmail = action.inPersonEmail,
                    isHost = action.isHost,
                    cloudProviderName = action.cloud_provider_name,
                    cloudProviderId = action.cloudProviderId,
                    deliveryMode = action.deliveryMode,
                    resetFailedAttempts = action.resetFailedAttempts,
                    hasPayment = action.hasPayment,
                    manualSign = action.manualSign?.let { sign ->
                        DatabaseManualSign(
                            approverEmail = sign.approverEmail,
                            approverName = sign.approverName,
                            uploadedBy = sign.uploadedBy,
                            signerVersionId = sign.signerVersionId,
                        )
                    },
                    signingGroup = action.signingGroup?.let {signingGroup ->
                        DatabaseSigningGroup(
                            signingGroupName = signingGroup.signingGroupName,
                            signingGroupCount = signingGroup.signingGroupCount,
                            signingGroupId = signingGroup.signingGroupId,
                            recipients =  signingGroup.recipients?.map { groupRecipient ->
                                DatabaseSigningGroupRecipient(
                                    recipientCountryCodeISO = groupRecipient.recipientCountryCodeISO,
                                    recipientEmail = groupRecipient.recipientEmail,
                                    recipientName = groupRecipient.recipientName,
                                    recipientPhoneNumber = groupRecipient.recipientPhoneNumber,
                                    recipientId = groupRecipient.recipientId,
                                    actionStatus = groupRecipient.actionStatus
                                )
                            }
                        )
                    },
                    subActions = action.subActions?.map { subAction ->
                        DatabaseSubAction(
                            role = subAction.role ,
                            verifyRecipient = subAction.verifyRecipient ,
                            hasPayment = subAction.hasPayment ,
                            recipientCountryCodeISO = subAction.recipientCountryCodeIso ,
                            actionType = subAction.actionType ,
                            verificationType = subAction.verificationType ,
                            cloudProviderName = subAction.cloud_provider_name ,
                            recipientEmail = subAction.recipientEmail ,
                            recipientPhoneNumber = subAction.recipientPhoneNumber ,
                            deliveryMode = subAction.deliveryMode ,
                            isBulk = subAction.isBulk ,
                            actionId = subAction.actionId ,
                            isRevoked = subAction.isRevoked ,
                            isEmbedded = subAction.isEmbedded ,
                            signingOrder = subAction.signingOrder ,
                            recipientName = subAction.recipientName ,
                            actionStatus = subAction.actionStatus ,
                            isSigningGroup = subAction.isSigningGroup ,
                            recipientCountryCode = subAction.recipientCountryCode ,
                            privateNotes = subAction.privateNotes ,
                            inPersonName = subAction.inPersonName ,
                            inPersonEmail = subAction.inPersonEmail ,
                            isHost = subAction.isHost ,
                            sendCompletedDocument = subAction.sendCompletedDocument,
                            allowSigning = subAction.allowSigning ,
                            cloudProviderId = subAction.cloudProviderId ,
                            resetFailedAttempts = subAction.resetFailedAttempts,
                            recipientSpecified = subAction.recipientSpecified,
                            isSubAction = subAction.isSubAction,
                            manualSign = subAction.manualSign?.let { sign ->
                                DatabaseManualSign(
                                    approverEmail = sign.approverEmail,
                                    approverName = sign.approverName,
                                    uploadedBy = sign.uploadedBy,
                                    signerVersionId = sign.signerVersionId,
                                )
                            }
                        )
                    } ?: emptyList()
                )
            },
            scheduledData = model.scheduledData?.let {
                // A request without scheduledData gets null here. templatesUsed is stored as a
                // JSON string produced by the gson instance from the sdk network package; if
                // templatesUsed is null, Gson writes the text null rather than an empty string.
                DatabaseScheduledData(
                    scheduledTime = it.scheduledTime,
                    scheduledTimeZone = it.scheduledTimeZone
                )
            } ,
            templatesUsed = gson.toJson(model.templatesUsed  )
        )
    }
}

/**
 * Builds one DatabaseDashboardRequest for each NetworkRequest, with documents and actions nested
 * in the row. Unlike asDatabaseDataModel, no attachmentSize, scheduled data or templatesUsed is
 * passed. Actions keep their manual sign under the name manualSigning, their signing group and
 * their sub-actions, and a null subActions list becomes an empty list through listOf.
 * verificationType is passed neither for actions nor for sub-actions here.
 */
internal fun NetworkRequestListResponse.asDashboardDatabaseModel(): List<DatabaseDashboardRequest> {
    // As in asDatabaseDataModel, server order and any duplicate requests pass through unchanged.
    return this.data.map {model ->
        DatabaseDashboardRequest(
            requestStatus = model.requestStatus,
            notes =  model.notes,
            reminderPeriod = model.reminderPeriod,
            ownerId = model.ownerId,
            description = model.description,
            requestName = model.requestName,
            modifiedTime = model.modifiedTime,
            actionTime  = model.actionTime,
            isDeleted = model.isDeleted,
            emailReminders = model.emailReminders,
            selfSign = model.selfSign,
            inProcess = model.inProcess,
            expirationDays = model.expirationDays,
            isSequential = model.isSequential,
            signSubmittedTime = model.signSubmittedTime,
            ownerFirstName = model.ownerFirstName,
            signPercentage = model.signPercentage,
            validity = model.validity,
            expireBy = model.expireBy,
            isExpiring = model.isExpiring,
            createdTime = model.createdTime,
            ownerEmail = model.ownerEmail,
            requestTypeName = model.requestTypeName,
            folderName = model.folderName,
            requestId = model.requestId,
            zsDocumentId = model.zsDocumentId,
            requestTypeId = model.requestTypeId,
            folderId = model.folderId,
            ownerLastName = model.ownerLastName,
            declineReason = model.declineReason,
            documents = model.documentIds.map {
                // Dashboard documents carry the same six members as DatabaseDocument, in
                // documentIds order.
                DatabaseDashboardDocument(
                    isEditable = it.isEditable,
                    documentName = it.documentName,
                    documentSize = it.documentSize,
                    documentOrder = it.documentOrder,
                    totalPages = it.totalPages,
                    documentId = it.documentId
                )
            },
            actions = model.actions.map { action ->
                DatabaseDashboardAction(
                    verifyRecipient = action.verifyRecipient,
                    actionType = action.actionType,
                    recipientEmail = action.recipientEmail,
                    sendCompletedDocument = action.sendCompletedDocument,
                    allowSigning = action.allowSigning,
                    recipientPhoneNumber = action.recipientPhoneNumber,
                    isBulk = action.isBulk,
                    actionId = action.actionId,
                    isRevoked = action.isRevoked,
                    isEmbedded = action.isEmbedded ,
                    signingOrder = action.signingOrder ,
                    recipientName = action.recipientName ,
                    actionStatus = action.actionStatus ,
                    isSigningGroup = action.isSigningGroup ,
                    recipientCountryCode = action.recipientCountryCode ,
                    recipientCountryCodeIso = action.recipientCountryCodeIso ,
                    privateNotes = action.privateNotes,
                    inPersonName = action.inPersonName,
                    inPersonEmail = action.inPersonEmail,
                    isHost = action.isHost,
                    cloudProviderName = action.cloud_provider_name,
                    cloudProviderId = action.cloudProviderId,
                    deliveryMode = action.deliveryMode,
                    resetFailedAttempts = action.resetFailedAttempts,
                    hasPayment = action.hasPayment,
                    manualSigning = action.manualSign?.let { sign ->
                        DatabaseManualSign(
                            approverEmail = sign.approverEmail,
                            approverName = sign.approverName,
                            uploadedBy = sign.uploadedBy,
                            signerVersionId = sign.signerVersionId
                        )
                    },
                    signingGroup = action.signingGroup?.let {signingGroup ->
                        DatabaseSigningGroup(
                            signingGroupName = signingGroup.signingGroupName,
                            signingGroupCount = signingGroup.signingGroupCount,
                            signingGroupId = signingGroup.signingGroupId,
                            recipients =  signingGroup.recipients?.map { groupRecipient ->
                                DatabaseSigningGroupRecipient(
                                    recipientCountryCodeISO = groupRecipient.recipientCountryCodeISO,
                                    recipientEmail = groupRecipient.recipientEmail,
                                    recipientName = groupRecipient.recipientName,
                                    recipientPhoneNumber = groupRecipient.recipientPhoneNumber,
                                    recipientId = groupRecipient.recipientId,
                                    actionStatus = groupRecipient.actionStatus
                                )
                            }
                        )
                    },
                    subActions = action.subActions?.map {
                        // Dashboard sub-actions mirror DatabaseSubAction except that the ISO
                        // country code is named recipientCountryCodeIso, manual signing is stored
                        // as manualSigning, and verificationType is not passed.
                        DatabaseDashboardSubAction(
                            role = it.role,
                            verifyRecipient = it.verifyRecipient ,
                            hasPayment = it.hasPayment ,
                            recipientCountryCodeIso = it.recipientCountryCodeIso ,
                            actionType = it.actionType ,
                            cloudProviderName = it.cloud_provider_name ,
                            recipientEmail = it.recipientEmail ,
                            recipientPhoneNumber = it.recipientPhoneNumber ,
                            deliveryMode = it.deliveryMode ,
                            isBulk = it.isBulk ,
                            actionId = it.actionId ,
                            isRevoked = it.isRevoked ,
                            isEmbedded = it.isEmbedded ,
                            signingOrder = it.signingOrder ,
                            recipientName = it.recipientName ,
                            actionStatus = it.actionStatus ,
                            isSigningGroup = it.isSigningGroup ,
                            recipientCountryCode = it.recipientCountryCode ,
                            privateNotes = it.privateNotes ,
                            inPersonName = it.inPersonName ,
                            inPersonEmail = it.inPersonEmail ,
                            isHost = it.isHost ,
                            sendCompletedDocument = it.sendCompletedDocument,
                            allowSigning = it.allowSigning ,
                            cloudProviderId = it.cloudProviderId ,
                            resetFailedAttempts = it.resetFailedAttempts,
                            recipientSpecified = it.recipientSpecified,
                            isSubAction = it.isSubAction,
                            manualSigning = it.manualSign?.let { sign ->
                                DatabaseManualSign(
                                    approverEmail = sign.approverEmail,
                                    approverName = sign.approverName,
                                    uploadedBy = sign.uploadedBy,
                                    signerVersionId = sign.signerVersionId
                                )
                            }
                        )
                    }?: listOf()

                )
            })

    }
}
