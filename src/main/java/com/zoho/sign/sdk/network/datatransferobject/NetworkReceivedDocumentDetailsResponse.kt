/*
 * Holds the received-requests list of a sign API response and converts it two ways.
 * asDatabaseModel builds DatabaseReceivedDocumentDetails rows for local storage, and asDomainModel
 * builds DomainDocumentDetails for the rest of the app. Both walk documentDetailsList in order and
 * emit one output per entry. Each copies the scalars and rebuilds the nested documents, signer
 * settings, sign ids, actions with their fields, attachments and cloud providers as the matching
 * Database or Domain types. The domain path fills some nulls with orDefault() or "", parses
 * visibility-rule values and passes a few values the database path does not.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.editor.ComparisonOperator
import app.editor.FieldAction
import app.editor.MatchMode
import com.zoho.sign.sdk.database.DatabaseAttachment
import com.zoho.sign.sdk.database.DatabaseAttachmentPage
import com.zoho.sign.sdk.database.DatabaseManualSign
import com.zoho.sign.sdk.extension.orDefault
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
import com.zoho.sign.sdk.network.domainmodel.toDatabase
import com.zoho.sign.sdk.network.domainmodel.toDomain
import com.zoho.sign.sdk.profile.entity.DatabaseAction
import com.zoho.sign.sdk.profile.entity.DatabaseCondition
import com.zoho.sign.sdk.profile.entity.DatabaseDocument
import com.zoho.sign.sdk.profile.entity.DatabaseDocumentPage
import com.zoho.sign.sdk.profile.entity.DatabaseDropDownValue
import com.zoho.sign.sdk.profile.entity.DatabaseField
import com.zoho.sign.sdk.profile.entity.DatabaseReceivedDocumentDetails
import com.zoho.sign.sdk.profile.entity.DatabaseRequestAllowedCloudProvider
import com.zoho.sign.sdk.profile.entity.DatabaseSignId
import com.zoho.sign.sdk.profile.entity.DatabaseSignerSetting
import com.zoho.sign.sdk.profile.entity.DatabaseSubField
import com.zoho.sign.sdk.profile.entity.DatabaseTextFieldProperty
import com.zoho.sign.sdk.profile.entity.DatabaseValidation
import com.zoho.sign.sdk.profile.entity.DatabaseVisibilityCriteria

@Keep
data class NetworkReceivedDocumentDetailsResponse(
    @SerializedName("received_requests") val documentDetailsList:List<NetworkDocumentDetails> = ArrayList()
):NetworkSignSDKApiResponse()

/**
 * Converts every received request into one DatabaseReceivedDocumentDetails, keeping input order.
 * Scalars are copied as received; only myRequestId and each action's language pass through
 * orDefault() on this path. An empty documentDetailsList gives an empty list.
 */
fun NetworkReceivedDocumentDetailsResponse.asDatabaseModel() : List<DatabaseReceivedDocumentDetails> {
    /**
     * Rows are appended inside the loop, one per network entry, so dbList.size always equals
     * documentDetailsList.size.
     */
    val dbList = mutableListOf<DatabaseReceivedDocumentDetails>()
    /**
     * Inside this lambda it is one NetworkDocumentDetails. Every nested let, map and forEach below
     * rebinds it to its own element, so a copied property reads from the innermost object in
     * scope. When adding a property, check which level's it the line is inside.
     */
    this.documentDetailsList.forEach {

        // Example: a response with two entries, the first with no actions key and the second with
        // three actions, yields two rows. The first row gets an empty actions list, and the second
        // gets three DatabaseAction objects, each with its own fields list.
        dbList.add(DatabaseReceivedDocumentDetails(
            requestId = it.requestId,
            requestTypeId = it.requestTypeId,
            myRequestId = it.myRequestId.orDefault(),
            actionId = it.actionId,
            ownerId = it.ownerId,
            signId = it.signId,
            folderId = it.folderId,
            requestName = it.requestName,
            requestTypeName = it.requestTypeName,
            requesterName = it.requesterName,
            ownerFirstName = it.ownerFirstName,
            ownerLastName = it.ownerLastName,
            folderName = it.folderName,
            orgName = it.orgName,
            requestStatus = it.requestStatus,
            myStatus = it.myStatus,
            requesterEmail = it.requesterEmail,
            ownerEmail = it.ownerEmail,
            recipientEmail = it.recipientEmail,
            createdTime = it.createdTime,
            modifiedTime = it.modifiedTime,
            requestedTime = it.requestedTime,
            signSubmittedTime = it.signSubmittedTime,
            actionTime = it.actionTime,
            actionType = it.actionType,
            verificationType = it.verificationType,
            isHost = it.isHost,
            isSelfSign = it.isSelfSign,
            isInProcess = it.isInProcess,
            isExpired = it.isExpired,
            isExpiring = it.isExpiring,
            isDeleted = it.isDeleted,
            isSequential = it.isSequential,
            isVerifyRecipient = it.verifyRecipient,
            isBlocked = it.isBlocked,
            isEmailReminder = it.emailReminders,
            isSameUser = it.isSameUser,
            isManualSigningAllowed = it.isManualSigningAllowed,
            recipientPhoneNumber = it.recipientPhoneNumber,
            privateNotes = it.privateNotes,
            notes = it.notes,
            description = it.description,
            declineReason = it.declineReason,
            expirationDays = it.expirationDays,
            expireBy = it.expireBy,
            reminderPeriod = it.reminderPeriod,
            validity = it.validity,
            signPercentage = it.signPercentage,
            attachmentSize = it.attachmentSize,
            documents = it.documents?.let {
                // documents is a single optional document: a null network value leaves the row's
                // documents null rather than an empty object. Its pages list is mapped without a
                // null check, giving one DatabaseDocumentPage per page in order.
                DatabaseDocument(
                imageString = it.imageString,
                documentName = it.documentName,
                documentSize = it.documentSize,
                documentOrder = it.documentOrder,
                totalPages = it.totalPages,
                documentId = it.documentId,
                pages = it.pages.map {
                    DatabaseDocumentPage(
                        imageString = it.imageString,
                        page = it.page,
                        isThumbnail = it.isThumbnail
                    )
                })
            },
            signerSetting = it.signerSetting?.let {
                // signerSetting follows the same rule as documents, where null stays null;
                // otherwise the six flags are copied one to one.
                DatabaseSignerSetting(
                    isRedirectionAllowed = it.isRedirectionAllowed,
                    isDownloadPdfDisabled = it.isDownloadPdfDisabled,
                    isGuestSuggestionTooltipAllowed = it.isGuestSuggestionTooltipAllowed,
                    isSignLaterDisabled = it.isSignLaterDisabled,
                    isForwardDisabled = it.isForwardDisabled,
                    isSendEmailDisabled = it.isSendEmailDisabled
                )
            },
            documentList = mutableListOf<DatabaseDocument>().apply {
                // documentList, unlike documents, is never null in the row. The target list is
                // created first, and ?.forEach fills it only when the network list exists, so a
                // missing list and an empty list both end up as an empty mutable list. signIdList,
                // actions, attachments and allowedCloudProviders use the same pattern.
                it.documentList?.forEach {
                    this.add(
                        DatabaseDocument(
                            imageString = it.imageString,
                            documentName = it.documentName,
                            documentSize = it.documentSize,
                            documentOrder = it.documentOrder,
                            totalPages = it.totalPages,
                            documentId = it.documentId,
                            pages = it.pages.map {
                                DatabaseDocumentPage(
                                    imageString = it.imageString,
                                    page = it.page,
                                    isThumbnail = it.isThumbnail
                                )
                            })
                    )
                }
            },
            signIdList = mutableListOf<DatabaseSignId>().apply {
                // Each sign id copies signId, inPersonName, inPersonEmail, myHostSignStatus and
                // privateNotes. myRequestHostId is not passed here, while asDomainModel passes it
                // to DomainSignId.
                it.signIdList?.forEach {
                    this.add(
                        DatabaseSignId(
                            signId = it.signId,
                            inPersonName = it.inPersonName,
                            inPersonEmail = it.inPersonEmail,
                            myHostSignStatus = it.myHostSignStatus,
                            privateNotes = it.privateNotes
                        )
                    )
                }
            },
            actions = mutableListOf<DatabaseAction>().apply {
                // actionType, recipientName and actionStatus are copied as received, whereas
                // asDomainModel replaces nulls there with "". Each action's fields, manualSign and
                // language are built inside the same constructor call, so one DatabaseAction
                // carries its whole field tree.
                it.actions?.forEach {
                    this.add(
                        DatabaseAction(
                            verifyRecipient = it.verifyRecipient,
                            actionType = it.actionType,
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
                            recipientName = it.recipientName,
                            actionStatus = it.actionStatus,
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
                            fields = mutableListOf<DatabaseField>().apply {
                                // Here it is one field of the current action. Text values such as
                                // fieldId, fieldName, fieldLabel, defaultValue, fieldValue and
                                // dateFormat are copied raw; the domain path runs them through
                                // orDefault().
                                it.fields?.forEach {
                                    // xValue/yValue, xCoordinate/yCoordinate, width/height and
                                    // absoluteWidth/absoluteHeight are separate network values
                                    // copied side by side; nothing here converts or derives one
                                    // pair from another.
                                    this.add(DatabaseField(
                                        fieldId = it.fieldId,
                                        fieldTypeId = it.fieldTypeId,
                                        fieldName = it.fieldName,
                                        fieldTypeName = it.fieldTypeName,
                                        fieldCategory = it.fieldCategory,
                                        fieldLabel = it.fieldLabel,
                                        documentId = it.documentId,
                                        actionId = it.actionId,
                                        isMandatory = it.isMandatory,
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
                                        defaultValue = it.defaultValue,
                                        isReadOnly = it.isReadOnly,
                                        fieldValue = it.fieldValue,
                                        dateFormat = it.dateFormat,
                                        nameFormat = it.nameFormat,
                                        isDraggable = it.isDraggable,
                                        isResizable = it.isResizable,
                                        textFieldProperty = it.textFieldProperty?.let {
                                            // textFieldProperty stays null when absent. Otherwise
                                            // eight style values are copied; maxFieldLength, which
                                            // asDomainModel copies, is not passed here.
                                            DatabaseTextFieldProperty(
                                                isItalic = it.isItalic,
                                                fontColor = it.fontColor,
                                                fontSize = it.fontSize,
                                                isReadOnly = it.isReadOnly,
                                                isBold = it.isBold,
                                                font = it.font,
                                                isFixedHeight = it.isFixedHeight,
                                                isFixedWidth = it.isFixedWidth
                                            )
                                        },
                                        dropdownValues = it.dropdownValues.map {
                                            // dropdownValues and subFields are mapped without a
                                            // null check into values typed as List, in source
                                            // order; asDomainModel uses mapTo(ArrayList()) for the
                                            // same lists.
                                            DatabaseDropDownValue(
                                                id = it.id,
                                                dropdownValueId = it.dropdownValueId,
                                                dropdownOrder = it.dropdownOrder,
                                                dropdownValue = it.dropdownValue,
                                                isDeleted = it.isDeleted
                                            )
                                        },
                                        subFields = it.subFields.map {
                                            // Each sub field copies position, size, page number,
                                            // name, ids, deleted flag and defaultValue; nothing is
                                            // derived.
                                            DatabaseSubField(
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
                                        },
                                        validation = it.validation?.let {
                                        // validation stays null when the field has none. Otherwise
                                        // type, regex and error message are copied as they are,
                                        // and no regex is compiled or checked here.
                                        DatabaseValidation(
                                            validationType = it.validationType,
                                            validationRegex = it.validationRegex,
                                            validationErrorMessage = it.validationErrorMessage
                                        )
                                    },
                                         reason = it.reason,
                                        visibilityCriteria = it.visibilityCriteria?.let{ criteria ->
                                            DatabaseVisibilityCriteria(action = criteria.action, conditionType = criteria.conditionType,
                                                conditions = mutableListOf<DatabaseCondition>().apply {
                                                // Conditions keep action, conditionType and operator
                                                // in their network form, while the domain path
                                                // parses them. A null conditions list gives an empty
                                                // list, not null. After the conditions block,
                                                // isHidden and isDisabled read it, which is the
                                                // outer field here because this let names its
                                                // parameter criteria and the forEach's it ends with
                                                // its lambda.
                                                criteria.conditions?.forEach{
                                                    this.add(DatabaseCondition(fieldLabel = it.fieldLabel, value = it.value,
                                                        conditionId = it.conditionId, operator = it.operator))
                                                }
                                            }, isHidden = it.isHidden, isDisabled = it.isDisabled) },
                                        triggeredFieldIds = it.triggeredFieldIds,
                                        associatedFields = it.associatedFields,
                                        formulaRules = if (it.formulaRules != null) it.formulaRules.toDatabase() else null
                                    ))
                                }
                            },
                            manualSign = it.manualSign?.let {
                                // manualSign stays null when absent; otherwise approver email and
                                // name, uploadedBy and signerVersionId are copied. The
                                // deliveryMode, language, isAgreed and resetFailedAttempts lines
                                // after this block read the action again, not the manual sign.
                                DatabaseManualSign(
                                    approverEmail = it.approverEmail,
                                    approverName = it.approverName,
                                    uploadedBy = it.uploadedBy,
                                    signerVersionId = it.signerVersionId
                                )
                            },
                            deliveryMode = it.deliveryMode,
                            language = it.language.orDefault(),
                            isAgreed = it.isAgreed,
                            resetFailedAttempts = it.resetFailedAttempts
                        )
                    )
                }
            },
            attachments = mutableListOf<DatabaseAttachment>().apply {
                // Each attachment copies its id, fieldId, name, page count and size. Its pages
                // list is mapped without a null check into one DatabaseAttachmentPage per page.
                it.attachments?.forEach {
                    this.add(DatabaseAttachment(
                        attachmentId = it.attachmentId,
                        fieldId = it.fieldId,
                        attachmentName = it.attachmentName,
                        totalPages = it.totalPages,
                        attachmentSize = it.attachmentSize,
                        pages = it.pages.map {
                            DatabaseAttachmentPage(
                                imageString = it.imageString,
                                page = it.page,
                                isThumbnail = it.isThumbnail
                            )
                        }
                    ))
                }
            },
            allowedCloudProviders = mutableListOf<DatabaseRequestAllowedCloudProvider>().apply {
               // certType is copied as is. iconUrl has no counterpart in this
               // database row and is carried only into the domain model.
               it.allowedCloudProviders?.forEach {
                   // The remaining four provider values are copied one to one.
                   this.add(DatabaseRequestAllowedCloudProvider(
                       certType = it.certType,
                       allowRemoteSigners = it.allowRemoteSigners,
                       cloudProviderName = it.cloudProviderName,
                       cloudProviderId = it.cloudProviderId,
                       allowOrgUsers = it.allowOrgUsers
                   ))
               }
            }
        ))
    }
    /**
     * No de-duplication or sorting happens, so two entries with the same requestId produce two
     * rows.
     */
    return dbList
}

fun NetworkReceivedDocumentDetailsResponse.asDomainModel() : List<DomainDocumentDetails> {

    // Grows by one element per loop pass, so an empty documentDetailsList returns an empty list.
    val domainToReturn = mutableListOf<DomainDocumentDetails>()

    // Top-level scalars are copied as in asDatabaseModel, except that myRequestId does not go
    // through orDefault() here.
    this.documentDetailsList.forEach {

        // Example: an action with actionType null and recipientName null becomes a DomainAction
        // with both set to "", while asDatabaseModel stores null for both.
        domainToReturn.add(DomainDocumentDetails(

            requestId = it.requestId,
            requestTypeId = it.requestTypeId,
            myRequestId = it.myRequestId,
            actionId = it.actionId,
            ownerId = it.ownerId,
            signId = it.signId,
            folderId = it.folderId,
            requestName = it.requestName,
            requestTypeName = it.requestTypeName,
            requesterName = it.requesterName,
            ownerFirstName = it.ownerFirstName,
            ownerLastName = it.ownerLastName,
            folderName = it.folderName,
            orgName = it.orgName,
            requestStatus = it.requestStatus,
            myStatus = it.myStatus,
            requesterEmail = it.requesterEmail,
            ownerEmail = it.ownerEmail,
            recipientEmail = it.recipientEmail,
            createdTime = it.createdTime,
            modifiedTime = it.modifiedTime,
            requestedTime = it.requestedTime,
            signSubmittedTime = it.signSubmittedTime,
            actionTime = it.actionTime,
            actionType = it.actionType,
            verificationType = it.verificationType,
            isHost = it.isHost,
            isSelfSign = it.isSelfSign,
            isInProcess = it.isInProcess,
            isExpired = it.isExpired,
            isExpiring = it.isExpiring,
            isDeleted = it.isDeleted,
            isSequential = it.isSequential,
            isVerifyRecipient = it.verifyRecipient,
            isBlocked = it.isBlocked,
            isEmailReminder = it.emailReminders,
            isSameUser = it.isSameUser,
            isManualSigningAllowed = it.isManualSigningAllowed,
            recipientPhoneNumber = it.recipientPhoneNumber,
            privateNotes = it.privateNotes,
            notes = it.notes,
            description = it.description,
            declineReason = it.declineReason,
            expirationDays = it.expirationDays,
            expireBy = it.expireBy,
            reminderPeriod = it.reminderPeriod,
            validity = it.validity,
            signPercentage = it.signPercentage,
            attachmentSize = it.attachmentSize,


            documents = it.documents?.let { document ->
                DomainDocument(
                    imageString = document.imageString,
                    documentName = document.documentName,
                    documentSize = document.documentSize,
                    documentOrder = document.documentOrder,
                    totalPages = document.totalPages,
                    documentId = document.documentId,
                    pages = document.pages.map {
                        // documents stays null when absent. When present, each page maps to one
                        // DomainDocumentPage in order.
                        DomainDocumentPage(
                            imageString = it.imageString,
                            page = it.page,
                            isThumbnail = it.isThumbnail
                        )
                    })
            },

            signerSetting = it.signerSetting?.let { signerSetting ->
                DomainSignerSetting(
                    isRedirectionAllowed = signerSetting.isRedirectionAllowed,
                    isDownloadPdfDisabled = signerSetting.isDownloadPdfDisabled,
                    isGuestSuggestionTooltipAllowed = signerSetting.isGuestSuggestionTooltipAllowed,
                    isSignLaterDisabled = signerSetting.isSignLaterDisabled,
                    isForwardDisabled = signerSetting.isForwardDisabled,
                    isSendEmailDisabled = signerSetting.isSendEmailDisabled
                )
            },

            documentList = mutableListOf<DomainDocument>().apply {
                // A null documentList yields an empty mutable list because ?.forEach adds nothing.
                // The same holds for signIdList, actions, attachments and allowedCloudProviders.
                it.documentList?.forEach {
                    this.add(DomainDocument(
                        imageString = it.imageString,
                        documentName = it.documentName,
                        documentSize = it.documentSize,
                        documentOrder = it.documentOrder,
                        totalPages = it.totalPages,
                        documentId = it.documentId,
                        pages = it.pages.map {
                            DomainDocumentPage(
                                imageString = it.imageString,
                                page = it.page,
                                isThumbnail = it.isThumbnail
                            )
                        }))
                }
            },

            signIdList = mutableListOf<DomainSignId>().apply {
                // myRequestHostId is copied here in addition to the five values the database sign
                // id receives.
                it.signIdList?.forEach {
                    this.add(DomainSignId(
                        signId = it.signId,
                        inPersonName = it.inPersonName,
                        inPersonEmail = it.inPersonEmail,
                        myHostSignStatus = it.myHostSignStatus,
                        myRequestHostId = it.myRequestHostId,
                        privateNotes = it.privateNotes
                    ))
                }
            },

            actions = mutableListOf<DomainAction>().apply {
                // actionType, recipientName and actionStatus fall back to "" when null. Other
                // action values, including verificationType and recipientPhoneNumber, are copied
                // as received.
                it.actions?.forEach {
                    this.add(DomainAction(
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
                        fields = mutableListOf<DomainField>().apply {
                            // fieldId, fieldName, fieldTypeName, fieldLabel, defaultValue,
                            // fieldValue and dateFormat pass through orDefault(). nameFormat,
                            // fieldCategory, descriptionToolTip and reason are copied unchanged.
                            it.fields?.forEach {
                                this.add(DomainField(
                                    fieldId = it.fieldId.orDefault(),
                                    fieldTypeId = it.fieldTypeId,
                                    fieldName = it.fieldName.orDefault(),
                                    fieldTypeName = it.fieldTypeName.orDefault(),
                                    fieldCategory = it.fieldCategory,
                                    fieldLabel = it.fieldLabel.orDefault(),
                                    documentId = it.documentId,
                                    actionId = it.actionId,
                                    isMandatory = it.isMandatory,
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
                                    defaultValue = it.defaultValue.orDefault(),
                                    isReadOnly = it.isReadOnly,
                                    fieldValue = it.fieldValue.orDefault(),
                                    dateFormat = it.dateFormat.orDefault(),
                                    nameFormat = it.nameFormat,
                                    isDraggable = it.isDraggable,
                                    isResizable = it.isResizable,
                                    textFieldProperty = it.textFieldProperty?.let {
                                        // Copies the same eight text properties as the database
                                        // path plus maxFieldLength; a null textFieldProperty stays
                                        // null.
                                        DomainTextFieldProperty(
                                            isItalic = it.isItalic,
                                            fontColor = it.fontColor,
                                            fontSize = it.fontSize,
                                            isReadOnly = it.isReadOnly,
                                            isBold = it.isBold,
                                            font = it.font,
                                            isFixedHeight = it.isFixedHeight,
                                            isFixedWidth = it.isFixedWidth,
                                            maxFieldLength = it.maxFieldLength
                                        )
                                    },
                                    dropdownValues = it.dropdownValues.mapTo(ArrayList()) {
                                        // mapTo(ArrayList()) gives ArrayList results for
                                        // dropdownValues and subFields. Each dropdown value's text
                                        // goes through orDefault(); id, dropdownValueId,
                                        // dropdownOrder and isDeleted are copied. Example: three
                                        // network values become an ArrayList of three
                                        // DomainDropDownValue objects in the same order.
                                        DomainDropDownValue(
                                            id = it.id,
                                            dropdownValueId = it.dropdownValueId,
                                            dropdownOrder = it.dropdownOrder,
                                            dropdownValue = it.dropdownValue.orDefault(),
                                            isDeleted = it.isDeleted
                                        )
                                    },
                                    subFields = it.subFields.mapTo(ArrayList()) {
                                        // Sub fields copy the same ten values as the database
                                        // path; subFieldName and defaultValue are not passed
                                        // through orDefault().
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
                                    },
                                    validation = it.validation?.let {
                                        // validation stays null when absent; type, regex and error
                                        // message are copied unchanged.
                                        DomainValidation(
                                            validationType = it.validationType,
                                            validationRegex = it.validationRegex,
                                            validationErrorMessage = it.validationErrorMessage
                                        )
                                    },
                                    reason = it.reason,
                                    visibilityCriteria = it.visibilityCriteria?.let{ criteria ->
                                        DomainVisibilityCriteria(action = FieldAction.PARSER.parse(criteria.action), conditionType = MatchMode.PARSER.parse(criteria.conditionType),
                                            conditions = mutableListOf<DomainCondition>().apply {
                                                // action, conditionType and each condition's
                                                // operator pass through FieldAction.PARSER,
                                                // MatchMode.PARSER and ComparisonOperator.PARSER.
                                                // The parsers, not this code, decide what an unknown
                                                // value becomes. fieldLabel, value and conditionId
                                                // are copied. As in the database path, isHidden and
                                                // isDisabled after this block read the outer field.
                                                criteria.conditions?.forEach{
                                                    this.add(DomainCondition(fieldLabel = it.fieldLabel, value = it.value,
                                                        conditionId = it.conditionId, operator = ComparisonOperator.PARSER.parse(it.operator)))
                                                }
                                            }, isHidden = it.isHidden, isDisabled = it.isDisabled) },
                                    triggeredFieldIds = it.triggeredFieldIds,
                                    associatedFields = it.associatedFields,
                                    formulaRules = if (it.formulaRules != null) it.formulaRules.toDomain() else null
                                ))
                            }
                        },
                        manualSigning = it.manualSign?.let {
                            // The network manualSign becomes manualSigning on the domain action,
                            // and null stays null. The lines after this block read the action
                            // again, with language going through orDefault().
                            DomainManualSigning(
                                approverEmail = it.approverEmail,
                                approverName = it.approverName,
                                uploadedBy = it.uploadedBy,
                                signerVersionId = it.signerVersionId
                            )
                        },
                        deliveryMode = it.deliveryMode,
                        language = it.language.orDefault(),
                        isAgreed = it.isAgreed,
                        resetFailedAttempts = it.resetFailedAttempts
                    ))
                }
            },
            attachments = mutableListOf<DomainAttachment>().apply {
                // Each attachment copies id, fieldId, name, page count and size, with one
                // DomainAttachmentPage per page in order.
                it.attachments?.forEach {
                    this.add(DomainAttachment(
                        attachmentId = it.attachmentId,
                        fieldId = it.fieldId,
                        attachmentName = it.attachmentName,
                        totalPages = it.totalPages,
                        attachmentSize = it.attachmentSize,
                        pages = it.pages.map {
                            DomainAttachmentPage(
                                imageString = it.imageString,
                                page = it.page,
                                isThumbnail = it.isThumbnail)
                        }
                    ))
                }
            },
            allowedCloudProviders = mutableListOf<DomainRequestAllowedCloudProvider>().apply {
                // Every provider value, including iconUrl, is copied to the domain object.
                it.allowedCloudProviders?.forEach {
                    this.add(DomainRequestAllowedCloudProvider(
                        certType = it.certType,
                        allowRemoteSigners = it.allowRemoteSigners,
                        cloudProviderName = it.cloudProviderName,
                        cloudProviderId = it.cloudProviderId,
                        allowOrgUsers = it.allowOrgUsers,
                        iconUrl = it.iconUrl
                    ))
                }
            }
        ))
    }

    // Returns a new list; the response is not kept or cached here.
    return domainToReturn

}
