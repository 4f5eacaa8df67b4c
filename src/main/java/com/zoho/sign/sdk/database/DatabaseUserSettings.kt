package com.zoho.sign.sdk.database

import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.extension.booleanOrDefault
import com.zoho.sign.sdk.extension.intOrDefault
import com.zoho.sign.sdk.extension.stringOrDefault
import com.zoho.sign.sdk.network.getGson
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientExperience
import com.zoho.sign.sdk.network.domainmodel.DomainSendingOptions
import com.zoho.sign.sdk.network.domainmodel.DomainUserSettings

/**
 * A null receiver maps to default DomainUserSettings. Each nullable field falls back through its
 * OrDefault helper. Arguments are positional, so their order must match the DomainUserSettings
 * constructor.
 */
fun DatabaseUserSettings?.toDomainUserSettings(): DomainUserSettings {
    return if (this == null) {
        DomainUserSettings()
    } else {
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
 * Fields pass through unchanged, with no OrDefault fallbacks. The day counts become strings
 * through toString(), so 7 becomes "7".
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
