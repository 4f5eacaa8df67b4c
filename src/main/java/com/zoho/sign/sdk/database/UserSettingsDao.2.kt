package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * None of the UPDATE queries has a WHERE clause, so each one rewrites every row of UserSettings.
 * The reads map only the first row returned.
 */
@Dao
interface UserSettingsDao {

    /**
     * REPLACE removes any existing row that clashes on a key or unique constraint before
     * inserting, so saving twice with the same id leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveUserSettings(userSettings: DatabaseUserSettings)

    /**
     * Re-emits whenever UserSettings changes, and holds null while the table is empty.
     */
    @Query("SELECT * FROM UserSettings")
    fun observeUserSettings(): LiveData<DatabaseUserSettings?>

    /**
     * Blocks the caller; returns null when UserSettings has no rows.
     */
    @Query("SELECT * FROM UserSettings")
    fun getUserSettings(): DatabaseUserSettings?

    @Query("UPDATE UserSettings SET isAssignToSomeOneElseEnabled = :isAssignToSomeOneElseEnabled, isSkipSigningEnabled = :isSkipSigningEnabled, isDownloadDocumentEnabled = :isDownloadDocumentEnabled, isEmailDocumentEnabled = :isEmailDocumentEnabled, recipientAttachmentVisibilityConfig = :recipientAttachmentVisibilityConfig, isRedirectionAllowed = :isRedirectionAllowed, signingDocumentRedirectionUrl = :signingDocumentRedirectionUrl, decliningDocumentRedirectionUrl = :decliningDocumentRedirectionUrl, skippingDocumentRedirectionUrl = :skippingDocumentRedirectionUrl,appendRequestId = :appendRequestId,appendActionId = :appendActionId")
    fun updateDocumentPreferences(
        isAssignToSomeOneElseEnabled:Boolean,
        isSkipSigningEnabled:Boolean,
        isDownloadDocumentEnabled:Boolean,
        isEmailDocumentEnabled:Boolean,
        recipientAttachmentVisibilityConfig:Int,
        isRedirectionAllowed:Boolean,
        signingDocumentRedirectionUrl:String,
        decliningDocumentRedirectionUrl:String,
        skippingDocumentRedirectionUrl:String,
        appendRequestId:Boolean,
        appendActionId:Boolean
    )

    /**
     * Columns left out of both update queries, such as sms, isKBAAuthenticationEnabled,
     * isFreeLicense and isSequential, change only through saveUserSettings.
     */
    @Query("UPDATE UserSettings  SET timeToCompleteInDays = :timeToCompleteInDays, automaticReminderInDays = :automaticReminderInDays, isAutomaticReminderEnabled = :isAutomaticReminderEnabled, enforceAuthentication = :enforceAuthentication, isSmsAuthenticationEnabled = :isSmsAuthenticationEnabled, isWhatsAppAuthenticationEnabled = :isWhatsAppAuthenticationEnabled, isEmailAuthenticationEnabled = :isEmailAuthenticationEnabled, isOfflineAuthenticationEnabled = :isOfflineAuthenticationEnabled, documentIdAdditionEnabled = :documentIdAdditionEnabled, documentIdPageConfig = :documentIdPageConfig, documentIdPositionConfig = :documentIdPositionConfig, sendCompletedDocumentToConfig = :sendCompletedDocumentToConfig, sendCompletedDocumentAsConfig = :sendCompletedDocumentAsConfig, sendCompletionCertificateToConfig = :sendCompletionCertificateToConfig, emailSms = :emailSms, email = :email, emailWhatsApp = :emailWhatsApp")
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
