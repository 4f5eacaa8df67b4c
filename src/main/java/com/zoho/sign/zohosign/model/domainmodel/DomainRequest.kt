/*
 * Turns sign-request records from two sources into DomainRequest objects: Room rows of type
 * DatabaseDashboardInProgressRequest, each holding a nested request plus document and action
 * lists, and Request objects. Every converter works the same way: it copies each nested document
 * into a new DomainDocument and each action into a new DomainAction, then builds the DomainRequest
 * from the scalar fields. Some nullable strings are passed through orDefault. The list converters
 * repeat the single-item logic inline instead of calling it, so a change to one mapping has to be
 * made in all four places. No state is shared, and each call allocates new lists.
 */
package com.zoho.sign.zohosign.model.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.zohosign.model.Request
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardInProgressRequest
import extensions.orDefault

@Keep
data class DomainRequest (
    var requestId: String = "",
    var requestName: String = "",
    var requestStatus: String = "",
    var requestedTime: Long = 0L,
    var signSubmittedTime: Long = 0L,
    var actionTime: Long = 0L,
    var signPercentage: Double = 0.0,
    var expireBy: Long = 0L,
    var isExpiring: Boolean = false,
    var selfSign: Boolean = false,
    var signId: String? = "",
    var folderId: String? = "",
    var inProcess: Boolean = false,
    var declineReason: String? = "",
    var validity: Long = 0L,
    var isDataModified: Boolean = true,
    var ownerEmail: String = "",
    var createdTime: Long = 0L,
    var emailReminders: Boolean = false,
    var notes: String = "",
    var reminderPeriod: Int = 0,
    var ownerId: String = "",
    var description: String = "",
    var modifiedTime: Long = 0L,
    var isDeleted: Boolean = false,
    var expirationDays: Int = 0,
    var isSequential: Boolean = false,
    var requestTypeName: String? = "",
    var folderName: String? = "None",
    var ownerFirstName: String? = "",
    var requestTypeId: String = "",
    var ownerLastName: String = "",
    var documents: List<DomainDocument>? = null,
    var actions: List<DomainAction>? = null
)

/**
 * Maps one cached dashboard row, its nested request plus its document and action lists, to a
 * DomainRequest, keeping the order of both lists.
 */
fun DatabaseDashboardInProgressRequest.asDomainRequest(): DomainRequest{
    /**
     * Fresh lists are created even when the row has nothing to copy, so the result gets empty
     * lists rather than null.
     */
    val documents = ArrayList<DomainDocument>()
    val actions = ArrayList<DomainAction>()
    /**
     * The emptiness check is what lets the !! below treat the row's document list as non-null.
     */
    if(!this.documents.isNullOrEmpty())
        this.documents!!.forEach(){
            // Copies each field one for one from the camelCase database names to DomainDocument's
            // snake_case parameters, with no conversion or filtering.
            documents.add(
                DomainDocument(
                    document_id = it.documentId,
                    image_string = it.imageString,
                    document_name = it.documentName,
                    document_size = it.documentSize,
                    document_order = it.documentOrder,
                    total_pages = it.totalPages
                )
            )
        }
    /**
     * Same guard for actions: a null or empty action list leaves the result with an empty list.
     */
    if(!this.actions.isNullOrEmpty())
        this.actions!!.forEach(){
            // Every action field is copied as-is, including verification_code, private_notes and
            // reset_failed_attempts; no value is checked or masked on the way.
            actions.add(
                DomainAction(
                    action_id = it.actionId,
                    ishost = it.isHost,
                    role = it.role,
                    verify_recipient = it.verifyRecipient,
                    verification_type = it.verificationType,
                    verification_code = it.verificationCode,
                    private_message = it.privateMessage,
                    is_bulk = it.isBulk,
                    request_status = it.requestStatus,
                    is_blocked = it.isBlocked,
                    action_type = it.actionType,
                    private_notes = it.privateNotes,
                    recipient_email = it.recipientEmail,
                    signing_order = it.signingOrder,
                    recipient_name = it.recipientName,
                    allow_signing = it.allowSigning,
                    action_status = it.actionStatus,
                    recipient_phonenumber = it.recipientPhoneNumber,
                    recipient_countrycode = it.recipientCountryCode,
                    in_person_name = it.inPersonName,
                    in_person_email = it.inPersonEmail,
                    is_revoked = it.isRevoked,
                    reset_failed_attempts = it.resetFailedAttempts,
                    manualSigning = it.manualSigning
                )
            )
        }

    /**
     * ownerEmail, notes, ownerId, description, requestTypeName, folderName, ownerFirstName,
     * requestTypeId and ownerLastName go through orDefault. signId, folderId and declineReason are
     * passed unchanged, so a null there stays null in the result.
     */
    return DomainRequest(
            requestId = this.request.requestId,
            requestName = this.request.requestName,
            requestStatus = this.request.requestStatus,
            requestedTime = this.request.requestedTime,
            expirationDays = this.request.expirationDays,
            expireBy = this.request.expireBy,
            isExpiring = this.request.isExpiring,
            signId = this.request.signId,
            ownerEmail = this.request.ownerEmail.orDefault(),
            createdTime = this.request.createdTime,
            emailReminders = this.request.emailReminders,
            notes = this.request.notes.orDefault(),
            reminderPeriod = this.request.reminderPeriod,
            ownerId = this.request.ownerId.orDefault(),
            description = this.request.description.orDefault(),
            modifiedTime = this.request.modifiedTime,
            isDeleted = this.request.isDeleted,
            isSequential = this.request.isSequential,
            requestTypeName = this.request.requestTypeName.orDefault(),
            folderName = this.request.folderName.orDefault(),
            ownerFirstName = this.request.ownerFirstName.orDefault(),
            requestTypeId = this.request.requestTypeId.orDefault(),
            ownerLastName = this.request.ownerLastName.orDefault(),
            signPercentage = this.request.signPercentage,
            signSubmittedTime = this.request.signSubmittedTime,
            actionTime = this.request.actionTime,
            selfSign = this.request.selfSign,
            folderId = this.request.folderId,
            inProcess = this.request.inProcess,
            declineReason = this.request.declineReason,
            validity = this.request.validity,
            documents = documents,
            actions = actions
)
}


/**
 * Converts a batch of cached rows, giving one DomainRequest per row in the same order. This
 * repeats the single-row mapping above instead of calling it, so the two must be kept in step.
 */
fun List<DatabaseDashboardInProgressRequest>.asDomainRequest() :  List<DomainRequest>{
    // The result list is built up here and returned, so an input with n rows yields exactly n
    // requests.
    val requestArrayList = ArrayList<DomainRequest>()
    // An empty input returns the still-empty list at once; the loop below would give the same
    // result.
    if(this.isEmpty()) return requestArrayList
    // Each pass handles one row. Inside the nested lambdas below, `it` is shadowed and means the
    // document or action, not this row.
    this.forEach(){
        // New lists are made for each row, so no two DomainRequests share a document or action
        // list.
        val documents = ArrayList<DomainDocument>()
        val actions = ArrayList<DomainAction>()
        // A row whose document list is null or empty gets an empty documents list.
        if(!it.documents.isNullOrEmpty())
            // Inside this lambda `it` is a cached document, and each one becomes one
            // DomainDocument in source order.
            it.documents!!.forEach(){
                // Same field-for-field copy as in the single-row mapper.
                documents.add(
                    DomainDocument(
                        document_id = it.documentId,
                        image_string = it.imageString,
                        document_name = it.documentName,
                        document_size = it.documentSize,
                        document_order = it.documentOrder,
                        total_pages = it.totalPages
                    )
                )
            }
        // A row with no actions gets an empty actions list instead of null.
        if(!it.actions.isNullOrEmpty())
            // Inside this lambda `it` is a cached action, copied to one DomainAction in source
            // order.
            it.actions!!.forEach(){
                // Same action field mapping as in the single-row mapper; any field added there
                // must be added here too.
                actions.add(
                    DomainAction(
                        action_id = it.actionId,
                        ishost = it.isHost,
                        role = it.role,
                        verify_recipient = it.verifyRecipient,
                        verification_type = it.verificationType,
                        verification_code = it.verificationCode,
                        private_message = it.privateMessage,
                        is_bulk = it.isBulk,
                        request_status = it.requestStatus,
                        is_blocked = it.isBlocked,
                        action_type = it.actionType,
                        private_notes = it.privateNotes,
                        recipient_email = it.recipientEmail,
                        signing_order = it.signingOrder,
                        recipient_name = it.recipientName,
                        allow_signing = it.allowSigning,
                        action_status = it.actionStatus,
                        recipient_phonenumber = it.recipientPhoneNumber,
                        recipient_countrycode = it.recipientCountryCode,
                        in_person_name = it.inPersonName,
                        in_person_email = it.inPersonEmail,
                        is_revoked = it.isRevoked,
                        reset_failed_attempts = it.resetFailedAttempts,
                        manualSigning = it.manualSigning
                    )
                )
            }


        // Here `it` is the outer row again, since the document and action lambdas have closed. The
        // same fields go through orDefault as in the single-row mapper, and isDataModified is
        // again left at true.
        requestArrayList.add(DomainRequest(
                requestId = it.request.requestId,
                requestName = it.request.requestName,
                requestStatus = it.request.requestStatus,
                requestedTime = it.request.requestedTime,
                expirationDays = it.request.expirationDays,
                expireBy = it.request.expireBy,
                isExpiring = it.request.isExpiring,
                signId = it.request.signId,
                ownerEmail = it.request.ownerEmail.orDefault(),
                createdTime = it.request.createdTime,
                emailReminders = it.request.emailReminders,
                notes = it.request.notes.orDefault(),
                reminderPeriod = it.request.reminderPeriod,
                ownerId = it.request.ownerId.orDefault(),
                description = it.request.description.orDefault(),
                modifiedTime = it.request.modifiedTime,
                isDeleted = it.request.isDeleted,
                isSequential = it.request.isSequential,
                requestTypeName = it.request.requestTypeName.orDefault(),
                folderName = it.request.folderName.orDefault(),
                ownerFirstName = it.request.ownerFirstName.orDefault(),
                requestTypeId = it.request.requestTypeId.orDefault(),
                ownerLastName = it.request.ownerLastName.orDefault(),
                signPercentage = it.request.signPercentage,
                signSubmittedTime = it.request.signSubmittedTime,
                actionTime = it.request.actionTime,
                selfSign = it.request.selfSign,
                folderId = it.request.folderId,
                inProcess = it.request.inProcess,
                declineReason = it.request.declineReason,
                validity = it.request.validity,
                documents = documents,
                actions = actions
    ))
    }
    // Returned as a List; the caller gets the ArrayList built above.
    return requestArrayList
}

/**
 * Converts a Request, which may be null, into a DomainRequest. A null receiver gives null, so
 * callers must handle a null result.
 */
fun Request?.asDomainRequestModel() : DomainRequest? {
    // The else branch is an expression, so the DomainRequest built at its end is the function's
    // value.
    return if(this == null) null else {
        // Fresh lists, so the result never shares list instances with the Request.
        val documents = ArrayList<DomainDocument>()
        val actions = ArrayList<DomainAction>()
        // Documents come from the Request's document_ids list; if it is null or empty, the
        // result's document list stays empty.
        if(!document_ids.isNullOrEmpty())
            // Each entry becomes one DomainDocument, with its snake_case fields copied under the
            // same names.
            document_ids.forEach(){
                documents.add(
                    DomainDocument(
                        document_id = it.document_id,
                        image_string = it.image_string,
                        document_name = it.document_name,
                        document_size = it.document_size,
                        document_order = it.document_order,
                        total_pages = it.total_pages
                    )
                )
            }
        // The action list is read as nullable; the check makes sure the !! below only runs on a
        // non-empty list.
        if(!this.actions.isNullOrEmpty())
            this.actions!!.forEach(){
                // Copies every action field by the same snake_case name, in source order.
                actions.add(
                    DomainAction(
                        action_id = it.action_id,
                        ishost = it.ishost,
                        role = it.role,
                        verify_recipient = it.verify_recipient,
                        verification_type = it.verification_type,
                        verification_code = it.verification_code,
                        private_message = it.private_message,
                        is_bulk = it.is_bulk,
                        request_status = it.request_status,
                        is_blocked = it.is_blocked,
                        action_type = it.action_type,
                        private_notes = it.private_notes,
                        recipient_email = it.recipient_email,
                        signing_order = it.signing_order,
                        recipient_name = it.recipient_name,
                        allow_signing = it.allow_signing,
                        action_status = it.action_status,
                        recipient_phonenumber = it.recipient_phonenumber,
                        recipient_countrycode = it.recipient_countrycode,
                        in_person_name = it.in_person_name,
                        in_person_email = it.in_person_email,
                        is_revoked = it.is_revoked,
                        reset_failed_attempts = it.reset_failed_attempts,
                        manualSigning = it.manualSigning
                    )
                )
            }


        // Built from the Request's own fields. owner_email, notes, owner_id, description,
        // request_type_name, folder_name, owner_first_name, request_type_id and owner_last_name go
        // through orDefault; sign_id, folder_id and declineReason are passed unchanged. The two
        // lists built above are attached.
        DomainRequest(
            request_id = this.request_id,
            request_name = this.request_name,
            request_status = this.request_status,
            requested_time = this.requested_time,
            expiration_days = this.expiration_days,
            expire_by = this.expire_by,
            is_expiring = this.is_expiring,
            sign_id = this.sign_id,
            owner_email = this.owner_email.orDefault(),
            created_time = this.created_time,
            email_reminders = this.email_reminders,
            notes = this.notes.orDefault(),
            reminder_period = this.reminder_period,
            owner_id = this.owner_id.orDefault(),
            description = this.description.orDefault(),
            modified_time = this.modified_time,
            is_deleted = this.is_deleted,
            is_sequential = this.is_sequential,
            request_type_name = this.request_type_name.orDefault(),
            folder_name = this.folder_name.orDefault(),
            owner_first_name = this.owner_first_name.orDefault(),
            request_type_id = this.request_type_id.orDefault(),
            owner_last_name = this.owner_last_name.orDefault(),
            sign_percentage = this.sign_percentage,
            sign_submitted_time = this.sign_submitted_time,
            action_time = this.action_time,
            self_sign = this.self_sign,
            folder_id = this.folder_id,
            in_process = this.in_process,
            declineReason = this.declineReason,
            validity = this.validity,
            document_ids = documents,
            actions = actions
        )
    }
}

/**
 * Converts a list of Requests that may be null. Both null and empty input give an empty list,
 * never null, so callers can iterate the result without a null check.
 */
fun List<Request>?.asDomainRequestModel() :  List<DomainRequest>{
    // Collects one DomainRequest per input Request, in input order.
    val requestArrayList = ArrayList<DomainRequest>()
    // Guards against both a null and an empty receiver at once; in either case the loop is
    // skipped.
    if(!this.isNullOrEmpty()) {
        // Each pass handles one Request. The nested lambdas below shadow `it` with a document or
        // an action.
        this.forEach {
            // New lists for each Request, so converted requests share no list instances.
            val documents = ArrayList<DomainDocument>()
            val actions = ArrayList<DomainAction>()


            // A Request without document_ids ends up with an empty documents list.
            if (!it.document_ids.isNullOrEmpty())
                // Inside this lambda `it` is a document entry, mapped to a DomainDocument with the
                // same field names.
                it.document_ids.forEach(){
                        documents.add(
                            DomainDocument(
                                document_id = it.document_id,
                                image_string = it.image_string,
                                document_name = it.document_name,
                                document_size = it.document_size,
                                document_order = it.document_order,
                                total_pages = it.total_pages
                            )
                        )
                    }
            // A null or empty action list leaves this request's actions empty.
            if (!it.actions.isNullOrEmpty())
                // Inside this lambda `it` is an action, copied field for field into a
                // DomainAction.
                it.actions!!.forEach(){
                            actions.add(
                                DomainAction(
                                    action_id = it.action_id,
                                    ishost = it.ishost,
                                    role = it.role,
                                    verify_recipient = it.verify_recipient,
                                    verification_type = it.verification_type,
                                    verification_code = it.verification_code,
                                    private_message = it.private_message,
                                    is_bulk = it.is_bulk,
                                    request_status = it.request_status,
                                    is_blocked = it.is_blocked,
                                    action_type = it.action_type,
                                    private_notes = it.private_notes,
                                    recipient_email = it.recipient_email,
                                    signing_order = it.signing_order,
                                    recipient_name = it.recipient_name,
                                    allow_signing = it.allow_signing,
                                    action_status = it.action_status,
                                    recipient_phonenumber = it.recipient_phonenumber,
                                    recipient_countrycode = it.recipient_countrycode,
                                    in_person_name = it.in_person_name,
                                    in_person_email = it.in_person_email,
                                    is_revoked = it.is_revoked,
                                    reset_failed_attempts = it.reset_failed_attempts,
                                    manualSigning = it.manualSigning
                                )
                            )
                        }



            // Here `it` is the outer Request again. The arguments are the same as in the
            // single-Request converter, so both must change together.
            requestArrayList.add(
                DomainRequest(
                    request_id = it.request_id,
                    request_name = it.request_name,
                    request_status = it.request_status,
                    requested_time = it.requested_time,
                    expiration_days = it.expiration_days,
                    expire_by = it.expire_by,
                    is_expiring = it.is_expiring,
                    sign_id = it.sign_id,
                    owner_email = it.owner_email.orDefault(),
                    created_time = it.created_time,
                    email_reminders = it.email_reminders,
                    notes = it.notes.orDefault(),
                    reminder_period = it.reminder_period,
                    owner_id = it.owner_id.orDefault(),
                    description = it.description.orDefault(),
                    modified_time = it.modified_time,
                    is_deleted = it.is_deleted,
                    is_sequential = it.is_sequential,
                    request_type_name = it.request_type_name.orDefault(),
                    folder_name = it.folder_name.orDefault(),
                    owner_first_name = it.owner_first_name.orDefault(),
                    request_type_id = it.request_type_id.orDefault(),
                    owner_last_name = it.owner_last_name.orDefault(),
                    sign_percentage = it.sign_percentage,
                    sign_submitted_time = it.sign_submitted_time,
                    action_time = it.action_time,
                    self_sign = it.self_sign,
                    folder_id = it.folder_id,
                    in_process = it.in_process,
                    declineReason = it.declineReason,
                    validity = it.validity,
                    document_ids = documents,
                    actions = actions
                )
            )
        }
    }
    // Returns the collected list, which is empty when the input was null or empty.
    return requestArrayList
}
