/*
 * Keeps the SDK's UI mode, scope name, three feature flags, a download id and two service
 * addresses in a Jetpack Preferences DataStore. Each getter suspends until it reads one snapshot
 * of the stored data. When its key is absent, the getter returns a fallback. Each setter writes
 * one key in its own edit transaction. clearAll rewrites all eight keys in a single transaction,
 * and a getter sees the result of the last edit that has finished.
 */
package com.zoho.sign.sdk.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.zoho.sign.sdk.extension.defaultIfNullString
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultLong
import kotlinx.coroutines.flow.first

class ZSSDKDataStoreManager(val context: Context) {

    companion object {
        /**
         * Renaming this file name, or any key name below, leaves earlier stored values unreadable
         * under the new name.
         */
        private const val PREFERENCES_FILE_NAME = "zoho_sign_sdk_preferences"

        private val APP_UI_MODE = intPreferencesKey("app_ui_mode")
        private val SCOPE_NAME = stringPreferencesKey("scope_name")
        private val IS_APPROVER_ENABLED = booleanPreferencesKey("is_approver_enabled")
        private val IS_IN_PERSON_SIGNING_ENABLED = booleanPreferencesKey("is_in_person_signing_enabled")
        private val IS_ATTACHMENT_ENABLED = booleanPreferencesKey("is_attachment_enabled")
        private val DOWNLOAD_ID = longPreferencesKey("download_id")
        private val SERVICE_URL = stringPreferencesKey("service_url")
        private val GUEST_SERVICE_URL = stringPreferencesKey("guest_service_url")
    }

    /**
     * The delegate creates the DataStore on first access and backs it with a file named after
     * PREFERENCES_FILE_NAME.
     */
    private val Context.dataStore by preferencesDataStore(name = PREFERENCES_FILE_NAME)

    /**
     * Every key is written with a value instead of being removed, all inside one edit, so no read
     * sees the keys half-reset. Where a getter passes an explicit fallback, that fallback equals
     * the value written here, so a cleared store reads the same as a fresh one.
     */
    suspend fun clearAll() {
        context.dataStore.edit {
            it[APP_UI_MODE] = 2
            it[SCOPE_NAME] = "SignSDK.Default"
            it[IS_APPROVER_ENABLED] = false
            it[IS_IN_PERSON_SIGNING_ENABLED] = false
            it[IS_ATTACHMENT_ENABLED] = false
            it[SERVICE_URL] = "https://sign.zoho.com"
            it[GUEST_SERVICE_URL] = "https://sign.zoho.com"
            it[DOWNLOAD_ID] = 0
        }
    }

    suspend fun getAppUIMode(): Int {
        // first() takes the current snapshot and stops collecting, so later changes are not
        // observed. The fallback 2 matches the value clearAll writes.
        return context.dataStore.data.first()[APP_UI_MODE].orDefaultInt(2)
    }

    suspend fun getDownloadId(): Long {
        // A missing key reads as 0, the same value clearAll stores.
        return context.dataStore.data.first()[DOWNLOAD_ID].orDefaultLong(0)
    }

    suspend fun getGuestServiceUrl(): String {
        return context.dataStore.data.first()[GUEST_SERVICE_URL].defaultIfNullString("https://sign.zoho.com")
    }

    suspend fun getScopeName(): String {
        return context.dataStore.data.first()[SCOPE_NAME].defaultIfNullString("SignSDK.Default")
    }

    suspend fun getServiceUrl(): String {
        return context.dataStore.data.first()[SERVICE_URL].defaultIfNullString("https://sign.zoho.com")
    }

    suspend fun isApproverEnabled(): Boolean {
        // The boolean getters take their fallback from orDefaultBoolean, which is called with no
        // argument.
        return context.dataStore.data.first()[IS_APPROVER_ENABLED].orDefaultBoolean()
    }

    suspend fun isAttachmentEnabled(): Boolean {
        return context.dataStore.data.first()[IS_ATTACHMENT_ENABLED].orDefaultBoolean()
    }

    suspend fun isInPersonSigningEnabled(): Boolean {
        return context.dataStore.data.first()[IS_IN_PERSON_SIGNING_ENABLED].orDefaultBoolean()
    }

    suspend fun setAppUIMode(appUIMode: Int) {
        // edit reads, changes and saves the preferences atomically, and it returns only after the
        // change is stored.
        context.dataStore.edit { preferences ->
            preferences[APP_UI_MODE] = appUIMode
        }
    }

    suspend fun setDownloadId(downloadId: Long) {
        context.dataStore.edit { preferences ->
            preferences[DOWNLOAD_ID] = downloadId
        }
    }

    suspend fun setGuestServiceUrl(guestServiceUrl: String) {
        context.dataStore.edit { preferences ->
            preferences[GUEST_SERVICE_URL] = guestServiceUrl
        }
    }

    suspend fun setIsApproverEnabled(isApproverEnabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[IS_APPROVER_ENABLED] = isApproverEnabled
        }
    }

    suspend fun setIsAttachmentEnabled(isAttachmentEnabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[IS_ATTACHMENT_ENABLED] = isAttachmentEnabled
        }
    }

    suspend fun setIsInPersonSigningEnabled(isInPersonSigningEnabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[IS_IN_PERSON_SIGNING_ENABLED] = isInPersonSigningEnabled
        }
    }

    /**
     * The argument, although named serviceUrl, is stored under the scope name key that
     * getScopeName reads.
     */
    suspend fun setScopeName(serviceUrl: String) {
        context.dataStore.edit { preferences ->
            preferences[SCOPE_NAME] = serviceUrl
        }
    }

    /**
     * This setter and setGuestServiceUrl write separate keys, so changing one address leaves the
     * other unchanged.
     */
    suspend fun setServiceUrl(serviceUrl: String) {
        context.dataStore.edit { preferences ->
            preferences[SERVICE_URL] = serviceUrl
        }
    }

}
