/*
 * Persists app settings, device registration values, service URLs and widget flags in a single
 * Preferences DataStore file, and exposes each one as a suspending getter and setter. Every getter
 * takes one snapshot of the store's data flow and looks up a typed key from the companion object,
 * using a fixed fallback when the key has never been written. Every setter runs its own edit
 * transaction for one key, so setting several values means several separate writes. The companion
 * keys are the only link between reads and writes. clearAll empties the file, after which every
 * getter returns its fallback again.
 */
package com.zoho.sign.zohosign.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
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

/**
 * Holds only the context. All state lives in the DataStore file, so values survive process
 * restarts.
 */
class SignDataStoreManager(val context: Context) {

    /**
     * Member extension delegate that builds the DataStore lazily the first time any method below
     * touches it. The file is named by PREFERENCES_FILE_NAME, so every getter and setter here
     * reads and writes the same store.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(PREFERENCES_FILE_NAME)

    /**
     * Removes every key in one transaction, not just the ones listed in the companion. Afterwards
     * getIsReceivedDocGlobalSearchOption returns true, getKeepAlivePeriod returns 60000 and
     * isPreferencesMigrated returns false.
     */
    suspend fun clearAll() {
        context.dataStore.edit {
            it.clear()
        }
    }

    /**
     * first() suspends until the store has produced its current contents, reads that one snapshot
     * and stops collecting, so the returned value does not update later. A key never written reads
     * as null and is handed to the fallback helper with 0, giving 0 on a fresh install. The other
     * getters follow this shape with their own key and fallback.
     */
    suspend fun getAnnouncementId(): Int {
        return context.dataStore.data.first().run {
            this[ANNOUNCEMENT_ID].orDefaultInt(0)
        }
    }

    suspend fun getAppPauseTime(): Long {
        return context.dataStore.data.first().run {
            this[APP_PAUSE_TIME].orDefaultLong(0)
        }
    }

    /**
     * The fallback here is 2 rather than 0, so an unset mode and an explicitly stored 0 give
     * different results.
     */
    suspend fun getAppUIMode(): Int {
        return context.dataStore.data.first().run {
            this[APP_UI_MODE].orDefaultInt(2)
        }
    }

    /**
     * An empty string stands for no stored token. Callers cannot tell an unset key from a token
     * explicitly saved as empty.
     */
    suspend fun getFcmToken(): String {
        return context.dataStore.data.first().run {
            this[FCM_TOKEN].defaultIfNullString("")
        }
    }

    suspend fun getGuestServiceUrl(): String {
        return context.dataStore.data.first().run {
            this[GUEST_SERVICE_URL].defaultIfNullString("")
        }
    }

    suspend fun getInAppReviewRedirectedTime(): Long {
        return context.dataStore.data.first().run {
            this[IN_APP_REVIEW_REDIRECTED_TIME].orDefaultLong(0)
        }
    }

    suspend fun getInstallationId(): String {
        return context.dataStore.data.first().run {
            this[INSTALLATION_ID].defaultIfNullString("")
        }
    }

    suspend fun getIsAppLockEnabled(): Boolean {
        return context.dataStore.data.first().run {
            this[IS_APP_LOCK_ENABLED].orDefaultBoolean(false)
        }
    }

    suspend fun getIsBiometricEnabled(): Boolean {
        return context.dataStore.data.first().run {
            this[IS_BIOMETRIC_ENABLED].orDefaultBoolean(false)
        }
    }

    suspend fun getIsFcmRegistered(): Boolean {
        return context.dataStore.data.first().run {
            this[FCM_REGISTERED].orDefaultBoolean(false)
        }
    }

    suspend fun getIsForceUpdateNeeded(): Boolean {
        return context.dataStore.data.first().run {
            this[IS_FORCE_UPDATE_NEEDED].orDefaultBoolean(false)
        }
    }

    /**
     * Defaults to true, as do the sent-document option and isScrollToNextField. A user who never
     * touched the setting gets it on, and turning it off requires writing false explicitly.
     */
    suspend fun getIsReceivedDocGlobalSearchOption(): Boolean {
        return context.dataStore.data.first().run {
            this[IS_RECEIVED_DOC_GLOBAL_SEARCH_OPTION].orDefaultBoolean(true)
        }
    }

    suspend fun getIsSentDocGlobalSearchOption(): Boolean {
        return context.dataStore.data.first().run {
            this[IS_SENT_DOC_GLOBAL_SEARCH_OPTION].orDefaultBoolean(true)
        }
    }

    /**
     * The 60000 fallback is used only when the key was never written or after clearAll. Any stored
     * value, including 0, is what gets returned.
     */
    suspend fun getKeepAlivePeriod(): Int {
        return context.dataStore.data.first().run {
            this[KEEP_ALIVE_PERIOD].orDefaultInt(60000)
        }
    }

    suspend fun getLoginWrongPinCount(): Int {
        return context.dataStore.data.first().run {
            this[LOGIN_WRONG_PIN_COUNT].orDefaultInt(0)
        }
    }

    /**
     * This getter and getServiceUrl fall back to a fixed non-empty address, while the guest URL
     * falls back to an empty string. Callers of these two therefore get a non-empty base URL even
     * before any other value is saved.
     */
    suspend fun getPaymentsUrl(): String {
        return context.dataStore.data.first().run {
            this[PAYMENTS_URL].defaultIfNullString("https://store.example")
        }
    }

    suspend fun getServiceUrl(): String {
        return context.dataStore.data.first().run {
            this[SERVICE_URL].defaultIfNullString("https://service.example")
        }
    }

    suspend fun getShowInAppReview(): Boolean {
        return context.dataStore.data.first().run {
            this[SHOW_IN_APP_REVIEW].orDefaultBoolean(false)
        }
    }

    suspend fun isCountWidgetExist(): Boolean {
        return context.dataStore.data.first().run {
            this[COUNT_WIDGET].orDefaultBoolean(false)
        }
    }

    suspend fun isNeedForSignatureWidgetExist(): Boolean {
        return context.dataStore.data.first().run {
            this[NEED_FOR_SIGNATURE_WIDGET].orDefaultBoolean(false)
        }
    }

    suspend fun isOutForSignatureWidgetExist(): Boolean {
        return context.dataStore.data.first().run {
            this[OUT_FOR_SIGNATURE_WIDGET].orDefaultBoolean(false)
        }
    }

    /**
     * Reads the marker written by setIsPreferencesMigrated. It is false both on a fresh install
     * and after clearAll.
     */
    suspend fun isPreferencesMigrated(): Boolean {
        return context.dataStore.data.first().run {
            this[IS_PREFERENCES_MIGRATED].orDefaultBoolean(false)
        }
    }

    suspend fun isScrollToNextField(): Boolean {
        return context.dataStore.data.first().run {
            this[IS_SCROLL_TO_NEXT_FIELD].orDefaultBoolean(true)
        }
    }

    /**
     * edit suspends until the change is written to disk and applies it as one atomic
     * read-modify-write, so a getter called after this returns the new value. Every setter below
     * follows this shape for its own key.
     */
    suspend fun setAnnouncementId(announcementId: Int) {
        context.dataStore.edit {
            it[ANNOUNCEMENT_ID] = announcementId
        }
    }

    suspend fun setAppPauseTime(pauseTime: Long) {
        context.dataStore.edit {
            it[APP_PAUSE_TIME] = pauseTime
        }
    }

    suspend fun setAppUIMode(appUIMode: Int) {
        context.dataStore.edit {
            it[APP_UI_MODE] = appUIMode
        }
    }

    /**
     * Pairs with isCountWidgetExist. The setter and getter names differ, but both use
     * COUNT_WIDGET.
     */
    suspend fun setCountWidgetActive(isActive: Boolean) {
        context.dataStore.edit {
            it[COUNT_WIDGET] = isActive
        }
    }

    suspend fun setFcmToken(fcmToken: String) {
        context.dataStore.edit {
            it[FCM_TOKEN] = fcmToken
        }
    }

    suspend fun setGuestServiceUrl(guestServiceUrl: String) {
        context.dataStore.edit {
            it[GUEST_SERVICE_URL] = guestServiceUrl
        }
    }

    suspend fun setInAppReviewRedirectedTime(appReviewRedirectedTime: Long) {
        context.dataStore.edit {
            it[IN_APP_REVIEW_REDIRECTED_TIME] = appReviewRedirectedTime
        }
    }

    suspend fun setInstallationId(installationId: String) {
        context.dataStore.edit {
            it[INSTALLATION_ID] = installationId
        }
    }

    suspend fun setIsAppLockEnabled(isAppLockEnabled: Boolean) {
        context.dataStore.edit {
            it[IS_APP_LOCK_ENABLED] = isAppLockEnabled
        }
    }

    suspend fun setIsBiometricEnabled(isBiometricEnabled: Boolean) {
        context.dataStore.edit {
            it[IS_BIOMETRIC_ENABLED] = isBiometricEnabled
        }
    }

    suspend fun setIsFcmRegistered(fcmRegistered: Boolean) {
        context.dataStore.edit {
            it[FCM_REGISTERED] = fcmRegistered
        }
    }

    suspend fun setIsForceUpdateNeeded(isForceUpdateNeeded: Boolean) {
        context.dataStore.edit {
            it[IS_FORCE_UPDATE_NEEDED] = isForceUpdateNeeded
        }
    }

    /**
     * Sets the flag read by isPreferencesMigrated. This write is its own transaction, separate
     * from any values stored before it.
     */
    suspend fun setIsPreferencesMigrated(isPreferencesMigrated: Boolean) {
        context.dataStore.edit {
            it[IS_PREFERENCES_MIGRATED] = isPreferencesMigrated
        }
    }

    suspend fun setIsReceivedDocGlobalSearchOption(isReceivedDocGlobalSearchOption: Boolean) {
        context.dataStore.edit {
            it[IS_RECEIVED_DOC_GLOBAL_SEARCH_OPTION] = isReceivedDocGlobalSearchOption
        }
    }

    suspend fun setIsScrollToNextField(isScrollToNextField: Boolean) {
        context.dataStore.edit {
            it[IS_SCROLL_TO_NEXT_FIELD] = isScrollToNextField
        }
    }

    suspend fun setIsSentDocGlobalSearchOption(isSentDocGlobalSearchOption: Boolean) {
        context.dataStore.edit {
            it[IS_SENT_DOC_GLOBAL_SEARCH_OPTION] = isSentDocGlobalSearchOption
        }
    }

    suspend fun setKeepAlivePeriod(keepAlivePeriod: Int) {
        context.dataStore.edit {
            it[KEEP_ALIVE_PERIOD] = keepAlivePeriod
        }
    }

    /**
     * Stores the count exactly as given. Incrementing it means a getLoginWrongPinCount call
     * followed by this one, which are two separate transactions.
     */
    suspend fun setLoginWrongPinCount(loginWrongPinCount: Int) {
        context.dataStore.edit {
            it[LOGIN_WRONG_PIN_COUNT] = loginWrongPinCount
        }
    }

    suspend fun setNeedForSignatureWidgetActive(isActive: Boolean) {
        context.dataStore.edit {
            it[NEED_FOR_SIGNATURE_WIDGET] = isActive
        }
    }

    suspend fun setOutForSignatureWidgetActive(isActive: Boolean) {
        context.dataStore.edit {
            it[OUT_FOR_SIGNATURE_WIDGET] = isActive
        }
    }

    suspend fun setPaymentsUrl(paymentsUrl: String) {
        context.dataStore.edit {
            it[PAYMENTS_URL] = paymentsUrl
        }
    }

    suspend fun setServiceUrl(serviceUrl: String) {
        context.dataStore.edit {
            it[SERVICE_URL] = serviceUrl
        }
    }

    suspend fun setShowInAppReview(showInAppReview: Boolean) {
        context.dataStore.edit {
            it[SHOW_IN_APP_REVIEW] = showInAppReview
        }
    }

    /**
     * The keys are internal, so other classes in the module can read the same entries directly. A
     * key's string name and value type together identify stored data, so renaming a key or
     * changing its type separates it from, or mismatches it with, values already on disk.
     */
    companion object {
        /**
         * Name of the file backing the store. Changing it starts an empty store and leaves
         * existing values behind in the old file.
         */
        private const val PREFERENCES_FILE_NAME = "zoho_sign_preferences"

        internal val APP_UI_MODE = intPreferencesKey("app_ui_mode")
        internal val APP_PAUSE_TIME = longPreferencesKey("app_pause_time")
        internal val IS_APP_LOCK_ENABLED = booleanPreferencesKey("is_app_lock_enabled")
        internal val IS_BIOMETRIC_ENABLED = booleanPreferencesKey("is_biometric_enabled")
        internal val LOGIN_WRONG_PIN_COUNT = intPreferencesKey("login_wrong_pin_count")
        internal val FCM_TOKEN = stringPreferencesKey("fcm_token")
        internal val FCM_REGISTERED = booleanPreferencesKey("fcm_registered")
        internal val INSTALLATION_ID = stringPreferencesKey("installation_id")
        internal val KEEP_ALIVE_PERIOD = intPreferencesKey("keep_alive_period")
        internal val SERVICE_URL = stringPreferencesKey("service_url")
        internal val GUEST_SERVICE_URL = stringPreferencesKey("guest_service_url")
        internal val PAYMENTS_URL = stringPreferencesKey("payments_url")
        internal val IS_FORCE_UPDATE_NEEDED = booleanPreferencesKey("is_force_update_needed")
        internal val ANNOUNCEMENT_ID = intPreferencesKey("announcement_id")
        internal val IS_RECEIVED_DOC_GLOBAL_SEARCH_OPTION = booleanPreferencesKey("is_received_doc_global_search_option")
        internal val IS_SENT_DOC_GLOBAL_SEARCH_OPTION = booleanPreferencesKey("is_sent_doc_global_search_option")
        internal val IS_SCROLL_TO_NEXT_FIELD = booleanPreferencesKey("is_scroll_to_next_field")
        internal val SHOW_IN_APP_REVIEW = booleanPreferencesKey("show_in_app_review")
        internal val IN_APP_REVIEW_REDIRECTED_TIME = longPreferencesKey("in_app_review_redirected_time")
        internal val IS_PREFERENCES_MIGRATED = booleanPreferencesKey("is_preferences_migrated")

        //Widget related
        internal val COUNT_WIDGET = booleanPreferencesKey("count_widget")
        /**
         * The stored name is "need_your_signature_widget", which differs from the constant's name.
         * The string, not the constant, is what gets saved, so it must stay as is to keep existing
         * widget flags readable.
         */
        internal val NEED_FOR_SIGNATURE_WIDGET = booleanPreferencesKey("need_your_signature_widget")
        internal val OUT_FOR_SIGNATURE_WIDGET = booleanPreferencesKey("out_for_signature_widget")
    }

}
