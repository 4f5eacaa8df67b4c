/*
 * Turns the request-details response into DomainDocumentDetails, and turns lists of network
 * documents into upload rows for the database. The response type only wraps the "requests" object.
 * asDomainModel unwraps it and builds each nested part as a local: the main document, signer
 * settings, document list, sign ids, actions with their fields and sub-actions, attachments, cloud
 * providers, visible signature settings and document-level field actions. It then passes all of
 * these, with the request's own scalars, to one constructor. Two private helpers decide, for each
 * action field, whether its value is text or date and whether a checkbox counts as ticked. Each
 * top-level list comes out as a new ArrayList, and null or empty input gives an empty one.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.editor.ComparisonOperator
import app.editor.FieldAction
import app.editor.MatchMode
import com.zoho.sign.sdk.database.DatabaseUploadDocumentModel
import com.zoho.sign.sdk.editor.model.DomainVisibleSignatureSettings
import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.extension.toBooleanOrFalse
import com.zoho.sign.sdk.extension.toIntOrZero
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainAllowedImageFieldModes
import com.zoho.sign.sdk.network.domainmodel.DomainAttachment
import com.zoho.sign.sdk.network.domainmodel.DomainAttachmentPage
import com.zoho.sign.sdk.network.domainmodel.DomainCondition
import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentPage
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainManualSigning
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientDetails
import com.zoho.sign.sdk.network.domainmodel.DomainRedirectPages
import com.zoho.sign.sdk.network.domainmodel.DomainRequestAllowedCloudProvider
import com.zoho.sign.sdk.network.domainmodel.DomainResumeSigning
import com.zoho.sign.sdk.network.domainmodel.DomainResumeSigningData
import com.zoho.sign.sdk.network.domainmodel.DomainSignId
import com.zoho.sign.sdk.network.domainmodel.DomainSignerGroup
import com.zoho.sign.sdk.network.domainmodel.DomainSignerSetting
import com.zoho.sign.sdk.network.domainmodel.DomainSubAction
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.DomainTextFieldProperty
import com.zoho.sign.sdk.network.domainmodel.DomainValidation
import com.zoho.sign.sdk.network.domainmodel.DomainVisibilityCriteria
import com.zoho.sign.sdk.network.domainmodel.toDomain

/**
 * Gson fills documentDetails from the "requests" key and leaves it null when the key is missing;
 * asDomainModel below requires it to be present.
 */
@Keep
data class NetworkDocumentDetailsResponse(
    @Expose
    @SerializedName("requests")
    val documentDetails: NetworkDocumentDetails? = null
) : NetworkSignSDKApiResponse()

/**
 * Builds the whole domain model in one pass, with no network or database access. Each nested part
 * is first built into a local inside run. Once a local such as documentList, actions or
 * attachments is declared, its bare name refers to that local rather than to the member of the
 * same name. That is how the final constructor receives the mapped values, while scalars such as
 * requestId and ownerId still come from the details object.
 */
fun NetworkDocumentDetailsResponse.asDomainModel(): DomainDocumentDetails {

    /**
     * Throws NullPointerException when the response has no "requests" object, so only a response
     * that carries one may be converted.
     */
    val networkDocument = this.documentDetails!!

    /**
     * Read once before run and passed as isSelfSign at the end; it is the only value taken outside
     * the block.
     */
    val isSelfSigned = networkDocument.isSelfSign

    /**
     * run makes the details object the receiver, so its members are read by bare name. The block's
     * last expression, the DomainDocumentDetails constructor call, is the value returned.
     */
    return networkDocument.run {

        // The single documents object becomes the main DomainDocument, or null when absent. Its
        // createdTime and modifiedTime are not carried over. Each page keeps its number, image and
        // thumbnail flag, in the order sent.
        val document = this.documents?.let { networkDoc ->
            DomainDocument(
                documentId = networkDoc.documentId,
                imageString = networkDoc.imageString,
                documentName = networkDoc.documentName,
                documentOrder = networkDoc.documentOrder,
                totalPages = networkDoc.totalPages,
                pages = networkDoc.pages.map { page ->
                    DomainDocumentPage(
                        page = page.page,
                        imageString = page.imageString,
                        isThumbnail = page.isThumbnail
                    )
                },
                documentSize = networkDoc.documentSize
            )
        }

        // Signer settings stay null when absent. Inside, redirect pages turn missing URLs into
        // empty strings, and a missing allowedParams block gives false for both append flags. For
        // example, a redirectPages object with only signSuccess set gives signLater "",
        // signDecline "", appendRequestId false and appendActionId false.
        val signerSetting = this.signerSetting?.let { networkSetting ->
            DomainSignerSetting(
                isRedirectionAllowed = networkSetting.isRedirectionAllowed,
                isDownloadPdfDisabled = networkSetting.isDownloadPdfDisabled,
                isGuestSuggestionTooltipAllowed = networkSetting.isGuestSuggestionTooltipAllowed,
                isSignLaterDisabled = networkSetting.isSignLaterDisabled,
                isForwardDisabled = networkSetting.isForwardDisabled,
                isSendEmailDisabled = networkSetting.isSendEmailDisabled,
                redirectPages = networkSetting.redirectPages?.let { rp->
                    DomainRedirectPages(
                        signSuccess = rp.signSuccess ?: "",
                        signLater = rp.signLater ?: "",
                        signDecline = rp.signDecline ?: "",
                        appendRequestId = rp.allowedParams?.appendRequestId ?: false,
                        appendActionId = rp.allowedParams?.appendActionId ?: false
                    )
                },
                allowedImageFieldModes = networkSetting.allowedImageFieldModes?.let {
                    // Passed by position, not by name, so this call depends on
                    // DomainAllowedImageFieldModes keeping upload before capture.
                    DomainAllowedImageFieldModes(it.upload, it.capture)
                }
            )
        }

        // Null and empty both give a fresh empty ArrayList; otherwise each network document is
        // mapped like the main document above, with order kept.
        val documentList = if (this.documentList.isNullOrEmpty()) {
            arrayListOf()
        } else {
            // ArrayList wraps the mapped list, so the result is a mutable list of its own.
            ArrayList(this.documentList!!.map {
                // pages is mapped without a null check, so a document with no pages gets an empty
                // page list. totalPages is copied as sent, not counted from pages: a document with
                // totalPages 3 and one thumbnail page keeps 3.
                DomainDocument(
                    documentId = it.documentId,
                    imageString = it.imageString,
                    documentName = it.documentName,
                    documentOrder = it.documentOrder,
                    totalPages = it.totalPages,
                    pages = it.pages.map { page ->
                        DomainDocumentPage(
                            page = page.page,
                            imageString = page.imageString,
                            isThumbnail = page.isThumbnail
                        )
                    },
                    documentSize = it.documentSize
                )
            })
        }

        // Sign ids follow the same null-or-empty rule. Each id is copied field by field into
        // DomainSignId with no value altered and no empty-string defaults.
        val signIdList = if (this.signIdList.isNullOrEmpty()) {
            arrayListOf()
        } else {
            ArrayList(this.signIdList!!.map {
                DomainSignId(
                    signId = it.signId,
                    inPersonName = it.inPersonName,
                    inPersonEmail = it.inPersonEmail,
                    myHostSignStatus = it.myHostSignStatus,
                    myRequestHostId = it.myRequestHostId,
                    privateNotes = it.privateNotes
                )
            })
        }

        // Actions are the largest part of the conversion, and the order of actions and of their
        // fields is kept. For each action, the host case swaps recipient and in-person data.
        // Fields are mapped with their text or date value, checkbox state and attachments. Any
        // sub-actions are mapped with a link back to this action's id.
        val actions = if (this.actions.isNullOrEmpty()) {
            arrayListOf()
        } else {
            // A null actionType or actionStatus becomes an empty string; the other scalar values,
            // such as signingOrder, isBlocked and verificationType, pass through unchanged.
            ArrayList(this.actions!!.map { action ->
                DomainAction(
                    verifyRecipient = action.verifyRecipient,
                    actionType = action.actionType ?: "",
                    recipientEmail = if (action.isHost) {
                        // For a host action, the domain recipientEmail is the network
                        // inPersonEmail, and further down inPersonName and inPersonEmail take the
                        // network recipient values. So a host action with recipientEmail "A" and
                        // inPersonEmail "B" comes out with recipientEmail "B" and inPersonEmail
                        // "A".
                        action.inPersonEmail
                    } else {
                        // For an action that is not a host action, the network recipientEmail is
                        // used as sent.
                        action.recipientEmail
                    },
                    requestStatus = action.requestStatus,
                    sendCompletedDocument = action.sendCompletedDocument,
                    allowSigning = action.allowSigning,
                    recipientPhoneNumber = action.recipientPhoneNumber,
                    isBulk = action.isBulk,
                    actionId = action.actionId,
                    signingGroup = action.signingGroup?.let {
                        // A signing group keeps its id, name and count. Its recipients stay null
                        // when none are listed; otherwise each becomes a DomainRecipientDetails
                        // with its action status.
                        DomainSignerGroup(
                            signingGroupId = it.signingGroupId,
                            signingGroupName = it.signingGroupName,
                            signingGroupCount = it.signingGroupCount,
                            recipients = it.recipients?.map { recipient ->
                                DomainRecipientDetails(
                                    recipientCountryCodeIso = recipient.recipientCountryCodeISO,
                                    recipientEmail = recipient.recipientEmail,
                                    recipientName = recipient.recipientName,
                                    recipientPhoneNumber = recipient.recipientPhoneNumber,
                                    recipientId = recipient.recipientId,
                                    actionStatus = recipient.actionStatus
                                )
                            }
                        )
                    },
                    requestId = action.requestId,
                    isBlocked = action.isBlocked,
                    isRevoked = action.isRevoked,
                    isEmbedded = action.isEmbedded,
                    signingOrder = action.signingOrder,
                    recipientName =  (if (action.isHost) {
                        // Names are swapped the same way for host actions. The Elvis applies to
                        // whichever branch was taken, so a host action with no inPersonName gets
                        // an empty recipientName, not the network recipientName.
                        action.inPersonName
                    } else {
                        // For an action that is not a host action, the domain inPersonName and
                        // inPersonEmail are set to null, even if the network sent values for them.
                        action.recipientName
                    }) ?: "",
                    actionStatus = action.actionStatus ?: "",
                    isSigningGroup = action.isSigningGroup,
                    recipientCountryCode = action.recipientCountryCode,
                    recipientCountryCodeISO = action.recipientCountryCodeISO,
                    privateNotes = action.privateNotes,
                    privateMessage = action.privateMessage,
                    verificationType = action.verificationType,
                    verificationCode = action.verificationCode,
                    inPersonName = if (action.isHost) action.recipientName else null,
                    inPersonEmail = if (action.isHost) action.recipientEmail else null,
                    isHost = action.isHost,
                    role = action.role,
                    hasPayment = action.hasPayment,
                    fields = if (action.fields.isNullOrEmpty()) {
                        arrayListOf()
                    } else {
                        // Action fields are converted more fully than the sub-action and
                        // document-level fields below. Only here do orgId, textValue, dateValue,
                        // isCheckboxTicked, isPaid, the payment values and attachmentList get
                        // values from the response.
                        ArrayList(action.fields!!.map {
                            // Destructures the helper's pair: textValue holds the value when the
                            // field has no date format, dateValue holds it when it has one, and
                            // the other one is null.
                            val (textValue, dateValue) = it.getFieldValuePair()
                            // fieldId, fieldName, fieldTypeName, fieldLabel, defaultValue,
                            // fieldValue and dateFormat go through nullToEmpty, while ids,
                            // coordinates and sizes pass unchanged. visibilityCriteria takes
                            // isHidden and isDisabled from the field itself, not from the criteria
                            // object, and criteria without conditions get an empty list.
                            // dropdownValues and subFields are mapped without a null check.
                            // fieldValues is copied into a new HashMap, so the domain field does
                            // not share the network map.
                            DomainField(
                                fieldId = it.fieldId.nullToEmpty(),
                                fieldTypeId = it.fieldTypeId,
                                documentId = it.documentId,
                                actionId = it.actionId,
                                orgId = it.orgId,
                                fieldName = it.fieldName.nullToEmpty(),
                                fieldTypeName = it.fieldTypeName.nullToEmpty(),
                                fieldCategory = it.fieldCategory,
                                fieldLabel = it.fieldLabel.nullToEmpty(),
                                pageNumber = it.pageNumber,
                                xValue = it.xValue,
                                yValue = it.yValue,
                                xCoordinate = it.xCoordinate,
                                yCoordinate = it.yCoordinate,
                                width = it.width,
                                height = it.height,
                                absoluteWidth = it.absoluteWidth,
                                absoluteHeight = it.absoluteHeight,
                                descriptionToolTip = it.descriptionToolTip,
                                defaultValue = it.defaultValue.nullToEmpty(),
                                isReadOnly = it.isReadOnly,
                                fieldValue = it.fieldValue.nullToEmpty(),
                                dateFormat = it.dateFormat.nullToEmpty(),
                                nameFormat = it.nameFormat,
                                textValue = textValue,
                                dateValue = dateValue,
                                isMandatory = it.isMandatory,
                                isDraggable = it.isDraggable,
                                isResizable = it.isResizable,
                                isCheckboxTicked = it.isCheckboxTicked(),
                                isPaid = it.isPaid,
                                textFieldProperty = it.textFieldProperty?.let { property ->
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
                                validation = it.validation?.let { validation ->
                                    DomainValidation(
                                        validationType = validation.validationType,
                                        validationRegex = validation.validationRegex,
                                        validationErrorMessage = validation.validationErrorMessage
                                    )
                                },
                                visibilityCriteria = it.visibilityCriteria?.let { visibilityCriteria ->
                                    DomainVisibilityCriteria(
                                        action = FieldAction.PARSER.parse(visibilityCriteria.action),
                                        conditionType = MatchMode.PARSER.parse(visibilityCriteria.conditionType),
                                        conditions = visibilityCriteria.conditions?.map { condition ->
                                            DomainCondition(
                                                fieldLabel = condition.fieldLabel,
                                                value = condition.value,
                                                conditionId = condition.conditionId,
                                                operator = ComparisonOperator.PARSER.parse(condition.operator)
                                            )
                                        } ?: emptyList(),
                                        isHidden = it.isHidden,
                                        isDisabled = it.isDisabled
                                    )
                                },
                                formulaRules = it.formulaRules?.toDomain(),
                                dropdownValues = ArrayList(it.dropdownValues.map { dropdown ->
                                    DomainDropDownValue(
                                        id = dropdown.id,
                                        dropdownValueId = dropdown.dropdownValueId,
                                        dropdownOrder = dropdown.dropdownOrder,
                                        dropdownValue = dropdown.dropdownValue.nullToEmpty(),
                                        isDeleted = dropdown.isDeleted
                                    )
                                }),
                                subFields = ArrayList(it.subFields.map { subField ->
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
                                attachmentList = if (it.fieldTypeName == "Attachment") {
                                    // Only fields whose fieldTypeName is exactly "Attachment" get
                                    // attachments. Each such field receives the request's whole
                                    // attachment list, mapped afresh, not only the attachments
                                    // whose fieldId matches. A request with two attachment fields
                                    // and three attachments gives each field all three.
                                    if (this.attachments.isNullOrEmpty()) {
                                        arrayListOf()
                                    } else {
                                        ArrayList(this.attachments!!.map { attachment ->
                                            DomainAttachment(
                                                fieldId = attachment.fieldId,
                                                attachmentName = attachment.attachmentName,
                                                attachmentId = attachment.attachmentId,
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
                                        })
                                    }
                                } else {
                                    // Every other field type gets an empty list, never null.
                                    arrayListOf()
                                },
                                triggeredFieldIds = it.triggeredFieldIds,
                                associatedFields = it.associatedFields,
                                fieldValues = it.fieldValues?.let { transformMap ->
                                    HashMap(transformMap)
                                },
                                reason = it.reason,
                                amount = it.amount,
                                currencyCode = it.currencyCode,
                                paymentOwnerId = it.paymentOwnerId,
                                paymentFormId = it.paymentFormId,
                                conditionType = it.conditionType,
                                minValue = it.minValue,
                                maxValue = it.maxValue,
                            )
                        })
                    },
                    manualSigning = action.manualSign?.let { netManualSigning ->
                        DomainManualSigning(
                            approverEmail = netManualSigning.approverEmail,
                            approverName = netManualSigning.approverName,
                            uploadedBy = netManualSigning.uploadedBy,
                            signerVersionId = netManualSigning.signerVersionId
                        )
                    },
                    cloudProviderId = action.cloudProviderId,
                    cloudProviderName = action.cloudProviderName,
                    resumeSigning = action.resumeSigning?.let { netResumeSigning ->
                        DomainResumeSigning(
                            data = DomainResumeSigningData(
                                redirectUrl = netResumeSigning.data?.redirectUrl,
                                transactionRef = netResumeSigning.data?.transactionRef
                            ),
                            status = netResumeSigning.status,
                            code = netResumeSigning.errorCode,
                            cloudProviderId = netResumeSigning.cloudProviderId
                        )
                    },
                    subActions = action.subActions?.let { subActionList ->
                        ArrayList(subActionList.map { subAction ->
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
                                fields = if (subAction.fields.isNullOrEmpty()) {
                                    arrayListOf()
                                } else {
                                    // Sub-action fields copy fewer properties than action fields.
                                    // textValue, dateValue, isCheckboxTicked, isDraggable,
                                    // isResizable, isPaid, orgId, the payment values and
                                    // attachmentList are not passed, so they take DomainField's
                                    // defaults. The text property omits isFixedWidth and
                                    // isFixedHeight.
                                    ArrayList(subAction.fields!!.map { field ->
                                        DomainField(
                                            fieldId = field.fieldId.nullToEmpty(),
                                            fieldTypeId = field.fieldTypeId,
                                            documentId = field.documentId,
                                            actionId = field.actionId,
                                            fieldName = field.fieldName.nullToEmpty(),
                                            fieldTypeName = field.fieldTypeName.nullToEmpty(),
                                            fieldCategory = field.fieldCategory,
                                            fieldLabel = field.fieldLabel.nullToEmpty(),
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
                                            defaultValue = field.defaultValue.nullToEmpty(),
                                            isReadOnly = field.isReadOnly,
                                            fieldValue = field.fieldValue.nullToEmpty(),
                                            dateFormat = field.dateFormat.nullToEmpty(),
                                            nameFormat = field.nameFormat,
                                            isMandatory = field.isMandatory,
                                            textFieldProperty = field.textFieldProperty?.let { txtProperty ->
                                                DomainTextFieldProperty(
                                                    isItalic = txtProperty.isItalic,
                                                    fontColor = txtProperty.fontColor,
                                                    fontSize = txtProperty.fontSize,
                                                    isReadOnly = txtProperty.isReadOnly,
                                                    isBold = txtProperty.isBold,
                                                    font = txtProperty.font,
                                                    maxFieldLength = txtProperty.maxFieldLength
                                                )
                                            },
                                            validation = field.validation?.let { netValidation ->
                                                DomainValidation(
                                                    validationType = netValidation.validationType,
                                                    validationRegex = netValidation.validationRegex,
                                                    validationErrorMessage = netValidation.validationErrorMessage
                                                )
                                            },
                                            visibilityCriteria = field.visibilityCriteria?.let { netVisCriteria ->
                                                DomainVisibilityCriteria(
                                                    action = FieldAction.PARSER.parse(netVisCriteria.action),
                                                    conditionType = MatchMode.PARSER.parse(netVisCriteria.conditionType),
                                                    conditions = netVisCriteria.conditions?.map { condition ->
                                                        DomainCondition(
                                                            fieldLabel = condition.fieldLabel,
                                                            value = condition.value,
                                                            conditionId = condition.conditionId,
                                                            operator = ComparisonOperator.PARSER.parse(condition.operator)
                                                        )
                                                    } ?: emptyList(),
                                                    isHidden = field.isHidden,
                                                    isDisabled = field.isDisabled
                                                )
                                            },
                                            formulaRules = field.formulaRules?.toDomain(),
                                            dropdownValues = ArrayList(field.dropdownValues.map { value ->
                                                DomainDropDownValue(
                                                    id = value.id,
                                                    dropdownValueId = value.dropdownValueId,
                                                    dropdownOrder = value.dropdownOrder,
                                                    dropdownValue = value.dropdownValue.nullToEmpty(),
                                                    isDeleted = value.isDeleted
                                                )
                                            }),
                                            subFields = ArrayList(field.subFields.map { subField ->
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
                                            fieldValues = field.fieldValues?.let { transformMap ->
                                                HashMap(transformMap)
                                            },
                                            reason = field.reason,
                                            conditionType = field.conditionType,
                                            minValue = field.minValue,
                                            maxValue = field.maxValue
                                        )
                                    })
                                },
                                manualSigning = subAction.manualSign?.let {
                                    // After its fields, each sub-action copies its manual signing,
                                    // language (through nullToEmpty) and flags. It records
                                    // actionOfSubActionFor as the parent action's id, which is its
                                    // only link back to that action. Unlike actions, sub-actions
                                    // get no host swap of names and emails. A null subActions list
                                    // stays null rather than becoming empty.
                                    DomainManualSigning(
                                        approverEmail = it.approverEmail,
                                        approverName = it.approverName,
                                        uploadedBy = it.uploadedBy,
                                        signerVersionId = it.signerVersionId,
                                    )
                                },
                                ownerFirstName = subAction.ownerFirstName,
                                deliveryMode = subAction.deliveryMode,
                                language = subAction.language.nullToEmpty(),
                                isAgreed = subAction.isAgreed,
                                resetFailedAttempts = subAction.resetFailedAttempts,
                                recipientSpecified = subAction.recipientSpecified,
                                isSubAction = subAction.isSubAction,
                                actionOfSubActionFor = action.actionId
                            )
                        })
                    },
                    resetFailedAttempts = action.resetFailedAttempts,
                    isAgreed = action.isAgreed,
                    deliveryMode = action.deliveryMode,
                    language = action.language.nullToEmpty(),
                )
            })
        }

        // Request attachments are mapped again here for the request-level list, separately from
        // the copies given to attachment fields above, so the two lists hold distinct
        // DomainAttachment objects.
        val attachments = if (this.attachments.isNullOrEmpty()) {
            arrayListOf()
        } else {
            ArrayList(this.attachments!!.map {
                // Each attachment keeps its fieldId, so attachments can be matched to fields by
                // that id. Pages keep their order and thumbnail flag.
                DomainAttachment(
                    fieldId = it.fieldId,
                    attachmentName = it.attachmentName,
                    attachmentId = it.attachmentId,
                    totalPages = it.totalPages,
                    attachmentSize = it.attachmentSize,
                    pages = it.pages.map { attachmentPage ->
                        DomainAttachmentPage(
                            imageString = attachmentPage.imageString,
                            page = attachmentPage.page,
                            isThumbnail = attachmentPage.isThumbnail
                        )
                    }
                )
            })
        }

        // Allowed cloud providers follow the same null-or-empty rule.
        val allowedCloudProviders = if(this.allowedCloudProviders.isNullOrEmpty()){
            arrayListOf()
        } else {
            ArrayList(this.allowedCloudProviders!!.map {
                // certType, the two allow flags, name, id and icon URL are copied unchanged, and
                // no provider is filtered out.
                DomainRequestAllowedCloudProvider(
                    certType = it.certType,
                    allowRemoteSigners = it.allowRemoteSigners,
                    cloudProviderName = it.cloudProviderName,
                    cloudProviderId = it.cloudProviderId,
                    allowOrgUsers = it.allowOrgUsers,
                    iconUrl = it.iconUrl
                )
            })
        }
        // Always built, even when the response has no visible signature settings. Each flag then
        // comes from toBooleanOrFalse applied to null, and predefinedReason is null. allowReason
        // and allowCustomReason are renamed to allowVisibleSignReason and allowCustomSignReason.
        val visibleSignatureSettings = DomainVisibleSignatureSettings(
            visibleSignEnabled = this.visibleSignatureSettings?.visibleSignEnabled.toBooleanOrFalse(),
            allowVisibleSignReason = this.visibleSignatureSettings?.allowReason.toBooleanOrFalse(),
            allowCustomSignReason = this.visibleSignatureSettings?.allowCustomReason.toBooleanOrFalse(),
            allowPredefinedReason = this.visibleSignatureSettings?.allowPredefinedReason.toBooleanOrFalse(),
            predefinedReason = this.visibleSignatureSettings?.predefinedReasons
        )
        // Document-level field actions are mapped from documentFields without the null-or-empty
        // branch, so empty input gives an empty ArrayList directly. Unlike the actions above,
        // these keep recipient and in-person values as sent, with no host swap. They carry no
        // signing group, sub-actions, cloud provider, resume signing, hasPayment or isAgreed.
        val documentFieldActions = ArrayList(
            this.documentFields.map {
                // Like request actions, these turn a null actionType, recipientName or
                // actionStatus into an empty string. language goes through nullToEmpty, while
                // deliveryMode and resetFailedAttempts are copied as sent.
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
                    fields = if (it.fields.isNullOrEmpty()) {
                        arrayListOf()
                    } else {
                        // Field mapping here matches the sub-action one, except that isDraggable
                        // and isResizable are passed and the text property keeps isFixedWidth and
                        // isFixedHeight but not maxFieldLength. textValue, dateValue,
                        // isCheckboxTicked and attachmentList are left to their defaults.
                        ArrayList(it.fields!!.map { field ->
                            DomainField(
                                fieldId = field.fieldId.nullToEmpty(),
                                fieldTypeId = field.fieldTypeId,
                                documentId = field.documentId,
                                actionId = field.actionId,
                                fieldName = field.fieldName.nullToEmpty(),
                                fieldTypeName = field.fieldTypeName.nullToEmpty(),
                                fieldCategory = field.fieldCategory,
                                fieldLabel = field.fieldLabel.nullToEmpty(),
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
                                defaultValue = field.defaultValue.nullToEmpty(),
                                isReadOnly = field.isReadOnly,
                                fieldValue = field.fieldValue.nullToEmpty(),
                                dateFormat = field.dateFormat.nullToEmpty(),
                                nameFormat = field.nameFormat,
                                isMandatory = field.isMandatory,
                                isDraggable = field.isDraggable,
                                isResizable = field.isResizable,
                                textFieldProperty = field.textFieldProperty?.let { txtProperty ->
                                    DomainTextFieldProperty(
                                        isItalic = txtProperty.isItalic,
                                        fontColor = txtProperty.fontColor,
                                        fontSize = txtProperty.fontSize,
                                        isReadOnly = txtProperty.isReadOnly,
                                        isBold = txtProperty.isBold,
                                        font = txtProperty.font,
                                        isFixedWidth = txtProperty.isFixedWidth,
                                        isFixedHeight = txtProperty.isFixedHeight
                                    )
                                },
                                validation = field.validation?.let { netValidation ->
                                    DomainValidation(
                                        validationType = netValidation.validationType,
                                        validationRegex = netValidation.validationRegex,
                                        validationErrorMessage = netValidation.validationErrorMessage
                                    )
                                },
                                visibilityCriteria = field.visibilityCriteria?.let { netVisCriteria ->
                                    DomainVisibilityCriteria(
                                        action = FieldAction.PARSER.parse(netVisCriteria.action),
                                        conditionType = MatchMode.PARSER.parse(netVisCriteria.conditionType),
                                        conditions = netVisCriteria.conditions?.map { condition ->
                                            DomainCondition(
                                                fieldLabel = condition.fieldLabel,
                                                value = condition.value,
                                                conditionId = condition.conditionId,
                                                operator = ComparisonOperator.PARSER.parse(condition.operator)
                                            )
                                        } ?: emptyList(),
                                        isHidden = field.isHidden,
                                        isDisabled = field.isDisabled
                                    )
                                },
                                formulaRules = field.formulaRules?.toDomain(),
                                dropdownValues = ArrayList(field.dropdownValues.map { value ->
                                    DomainDropDownValue(
                                        id = value.id,
                                        dropdownValueId = value.dropdownValueId,
                                        dropdownOrder = value.dropdownOrder,
                                        dropdownValue = value.dropdownValue.nullToEmpty(),
                                        isDeleted = value.isDeleted
                                    )
                                }),
                                subFields = ArrayList(field.subFields.map { subField ->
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
                                fieldValues = field.fieldValues?.let { transformMap ->
                                    HashMap(transformMap)
                                },
                                reason = field.reason,
                                conditionType = field.conditionType,
                                minValue = field.minValue,
                                maxValue = field.maxValue
                            )
                        })
                    },
                    manualSigning = it.manualSign?.let {
                        // This inner it shadows the action's it, so the manual-signing values come
                        // from manualSign, not from the action.
                        DomainManualSigning(
                            approverEmail = it.approverEmail,
                            approverName = it.approverName,
                            uploadedBy = it.uploadedBy,
                            signerVersionId = it.signerVersionId,
                        )
                    },
                    language = it.language.nullToEmpty(),
                    deliveryMode = it.deliveryMode,
                    resetFailedAttempts = it.resetFailedAttempts
                )
            }
        )
        // Scalars come straight from the details object, with a few renames: verifyRecipient
        // becomes isVerifyRecipient, emailReminders becomes isEmailReminder, and the
        // visibleSignatureSettings local goes to visibleSignerSettings. Every list and nested
        // object is one of the locals built above, and documentFields receives
        // documentFieldActions.
        DomainDocumentDetails(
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
            expireBy = expireBy,
            validity = validity,
            actionType = actionType,
            verificationType = verificationType,
            isHost = isHost,
            isSelfSign = isSelfSigned,
            isInProcess = isInProcess,
            isExpired = isExpired,
            isExpiring = isExpiring,
            isDeleted = isDeleted,
            isSequential = isSequential,
            isVerifyRecipient = verifyRecipient,
            isBlocked = isBlocked,
            isEmailReminder = emailReminders,
            isSameUser = isSameUser,
            isManualSigningAllowed = isManualSigningAllowed,
            recipientPhoneNumber = recipientPhoneNumber,
            privateNotes = privateNotes,
            notes = notes,
            description = description,
            declineReason = declineReason,
            expirationDays = expirationDays,
            reminderPeriod = reminderPeriod,
            signPercentage = signPercentage,
            attachmentSize = attachmentSize,
            documents = document,
            signerSetting = signerSetting,
            documentList = documentList,
            signIdList = signIdList,
            actions = actions,
            attachments = attachments,
            allowedCloudProviders = allowedCloudProviders,
            visibleSignerSettings = visibleSignatureSettings,
            documentFields = documentFieldActions,
            allowZia = this.allowZia
        )
    }
}

/**
 * Null or empty input gives an empty list. localId is filled with the documentId rather than a
 * separate key, and totalPages takes totalPages.
 */
fun List<NetworkDocument>?.asUploadDocumentDatabaseModel(): List<DatabaseUploadDocumentModel> {

    // Returns the read-only emptyList() for null or empty input; otherwise it gives one row per
    // document, in input order.
    return if (this.isNullOrEmpty()) {
        emptyList()
    } else {
        // thumbnail keeps imageString, including null, and documentSize and totalPages are copied
        // unchanged.
        map {
            // A document with a null id gets "" for both documentId and localId. A
            // documentOrder that toIntOrZero cannot read becomes 0.
            DatabaseUploadDocumentModel(
                documentId = it.documentId.nullToEmpty(),
                localId = it.documentId.nullToEmpty(),
                documentName = it.documentName.nullToEmpty(),
                thumbnail = it.imageString,
                documentSize = it.documentSize,
                documentOrder = it.documentOrder.toIntOrZero(),
                totalPages = it.totalPages
            )
        }
    }
}

// First is the value of a field without a date format, second the value of one with a date format.
private fun NetworkField.getFieldValuePair(): Pair<String?, String?> {

    var fieldValue: String? = this.fieldValue.nullToEmpty()

    // A read-only field with no value of its own falls back to its default value; an editable
    // field keeps its empty value even when a default exists. For example, a read-only field with
    // fieldValue "" and defaultValue "Acme" gives "Acme".
    if (isReadOnly && fieldValue.isNullOrEmpty()) {
        fieldValue = defaultValue.nullToEmpty()
    }

    // Stays null unless the branch below decides the value belongs in the text slot.
    var textFieldValue: String? = null

    // A blank date format, including one of only spaces, counts as no date format: the value moves
    // to the text slot and the date slot is cleared. For example, dateFormat " " with value "Acme"
    // gives ("Acme", null), while dateFormat "dd-MM" with value "5" gives (null, "5").
    if (dateFormat.nullToEmpty().isBlank()) {

        textFieldValue = fieldValue

        fieldValue = null
    }

    // At most one of the two values is non-null.
    return Pair(textFieldValue, fieldValue)
}

/**
 * A field counts as ticked only if its type name is exactly "Checkbox" and its effective value
 * reads "true", in any case. The field's own value wins when it is not empty; otherwise the
 * default value decides.
 */
private fun NetworkField.isCheckboxTicked(): Boolean {

    // Any other type, including a null type name, returns false before the values are read.
    if (fieldTypeName.nullToEmpty() != "Checkbox") {
        return false
    }

    // takeIf turns an empty field value into null, so the Elvis below falls back to the default
    // value.
    val fieldValue = this.fieldValue.nullToEmpty().takeIf { it.isNotEmpty() }

    // The default value, with null made empty, is the fallback.
    val textFieldValue = this.defaultValue.nullToEmpty()

    // For example, fieldValue "" with defaultValue "TRUE" gives true, while fieldValue "false"
    // with defaultValue "true" gives false, because a non-empty field value is never overridden by
    // the default.
    return (fieldValue ?: textFieldValue).equals(other = true.toString(), ignoreCase = true)
}
