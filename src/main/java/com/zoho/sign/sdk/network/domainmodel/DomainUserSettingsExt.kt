/*
 * Maps stored user settings onto a DomainSendingOptions value; the JvmName makes Java callers
 * reach the function as a static method of DomainUserSettingsKt.
 */
@file:JvmName("DomainUserSettingsKt")

package com.zoho.sign.sdk.network.domainmodel

/**
 * Day counts go through toString, so 30 becomes "30".
 */
fun DomainUserSettings.asSendingOptionsDomainModel(): DomainSendingOptions {
    // Only the two day counts change type; every other argument copies the field of the same name
    // unchanged, so a field added to both classes is not carried over unless it is also listed
    // here.
    return DomainSendingOptions(
        timeToCompleteInDays = this.timeToCompleteInDays.toString(),
        automaticReminderInDays = this.automaticReminderInDays.toString(),
        isAutomaticReminderEnabled = this.isAutomaticReminderEnabled,
        enforceAuthentication = this.enforceAuthentication,
        isSmsAuthenticationEnabled = this.isSmsAuthenticationEnabled,
        isEmailAuthenticationEnabled = this.isEmailAuthenticationEnabled,
        isOfflineAuthenticationEnabled = this.isOfflineAuthenticationEnabled,
        isWhatsAppAuthenticationEnabled = this.isWhatsAppAuthenticationEnabled,
        documentIdAdditionEnabled = this.documentIdAdditionEnabled,
        documentIdPageConfig = this.documentIdPageConfig,
        documentIdPositionConfig = this.documentIdPositionConfig,
        sendCompletedDocumentToConfig = this.sendCompletedDocumentToConfig,
        sendCompletedDocumentAsConfig = this.sendCompletedDocumentAsConfig,
        sendCompletionCertificateToConfig = this.sendCompletionCertificateToConfig,
        emailSms = this.emailSms,
        sms = this.sms,
        email = this.email,
        emailWhatsApp = this.emailWhatsApp,
        isSequential = this.isSequential
    )
}
