/*
 * Converts a stored settings row into three domain models: full user settings, the
 * recipient-facing subset, and sending options. Each converter extends a nullable receiver, so a
 * missing row yields the domain type's no-argument instance instead of null. Arguments are passed
 * by position, so their order must match each domain constructor exactly; swapping two same-typed
 * values would still compile. Only the full-settings converter parses JSON, turning the stored
 * predefinedReasons text into a list.
 */
package com.zoho.sign.sdk.database

import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.extension.booleanOrDefault
import com.zoho.sign.sdk.extension.intOrDefault
import com.zoho.sign.sdk.extension.stringOrDefault
import com.zoho.sign.sdk.network.getGson
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientExperience
import com.zoho.sign.sdk.network.domainmodel.DomainSendingOptions
import com.zoho.sign.sdk.network.domainmodel.DomainUserSettings
import androidx.annotation.Keep

/**
 * Routes every scalar through the intOrDefault, booleanOrDefault or stringOrDefault helpers and
 * decodes predefinedReasons with Gson; the anonymous TypeToken subclass keeps the List<String>
 * element type that erasure would otherwise drop. Malformed JSON makes Gson throw, so this call
 * fails instead of falling back to defaults.
 */
fun DatabaseUserSettings?.toDomainUserSettings(): DomainUserSettings {
    // A null receiver skips all field access and the Gson parse.
    return if (this == null) {
        DomainUserSettings()
    } else {
        // The positional order here runs: day counts, authentication flags, document ID settings,
        // completion delivery, recipient options, redirection, notification channels, then the
        // visible-sign reason fields last.
        DomainUserSettings(
            this.timeToCompleteInDays.intOrDefault(),
            this.automaticReminderInDays.intOrDefault(),
            this.isAutomaticReminderEnabled.booleanOrDefault(),
            this.enforceAuthentication.booleanOrDefault(),
            this.isSmsAuthenticationEnabled.booleanOrDefault(),
            this.isEmailAuthenticationEnabled.booleanOrDefault(),
            this.isOfflineAuthenticationEnabled.booleanOrDefault(),
            this.isWhatsAppAuthenticationEnabled.booleanOrDefault(),
            this.isKBAAuthenticationEnabled.booleanOrDefault(),
            this.documentIdAdditionEnabled.booleanOrDefault(),
            this.documentIdPageConfig.intOrDefault(),
            this.documentIdPositionConfig.intOrDefault(),
            this.sendCompletedDocumentToConfig.intOrDefault(),
            this.sendCompletedDocumentAsConfig.intOrDefault(),
            this.sendCompletionCertificateToConfig.intOrDefault(),
            this.isAssignToSomeOneElseEnabled.booleanOrDefault(),
            this.isSkipSigningEnabled.booleanOrDefault(),
            this.isDownloadDocumentEnabled.booleanOrDefault(),
            this.isEmailDocumentEnabled.booleanOrDefault(),
            this.recipientAttachmentVisibilityConfig.intOrDefault(),
            this.isRedirectionAllowed.booleanOrDefault(),
            this.signingDocumentRedirectionUrl.stringOrDefault(),
            this.decliningDocumentRedirectionUrl.stringOrDefault(),
            this.skippingDocumentRedirectionUrl.stringOrDefault(),
            this.appendRequestId.booleanOrDefault(),
            this.appendActionId.booleanOrDefault(),
            this.emailSms.booleanOrDefault(),
            this.sms.booleanOrDefault(),
            this.email.booleanOrDefault(),
            this.emailWhatsApp.booleanOrDefault(),
            this.isSequential.booleanOrDefault(),
            this.allowVisibleSignReason.booleanOrDefault(),
            this.visibleSignEnabled.booleanOrDefault(),
            this.allowCustomReason.booleanOrDefault(),
            this.allowPredefinedVisibleSignReason.booleanOrDefault(),
            getGson().fromJson(
                this.predefinedReasons,
                object : TypeToken<List<String>>() {}.type,
            ),
        )
    }
}

/**
 * Builds the recipient experience from the recipient-related fields plus isFreeLicense, which the
 * full-settings converter does not pass on; no JSON is parsed here.
 */
fun DatabaseUserSettings?.toDomainRecipientExperience(): DomainRecipientExperience {
    return if (this == null) {
        DomainRecipientExperience()
    } else {
        DomainRecipientExperience(
            this.isAssignToSomeOneElseEnabled.booleanOrDefault(),
            this.isSkipSigningEnabled.booleanOrDefault(),
            this.isDownloadDocumentEnabled.booleanOrDefault(),
            this.isEmailDocumentEnabled.booleanOrDefault(),
            this.recipientAttachmentVisibilityConfig.intOrDefault(),
            this.isRedirectionAllowed.booleanOrDefault(),
            this.signingDocumentRedirectionUrl.stringOrDefault(),
            this.decliningDocumentRedirectionUrl.stringOrDefault(),
            this.skippingDocumentRedirectionUrl.stringOrDefault(),
            this.isFreeLicense.booleanOrDefault(),
            this.appendRequestId.booleanOrDefault(),
            this.appendActionId.booleanOrDefault(),
        )
    }
}

/**
 * Copies values without the OrDefault helpers and turns both day counts into text, so a stored
 * timeToCompleteInDays of 1 becomes "1". The ?.let with an elvis falls back to the default options
 * when the receiver is null.
 */
fun DatabaseUserSettings?.toDomainSendingOptions(): DomainSendingOptions {
    return this?.let {
        DomainSendingOptions(
            it.timeToCompleteInDays.toString(),
            it.automaticReminderInDays.toString(),
            it.isAutomaticReminderEnabled,
            it.enforceAuthentication,
            it.isSmsAuthenticationEnabled,
            it.isEmailAuthenticationEnabled,
            it.isOfflineAuthenticationEnabled,
            it.isWhatsAppAuthenticationEnabled,
            it.isKBAAuthenticationEnabled,
            it.documentIdAdditionEnabled,
            it.documentIdPageConfig,
            it.documentIdPositionConfig,
            it.sendCompletedDocumentToConfig,
            it.sendCompletedDocumentAsConfig,
            it.sendCompletionCertificateToConfig,
            it.emailSms,
            it.sms,
            it.email,
            it.emailWhatsApp,
            it.isSequential,
        )
    } ?: DomainSendingOptions()
}

@Keep
data class DatabaseUserSettings(
    var id: Int = 0,
    var timeToCompleteInDays: Int =1,
    var automaticReminderInDays: Int=1,
    var isAutomaticReminderEnabled: Boolean = false,
    var enforceAuthentication: Boolean = false,
    var isSmsAuthenticationEnabled: Boolean = false,
    var isEmailAuthenticationEnabled: Boolean = false,
    var isOfflineAuthenticationEnabled: Boolean = false,
    var isWhatsAppAuthenticationEnabled: Boolean = false,
    var isKBAAuthenticationEnabled: Boolean = false,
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
    var appendRequestId: Boolean = false,
    var appendActionId: Boolean = false,
    var emailSms: Boolean = false,
    var sms: Boolean = false,
    var email: Boolean = false,
    var emailWhatsApp: Boolean = false,
    var isSequential: Boolean = false,

    val allowVisibleSignReason: Boolean,
    val visibleSignEnabled: Boolean,
    val allowCustomReason: Boolean,
    val allowPredefinedVisibleSignReason: Boolean,
    val predefinedReasons: String


)
