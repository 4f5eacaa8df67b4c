/*
 * Holds one flat set of user settings as mutable properties. Every property has a default, so an
 * instance can be built with no arguments and then filled in field by field. As a data class, its
 * equals, hashCode, toString and copy cover every constructor property. The defaults set both day
 * counts to 1 and isFreeLicense to true, while every other Boolean starts false and every text
 * value starts empty.
 */
package com.zoho.sign.sdk.settings.entity

import androidx.annotation.Keep

/**
 * Tells code shrinking to keep this class and its members rather than remove or rename them, so
 * code that reaches them by name still finds them.
 */
@Keep
data class DatabaseUserSettings(
        var id: Int = 0,
        var timeToCompleteInDays: Int = 1,
        var automaticReminderInDays: Int = 1,
        var isAutomaticReminderEnabled: Boolean = false,
        var enforceAuthentication: Boolean = false,
        var isSmsAuthenticationEnabled: Boolean = false,
        var isEmailAuthenticationEnabled: Boolean = false,
        var isOfflineAuthenticationEnabled: Boolean = false,
        var documentIdAdditionEnabled: Boolean = false,
        var documentIdPageConfig: Int = 0,
        var documentIdPositionConfig: Int = 0,
        var sendCompletedDocumentToConfig: Int = 0,
        var sendCompletedDocumentAsConfig: Int = 0,
        var sendCompletionCertificateToConfig: Int = 0,
        var isAssignToSomeOneElseEnabled: Boolean = false,
        var isSkipSigningEnabled: Boolean = false,
        var isDownloadDocumentEnabled: Boolean = false,
        var isEmailDocumentEnabled: Boolean = false,
        var recipientAttachmentVisibilityConfig: Int = 0,
        var isRedirectionAllowed: Boolean = false,
        var signingDocumentRedirectionUrl: String = "",
        var decliningDocumentRedirectionUrl: String = "",
        var skippingDocumentRedirectionUrl: String = "",
        var isFreeLicense: Boolean = true,
        var emailSms: Boolean = false,
        var sms: Boolean = false,
        var email: Boolean = false)
