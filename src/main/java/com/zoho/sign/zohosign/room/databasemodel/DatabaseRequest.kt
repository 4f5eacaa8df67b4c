/*
 * Converts sign requests between three shapes: network response objects, flat database rows, and
 * domain objects for the rest of the app. A network response becomes a Triple of request rows,
 * document rows and action rows. Those lists are flat, so each document and action row carries the
 * parent request_id copied from its request. Stored data comes back as an
 * EmbeddingRequestWithDocumentAndAction, which already groups a request with its documents and
 * actions, and is rebuilt into a DomainRequest with nested lists. A separate path turns the
 * actions of one network response straight into domain actions, skipping the database shape.
 */
package com.zoho.sign.zohosign.room.databasemodel

import com.zoho.sign.zohosign.model.domainmodel.DomainAction
import com.zoho.sign.zohosign.model.domainmodel.DomainDocument
import com.zoho.sign.zohosign.model.domainmodel.DomainRequest
import com.zoho.sign.zohosign.rest.datatransferobject.NetworkRequestResponse
import com.zoho.sign.zohosign.rest.datatransferobject.NetworkRequestsResponse
import util.toSafeString

/**
 * Flat row for one sign request. Every property has a default, so an instance can be built with no
 * arguments. Neither network mapper below passes isDataModified, so every row they build has it
 * true. Both mappers set folderName, so its default of "None" applies only when a row is
 * constructed without that argument.
 */
data class DatabaseRequest(
    var requestId: String = "",
    var requestName: String = "",
    var requestStatus: String = "",
    var requestedTime: Long = 0,
    var signSubmittedTime: Long = 0,
    var actionTime: Long = 0,
    var signPercentage: Double = 0.0,
    var expireBy: Long = 0,
    var isExpiring: Boolean = false,
    var selfSign: Boolean = false,
    var signId: String? = "",
    var folderId: String? = "",
    var inProcess: Boolean = false,
    var declineReason: String? = "",
    var validity: Long = 0,
    var isDataModified: Boolean = true,
    var ownerEmail: String = "",
    var createdTime: Long = 0,
    var emailReminders: Boolean = false,
    var notes: String = "",
    var reminderPeriod: Int = 0,
    var ownerId: String = "",
    var description: String = "",
    var modifiedTime: Long = 0,
    var isDeleted: Boolean = false,
    var expirationDays: Int = 0,
    var isSequential: Boolean = false,
    var requestTypeName: String? = "",
    var folderName: String? = "None",
    var ownerFirstName: String? = "",
    var requestTypeId: String = "",
    var ownerLastName: String = ""
)

/**
 * Maps a single-request response into one request row plus its document and action rows, returned
 * as a Triple in that order so callers can destructure (request, documents, actions). Each child
 * row gets this.request.request_id, which is the only link back to its request once the three
 * lists are stored separately.
 */
fun NetworkRequestResponse.asDatabaseModel():
        Triple<DatabaseRequest, List<DatabaseDocument>, List<DatabaseAction>> {
	/**
	 * Filled by the document loop below and returned as is, so a request with no documents yields
	 * an empty list rather than null.
	 */
	val docList = ArrayList<DatabaseDocument>()
	/**
	 * Stays empty when the response's actions is null, because the safe call below skips the loop
	 * entirely.
	 */
	val actionList = ArrayList<DatabaseAction>()

	// Fields wrapped in toSafeString are converted from the response. The rest are copied as-is.
	// validity is filled from validity and declineReason from declineReason, so
	// renaming either response field changes what is stored here.
	val databaseRequest = DatabaseRequest(
			requestId = this.request.request_id,
			requestName = this.request.request_name,
			requestStatus = this.request.request_status,
			requestedTime = this.request.requested_time,
			expirationDays = this.request.expiration_days,
			expireBy = this.request.expire_by,
			isExpiring = this.request.is_expiring,
			signId = this.request.sign_id,
			ownerEmail = this.request.owner_email.toSafeString(),
			createdTime = this.request.created_time,
			emailReminders = this.request.email_reminders,
			notes = this.request.notes.toSafeString(),
			reminderPeriod = this.request.reminder_period,
			ownerId = this.request.owner_id.toSafeString(),
			description = this.request.description.toSafeString(),
			modifiedTime = this.request.modified_time, isDeleted = this.request.is_deleted,
			isSequential = this.request.is_sequential,
			requestTypeName = this.request.request_type_name.toSafeString(),
			folderName = this.request.folder_name.toSafeString(),
			ownerFirstName = this.request.owner_first_name.toSafeString(),
			requestTypeId = this.request.request_type_id.toSafeString(),
			ownerLastName = this.request.owner_last_name.toSafeString(),
			signPercentage = this.request.sign_percentage,
			signSubmittedTime = this.request.sign_submitted_time,
			actionTime = this.request.action_time,
			selfSign = this.request.self_sign,
			folderId = this.request.folder_id,
			inProcess = this.request.in_process,
			declineReason = this.request.declineReason,
			validity = this.request.validity,
	)
	/* Filling Document List */
	this.request.document_ids.forEach { document ->
		docList.add(
				DatabaseDocument(
						document_id =document.document_id,
						request_id =this.request.request_id,
						image_string =document.image_string,
						document_size =document.document_size,
						document_name =document.document_name,
						document_order =document.document_order,
						total_pages =document.total_pages,
				)
		)
	}
	/* Filling Action List */
	this.request.actions?.forEach { action ->
		actionList.add(
				DatabaseAction(
						action_id =action.action_id,
						request_id = this.request.request_id,
						ishost = action.ishost,
						role = action.role, verify_recipient = action.verify_recipient,
						verification_type = action.verification_type,
						verification_code = action.verification_code,
						private_message = action.private_message, is_bulk = action.is_bulk,
						request_status = action.request_status, is_blocked = action.is_blocked,
						action_type = action.action_type, private_notes = action.private_notes,
						recipient_email = action.recipient_email,
						signing_order = action.signing_order,
						recipient_name = action.recipient_name,
						allow_signing = action.allow_signing, action_status = action.action_status,
						recipient_phonenumber = action.recipient_phonenumber,
						recipient_countrycode = action.recipient_countrycode,
						in_person_email = action.in_person_email,
						in_person_name = action.in_person_name, is_revoked = action.is_revoked,
						reset_failed_attempts = action.reset_failed_attempts,
						has_payment = action.hasPayment,
						cloud_provider_name = action.cloudProviderName,
						cloud_provider_id = action.cloudProviderId,
						manualSigning = action.manualSigning,
				)
		)
	}
	/**
	 * Example: a request with 3 documents and 2 actions returns one request row, 3 document rows
	 * and 2 action rows, all child rows holding that request's request_id.
	 */
	return Triple(databaseRequest, docList, actionList)
}

/**
 * Maps a response holding many requests into three flat lists; unlike the single-request form, the
 * first element is a list of request rows. Documents and actions of all requests are merged into
 * one list each, so request_id on each row is the only way to tell which request it belongs to.
 * Example: two requests, the first with 3 documents and 2 actions and the second with 1 document
 * and null actions, give 2 request rows, 4 document rows and 2 action rows.
 */
fun NetworkRequestsResponse.asDatabaseModel():
        Triple<List<DatabaseRequest>, List<DatabaseDocument>, List<DatabaseAction>> {
	// Rows are appended in response order, and each request's documents and actions keep the order
	// of that request's own lists.
	val reqList = ArrayList<DatabaseRequest>()
	val docsList = ArrayList<DatabaseDocument>()
	val actionList = ArrayList<DatabaseAction>()
	// When requests is null the block is skipped and three empty lists are returned, never null.
	this.requests?.let { requests ->
		requests.forEach { request ->
			/* Filling Request List */
			reqList.add(
					DatabaseRequest(
							requestId = request.request_id,
							requestName = request.request_name,
							requestStatus = request.request_status,
							requestedTime = request.requested_time,
							expirationDays = request.expiration_days,
							expireBy = request.expire_by,
							isExpiring = request.is_expiring, signId = request.sign_id,
							ownerEmail = request.owner_email.toSafeString(),
							createdTime = request.created_time,
							emailReminders = request.email_reminders,
							notes = request.notes.toSafeString(),
							reminderPeriod = request.reminder_period,
							ownerId = request.owner_id.toSafeString(),
							description = request.description.toSafeString(),
							modifiedTime = request.modified_time,
							isDeleted = request.is_deleted,
							isSequential = request.is_sequential,
							requestTypeName = request.request_type_name.toSafeString(),
							folderName = request.folder_name.toSafeString(),
							ownerFirstName = request.owner_first_name.toSafeString(),
							requestTypeId = request.request_type_id.toSafeString(),
							ownerLastName = request.owner_last_name.toSafeString(),
							signPercentage = request.sign_percentage,
							signSubmittedTime = request.sign_submitted_time,
							actionTime = request.action_time,
							selfSign = request.self_sign,
							folderId = request.folder_id,
							inProcess = request.in_process,
							declineReason = request.declineReason,
							validity = request.validity,
					)
			)
			/* Filling Document List */
			request.document_ids.forEach { document ->
				docsList.add(
						DatabaseDocument(
								document_id = document.document_id,
								request_id = request.request_id,
								image_string = document.image_string,
								document_size = document.document_size,
								document_name = document.document_name,
								document_order = document.document_order,
								total_pages = document.total_pages,
						)
				)
			}
			/* Filling Action List */
			request.actions?.forEach { action ->
				actionList.add(
						DatabaseAction(
								action_id =action.action_id,
								request_id =request.request_id, ishost =action.ishost,
								role =action.role, verify_recipient =action.verify_recipient,
								verification_type =action.verification_type,
								verification_code =action.verification_code,
								private_message =action.private_message,
								is_bulk =action.is_bulk, request_status =action.request_status,
								is_blocked =action.is_blocked, action_type =action.action_type,
								private_notes =action.private_notes,
								recipient_email =action.recipient_email,
								signing_order =action.signing_order,
								recipient_name =action.recipient_name,
								allow_signing =action.allow_signing,
								action_status =action.action_status,
								recipient_phonenumber =action.recipient_phonenumber,
								recipient_countrycode =action.recipient_countrycode,
								in_person_email =action.in_person_email,
								in_person_name =action.in_person_name,
								is_revoked =action.is_revoked,
								reset_failed_attempts =action.reset_failed_attempts,
								has_payment = action.hasPayment,
								cloud_provider_name = action.cloudProviderName,
								cloud_provider_id = action.cloudProviderId,
								manualSigning = action.manualSigning,
						)
				)

			}
		}
	}
	// The field mapping here is written out separately from the single-request mapper above, so a
	// field added to one does not reach rows built by the other.
	return Triple(reqList, docsList, actionList)
}

/**
 * Rebuilds one stored request, with its documents and actions, into a DomainRequest; a null
 * receiver returns null. The let block ends in an explicit return, so the elvis branch is reached
 * only when the receiver itself is null.
 */
fun EmbeddingRequestWithDocumentAndAction?.asDomainModel(): DomainRequest?{
	this?.let {
		// Null and empty document lists both give a new empty list, so the DomainRequest never
		// receives null documents.
		val docList = if (it.documents.isNullOrEmpty()) {
			arrayListOf()
		} else {
			val list = it.documents
			// The !! relies on the isNullOrEmpty check above having ruled out null. The list is
			// presized to the stored count because each stored document maps to exactly one domain
			// document.
			val documents = ArrayList<DomainDocument>(list!!.size)
			for (document in list) {
				// No request id is copied onto DomainDocument; being nested inside the
				// DomainRequest is what ties it to its request here.
				documents.add(
						DomainDocument(
								documentId = document.documentId,
								imageString = document.imageString,
								documentName = document.documentName,
								documentSize = document.documentSize,
								documentOrder = document.documentOrder,
								totalPages = document.totalPages
						))
			}
			documents
		}
		// Same rule as for documents: a null or empty stored action list yields an empty domain
		// list.
		val actionList = if (it.actions.isNullOrEmpty()) {
			arrayListOf()
		} else {
			val list = it.actions
			// As with documents, !! depends on the null check in the condition, and the capacity
			// equals the stored action count.
			val actions = ArrayList<DomainAction>(list!!.size)
			for (action in list) {
				actions.add(
						DomainAction(
								actionId = action.actionId , isHost = action.isHost, role = action.role,
								verifyRecipient = action.verifyRecipient,
								verificationType = action.verificationType,
								verificationCode = action.verificationCode,
								privateMessage = action.privateMessage, isBulk = action.isBulk,
								requestStatus = action.requestStatus, isBlocked = action.isBlocked,
								actionType = action.actionType, privateNotes = action.privateNotes,
								recipientEmail = action.recipientEmail,
								signingOrder = action.signingOrder,
								recipientName = action.recipientName,
								allowSigning = action.allowSigning,
								actionStatus = action.actionStatus,
								recipientPhoneNumber = action.recipientPhoneNumber,
								recipientCountryCode = action.recipientCountryCode,
								inPersonEmail = action.inPersonEmail,
								inPersonName = action.inPersonName, isRevoked = action.isRevoked,
								resetFailedAttempts = action.resetFailedAttempts,
								hasPayment = action.hasPayment, cloudProviderName = action.cloudProviderName,
								cloudProviderId = action.cloudProviderId, manualSigning = action.manualSigning
						))
			}
			actions
		}
		// Text fields go through toSafeString, while signId, folderId and declineReason are passed
		// on without it. The stored validity is handed on as statusUpdateTime, the domain name for
		// that value.
		return DomainRequest(
				requestId = it.request.requestId, requestName = it.request.requestName,
				requestStatus = it.request.requestStatus, requestedTime = it.request.requestedTime,
				expirationDays = it.request.expirationDays, expireBy = it.request.expireBy,
				isExpiring = it.request.isExpiring, signId = it.request.signId,
				ownerEmail = it.request.ownerEmail.toSafeString(), createdTime = it.request.createdTime,
				emailReminders = it.request.emailReminders, notes = it.request.notes.toSafeString(),
				reminderPeriod = it.request.reminderPeriod,
				ownerId = it.request.ownerId.toSafeString(),
				description = it.request.description.toSafeString(),
				modifiedTime = it.request.modifiedTime, isDeleted = it.request.isDeleted,
				isSequential = it.request.isSequential,
				requestTypeName = it.request.requestTypeName.toSafeString(),
				folderName = it.request.folderName.toSafeString(),
				ownerFirstName = it.request.ownerFirstName.toSafeString(),
				requestTypeId = it.request.requestTypeId.toSafeString(),
				ownerLastName = it.request.ownerLastName.toSafeString(),
				signPercentage = it.request.signPercentage,
				signSubmittedTime = it.request.signSubmittedTime, actionTime = it.request.actionTime,
				selfSign = it.request.selfSign, folderId = it.request.folderId,
				inProcess = it.request.inProcess, declineReason = it.request.declineReason,
				statusUpdateTime = it.request.validity,
				documents = docList, actions = actionList)
	}?: return null
}

/**
 * Maps each stored request in order using the same rules as the nullable single-item mapper.
 * Elements are not nullable, so the result holds exactly one DomainRequest per input, and an empty
 * input gives an empty list.
 */
fun List<EmbeddingRequestWithDocumentAndAction>.asDomainModel(): List<DomainRequest> {
	return map {

		// Null or empty documents give an empty list, as in the single-item mapper.
		val docList = if (it.documents.isNullOrEmpty()) {
            arrayListOf()
        } else {
			val list = it.documents
            // The !! holds only because isNullOrEmpty in the condition has already excluded null;
            // capacity matches the stored document count.
            val documents = ArrayList<DomainDocument>(list!!.size)
            for (document in list) {
				documents.add(
					DomainDocument(
						documentId = document.documentId,
						imageString = document.imageString,
						documentName = document.documentName,
						documentSize = document.documentSize,
						documentOrder = document.documentOrder,
						totalPages = document.totalPages
					))
            }
            documents
        }
		// Null or empty actions likewise become an empty list, so no DomainRequest gets a null
		// action list.
		val actionList = if (it.actions.isNullOrEmpty()) {
            arrayListOf()
        } else {
			val list = it.actions
            val actions = ArrayList<DomainAction>(list!!.size)
            for (action in list) {
				actions.add(
					DomainAction(
						actionId = action.actionId , isHost = action.isHost, role = action.role,
						verifyRecipient = action.verifyRecipient,
						verificationType = action.verificationType,
						verificationCode = action.verificationCode,
						privateMessage = action.privateMessage, isBulk = action.isBulk,
						requestStatus = action.requestStatus, isBlocked = action.isBlocked,
						actionType = action.actionType, privateNotes = action.privateNotes,
						recipientEmail = action.recipientEmail, signingOrder = action.signingOrder,
						recipientName = action.recipientName,
						allowSigning = action.allowSigning, actionStatus = action.actionStatus,
						recipientPhoneNumber = action.recipientPhoneNumber,
						recipientCountryCode = action.recipientCountryCode,
						inPersonEmail = action.inPersonEmail,
						inPersonName = action.inPersonName, isRevoked = action.isRevoked,
						resetFailedAttempts = action.resetFailedAttempts,
						hasPayment = action.hasPayment, cloudProviderName = action.cloudProviderName,
						cloudProviderId = action.cloudProviderId, manualSigning = action.manualSigning
				))
            }
			actions
        }
		// This is the last expression of the map lambda, so it is the element produced for the
		// stored request; validity again becomes statusUpdateTime.
		DomainRequest(
			requestId = it.request.requestId, requestName = it.request.requestName,
			requestStatus = it.request.requestStatus, requestedTime = it.request.requestedTime,
			expirationDays = it.request.expirationDays, expireBy = it.request.expireBy,
			isExpiring = it.request.isExpiring, signId = it.request.signId,
			ownerEmail = it.request.ownerEmail.toSafeString(), createdTime = it.request.createdTime,
			emailReminders = it.request.emailReminders, notes = it.request.notes.toSafeString(),
			reminderPeriod = it.request.reminderPeriod, ownerId = it.request.ownerId.toSafeString(),
			description = it.request.description.toSafeString(),
			modifiedTime = it.request.modifiedTime, isDeleted = it.request.isDeleted,
			isSequential = it.request.isSequential,
			requestTypeName = it.request.requestTypeName.toSafeString(),
			folderName = it.request.folderName.toSafeString(),
			ownerFirstName = it.request.ownerFirstName.toSafeString(),
			requestTypeId = it.request.requestTypeId.toSafeString(),
			ownerLastName = it.request.ownerLastName.toSafeString(),
			signPercentage = it.request.signPercentage,
			signSubmittedTime = it.request.signSubmittedTime, actionTime = it.request.actionTime,
			selfSign = it.request.selfSign, folderId = it.request.folderId,
			inProcess = it.request.inProcess, declineReason = it.request.declineReason,
			statusUpdateTime = it.request.validity,
			documents = docList, actions = actionList)
	}
}

/**
 * Converts the actions of a single-request response straight to domain actions, without building
 * database rows. Unlike the mappers above, a null actions list yields null here rather than an
 * empty list, so callers see both null and empty results.
 */
fun NetworkRequestResponse.asListDomainAction(): List<DomainAction>? {
	return this.request.actions?.map {
		// Each network action maps to one DomainAction in the same order, with snake_case network
		// fields going to their camelCase domain counterparts. hasPayment, cloudProviderName,
		// cloudProviderId and manualSigning already have the same names on both sides.
		DomainAction(
				actionId = it.action_id, isHost = it.ishost, role = it.role,
				verifyRecipient = it.verify_recipient, verificationType = it.verification_type,
				verificationCode = it.verification_code,
				privateMessage = it.private_message, isBulk = it.is_bulk, requestStatus = it.request_status,
				isBlocked = it.is_blocked,
				actionType = it.action_type, privateNotes = it.private_notes,
				recipientEmail = it.recipient_email, signingOrder = it.signing_order,
				recipientName = it.recipient_name, allowSigning = it.allow_signing, actionStatus = it.action_status,
				recipientPhoneNumber = it.recipient_phonenumber, recipientCountryCode = it.recipient_countrycode,
				inPersonEmail = it.in_person_email, inPersonName = it.in_person_name, isRevoked = it.is_revoked,
				resetFailedAttempts = it.reset_failed_attempts,
				hasPayment = it.hasPayment, cloudProviderName = it.cloudProviderName, cloudProviderId = it.cloudProviderId,
				manualSigning = it.manualSigning)
	}
}
