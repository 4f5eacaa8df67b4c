/*
 * Converts the template list payload into database rows and domain models.
 * NetworkTemplateListResponse holds the parsed templates and page context. asDatabaseModel turns
 * each template into a DatabaseTemplate with its documents and actions, while asDomainTemplates
 * builds lighter DomainTemplate objects and asDomainPageContext copies the paging data. A separate
 * chain converts full template actions into SDK domain objects, including their fields,
 * sub-fields, dropdown values and visibility rules: asDomainActionList calls asDomainAction, which
 * calls asDomainFieldList, which calls asDomainField. Every converter only reads the network
 * objects and builds new ones.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkPageContext
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.network.datatransferobject.NetWorkSubField
import com.zoho.sign.sdk.network.datatransferobject.NetworkDropDownValue
import com.zoho.sign.sdk.network.datatransferobject.NetworkField
import com.zoho.sign.sdk.network.datatransferobject.NetworkTextFieldProperty
import com.zoho.sign.sdk.network.datatransferobject.NetworkValidation
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainCondition
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.toDomain
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientDetails
import com.zoho.sign.sdk.network.domainmodel.DomainSignerGroup
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.DomainTextFieldProperty
import com.zoho.sign.sdk.network.domainmodel.DomainValidation
import com.zoho.sign.sdk.network.domainmodel.DomainVisibilityCriteria
import com.zoho.sign.zohosign.database.model.DatabaseTemplate
import com.zoho.sign.zohosign.database.model.DatabaseTemplateAction
import com.zoho.sign.zohosign.database.model.DatabaseTemplateDocument
import com.zoho.sign.zohosign.database.model.DatabaseTemplateSigningGroup
import com.zoho.sign.zohosign.database.model.DatabaseTemplateSigningGroupRecipient
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainTemplate
import app.editor.ComparisonOperator
import app.editor.FieldAction
import app.editor.MatchMode

/**
 * Both properties are declared non-null: data holds the templates array and pageContext holds the
 * paging block. The converters below read both directly, with no null checks.
 */
@Keep
data class NetworkTemplateListResponse(
    @Expose
    @SerializedName("templates")
    val data : List<NetworkTemplate>,
    @Expose
    @SerializedName("page_context")
    var pageContext: NetworkPageContext
): ZSNetworkApiResponse()


/**
 * Builds one DatabaseTemplate per network template, keeping their order, so an empty templates
 * list returns an empty list. Nullable strings become empty strings through orEmpty, while
 * numbers, flags and times are passed as they are. The parent's templateId is copied into each
 * child row, which ties the row to its template. For example, a template with id T1, two documents
 * and one action gives one DatabaseTemplate whose two document rows and one action row all carry
 * templateId T1. A null templateId becomes an empty string in the parent and in every child.
 */
fun NetworkTemplateListResponse.asDatabaseModel(): List<DatabaseTemplate> {
    return data.map {
        // The documents and actions lambdas name their child explicitly, so it still means the
        // template inside them. Renaming those parameters to it would shadow the template in the
        // templateId lines. A null signingGroup stays null. A group whose recipients are null
        // keeps recipients null rather than getting an empty list. Signing group values are copied
        // without orEmpty.
        DatabaseTemplate(
            templateId = it.templateId.orEmpty(),
            templateName = it.templateName.orEmpty(),
            ownerEmail = it.ownerEmail.orEmpty(),
            createdTime = it.createdTime,
            emailReminders = it.emailReminders,
            notes = it.notes.orEmpty(),
            reminderPeriod = it.reminderPeriod,
            ownerId = it.ownerId.orEmpty(),
            description = it.description.orEmpty(),
            modifiedTime = it.modifiedTime,
            isDeleted = it.isDeleted,
            expirationDays = it.expirationDays,
            isSequential = it.isSequential,
            requestTypeName = it.requestTypeName.orEmpty(),
            folderName = it.folderName.orEmpty(),
            ownerFirstName = it.ownerFirstName.orEmpty(),
            requestTypeId = it.requestTypeId.orEmpty(),
            ownerLastName = it.ownerLastName.orEmpty(),
            documents = it.documents.map { document ->
                DatabaseTemplateDocument(
                    documentId = document.documentId.orEmpty(),
                    templateId = it.templateId.orEmpty(),
                    imageString = document.imageString.orEmpty(),
                    documentName = document.documentName.orEmpty(),
                    documentSize = document.documentSize,
                    documentOrder = document.documentOrder.orEmpty(),
                    totalPages = document.totalPages,
                )
            },
            actions = it.actions.map { action ->
                DatabaseTemplateAction(
                    actionId = action.actionId.orEmpty(),
                    templateId = it.templateId.orEmpty(),
                    isHost = action.isHost,
                    role = action.role.orEmpty(),
                    verifyRecipient = action.verifyRecipient,
                    verificationType = action.verificationType.orEmpty(),
                    verificationCode = action.verificationCode.orEmpty(),
                    privateMessage = action.privateMessage.orEmpty(),
                    isBulk = action.isBulk,
                    requestStatus = action.requestStatus.orEmpty(),
                    isBlocked = action.isBlocked,
                    actionType = action.actionType.orEmpty(),
                    privateNotes = action.privateNotes.orEmpty(),
                    recipientEmail = action.recipientEmail.orEmpty(),
                    signingOrder = action.signingOrder,
                    recipientName = action.recipientName.orEmpty(),
                    allowSigning = action.allowSigning,
                    actionStatus = action.actionStatus.orEmpty(),
                    isSigningGroup = action.isSigningGroup,
                    signingGroup = action.signingGroup?.let { signingGroup ->
                        DatabaseTemplateSigningGroup(
                            signingGroupName = signingGroup.signingGroupName,
                            signingGroupCount = signingGroup.signingGroupCount,
                            signingGroupId = signingGroup.signingGroupId,
                            recipients = signingGroup.recipients?.let { recipients ->
                                recipients.map { recipient ->
                                    DatabaseTemplateSigningGroupRecipient(
                                        recipientCountryCodeISO = recipient.recipientCountryCodeISO,
                                        recipientEmail = recipient.recipientEmail,
                                        recipientName = recipient.recipientName,
                                        recipientPhoneNumber = recipient.recipientPhoneNumber,
                                        recipientId = recipient.recipientId
                                    )
                                }
                            },
                        )
                    },
                    recipientPhoneNumber = action.recipientPhoneNumber.orEmpty(),
                    recipientCountryCode = action.recipientCountryCode.orEmpty(),
                    inPersonName = action.inPersonName.orEmpty(),
                    inPersonEmail = action.inPersonEmail.orEmpty(),
                    isRevoked = action.isRevoked,
                    resetFailedAttempts = action.resetFailedAttempts
                )
            }
        )
    }
}

/**
 * Builds DomainTemplate objects in data order. Template and document values pass through
 * unchanged, nulls included, unlike in asDatabaseModel. Action strings such as role, actionId and
 * recipientName go through orDefault from the SDK extension, while flags and signingOrder are
 * copied as is. Only a subset of action data is carried: fields, email and verification details
 * are not passed here, so use asDomainAction where those are needed.
 */
fun NetworkTemplateListResponse.asDomainTemplates(): List<DomainTemplate> {
    return data.map {
        // Signing groups follow the same null rules as in asDatabaseModel, because recipients uses
        // ?.map. Each recipient becomes a DomainRecipientDetails, with recipientCountryCodeISO
        // copied into recipientCountryCodeIso.
        DomainTemplate(
            ownerEmail = it.ownerEmail,
            createdTime = it.createdTime,
            notes = it.notes,
            ownerId = it.ownerId,
            description = it.description,
            templateName = it.templateName,
            modifiedTime = it.modifiedTime,
            isDeleted = it.isDeleted,
            expirationDays = it.expirationDays,
            isSequential = it.isSequential,
            templateId = it.templateId,
            requestTypeName = it.requestTypeName,
            ownerFirstName = it.ownerFirstName,
            requestTypeId = it.requestTypeId,
            ownerLastName = it.ownerLastName,
            documents = it.documents.map { document ->
                DomainTemplate.Document(
                    documentName = document.documentName,
                    documentSize = document.documentSize,
                    documentOrder = document.documentOrder,
                    totalPages = document.totalPages,
                    documentId = document.documentId
                )
            },
            actions = it.actions.map { action ->
                DomainTemplate.Action(
                    isHost = action.isHost,
                    verifyRecipient = action.verifyRecipient,
                    role = orDefault(action.role),
                    actionId = orDefault(action.actionId),
                    actionType = orDefault(action.actionType),
                    signingOrder = action.signingOrder,
                    recipientName = orDefault(action.recipientName),
                    recipientPhoneNumber = orDefault(action.recipientPhoneNumber),
                    recipientCountryCode = orDefault(action.recipientCountryCode),
                    isSigningGroup = action.isSigningGroup,
                    signingGroup = action.signingGroup?.let { signingGroup ->
                        DomainSignerGroup(
                            signingGroupName = signingGroup.signingGroupName,
                            signingGroupCount = signingGroup.signingGroupCount,
                            signingGroupId = signingGroup.signingGroupId,
                            recipients = signingGroup.recipients?.map { recipient ->
                                DomainRecipientDetails(
                                    recipientCountryCodeIso = recipient.recipientCountryCodeISO,
                                    recipientEmail = recipient.recipientEmail,
                                    recipientName = recipient.recipientName,
                                    recipientPhoneNumber = recipient.recipientPhoneNumber,
                                    recipientId = recipient.recipientId
                                )
                            }
                        )
                    }
                )
            }
        )
    }
}

/**
 * Copies a full template action one-to-one into a DomainAction. Nullable values are passed as they
 * are, and no orDefault is applied. Fields go through asDomainFieldList, so each field also brings
 * its text properties, validation, sub-fields, dropdown values and visibility rules. fields is
 * read without a null check because asDomainFieldList takes a non-null list.
 */
fun NetworkTemplate.Action.asDomainAction(): DomainAction {
    return DomainAction(
        verifyRecipient = verifyRecipient,
        actionType = actionType,
        recipientEmail = recipientEmail,
        sendCompletedDocument = sendCompletedDocument,
        allowSigning = allowSigning,
        recipientPhoneNumber = recipientPhoneNumber,
        isBulk = isBulk,
        actionId = actionId,
        isRevoked = isRevoked,
        isEmbedded = isEmbedded,
        signingOrder = signingOrder,
        recipientName = recipientName,
        actionStatus = actionStatus,
        isSigningGroup = isSigningGroup,
        recipientCountryCode = recipientCountryCode,
        recipientCountryCodeISO = recipientCountryCodeISO,
        privateNotes = privateNotes,
        verificationType = verificationType,
        verificationCode = verificationCode,
        inPersonName = inPersonName,
        inPersonEmail = inPersonEmail,
        isHost = isHost,
        role = role,
        hasPayment = hasPayment,
        fields = fields.asDomainFieldList(),
        cloudProviderName = cloudProviderName,
        cloudProviderId = cloudProviderId,
        deliveryMode = deliveryMode,
        resetFailedAttempts = resetFailedAttempts
    )
}

/**
 * Converts each action with asDomainAction and keeps the list order; an empty list gives an empty
 * list.
 */
fun List<NetworkTemplate.Action>.asDomainActionList() = map { networkAction -> networkAction.asDomainAction() }

/**
 * Copies every paging value from pageContext unchanged. hasMoreRows is taken from the server, not
 * recomputed from startIndex, rowCount and totalCount, so startIndex 1, rowCount 25, totalCount 60
 * and hasMoreRows true stay exactly those values.
 */
fun NetworkTemplateListResponse.asDomainPageContext(): DomainPageContext {
    return DomainPageContext(
        startIndex = pageContext.startIndex,
        rowCount = pageContext.rowCount,
        sortColumn = pageContext.sortColumn,
        sortOrder = pageContext.sortOrder,
        totalCount = pageContext.totalCount,
        hasMoreRows = pageContext.hasMoreRows,
        searchColumns = pageContext.searchColumns
    )
}

/**
 * Builds a DomainField from one network field. The id, name, type name, label, value, default
 * value and date format go through orDefault; ids, sizes, coordinates, flags and the page number
 * are copied unchanged. A null text property, validation, visibility criteria or formula rule set
 * stays null. Sub-field and dropdown lists are converted entry by entry without filtering, and
 * triggeredFieldIds and associatedFields are passed on unchanged.
 */
private fun NetworkField.asDomainField(): DomainField {
    // subFields and dropDownValues are copied into new ArrayLists, so the domain field owns
    // mutable lists that are separate from the network lists.
    return DomainField(
        fieldId = orDefault(fieldId),
        fieldTypeId = fieldTypeId,
        documentId = documentId,
        actionId = actionId,
        fieldName = orDefault(fieldName),
        fieldTypeName = orDefault(fieldTypeName),
        fieldCategory = fieldCategory,
        fieldLabel = orDefault(fieldLabel),
        fieldValue = orDefault(fieldValue),
        defaultValue = orDefault(defaultValue),
        amount = amount,
        paymentFormId = paymentFormId,
        paymentOwnerId = paymentOwnerId,
        isMandatory = isMandatory,
        isReadOnly = isReadOnly,
        pageNumber = pageNumber,
        height = height,
        width = width,
        dateFormat = orDefault(dateFormat),
        nameFormat = nameFormat,
        xValue = xValue,
        yValue = yValue,
        descriptionToolTip = descriptionToolTip,
        textFieldProperty = textFieldProperty?.asDomainTextProperty(),
        validation = validation?.asDomainValidation(),
        subFields = ArrayList(subFields.asDomainSubFieldsList()),
        dropdownValues = ArrayList(dropdownValues.asDomainDropDownValuesList()),
        visibilityCriteria = visibilityCriteria?.let {
            // Built only when visibilityCriteria is present. The action, the match mode and each
            // condition's operator are parsed from strings by the PARSER of FieldAction, MatchMode
            // and ComparisonOperator. A null conditions list becomes an empty list. isHidden and
            // isDisabled do not come from the criteria: inside this let the criteria is only it,
            // so those names resolve to the NetworkField being converted.
            DomainVisibilityCriteria(
                action = FieldAction.PARSER.parse(it.action),
                conditionType = MatchMode.PARSER.parse(it.conditionType),
                conditions = it.conditions?.map { condition ->
                    DomainCondition(
                        fieldLabel = condition.fieldLabel,
                        value = condition.value,
                        conditionId = condition.conditionId,
                        operator = ComparisonOperator.PARSER.parse(condition.operator)
                    )
                } ?: emptyList(),
                isHidden = isHidden,
                isDisabled = isDisabled
            )
        },
        triggeredFieldIds = triggeredFieldIds,
        associatedFields = associatedFields,
        formulaRules = formulaRules?.toDomain()
    )
}

/**
 * Copies the text styling and limits one-to-one, with no range checks on fontSize or
 * maxFieldLength. isReadOnly here is the text property's own flag, separate from the field's
 * isReadOnly.
 */
private fun NetworkTextFieldProperty.asDomainTextProperty(): DomainTextFieldProperty {
    return DomainTextFieldProperty(
        font = font,
        fontSize = fontSize,
        fontColor = fontColor,
        isBold = isBold,
        isItalic = isItalic,
        isReadOnly = isReadOnly,
        maxFieldLength = maxFieldLength
    )
}

/**
 * Copies the validation type, regex and error message as plain values; the regex string is not
 * compiled or checked here.
 */
private fun NetworkValidation.asDomainValidation(): DomainValidation {
    return DomainValidation(
        validationType = validationType,
        validationRegex = validationRegex,
        validationErrorMessage = validationErrorMessage
    )
}

/**
 * Copies a sub-field's position, size, page, name, ids and default value. Entries with isDeleted
 * set are kept, not dropped.
 */
private fun NetWorkSubField.asDomainSubField(): DomainSubField {
    return DomainSubField(
        xValue = xValue,
        yValue = yValue,
        width = width,
        height = height,
        pageNo = pageNo,
        subFieldName = subFieldName,
        subFieldId = subFieldId,
        isDeleted = isDeleted,
        defaultValue = defaultValue,
        id = id
    )
}

/**
 * Entries marked deleted are kept, along with their order value.
 */
private fun NetworkDropDownValue.asDomainDropDownValue(): DomainDropDownValue {
    // Nothing is sorted by dropdownOrder here: the order value is carried over, and the list keeps
    // the order it arrived in.
    return DomainDropDownValue(
        id = id,
        dropdownValueId = dropdownValueId,
        dropdownOrder = dropdownOrder,
        dropdownValue = dropdownValue,
        isDeleted = isDeleted
    )
}

/**
 * Keeps input order and size, converting each entry with asDomainField; an empty list stays empty.
 */
private fun List<NetworkField>.asDomainFieldList(): List<DomainField> {
    return map { networkField -> networkField.asDomainField() }
}

/**
 * Keeps input order and size, converting each sub-field with asDomainSubField.
 */
private fun List<NetWorkSubField>.asDomainSubFieldsList(): List<DomainSubField> {
    return map { subField -> subField.asDomainSubField() }
}

/**
 * Keeps input order and size, converting each dropdown value with asDomainDropDownValue.
 */
private fun List<NetworkDropDownValue>.asDomainDropDownValuesList(): List<DomainDropDownValue> {
    return map { dropDownValue -> dropDownValue.asDomainDropDownValue() }
}
