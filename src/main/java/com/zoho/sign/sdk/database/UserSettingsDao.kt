package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData

interface UserSettingsDao {
    /**
     * Every update method below takes all fields of its group, so callers must pass the current
     * values of fields they mean to keep.
     */
    fun saveUserSettings(userSettings: DatabaseUserSettings)

    /**
     * Nullable: emits null while no settings row is stored.
     */
    fun observeUserSettings(): LiveData<DatabaseUserSettings?>

    /**
     * Returns null when no settings have been saved yet.
     */
    fun getUserSettings(): DatabaseUserSettings?

    fun updateDocumentPreferences(
        isAssignToSomeOneElseEnabled: Boolean,
        isSkipSigningEnabled: Boolean,
        isDownloadDocumentEnabled: Boolean,
        isEmailDocumentEnabled: Boolean,
        recipientAttachmentVisibilityConfig: Int,
        isRedirectionAllowed: Boolean,
        signingDocumentRedirectionUrl: String,
        decliningDocumentRedirectionUrl: String,
        skippingDocumentRedirectionUrl: String,
        appendRequestId: Boolean,
        appendActionId: Boolean
    )

    /**
     * The Int parameters are stored as given, with no range check at this layer.
     */
    fun updateSigningPolicy(
        timeToCompleteInDays: Int,
        automaticReminderInDays: Int,
        isAutomaticReminderEnabled: Boolean,
        enforceAuthentication: Boolean,
        isSmsAuthenticationEnabled: Boolean,
        isWhatsAppAuthenticationEnabled: Boolean,
        isEmailAuthenticationEnabled: Boolean,
        isOfflineAuthenticationEnabled: Boolean,
        documentIdAdditionEnabled: Boolean,
        documentIdPageConfig: Int,
        documentIdPositionConfig: Int,
        sendCompletedDocumentToConfig: Int,
        sendCompletedDocumentAsConfig: Int,
        sendCompletionCertificateToConfig: Int,
        emailSms: Boolean,
        email: Boolean,
        emailWhatsApp: Boolean
    )
}
