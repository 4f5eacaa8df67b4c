package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainCondition
import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentPage
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainManualSigning
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientDetails
import com.zoho.sign.sdk.network.domainmodel.DomainSignerGroup
import com.zoho.sign.sdk.network.domainmodel.DomainSubAction
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.DomainTemplateDetails
import com.zoho.sign.sdk.network.domainmodel.DomainTextFieldProperty
import com.zoho.sign.sdk.network.domainmodel.DomainValidation
import com.zoho.sign.sdk.network.domainmodel.DomainVisibilityCriteria
import com.zoho.sign.sdk.network.domainmodel.toDomain
import app.editor.ComparisonOperator
import app.editor.MatchMode
import app.editor.FieldAction

/**
 * The template arrives under the key templates as one object, not a list. Gson leaves it null when
 * that key is absent, and asDomainModel throws on such a response.
 */
@Keep
data class NetworkTemplateDetailsResponse(
    @Expose
    @SerializedName("templates")
    val templateDetails: NetworkTemplate? = null
): NetworkSignSDKApiResponse()

/**
 * DomainTemplateDetails is built with positional arguments, so their order must match its
 * constructor. The order is the eighteen scalar values from ownerEmail to ownerLastName, then
 * documents, document fields and actions, with folderId last, although folderId sits between
 * ownerFirstName and requestTypeId in NetworkTemplate. The !! throws NullPointerException when
 * templateDetails is null. documentFields and actions are both NetworkAction lists but are mapped
 * differently: only actions get the host swap, signing groups, payment values, isAgreed and
 * sub-actions. Example: a host action with recipientEmail A and inPersonEmail B yields
 * recipientEmail B and inPersonEmail A. Names swap the same way, and non-host actions get null
 * in-person fields.
 */
fun NetworkTemplateDetailsResponse.asDomainModel() =
    DomainTemplateDetails(templateDetails!!.ownerEmail,
        templateDetails.createdTime,
        templateDetails.emailReminders,
        templateDetails.notes,
        templateDetails.reminderPeriod,
        templateDetails.ownerId,
        templateDetails.description,
        templateDetails.templateName,
        templateDetails.modifiedTime,
        templateDetails.isDeleted,
        templateDetails.expirationDays,
        templateDetails.isSequential,
        templateDetails.templateId,
        templateDetails.requestTypeName,
        templateDetails.folderName,
        templateDetails.ownerFirstName,
        templateDetails.requestTypeId,
        templateDetails.ownerLastName,
        templateDetails.documentList.map {
            /**
             * Each document and each of its pages becomes a new domain object carrying the same
             * values. The lists keep the response order, and an empty documentList yields an empty
             * list.
             */
            DomainDocument(imageString = it.imageString,
                documentName = it.documentName,
                documentSize = it.documentSize,
                documentOrder = it.documentOrder,
                totalPages = it.totalPages,
                documentId = it.documentId,
                pages = it.pages.map { page ->
                    DomainDocumentPage(imageString = page.imageString, page = page.page, isThumbnail = page.isThumbnail)
                })
        },
        templateDetails.documentFields.map { networkAction ->
            DomainAction(verifyRecipient = networkAction.verifyRecipient,
                actionType = networkAction.actionType ?: "",
                recipientEmail = networkAction.recipientEmail,
                requestStatus = networkAction.requestStatus,
                sendCompletedDocument = networkAction.sendCompletedDocument,
                allowSigning = networkAction.allowSigning,
                recipientPhoneNumber = networkAction.recipientPhoneNumber,
                isBulk = networkAction.isBulk,
                actionId = networkAction.actionId,
                requestId = networkAction.requestId,
                isBlocked = networkAction.isBlocked,
                isRevoked = networkAction.isRevoked,
                isEmbedded = networkAction.isEmbedded,
                signingOrder = networkAction.signingOrder,
                recipientName = networkAction.recipientName ?: "",
                actionStatus = networkAction.actionStatus ?: "",
                isSigningGroup = networkAction.isSigningGroup,
                recipientCountryCode = networkAction.recipientCountryCode,
                recipientCountryCodeISO = networkAction.recipientCountryCodeISO,
                privateNotes = networkAction.privateNotes,
                privateMessage = networkAction.privateMessage,
                verificationType = networkAction.verificationType,
                verificationCode = networkAction.verificationCode,
                inPersonName = networkAction.inPersonName,
                inPersonEmail = networkAction.inPersonEmail,
                isHost = networkAction.isHost,
                role = networkAction.role,
                resetFailedAttempts = networkAction.resetFailedAttempts,
                fields = if (networkAction.fields.isNullOrEmpty()) ArrayList() else networkAction.fields.map { field ->
                    DomainField(fieldId = field.fieldId.orDefault(),
                        fieldTypeId = field.fieldTypeId,
                        fieldName = field.fieldName.orDefault(),
                        fieldTypeName = field.fieldTypeName.orDefault(),
                        fieldCategory = field.fieldCategory,
                        fieldLabel = field.fieldLabel.orDefault(),
                        documentId = field.documentId,
                        actionId = field.actionId,
                        isMandatory = field.isMandatory,
                        pageNumber = field.pageNumber,
                        xValue = field.xValue,
                        yValue = field.yValue,
                        xCoordinate = field.xCoordinate,
                        yCoordinate = field.yCoordinate,
                        width = field.width,
                        height = field.height,
                        absoluteWidth = field.absoluteWidth,
                        absoluteHeight = field.absoluteHeight,
                        descriptionToolTip = field.descriptionToolTip,
                        defaultValue = field.defaultValue.orDefault(),
                        isReadOnly = field.isReadOnly,
                        fieldValue = field.fieldValue.orDefault(),
                        dateFormat = field.dateFormat.orDefault(),
                        nameFormat = field.nameFormat,
                        isDraggable = field.isDraggable,
                        isResizable = field.isResizable,
                        textFieldProperty = field.textFieldProperty?.let { fieldProperty ->
                            DomainTextFieldProperty(isItalic = fieldProperty.isItalic,
                                fontColor = fieldProperty.fontColor,
                                fontSize = fieldProperty.fontSize,
                                isReadOnly = fieldProperty.isReadOnly,
                                isBold = fieldProperty.isBold,
                                font = fieldProperty.font,
                                isFixedWidth = fieldProperty.isFixedWidth,
                                isFixedHeight = fieldProperty.isFixedHeight,
                                maxFieldLength = fieldProperty.maxFieldLength)
                        },
                        dropdownValues = ArrayList(field.dropdownValues.map { dropdown ->
                            DomainDropDownValue(id = dropdown.id,
                                dropdownValueId = dropdown.dropdownValueId,
                                dropdownOrder = dropdown.dropdownOrder,
                                dropdownValue = dropdown.dropdownValue.orDefault(),
                                isDeleted = dropdown.isDeleted)
                        }),
                        subFields = ArrayList(field.subFields.map { subField ->
                            DomainSubField(subField.xValue,
                                subField.yValue,
                                subField.width,
                                subField.height,
                                subField.pageNo,
                                subField.subFieldName,
                                subField.subFieldId,
                                subField.isDeleted,
                                subField.defaultValue,
                                subField.id)
                        }),
                        validation = field.validation?.let {
                            // For a document-field action, a null or empty fields list becomes a
                            // new ArrayList; otherwise each field is mapped one to one. Nullable
                            // parts (text property, validation, visibility criteria, fieldValues,
                            // formula rules) stay null when absent. dropdownValues and subFields
                            // are always mapped and wrapped in a new ArrayList. Visibility
                            // criteria take isHidden and isDisabled from the field itself, not
                            // from the criteria object, and a null conditions list becomes an
                            // empty list. Unlike the actions mapping, no payment values are passed
                            // here, so DomainField falls back to its own defaults for amount,
                            // paymentFormId, paymentOwnerId, isPaid, currencyCode and orgId.
                            DomainValidation(validationType = it.validationType,
                                validationRegex = it.validationRegex,
                                validationErrorMessage = it.validationErrorMessage)
                        },
                        reason = field.reason,
                        visibilityCriteria = field.visibilityCriteria?.let { criteria ->
                            DomainVisibilityCriteria(FieldAction.PARSER.parse(criteria.action),
                                MatchMode.PARSER.parse(criteria.conditionType),
                                criteria.conditions?.map { condition ->
                                    DomainCondition(fieldLabel = condition.fieldLabel,
                                        value = condition.value,
                                        conditionId = condition.conditionId,
                                        operator = ComparisonOperator.PARSER.parse(condition.operator))
                                } ?: emptyList(),
                                field.isHidden,
                                field.isDisabled)
                        },
                        conditionType = field.conditionType,
                        minValue = field.minValue,
                        maxValue = field.maxValue,
                        fieldValues = field.fieldValues?.let { HashMap(it) },
                        triggeredFieldIds = field.triggeredFieldIds,
                        associatedFields = field.associatedFields,
                        formulaRules = field.formulaRules?.toDomain())
                },
                manualSigning = networkAction.manualSign?.let { signing -> DomainManualSigning(signing.approverEmail, signing.approverName, signing.uploadedBy, signing.signerVersionId) },
                deliveryMode = networkAction.deliveryMode,
                language = networkAction.language.orDefault())
        },
        templateDetails.actions.map { networkAction ->
            DomainAction(verifyRecipient = networkAction.verifyRecipient,
                actionType = networkAction.actionType ?: "",
                recipientEmail = if (networkAction.isHost) networkAction.inPersonEmail else networkAction.recipientEmail,
                requestStatus = networkAction.requestStatus,
                sendCompletedDocument = networkAction.sendCompletedDocument,
                allowSigning = networkAction.allowSigning,
                recipientPhoneNumber = networkAction.recipientPhoneNumber,
                isBulk = networkAction.isBulk,
                actionId = networkAction.actionId,
                signingGroup = networkAction.signingGroup?.let { group ->
                    DomainSignerGroup(signingGroupId = group.signingGroupId,
                        signingGroupName = group.signingGroupName,
                        signingGroupCount = group.signingGroupCount,
                        recipients = group.recipients?.map { recipientDetails ->
                            DomainRecipientDetails(recipientCountryCodeIso = recipientDetails.recipientCountryCodeISO,
                                recipientEmail = recipientDetails.recipientEmail,
                                recipientName = recipientDetails.recipientName,
                                recipientPhoneNumber = recipientDetails.recipientPhoneNumber,
                                recipientId = recipientDetails.recipientId,
                                actionStatus = recipientDetails.actionStatus)
                        })
                },
                requestId = networkAction.requestId,
                isBlocked = networkAction.isBlocked,
                isRevoked = networkAction.isRevoked,
                isEmbedded = networkAction.isEmbedded,
                signingOrder = networkAction.signingOrder,
                recipientName = if (networkAction.isHost) networkAction.inPersonName ?: "" else networkAction.recipientName ?: "",
                actionStatus = networkAction.actionStatus ?: "",
                isSigningGroup = networkAction.isSigningGroup,
                recipientCountryCode = networkAction.recipientCountryCode,
                recipientCountryCodeISO = networkAction.recipientCountryCodeISO,
                privateNotes = networkAction.privateNotes,
                privateMessage = networkAction.privateMessage,
                verificationType = networkAction.verificationType,
                verificationCode = networkAction.verificationCode,
                inPersonName = if (networkAction.isHost) networkAction.recipientName else null,
                inPersonEmail = if (networkAction.isHost) networkAction.recipientEmail else null,
                isHost = networkAction.isHost,
                role = networkAction.role,
                resetFailedAttempts = networkAction.resetFailedAttempts,
                fields = if (networkAction.fields.isNullOrEmpty()) ArrayList() else networkAction.fields.map { field ->
                    DomainField(fieldId = field.fieldId.orDefault(),
                        fieldTypeId = field.fieldTypeId,
                        fieldName = field.fieldName.orDefault(),
                        fieldTypeName = field.fieldTypeName.orDefault(),
                        fieldCategory = field.fieldCategory,
                        fieldLabel = field.fieldLabel.orDefault(),
                        documentId = field.documentId,
                        actionId = field.actionId,
                        isMandatory = field.isMandatory,
                        pageNumber = field.pageNumber,
                        xValue = field.xValue,
                        yValue = field.yValue,
                        xCoordinate = field.xCoordinate,
                        yCoordinate = field.yCoordinate,
                        width = field.width,
                        height = field.height,
                        absoluteWidth = field.absoluteWidth,
                        absoluteHeight = field.absoluteHeight,
                        descriptionToolTip = field.descriptionToolTip,
                        defaultValue = field.defaultValue.orDefault(),
                        isReadOnly = field.isReadOnly,
                        fieldValue = field.fieldValue.orDefault(),
                        dateFormat = field.dateFormat.orDefault(),
                        nameFormat = field.nameFormat,
                        isDraggable = field.isDraggable,
                        isResizable = field.isResizable,
                        textFieldProperty = field.textFieldProperty?.let { fieldProperty ->
                            DomainTextFieldProperty(isItalic = fieldProperty.isItalic,
                                fontColor = fieldProperty.fontColor,
                                fontSize = fieldProperty.fontSize,
                                isReadOnly = fieldProperty.isReadOnly,
                                isBold = fieldProperty.isBold,
                                font = fieldProperty.font,
                                isFixedHeight = fieldProperty.isFixedHeight,
                                isFixedWidth = fieldProperty.isFixedWidth,
                                maxFieldLength = fieldProperty.maxFieldLength)
                        },
                        dropdownValues = ArrayList(field.dropdownValues.map { dropdown ->
                            DomainDropDownValue(id = dropdown.id,
                                dropdownValueId = dropdown.dropdownValueId,
                                dropdownOrder = dropdown.dropdownOrder,
                                dropdownValue = dropdown.dropdownValue.orDefault(),
                                isDeleted = dropdown.isDeleted)
                        }),
                        subFields = ArrayList(field.subFields.map { subField ->
                            DomainSubField(subField.xValue,
                                subField.yValue,
                                subField.width,
                                subField.height,
                                subField.pageNo,
                                subField.subFieldName,
                                subField.subFieldId,
                                subField.isDeleted,
                                subField.defaultValue,
                                subField.id)
                        }),
                        validation = field.validation?.let {
                            // Action fields are mapped the same way as document fields, plus the
                            // six payment values that follow. The differences at action level sit
                            // around this block. signingGroup maps each recipient to
                            // DomainRecipientDetails but leaves a null recipients list null. A
                            // host whose inPersonName is null gets an empty recipientName through
                            // the ?: "" fallback. A null subActions list becomes a new empty
                            // ArrayList. In visibility criteria, the PARSER.parse calls turn the
                            // raw action, the condition type and each condition operator into
                            // FieldAction, MatchMode and ComparisonOperator values.
                            DomainValidation(validationType = it.validationType,
                                validationRegex = it.validationRegex,
                                validationErrorMessage = it.validationErrorMessage)
                        },
                        reason = field.reason,
                        amount = field.amount,
                        paymentFormId = field.paymentFormId,
                        paymentOwnerId = field.paymentOwnerId,
                        isPaid = field.isPaid,
                        currencyCode = field.currencyCode,
                        orgId = field.orgId,
                        visibilityCriteria = field.visibilityCriteria?.let { criteria ->
                            DomainVisibilityCriteria(FieldAction.PARSER.parse(criteria.action),
                                MatchMode.PARSER.parse(criteria.conditionType),
                                criteria.conditions?.map { condition ->
                                    DomainCondition(fieldLabel = condition.fieldLabel,
                                        value = condition.value,
                                        conditionId = condition.conditionId,
                                        operator = ComparisonOperator.PARSER.parse(condition.operator))
                                } ?: emptyList(),
                                field.isHidden,
                                field.isDisabled)
                        },
                        conditionType = field.conditionType,
                        minValue = field.minValue,
                        maxValue = field.maxValue,
                        fieldValues = field.fieldValues?.let { HashMap(it) },
                        triggeredFieldIds = field.triggeredFieldIds,
                        associatedFields = field.associatedFields,
                        formulaRules = field.formulaRules?.toDomain())
                },
                manualSigning = networkAction.manualSign?.let { signing -> DomainManualSigning(signing.approverEmail, signing.approverName, signing.uploadedBy, signing.signerVersionId) },
                deliveryMode = networkAction.deliveryMode,
                language = networkAction.language.orDefault(),
                isAgreed = networkAction.isAgreed,
                subActions = networkAction.subActions?.map { subAction ->
                    DomainSubAction(subAction.verifyRecipient,
                        subAction.actionType ?: "",
                        subAction.recipientEmail,
                        subAction.requestStatus,
                        subAction.sendCompletedDocument,
                        subAction.allowSigning,
                        subAction.recipientPhoneNumber,
                        subAction.isBulk,
                        subAction.actionId,
                        subAction.requestId,
                        subAction.isBlocked,
                        subAction.isRevoked,
                        subAction.isEmbedded,
                        subAction.signingOrder,
                        subAction.recipientName ?: "",
                        subAction.actionStatus ?: "",
                        subAction.isSigningGroup,
                        subAction.recipientCountryCode,
                        subAction.recipientCountryCodeISO,
                        subAction.privateNotes,
                        subAction.privateMessage,
                        subAction.verificationType,
                        subAction.verificationCode,
                        role = subAction.role,
                        resetFailedAttempts = subAction.resetFailedAttempts,
                        fields = if (subAction.fields.isNullOrEmpty()) ArrayList() else subAction.fields.map { field ->
                            DomainField(fieldId = field.fieldId.orDefault(),
                                fieldTypeId = field.fieldTypeId,
                                fieldName = field.fieldName.orDefault(),
                                fieldTypeName = field.fieldTypeName.orDefault(),
                                fieldCategory = field.fieldCategory,
                                fieldLabel = field.fieldLabel.orDefault(),
                                documentId = field.documentId,
                                actionId = field.actionId,
                                isMandatory = field.isMandatory,
                                pageNumber = field.pageNumber,
                                xValue = field.xValue,
                                yValue = field.yValue,
                                xCoordinate = field.xCoordinate,
                                yCoordinate = field.yCoordinate,
                                width = field.width,
                                height = field.height,
                                absoluteWidth = field.absoluteWidth,
                                absoluteHeight = field.absoluteHeight,
                                descriptionToolTip = field.descriptionToolTip,
                                defaultValue = field.defaultValue.orDefault(),
                                isReadOnly = field.isReadOnly,
                                fieldValue = field.fieldValue.orDefault(),
                                dateFormat = field.dateFormat.orDefault(),
                                nameFormat = field.nameFormat,
                                isDraggable = field.isDraggable,
                                isResizable = field.isResizable,
                                textFieldProperty = field.textFieldProperty?.let { fieldProperty ->
                                    DomainTextFieldProperty(isItalic = fieldProperty.isItalic,
                                        fontColor = fieldProperty.fontColor,
                                        fontSize = fieldProperty.fontSize,
                                        isReadOnly = fieldProperty.isReadOnly,
                                        isBold = fieldProperty.isBold,
                                        font = fieldProperty.font,
                                        isFixedHeight = fieldProperty.isFixedHeight,
                                        isFixedWidth = fieldProperty.isFixedWidth,
                                        maxFieldLength = fieldProperty.maxFieldLength)
                                },
                                dropdownValues = ArrayList(field.dropdownValues.map { dropdown ->
                                    DomainDropDownValue(id = dropdown.id,
                                        dropdownValueId = dropdown.dropdownValueId,
                                        dropdownOrder = dropdown.dropdownOrder,
                                        dropdownValue = dropdown.dropdownValue.orDefault(),
                                        isDeleted = dropdown.isDeleted)
                                }),
                                subFields = ArrayList(field.subFields.map { subField ->
                                    DomainSubField(subField.xValue,
                                        subField.yValue,
                                        subField.width,
                                        subField.height,
                                        subField.pageNo,
                                        subField.subFieldName,
                                        subField.subFieldId,
                                        subField.isDeleted,
                                        subField.defaultValue,
                                        subField.id)
                                }),
                                validation = field.validation?.let {
                                    // Validation for fields of a sub-action. These sub-action
                                    // fields go through the same mapping as the fields of their
                                    // parent action, payment values included. The sub-action
                                    // itself is built with positional arguments for its first
                                    // twenty-three values and named ones after that. Reordering
                                    // DomainSubAction parameters would therefore shift the
                                    // positional values without a compile error wherever
                                    // neighbouring types match. Sub-actions get no host swap:
                                    // recipientEmail and recipientName are always taken as given.
                                    // A null name, type or status becomes an empty string, just as
                                    // on the parent. recipientSpecified is read from
                                    // recipientSpecified. fieldValues is copied into a new
                                    // HashMap, so later changes to the response map do not reach
                                    // the domain field. The copy is shallow, so the values
                                    // themselves are shared.
                                    DomainValidation(validationType = it.validationType,
                                        validationRegex = it.validationRegex,
                                        validationErrorMessage = it.validationErrorMessage)
                                },
                                reason = field.reason,
                                amount = field.amount,
                                paymentFormId = field.paymentFormId,
                                paymentOwnerId = field.paymentOwnerId,
                                isPaid = field.isPaid,
                                currencyCode = field.currencyCode,
                                orgId = field.orgId,
                                visibilityCriteria = field.visibilityCriteria?.let { criteria ->
                                    DomainVisibilityCriteria(FieldAction.PARSER.parse(criteria.action),
                                        MatchMode.PARSER.parse(criteria.conditionType),
                                        criteria.conditions?.map { condition ->
                                            DomainCondition(fieldLabel = condition.fieldLabel,
                                                value = condition.value,
                                                conditionId = condition.conditionId,
                                                operator = ComparisonOperator.PARSER.parse(condition.operator))
                                        } ?: emptyList(),
                                        field.isHidden,
                                        field.isDisabled)
                                },
                                conditionType = field.conditionType,
                                minValue = field.minValue,
                                maxValue = field.maxValue,
                                fieldValues = field.fieldValues?.let { HashMap(it) },
                                triggeredFieldIds = field.triggeredFieldIds,
                                associatedFields = field.associatedFields,
                                formulaRules = field.formulaRules?.toDomain())
                        },
                        manualSigning = subAction.manualSign?.let { signing -> DomainManualSigning(signing.approverEmail, signing.approverName, signing.uploadedBy, signing.signerVersionId) },
                        deliveryMode = subAction.deliveryMode,
                        language = subAction.language.orDefault(),
                        isAgreed = subAction.isAgreed,
                        recipientSpecified = subAction.recipientSpecified,
                        isSubAction = subAction.isSubAction)
                } ?: ArrayList())
        },
        templateDetails.folderId)
