package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences

// Resets the stored preferences to their default values.
suspend fun MutablePreferences.clearAll() {
    // Defaults are written rather than keys removed; the announcement id, UI mode, count widget
    // flag and FCM token keep their stored values.
    set(SignDataStoreManager.APP_PAUSE_TIME, 0L)
    set(SignDataStoreManager.IS_APP_LOCK_ENABLED, false)
    set(SignDataStoreManager.IS_BIOMETRIC_ENABLED, false)
    // Reset together with the lock flags so no failure count carries over.
    set(SignDataStoreManager.LOGIN_WRONG_PIN_COUNT, 0)
    set(SignDataStoreManager.FCM_REGISTERED, false)
    set(SignDataStoreManager.INSTALLATION_ID, "")
    set(SignDataStoreManager.KEEP_ALIVE_PERIOD, 60000)
    set(SignDataStoreManager.SERVICE_URL, "https://service.example")
    set(SignDataStoreManager.GUEST_SERVICE_URL, "")
    set(SignDataStoreManager.PAYMENTS_URL, "https://payments.example")
    set(SignDataStoreManager.IS_FORCE_UPDATE_NEEDED, false)
    set(SignDataStoreManager.IS_RECEIVED_DOC_GLOBAL_SEARCH_OPTION, true)
    set(SignDataStoreManager.IS_SENT_DOC_GLOBAL_SEARCH_OPTION, true)
    set(SignDataStoreManager.IS_SCROLL_TO_NEXT_FIELD, true)
    set(SignDataStoreManager.SHOW_IN_APP_REVIEW, false)
    set(SignDataStoreManager.IN_APP_REVIEW_REDIRECTED_TIME, 0L)
}
