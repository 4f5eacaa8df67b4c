/*
 * Room DAO for the UserSettings table. A replacing insert saves the whole settings row, and two
 * queries read it either as LiveData or synchronously. Two UPDATE queries overwrite separate
 * groups of columns: document preferences with redirection URLs, and the signing policy. Neither
 * UPDATE has a WHERE clause, so each changes every row in the table and does nothing while the
 * table is empty. saveUserSettings must run first for an update to take effect.
 */
package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserSettingsDao {
    /**
     * On a primary-key conflict, REPLACE deletes the existing row and inserts the new one, so
     * saving again overwrites instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveUserSettings(userSettings: DatabaseUserSettings)

    /**
     * Room re-runs this query when UserSettings changes. Because the return type is a single
     * nullable object, only the first row is mapped, or null when there are none.
     */
    @Query("SELECT * FROM UserSettings")
    fun observeUserSettings(): LiveData<DatabaseUserSettings?>

    /**
     * Runs on the calling thread, so Room rejects a call on the main thread unless the database
     * allows main-thread queries.
     */
    @Query("SELECT * FROM UserSettings")
    fun getUserSettings(): DatabaseUserSettings?

    @Query("UPDATE UserSettings SET isAssignToSomeOneElseEnabled = :isAssignToSomeOneElseEnabled, isSkipSigningEnabled = :isSkipSigningEnabled, isDownloadDocumentEnabled = :isDownloadDocumentEnabled, isEmailDocumentEnabled = :isEmailDocumentEnabled, recipientAttachmentVisibilityConfig = :recipientAttachmentVisibilityConfig, isRedirectionAllowed = :isRedirectionAllowed, signingDocumentRedirectionUrl = :signingDocumentRedirectionUrl, decliningDocumentRedirectionUrl = :decliningDocumentRedirectionUrl, skippingDocumentRedirectionUrl = :skippingDocumentRedirectionUrl,appendRequestId = :appendRequestId,appendActionId = :appendActionId")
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
     * Writes only the signing-policy columns listed here and leaves the document-preference
     * columns untouched. Each :name binds to the parameter of the same name, so email, emailSms
     * and emailWhatsApp are Boolean flags here, not addresses.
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
