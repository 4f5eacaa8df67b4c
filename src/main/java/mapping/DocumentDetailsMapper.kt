/*
 * Builds a domain-level document-details object from a stored received-document record. It copies
 * each stored property into a new DomainDocumentDetails in a single pass. Nested records are
 * rebuilt through nested mappers: documents, signer settings, sign ids, actions with their fields,
 * attachments and allowed cloud providers. Nullable single objects stay null through let, and
 * stored lists become new lists through map, in the same order. Some text values in actions,
 * fields and drop-down values go through toSafeString or an elvis default on the way. No state is
 * shared between calls and no call order is needed.
 */
package mapping

import com.zoho.sign.sdk.extension.toSafeString
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainAttachment
import com.zoho.sign.sdk.network.domainmodel.DomainAttachmentPage
import com.zoho.sign.sdk.network.domainmodel.DomainCondition
import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentPage
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainManualSigning
import com.zoho.sign.sdk.network.domainmodel.DomainRequestAllowedCloudProvider
import com.zoho.sign.sdk.network.domainmodel.DomainSignId
import com.zoho.sign.sdk.network.domainmodel.DomainSignerSetting
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.DomainTextFieldProperty
import com.zoho.sign.sdk.network.domainmodel.DomainValidation
import com.zoho.sign.sdk.network.domainmodel.DomainVisibilityCriteria
import com.zoho.sign.sdk.profile.entity.DatabaseReceivedDocumentDetails
import app.editor.ComparisonOperator
import app.editor.FieldAction
import app.editor.MatchMode

/**
 * Reads only its receiver and returns a fresh object tree, so calling it twice on the same record
 * gives two separately built results. Scalars such as ids, names, emails, times and flags are
 * passed through unchanged under the same names. Lists such as associatedFields and
 * triggeredFieldIds are handed over as they are, without being rebuilt element by element. Nested
 * records are always reconstructed as new domain objects, so a property added to a stored nested
 * type is lost here until it is also passed in the matching constructor call below.
 */
fun DatabaseReceivedDocumentDetails.toDomainDocumentDetails(): DomainDocumentDetails {
    // Every argument is named, so the order of the lines and the blank-line groups is only for
    // reading. Moving a line changes nothing, but renaming a parameter on either side breaks
    // compilation here. The nested lists documentList, signIdList, actions, attachments and
    // allowedCloudProviders are mapped without a safe call. They must therefore be non-null on the
    // stored record, and an empty stored list gives an empty domain list rather than null. The
    // documents and signerSetting values are the only top-level nested objects that may be null
    // and stay null.
    return DomainDocumentDetails(
        requestId = requestId,
        requestTypeId = requestTypeId,
        myRequestId = myRequestId,
        actionId = actionId,
        ownerId = ownerId,
        signId = signId,
        folderId = folderId,

        requestName = requestName,
        requestTypeName = requestTypeName,
        requesterName = requesterName,
        ownerFirstName = ownerFirstName,
        ownerLastName = ownerLastName,
        folderName = folderName,
        orgName = orgName,

        requestStatus = requestStatus,
        myStatus = myStatus,

        requesterEmail = requesterEmail,
        ownerEmail = ownerEmail,
        recipientEmail = recipientEmail,

        createdTime = createdTime,
        modifiedTime = modifiedTime,
        requestedTime = requestedTime,
        signSubmittedTime = signSubmittedTime,
        actionTime = actionTime,
        actionType = actionType,

        verificationType = verificationType,
        isHost = isHost,
        isSelfSign = isSelfSign,
        isInProcess = isInProcess,
        isExpired = isExpired,
        isExpiring = isExpiring,
        isDeleted = isDeleted,
        isSequential = isSequential,
        isVerifyRecipient = isVerifyRecipient,
        isBlocked = isBlocked,
        isEmailReminder = isEmailReminder,
        isSameUser = isSameUser,
        isManualSigningAllowed = isManualSigningAllowed,

        recipientPhoneNumber = recipientPhoneNumber,
        privateNotes = privateNotes,
        notes = notes,
        description = description,
        declineReason = declineReason,

        expirationDays = expirationDays,
        expireBy = expireBy,
        reminderPeriod = reminderPeriod,
        validity = validity,
        signPercentage = signPercentage,
        attachmentSize = attachmentSize,

        documents = documents?.let {
            // A null documents gives a null documents value, and null pages stay null rather than
            // becoming an empty list.
            DomainDocument(
                imageString = it.imageString,
                documentName = it.documentName,
                documentSize = it.documentSize,
                documentOrder = it.documentOrder,
                totalPages = it.totalPages,
                documentId = it.documentId,
                pages = it.pages?.map { page ->
                    DomainDocumentPage(
                        imageString = page.imageString,
                        page = page.page,
                        isThumbnail = page.isThumbnail
                    )
                }
            )
        },

        signerSetting = signerSetting?.let {
            // A null signerSetting leaves the domain signerSetting null instead of building an
            // object with default flags. Otherwise exactly these six permission flags are copied
            // one to one, each keeping its stored value. A stored setting with only
            // isForwardDisabled true yields a domain setting with only isForwardDisabled true. Any
            // further flag on the stored setting is not carried over unless it is added to this
            // constructor call.
            DomainSignerSetting(
                isRedirectionAllowed = it.isRedirectionAllowed,
                isDownloadPdfDisabled = it.isDownloadPdfDisabled,
                isGuestSuggestionTooltipAllowed = it.isGuestSuggestionTooltipAllowed,
                isSignLaterDisabled = it.isSignLaterDisabled,
                isForwardDisabled = it.isForwardDisabled,
                isSendEmailDisabled = it.isSendEmailDisabled
            )
        },

        documentList = documentList.map {
            // This repeats the page mapping used for the single document above, so change both
            // together to keep the page number and the thumbnail flag consistent. An empty
            // documentList gives an empty list.
            DomainDocument(
                imageString = it.imageString,
                documentName = it.documentName,
                documentSize = it.documentSize,
                documentOrder = it.documentOrder,
                totalPages = it.totalPages,
                documentId = it.documentId,
                pages = it.pages?.map { page ->
                    DomainDocumentPage(
                        imageString = page.imageString,
                        page = page.page,
                        isThumbnail = page.isThumbnail
                    )
                }
            )
        },

        signIdList = signIdList.map {
            // Each stored sign id becomes one DomainSignId at the same position, because map keeps
            // the list order. For example, a stored list of three entries yields three
            // DomainSignId items, in the same order, each with its own host sign status and
            // request host id unchanged. These entries are separate from the top-level signId and
            // privateNotes copied earlier, so each entry keeps its own privateNotes. Nothing here
            // checks that the top-level signId appears in this list.
            DomainSignId(
                signId = it.signId,
                inPersonName = it.inPersonName,
                inPersonEmail = it.inPersonEmail,
                myHostSignStatus = it.myHostSignStatus,
                myRequestHostId = it.myRequestHostId,
                privateNotes = it.privateNotes
            )
        },

        actions = actions.map {
            // Null actionType, recipientName and actionStatus become empty strings, so the domain
            // action never carries null for these three. verifyRecipient comes from
            // verifyRecipient, while verificationType is copied separately. Inside each field, the
            // stored visibility action, condition type and operator are parsed into FieldAction,
            // MatchMode and ComparisonOperator here.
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
                isBlocked = it.isBlocked,
                isRevoked = it.isRevoked,
                isEmbedded = it.isEmbedded,
                signingOrder = it.signingOrder,
                recipientName = it.recipientName ?: "",
                actionStatus = it.actionStatus ?: "",
                isSigningGroup = it.isSigningGroup,
                recipientCountryCode = it.recipientCountryCode,
                recipientCountryCodeISO = it.recipientCountryCodeISO,
                isHost = it.isHost,
                role = it.role,
                privateNotes = it.privateNotes,
                privateMessage = it.privateMessage,
                verificationType = it.verificationType,
                verificationCode = it.verificationCode,
                inPersonName = it.inPersonName,
                inPersonEmail = it.inPersonEmail,
                deliveryMode = it.deliveryMode,
                language = it.language.toSafeString(),
                isAgreed = it.isAgreed,
                resetFailedAttempts = it.resetFailedAttempts,
                fields = it.fields.map { field ->
                    DomainField(
                        fieldId = field.fieldId.toSafeString(),
                        fieldTypeId = field.fieldTypeId,
                        fieldName = field.fieldName.toSafeString(),
                        fieldTypeName = field.fieldTypeName.toSafeString(),
                        fieldCategory = field.fieldCategory,
                        fieldLabel = field.fieldLabel.toSafeString(),
                        fieldValue = field.fieldValue.toSafeString(),
                        defaultValue = field.defaultValue.toSafeString(),
                        dateFormat = field.dateFormat.toSafeString(),
                        nameFormat = field.nameFormat,
                        xValue = field.xValue,
                        yValue = field.yValue,
                        xCoordinate = field.xCoordinate,
                        yCoordinate = field.yCoordinate,
                        width = field.width,
                        height = field.height,
                        pageNumber = field.pageNumber,
                        absoluteWidth = field.absoluteWidth,
                        absoluteHeight = field.absoluteHeight,
                        descriptionToolTip = field.descriptionToolTip,
                        isMandatory = field.isMandatory,
                        isReadOnly = field.isReadOnly,
                        isDraggable = field.isDraggable,
                        isResizable = field.isResizable,
                        textFieldProperty = field.textFieldProperty?.let { property ->
                            DomainTextFieldProperty(
                                isItalic = property.isItalic,
                                fontColor = property.fontColor,
                                fontSize = property.fontSize,
                                isReadOnly = property.isReadOnly,
                                isBold = property.isBold,
                                font = property.font,
                                isFixedWidth = property.isFixedWidth,
                                isFixedHeight = property.isFixedHeight,
                                maxFieldLength = property.maxFieldLength
                            )
                        },
                        validation = field.validation?.let { validation ->
                            DomainValidation(
                                validationType = validation.validationType,
                                validationRegex = validation.validationRegex,
                                validationErrorMessage = validation.validationErrorMessage
                            )
                        },
                        visibilityCriteria = field.visibilityCriteria?.let { it ->
                            DomainVisibilityCriteria(
                                action = FieldAction.PARSER.parse(it.action),
                                conditionType = MatchMode.PARSER.parse(it.conditionType),
                                conditions = it.conditions.map { condition ->
                                    DomainCondition(
                                        fieldLabel = condition.fieldLabel,
                                        value = condition.value,
                                        conditionId = condition.conditionId,
                                        operator = ComparisonOperator.PARSER.parse(condition.operator)
                                    )
                                },
                                isHidden = it.isHidden,
                                isDisabled = it.isDisabled
                            )
                        },
                        formulaRules = field.formulaRules?.let {
                            // A null formulaRules keeps the domain field's formulaRules null. A
                            // present value is converted by toFormulaRules, and its result is
                            // stored in the field. Here it is this lambda's own parameter, the
                            // formula rules value, and it shadows both the action from the outer
                            // actions.map and the visibility criteria name used just above. Code
                            // moved into this block that meant the action must refer to it by
                            // another name. Without the safe call, toFormulaRules would have to
                            // accept a null receiver.
                            it.toFormulaRules()
                        },
                        dropdownValues = field.dropdownValues.map {
                            // The mapped list is copied into a new ArrayList, so the field always
                            // holds an ArrayList whatever map returns.
                            DomainDropDownValue(
                                id = it.id,
                                dropdownValueId = it.dropdownValueId,
                                dropdownOrder = it.dropdownOrder,
                                dropdownValue = it.dropdownValue.toSafeString(),
                                isDeleted = it.isDeleted
                            )
                        }.let { ArrayList(it) },
                        subFields = field.subFields.map {
                            // Like the drop-down values, the mapped sub-fields are wrapped in a
                            // new ArrayList before being stored on the field. They keep the stored
                            // order, so a field with two sub-fields at positions 0 and 1 keeps
                            // them at 0 and 1. Each sub-field carries its own page number,
                            // position and size, separate from the parent field's values. Its
                            // defaultValue and subFieldName are passed as stored, without the
                            // toSafeString call used for the parent field's text values. Here it
                            // is the sub-field, shadowing the enclosing action.
                            DomainSubField(
                                xValue = it.xValue,
                                yValue = it.yValue,
                                width = it.width,
                                height = it.height,
                                pageNo = it.pageNo,
                                subFieldName = it.subFieldName,
                                subFieldId = it.subFieldId,
                                isDeleted = it.isDeleted,
                                defaultValue = it.defaultValue,
                                id = it.id
                            )
                        }.let { ArrayList(it) },
                        associatedFields = field.associatedFields,
                        triggeredFieldIds = field.triggeredFieldIds,
                        documentId = field.documentId,
                        actionId = field.actionId,
                        reason = field.reason
                    )
                },
                manualSigning = it.manualSign?.let { manualSign ->
                    DomainManualSigning(
                        approverEmail = manualSign.approverEmail,
                        approverName = manualSign.approverName,
                        uploadedBy = manualSign.uploadedBy,
                        signerVersionId = manualSign.signerVersionId
                    )
                }
            )
        },

        attachments = attachments.map { attachment ->
            DomainAttachment(
                attachmentId = attachment.attachmentId,
                attachmentName = attachment.attachmentName,
                fieldId = attachment.fieldId,
                totalPages = attachment.totalPages,
                attachmentSize = attachment.attachmentSize,
                pages = attachment.pages.map { page ->
                    DomainAttachmentPage(
                        imageString = page.imageString,
                        page = page.page,
                        isThumbnail = page.isThumbnail
                    )
                }
            )
        },

        allowedCloudProviders = allowedCloudProviders.map {
            // The settings pass through under the same names.
            DomainRequestAllowedCloudProvider(
                certType = it.certType,
                allowRemoteSigners = it.allowRemoteSigners,
                cloudProviderName = it.cloudProviderName,
                cloudProviderId = it.cloudProviderId,
                allowOrgUsers = it.allowOrgUsers,
                iconUrl = it.iconUrl
            )
        }
    )
}
