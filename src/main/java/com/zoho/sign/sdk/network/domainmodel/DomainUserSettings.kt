package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its properties, so anything
 * that reads them by name keeps working. Every parameter has a default, so Kotlin also generates a
 * no-argument constructor. The signing-reason fields are val, unlike the rest, so they change only
 * through copy(). The generated equals and hashCode compare all fields, including the contents of
 * predefinedReasons. The Int config fields default to 0, and this class does not define what their
 * values mean. The redirection URLs default to an empty string, never null.
 */
@Keep
data class DomainUserSettings(
    //To store the time to complete in days. Default value is 1
    var timeToCompleteInDays: Int = 1,

    //To send a automatic reminder after this many number of days.Default value is 1
    var automaticReminderInDays: Int = 1,

    //To know, whether the automatic reminder service is enabled or not. Default value is false
    var isAutomaticReminderEnabled: Boolean = false,

    //To know, is Enforce Authentication is enabled or not. Default value is false
    var enforceAuthentication: Boolean = false,

    //To know, is SMS Authentication is enabled or not. Default value is false
    var isSmsAuthenticationEnabled: Boolean = false,

    //To know, is Email Authentication is enabled or not. Default value is false
    var isEmailAuthenticationEnabled: Boolean = false,

    //To know, is Offline Authentication is enabled or not. Default value is false
    var isOfflineAuthenticationEnabled: Boolean = false,

    //To know, is WhatsApp Authentication is enabled or not. Default value is false
    var isWhatsAppAuthenticationEnabled: Boolean = false,

    //To know, is KBA Authentication is enabled or not. Default value is false
    var isKBAAuthenticationEnabled: Boolean = false,

    //To know, is Document Id addition is enabled or not. Default value is false
    var documentIdAdditionEnabled: Boolean = false,

    //To know, on which pages to add the documentId's page config.
    var documentIdPageConfig: Int = 0,

    //To know, on which position the documentId must be displayed.
    var documentIdPositionConfig: Int = 0,

    //To know, to whom the completed document must be sent to.
    var sendCompletedDocumentToConfig: Int = 0,

    //To know the file format in which the final document must be shared
    var sendCompletedDocumentAsConfig: Int = 0,

    //To know, to whom the completion certificate needs to be shared
    var sendCompletionCertificateToConfig: Int = 0,

    //To know, is Assign To Someone Else is enabled or not. Default value is false
    var isAssignToSomeOneElseEnabled: Boolean = false,

    //To know, is Skip Sign is enabled or not. Default value is false
    var isSkipSigningEnabled: Boolean = false,

    //To know, is download document feature enabled for other recipients or not. Default value is false
    var isDownloadDocumentEnabled: Boolean = false,

    //To know, is email document is enabled or not
    var isEmailDocumentEnabled: Boolean = false,

    //To know, who can view and download the attachments uploaded by other recipients config.
    var recipientAttachmentVisibilityConfig: Int = 0,

    //To know, is Redirection is allowed or not
    var isRedirectionAllowed: Boolean = false,

    //To know, the url to redirect while signing the document
    var signingDocumentRedirectionUrl: String = "",

    //To know, the url to redirect while declining the document
    var decliningDocumentRedirectionUrl: String = "",

    //To know, the url to redirect while skipping a recipient
    var skippingDocumentRedirectionUrl: String = "",

    //To know, is append request id is enabled or not
    var appendRequestId: Boolean = false,

    //To know, is append action id is enabled or not
    var appendActionId: Boolean = false,

    var emailSms: Boolean = false,
    var sms: Boolean = false,
    var email: Boolean = false,
    var emailWhatsApp: Boolean = false,
    var isSequential: Boolean = false,

    //For reasons of signing
    val allowVisibleSignReason : Boolean = false,
    val visibleSignEnabled: Boolean = false,
    val allowCustomReason: Boolean = false,
    val allowPredefinedVisibleSignReason: Boolean = false,
    val predefinedReasons: List<String> = listOf()
)
