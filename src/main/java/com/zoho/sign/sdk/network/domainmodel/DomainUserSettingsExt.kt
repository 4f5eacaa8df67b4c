@file:JvmName("DomainUserSettingsKt")

package com.zoho.sign.sdk.network.domainmodel

/**
 * Names do not map one to one: email authentication becomes remote verification and offline
 * authentication becomes phone verification. Day counts go through toString, so 30 becomes "30".
 */
fun DomainUserSettings.asSendingOptionsDomainModel(): DomainSendingOptions {
    return DomainSendingOptions(
        documentExpiryInDays = this.timeToCompleteInDays.toString(),
        reminderInDays = this.automaticReminderInDays.toString(),
        isReminderEnabled = this.isAutomaticReminderEnabled,
        isAuthenticationEnforced = this.enforceAuthentication,
        isSmsEnabled = this.isSmsAuthenticationEnabled,
        isRemoteVerificationEnabled = this.isEmailAuthenticationEnabled,
        isPhoneVerificationEnabled = this.isOfflineAuthenticationEnabled,
        isWhatsAppAuthenticationEnabled = this.isWhatsAppAuthenticationEnabled,
        isDocumentIdEnabled = this.documentIdAdditionEnabled,
        docId_page = this.documentIdPageConfig,
        docId_position = this.documentIdPositionConfig,
        recipientInformation = this.sendCompletedDocumentToConfig,
        docType = this.sendCompletedDocumentAsConfig,
        reportTo = this.sendCompletionCertificateToConfig,
        sendVerificationCode = this.emailSms,
        sendSmsVerification = this.sms,
        sendEmailVerification = this.email,
        sendWhatsAppVerification = this.emailWhatsApp,
        isSequential = this.isSequential
    )
}
