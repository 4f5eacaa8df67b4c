/*
 * Converts between the SDK's recipient and domain models, the app's Request, Action, User and
 * settings models, and Room entity rows. Each List<Request> mapper walks the requests once and
 * splits them into three lists: request rows, document rows and action rows. Child rows are tied
 * to their parent by request_id or my_request_id. The two my-request mappers also take an
 * offline-status map and stamp each row with values that OfflineStatusUtil derives from it.
 * Nullable settings mappers return null for a null receiver, while asUser falls back to a default
 * User.
 */
package com.zoho.sign.zohosign.model

import com.zoho.sign.sdk.creator.model.ManualSigningModel
import com.zoho.sign.sdk.creator.model.SignSDKRecipientModel
import com.zoho.sign.sdk.network.domainmodel.DomainFeatures
import com.zoho.sign.sdk.network.domainmodel.DomainNotificationSettings
import com.zoho.sign.sdk.network.domainmodel.DomainReminderSettings
import com.zoho.sign.sdk.network.domainmodel.DomainRequestDefault
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.profile.domainmodel.DomainUserProfile
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardAction
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardDocument
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyAction
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyDocument
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyRequest
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardRequest
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyAction
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyDocument
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyRequest
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyRequestIdWithOfflineInfo
import offline.OfflineStatusUtil
import dialog.ConfirmationDialogBuilder
import extensions.toSafeString

/**
 * Builds an Action by passing the recipient's fields positionally, so the argument order must stay
 * in step with Action's constructor. actionId and actionType go through toSafeString. A null
 * manualSigning stays null instead of becoming an empty ManualSigning.
 */
fun SignSDKRecipientModel.asAction(): Action {
    return Action(isHost,
        role,
        verifyRecipient,
        verificationType,
        verificationCode,
        privateMessage,
        isBulk,
        actionId.toSafeString(),
        requestId,
        requestStatus,
        isBlocked,
        actionType.toSafeString(),
        privateNotes,
        recipientEmail,
        signingOrder,
        recipientName,
        allowSigning,
        actionStatus,
        recipientPhoneNumber,
        recipientCountryCode,
        inPersonName,
        inPersonEmail,
        isRevoked,
        resetFailedAttempts,
        manualSigning = manualSigning?.let {
            // signerVersionId is converted with toSafeString here, but asSignSDKRecipientList
            // below passes it back unconverted, so the two directions are not symmetric for that
            // field.
            ManualSigning(it.approverEmail,it.approverName,it.uploadedBy,it.signerVersionId.toSafeString())
        },
        language = language,
        deliveryMode = deliveryMode)
}
/**
 * Maps each recipient to an Action in input order, one per element. Like the single-item mapper
 * above, this one also copies deliveryMode.
 */
fun List<SignSDKRecipientModel>.asActionList(): List<Action> {
    // The guard does not change the result, because map on an empty list also returns an empty
    // list.
    if (this.isNotEmpty()){
        return this.map {
            Action(it.isHost,
                it.role,
                it.verifyRecipient,
                it.verificationType,
                it.verificationCode,
                it.privateMessage,
                it.isBulk,
                it.actionId.toSafeString(),
                it.requestId,
                it.requestStatus,
                it.isBlocked,
                it.actionType.toSafeString(),
                it.privateNotes,
                it.recipientEmail,
                it.signingOrder,
                it.recipientName,
                it.allowSigning,
                it.actionStatus,
                it.recipientPhoneNumber,
                it.recipientCountryCode,
                it.inPersonName,
                it.inPersonEmail,
                it.isRevoked,
                it.resetFailedAttempts,
                manualSigning = it.manualSigning?.let {
                    // Inside this lambda, it is the recipient's ManualSigningModel, which shadows
                    // the outer recipient, so the approver fields come from manualSigning and not
                    // from the recipient.
                    ManualSigning(it.approverEmail,it.approverName,it.uploadedBy,it.signerVersionId.toSafeString())
                },
                language = it.language,
                deliveryMode = it.deliveryMode)
        }
    }
    return listOf()
}
/**
 * Flattens sent requests into dashboard entity lists while keeping input order. For example, two
 * requests where the first has 3 document_ids and 2 actions, and the second has 1 document and
 * null actions, give 2 request rows, 4 document rows and 2 action rows.
 */
fun List<Request>.asDatabaseRequestModel(): Triple<ArrayList<DatabaseDashboardRequest>,ArrayList<DatabaseDashboardDocument>,ArrayList<DatabaseDashboardAction>> {
    val requestIndex = ArrayList<DatabaseDashboardRequest>()
    val documentIndex = ArrayList<DatabaseDashboardDocument>()
    val actionIndex = ArrayList<DatabaseDashboardAction>()

    // map is used only for its side effects and its result is thrown away, so each request is
    // visited exactly once to fill the three lists.
    this.map {
        // Some entity parameters keep snake_case names (owner_email, folder_id, in_process,
        // decline_reason), and decline_reason is filled from the camelCase declineReason property.
        // Keep these names in step with the entity when renaming.
        requestIndex.add(DatabaseDashboardRequest(
            requestId = it.request_id,
            requestName = it.request_name,
            requestStatus = it.request_status,
            requestedTime = it.requested_time,
            expireBy = it.expire_by,
            isExpiring = it.is_expiring,
            signId = it.sign_id,
            createdTime = it.created_time,
            emailReminders = it.email_reminders,
            notes = it.notes.toSafeString(),
            reminderPeriod = it.reminder_period,
            ownerId = it.owner_id.toSafeString(),
            description = it.description.toSafeString(),
            modifiedTime = it.modified_time,
            isDeleted = it.is_deleted,
            expirationDays = it.expiration_days,
            isSequential = it.is_sequential,
            requestTypeName = it.request_type_name.toSafeString(),
            folderName = it.folder_name.toSafeString(),
            ownerFirstName = it.owner_first_name.toSafeString(),
            requestTypeId = it.request_type_id.toSafeString(),
            ownerLastName = it.owner_last_name.toSafeString(),
            owner_email = it.owner_email.toSafeString(),
            signPercentage = it.sign_percentage,
            signSubmittedTime = it.sign_submitted_time,
            actionTime = it.action_time,
            selfSign = it.self_sign,
            folder_id = it.folder_id,
            in_process = it.in_process,
            decline_reason = it.declineReason,
            validity = it.validity
        ))

        // document_ids is read without a null check, so it must be non-null. Each document row
        // copies the parent's request_id as its link back to the request row.
        it.document_ids.map { docs->
            documentIndex.add(DatabaseDashboardDocument(
                documentId = docs.document_id,
                requestId = it.request_id,
                imageString = docs.image_string,
                documentName = docs.document_name,
                documentSize = docs.document_size,
                documentOrder = docs.document_order,
                totalPages = docs.total_pages
            ))
        }

        // A null actions list adds no action rows. Only the dashboard action entity also carries
        // hasPayment and the cloud provider id and name, which the my-request mappers below do not
        // copy.
        it.actions?.let { actions->
            actions.map { action->
                actionIndex.add(DatabaseDashboardAction(
                    actionId = action.action_id,
                    requestId = it.request_id,
                    isHost = action.ishost,
                    role = action.role,
                    verifyRecipient = action.verify_recipient,
                    verificationType = action.verification_type,
                    verificationCode = action.verification_code,
                    privateMessage = action.private_message,
                    isBulk = action.is_bulk,
                    requestStatus = action.request_status,
                    isBlocked = action.is_blocked,
                    actionType = action.action_type,
                    privateNotes = action.private_notes,
                    recipientEmail = action.recipient_email,
                    signingOrder = action.signing_order,
                    recipientName = action.recipient_name,
                    allowSigning = action.allow_signing,
                    actionStatus = action.action_status,
                    recipientPhoneNumber = action.recipient_phonenumber,
                    recipientCountryCode = action.recipient_countrycode,
                    inPersonName = action.in_person_name,
                    inPersonEmail = action.in_person_email,
                    is_revoked = action.is_revoked,
                    reset_failed_attempts = action.reset_failed_attempts,
                    hasPayment = action.hasPayment,
                    cloudProviderId = action.cloudProviderId,
                    cloudProviderName=action.cloudProviderName,
                    manualSigning=action.manualSigning
                ))
            }
        }

    }
    // The Triple order is requests, documents, actions, and callers that destructure it depend on
    // that order.
    val index = Triple<ArrayList<DatabaseDashboardRequest>, ArrayList<DatabaseDashboardDocument>, ArrayList<DatabaseDashboardAction>>(requestIndex, documentIndex, actionIndex)
    return index
}

/**
 * Same three-way split as asDatabaseRequestModel, but rows are keyed by my_request_id and use the
 * DatabaseMy entity types. offlineStatusMap is passed, together with the whole Request, to
 * OfflineStatusUtil for each row. sign_ids and documents are stored as JSON text produced by the
 * Gson instance that ConfirmationDialogBuilder's singleton supplies.
 */
fun List<Request>.asDatabaseMyRequestModel(offlineStatusMap : Map<String,DatabaseMyRequestIdWithOfflineInfo>): Triple<ArrayList<DatabaseMyRequest>,ArrayList<DatabaseMyDocument>,ArrayList<DatabaseMyAction>> {
    val requestIndex = ArrayList<DatabaseMyRequest>()
    val documentIndex = ArrayList<DatabaseMyDocument>()
    val actionIndex = ArrayList<DatabaseMyAction>()

    this.map {
        // signIds and documents become JSON strings rather than separate rows. The offline status
        // and the offline timestamp are two separate lookups on the same map and request.
        requestIndex.add(DatabaseMyRequest(
            myRequestId = it.my_request_id,
            myStatus = it.my_status,
            requestName = it.request_name,
            requestStatus = it.request_status,
            requestedTime = it.requested_time,
            requesterEmail = it.requester_email,
            requesterName = it.requester_name,
            actionType = it.action_type,
            expireBy = it.expire_by,
            isExpiring = it.is_expiring,
            isExpired = it.is_expired,
            ishost = it.ishost,
            signId = it.sign_id,
            privateNotes = it.private_notes,
            signIds = ConfirmationDialogBuilder.getInstance().getGson().toJson(it.sign_ids),
            documents = ConfirmationDialogBuilder.getInstance().getGson().toJson(it.documents),
            ownerEmail = it.owner_email.toSafeString(),
            createdTime = it.created_time,
            emailReminders = it.email_reminders,
            notes = it.notes.toSafeString(),
            reminderPeriod = it.reminder_period,
            ownerId = it.owner_id.toSafeString(),
            description = it.description.toSafeString(),
            modifiedTime = it.modified_time,
            isDeleted = it.is_deleted,
            expirationDays = it.expiration_days,
            isSequential = it.is_sequential,
            requestTypeName = it.request_type_name.toSafeString(),
            folderName = it.folder_name.toSafeString(),
            ownerFirstName = it.owner_first_name.toSafeString(),
            requestTypeId = it.request_type_id.toSafeString(),
            ownerLastName = it.owner_last_name.toSafeString(),
            myRequestIdWithOfflineStatus = OfflineStatusUtil.getOfflineStatus(offlineStatusMap, it),
            requestIdWithOfflineTimeStamp = OfflineStatusUtil.getOfflineTimestamp(offlineStatusMap, it)
        ))

        // Each document row calls getOfflineStatus again with its parent request, so children
        // carry the status looked up for that parent.
        it.document_ids.map { docs->
            documentIndex.add(DatabaseMyDocument(
                documentId = docs.document_id,
                myRequestId = it.my_request_id,
                imageString = docs.image_string,
                documentName = docs.document_name,
                documentSize = docs.document_size,
                documentOrder = docs.document_order,
                totalPages = docs.total_pages,
                myRequestIdWithOfflineStatus = OfflineStatusUtil.getOfflineStatus(offlineStatusMap, it),
            ))
        }

        // A null actions list yields no action rows. Each action row is linked by my_request_id
        // and also gets the parent request's offline status.
        it.actions?.let { actions->
            actions.map { action->
                actionIndex.add(DatabaseMyAction(
                    actionId = action.action_id,
                    myRequestId = it.my_request_id,
                    isHost = action.ishost,
                    role = action.role,
                    verifyRecipient = action.verify_recipient,
                    verificationType = action.verification_type,
                    verificationCode = action.verification_code,
                    privateMessage = action.private_message,
                    isBulk = action.is_bulk,
                    requestStatus = action.request_status,
                    isBlocked = action.is_blocked,
                    actionType = action.action_type,
                    privateNotes = action.private_notes,
                    recipientEmail = action.recipient_email,
                    signingOrder = action.signing_order,
                    recipientName = action.recipient_name,
                    allowSigning = action.allow_signing,
                    actionStatus = action.action_status,
                    recipientPhoneNumber = action.recipient_phonenumber,
                    recipientCountryCode = action.recipient_countrycode,
                    inPersonName = action.in_person_name,
                    inPersonEmail = action.in_person_email,
                    is_revoked = action.is_revoked,
                    reset_failed_attempts = action.reset_failed_attempts,
                    manualSigning=action.manualSigning,
                    myRequestIdWithOfflineStatus = OfflineStatusUtil.getOfflineStatus(offlineStatusMap, it),
                ))
            }
        }

    }
    // The Triple order is requests, documents, actions, matching the dashboard mapper above.
    val index = Triple<ArrayList<DatabaseMyRequest>, ArrayList<DatabaseMyDocument>, ArrayList<DatabaseMyAction>>(requestIndex, documentIndex, actionIndex)
    return index
}

/**
 * Field-for-field the same as asDatabaseMyRequestModel, but it writes the DatabaseDashboardMy
 * entity types. A new Request field usually has to be added to both mappers.
 */
fun List<Request>.asDatabaseDashboardMyRequestModel(offlineStatusMap : Map<String,DatabaseMyRequestIdWithOfflineInfo>): Triple<ArrayList<DatabaseDashboardMyRequest>,ArrayList<DatabaseDashboardMyDocument>,ArrayList<DatabaseDashboardMyAction>> {
    val requestIndex = ArrayList<DatabaseDashboardMyRequest>()
    val documentIndex = ArrayList<DatabaseDashboardMyDocument>()
    val actionIndex = ArrayList<DatabaseDashboardMyAction>()

    this.map {
        requestIndex.add(DatabaseDashboardMyRequest(
            myRequestId = it.my_request_id,
            myStatus = it.my_status,
            requestName = it.request_name,
            requestStatus = it.request_status,
            requestedTime = it.requested_time,
            requesterEmail = it.requester_email,
            requesterName = it.requester_name,
            actionType = it.action_type,
            expireBy = it.expire_by,
            isExpiring = it.is_expiring,
            isExpired = it.is_expired,
            ishost = it.ishost,
            signId = it.sign_id,
            privateNotes = it.private_notes,
            signIds = ConfirmationDialogBuilder.getInstance().getGson().toJson(it.sign_ids),
            documents = ConfirmationDialogBuilder.getInstance().getGson().toJson(it.documents),
            ownerEmail = it.owner_email.toSafeString(),
            createdTime = it.created_time,
            emailReminders = it.email_reminders,
            notes = it.notes.toSafeString(),
            reminderPeriod = it.reminder_period,
            ownerId = it.owner_id.toSafeString(),
            description = it.description.toSafeString(),
            modifiedTime = it.modified_time,
            isDeleted = it.is_deleted,
            expirationDays = it.expiration_days,
            isSequential = it.is_sequential,
            requestTypeName = it.request_type_name.toSafeString(),
            folderName = it.folder_name.toSafeString(),
            ownerFirstName = it.owner_first_name.toSafeString(),
            requestTypeId = it.request_type_id.toSafeString(),
            ownerLastName = it.owner_last_name.toSafeString(),
            myRequestIdWithOfflineStatus = OfflineStatusUtil.getOfflineStatus(offlineStatusMap, it),
            requestIdWithOfflineTimeStamp = OfflineStatusUtil.getOfflineTimestamp(offlineStatusMap, it)
        ))

        // Document rows take their parent's my_request_id and the offline status looked up for
        // that parent, as in the my-request mapper.
        it.document_ids.map { docs->
            documentIndex.add(DatabaseDashboardMyDocument(
                documentId = docs.document_id,
                myRequestId = it.my_request_id,
                imageString = docs.image_string,
                documentName = docs.document_name,
                documentSize = docs.document_size,
                documentOrder = docs.document_order,
                totalPages = docs.total_pages,
                myRequestIdWithOfflineStatus = OfflineStatusUtil.getOfflineStatus(offlineStatusMap, it),
            ))
        }

        // Null actions add nothing here. This action entity has the same fields as
        // DatabaseMyAction and leaves out the payment and cloud provider fields.
        it.actions?.let { actions->
            actions.map { action->
                actionIndex.add(DatabaseDashboardMyAction(
                    actionId = action.action_id,
                    myRequestId = it.my_request_id,
                    isHost = action.ishost,
                    role = action.role,
                    verifyRecipient = action.verify_recipient,
                    verificationType = action.verification_type,
                    verificationCode = action.verification_code,
                    privateMessage = action.private_message,
                    isBulk = action.is_bulk,
                    requestStatus = action.request_status,
                    isBlocked = action.is_blocked,
                    actionType = action.action_type,
                    privateNotes = action.private_notes,
                    recipientEmail = action.recipient_email,
                    signingOrder = action.signing_order,
                    recipientName = action.recipient_name,
                    allowSigning = action.allow_signing,
                    actionStatus = action.action_status,
                    recipientPhoneNumber = action.recipient_phonenumber,
                    recipientCountryCode = action.recipient_countrycode,
                    inPersonName = action.in_person_name,
                    inPersonEmail = action.in_person_email,
                    is_revoked = action.is_revoked,
                    reset_failed_attempts = action.reset_failed_attempts,
                    manualSigning=action.manualSigning,
                    myRequestIdWithOfflineStatus = OfflineStatusUtil.getOfflineStatus(offlineStatusMap, it),
                ))
            }
        }

    }
    // Returned in the order requests, documents, actions.
    val index = Triple<ArrayList<DatabaseDashboardMyRequest>, ArrayList<DatabaseDashboardMyDocument>, ArrayList<DatabaseDashboardMyAction>>(requestIndex, documentIndex, actionIndex)
    return index
}

/**
 * The receiver must be an ArrayList. A null receiver or any other type fails the cast with an
 * exception instead of giving an empty list. Elements that are not Template are silently dropped,
 * so a list of [Template, "x", Template] yields 2 templates.
 */
fun Any?.asArrayListTemplate() : ArrayList<Template>{
    val templateArray=this as ArrayList<*>
    return ArrayList<Template>().apply {
        // The isNotEmpty check does not change the result, because filterIsInstance on an empty
        // list adds nothing.
        if(templateArray.isNotEmpty()) addAll(templateArray.filterIsInstance<Template>())
    }
}

/**
 * Maps a DomainUser to User by position, so the argument order must match User's constructor.
 * userEmail, paymentUrl, userId and zuid go through toSafeString. userProfile is mapped without a
 * safe call, so it must be non-null, while features uses ?. and can leave User's features null.
 */
fun com.zoho.sign.sdk.network.domainmodel.DomainUser?.asUser(): User {
    // The return inside let leaves the function, so the elvis branch runs only when the receiver
    // is null and gives User() with its default values.
    this?.let {
        return  User(this.userEmail.toSafeString(),
            this.paymentUrl.toSafeString(),
            this.iamPhotoUrl, this.logoUrl, this.isOwner,
            this.licenseType, this.branding, this.lastName, this.language,
            this.zsoid, this.isAdmin, this.accountId, this.userId.toSafeString(),
            this.documentsUsed, this.photoUrl, this.noOfDocuments,
            this.zuid.toSafeString(),
            this.firstName,
            this.userProfile.asUserProfile(),this.features?.asFeatures())
    }?:   return  User()
}

/**
 * signature, initial and stamp are passed by position as UserProfile's first three parameters. The
 * rest are named, so any parameters not given keep their defaults.
 */
fun com.zoho.sign.sdk.profile.domainmodel.DomainUserProfile.asUserProfile(): UserProfile {
    return UserProfile(this.signature,this.initial,this.stamp,company = this.company,
        dateFormat = this.dateFormat,timeZone = this.timeZone,firstName = this.firstName,jobTitle = this.jobTitle)
}

/**
 * A null receiver gives null. Otherwise the nine notification flags are copied by position, so
 * their order here must match NotificationSettings' constructor.
 */
fun DomainNotificationSettings?.asNotificationSettings(): NotificationSettings?{
    this?.let {
        return  NotificationSettings(
            this.myRequestCompleted,
            this.myRequestRecalled,
            this.requestCompleted,
            this.requestRejected,
            this.myRequestSigned,
            this.requestRecalled,
            this.myRequestRejected,
            this.requestSigned,
            this.emailNotification,)
    }

    return null
}
/**
 * A null receiver gives null. Otherwise the six defaults are copied by position, in the order the
 * RequestDefault constructor expects.
 */
fun DomainRequestDefault?.asRequestDefault(): RequestDefault?{
    this?.let {
        return RequestDefault(
            this.sendMailFrom,
            this.expirationDays,
            this.authenticationEmail,
            this.authenticationOffline,
            this.authenticationMandatory,
            this.authenticationSms
        )
    }
    return null
}
/**
 * The receiver is non-null, and asUser calls this only through features?., so a missing features
 * object never reaches it.
 */
fun DomainFeatures.asFeatures(): Features{
    return  Features(
        this.reports,
        this.bulkSend,
        this.inPersonSigning,
        this.templates,
        this.signForms,
        this.branding,
        this.approver,
        this.attachmentField
    )
}
/**
 * A null receiver gives null. Otherwise only the email-reminder flag and the reminder period are
 * copied.
 */
fun DomainReminderSettings?.asReminderSettings(): ReminderSettings?{
    this?.let {
        return  ReminderSettings(
            this.emailReminders, this.reminderPeriod
        )
    }
    return null
}

/**
 * Reverse of asActionList: it reads Action's snake_case properties back into SignSDKRecipientModel
 * in input order. action_id and action_type are passed as stored, with no toSafeString step.
 */
fun List<com.zoho.sign.zohosign.model.Action>.asSignSDKRecipientList(): List<SignSDKRecipientModel> {
    // The early return gives the same result that map would give for an empty list.
    if (this.isEmpty())return emptyList()
    return this.map {
        SignSDKRecipientModel(it.ishost,it.role,it.verify_recipient,it.verification_type,it.verification_code,it.private_message,it.is_bulk,it.action_id,it.request_id,
            it.request_status,it.is_blocked,it.action_type,it.private_notes,it.recipient_email,it.signing_order,it.recipient_name,it.allow_signing,it.action_status,
            it.recipient_phonenumber, it.recipient_countrycode,inPersonName = it.in_person_name, inPersonEmail = it.in_person_email,isRevoked = it.is_revoked,
            resetFailedAttempts = it.reset_failed_attempts,
            manualSigning = it.manualSigning?.let {
                // Here it is the Action's ManualSigning, which shadows the outer Action. A null
                // manualSigning stays null in the recipient model.
                ManualSigningModel(it.approverEmail,it.approverName,it.uploadedBy,it.signerVersionId)
            },language = it.language,deliveryMode = it.deliveryMode
        )
    }
}
