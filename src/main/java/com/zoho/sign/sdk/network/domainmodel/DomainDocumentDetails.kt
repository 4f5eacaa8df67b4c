package com.zoho.sign.sdk.network.domainmodel
import androidx.annotation.Keep
import com.zoho.sign.sdk.editor.model.DomainVisibleSignatureSettings

/**
 * With no last name, returns the first name without a trailing space.
 */
val DomainDocumentDetails.ownerFullName get() = if(ownerLastName.isNullOrEmpty()) ownerFirstName else "$ownerFirstName $ownerLastName"

/**
 * DomainDocumentDetails class represents the detailed information of a document request in the system.
 * This class includes various attributes related to the request, such as its name,
 * status, notes, participants, timestamps, documents and actions.
 *
 * @property requestId Unique identifier for the document request
 * @property requestTypeId Identifier for the type of request
 * @property myRequestId Identifier for my specific request
 * @property actionId Identifier for the action associated with the request
 * @property ownerId Identifier for the owner of the document
 * @property signId Identifier for the signature associated with the document
 * @property folderId Identifier for the folder where document is stored
 * @property requestName Name of the request
 * @property requestTypeName Type name of the request
 * @property requesterName Name of the person who created the request
 * @property ownerFirstName First name of the document owner
 * @property ownerLastName Last name of the document owner
 * @property folderName Name of the folder where document is stored
 * @property orgName Organization name
 * @property requestStatus Current status of the request
 * @property myStatus Current status of the action performed by me
 * @property requesterEmail Email of the person who created the request
 * @property ownerEmail Email of the document owner
 * @property recipientEmail Email of the document recipient
 * @property createdTime Timestamp when the request was created
 * @property modifiedTime Timestamp when the request was last modified
 * @property requestedTime Timestamp when the request was sent
 * @property signSubmittedTime Timestamp when the signature was submitted
 * @property actionTime Timestamp when the action was performed
 * @property expireBy Timestamp when the request expires
 * @property validity Validity duration of the document
 * @property actionType Type of action performed
 * @property verificationType Type of verification used for the document
 * @property isHost Indicates whether the document is being hosted
 * @property isSelfSign Indicates if this is a self-signing request
 * @property isInProcess Indicates if the document is currently being processed
 * @property isExpired Indicates if the request has expired
 * @property isExpiring Indicates if the request is about to expire
 * @property isDeleted Indicates if the document has been deleted
 * @property isSequential Indicates if signing should be done sequentially
 * @property isVerifyRecipient Indicates if recipient verification is required
 * @property isBlocked Indicates if the document is blocked
 * @property isEmailReminder Indicates if email reminders are enabled
 * @property isSameUser Indicates if the current user is the same as requester
 * @property isManualSigningAllowed Indicates if manual signing is allowed
 * @property recipientPhoneNumber Phone number of the recipient
 * @property privateNotes Private notes associated with the document
 * @property notes Public notes for the document
 * @property description Description of the document
 * @property declineReason Reason for declining the request
 * @property expirationDays Number of days until expiration
 * @property reminderPeriod Reminder period
 * @property signPercentage Percentage of signing completion
 * @property attachmentSize Size of attachments
 * @property documents Main document details
 * @property signerSetting Settings for the signing process
 * @property documentList List of document details
 * @property signIdList List of signature IDs
 * @property actions List of actions associated with the document
 * @property attachments List of document attachments
 * @property allowedCloudProviders List of allowed cloud storage providers
 * @property pagePointSize Size configuration for page points
 * @property visibleSignerSettings Domain-specific visible signature settings configuration
 * @property documentFields List of domain-specific document field configurations
 * @property allowZia Indicates if Zia is allowed
 */
@Keep
data class DomainDocumentDetails(
    val requestId: String? = null,
    val requestTypeId: String? = null,
    val myRequestId: String? = null,
    val actionId: String? = null,
    val ownerId: String? = null,
    var signId: String? = null,
    val folderId: String? = null,
    val requestName: String? = null,
    val requestTypeName: String? = null,
    val requesterName: String? = null,
    val ownerFirstName: String? = null,
    val ownerLastName: String? = null,
    val folderName: String? = "None",
    val orgName: String? = null,
    var requestStatus: String? = null,
    var myStatus: String? = null,
    val requesterEmail: String? = null,
    val ownerEmail: String? = null,
    val recipientEmail: String? = null,
    val createdTime: Long = 0L,
    val modifiedTime: Long = 0L,
    val requestedTime: Long = 0L,
    val signSubmittedTime: Long = 0L,
    val actionTime: Long = 0L,
    val expireBy: Long = 0L,
    val validity: Long = 0L,
    val actionType: String? = null,
    val verificationType: String? = null,
    var isHost: Boolean = false,
    val isSelfSign: Boolean = false,
    val isInProcess: Boolean = false,
    val isExpired: Boolean = false,
    val isExpiring: Boolean = false,
    val isDeleted: Boolean = false,
    val isSequential: Boolean = false,
    val isVerifyRecipient: Boolean = false,
    val isBlocked: Boolean = false,
    val isEmailReminder: Boolean = false,
    val isSameUser: Boolean = false,
    val isManualSigningAllowed: Boolean = false,
    val recipientPhoneNumber: String? = null,
    val privateNotes: String? = null,
    val notes: String? = null,
    val description: String? = null,
    val declineReason: String? = null,
    val expirationDays: Int = 0,
    val reminderPeriod: Int = 0,
    val signPercentage: Double = 0.0,
    val attachmentSize: Long = 0L,
    val documents: DomainDocument? = null,
    val signerSetting: DomainSignerSetting? = null,
    val documentList: List<DomainDocument> = emptyList(),
    val signIdList: List<DomainSignId> = emptyList(),
    val actions: List<DomainAction> = emptyList(),
    val attachments: List<DomainAttachment> = emptyList(),
    val allowedCloudProviders: List<DomainRequestAllowedCloudProvider> = emptyList(),
    val pagePointSize: String? = null,
    val visibleSignerSettings: DomainVisibleSignatureSettings? = null,
    val documentFields: List<DomainAction> = emptyList(),
    val allowZia: Boolean = false,
)
