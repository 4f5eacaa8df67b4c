package com.zoho.sign.zohosign.datastore

import preferences.PreferenceEditor

// Resets the stored preferences to their default values.
suspend fun PreferenceEditor.clearAll() {
    // Defaults are written rather than keys removed; the announcement id, UI mode, count widget
    // flag and FCM token keep their stored values.
    put(SignDataStoreManager.APP_PAUSE_TIME, 0L)
    put(SignDataStoreManager.IS_APP_LOCK_ENABLED, false)
    put(SignDataStoreManager.IS_BIOMETRIC_ENABLED, false)
    // Reset together with the lock flags so no failure count carries over.
    put(SignDataStoreManager.LOGIN_WRONG_PIN_COUNT, 0)
    put(SignDataStoreManager.FCM_REGISTERED, false)
    put(SignDataStoreManager.INSTALLATION_ID, "")
    put(SignDataStoreManager.KEEP_ALIVE_PERIOD, 60000)
    put(SignDataStoreManager.SERVICE_URL, "https://service.example")
    put(SignDataStoreManager.GUEST_SERVICE_URL, "")
    put(SignDataStoreManager.PAYMENTS_URL, "https://payments.example")
    put(SignDataStoreManager.IS_FORCE_UPDATE_NEEDED, false)
    put(SignDataStoreManager.IS_RECEIVED_DOC_GLOBAL_SEARCH_OPTION, true)
    put(SignDataStoreManager.IS_SENT_DOC_GLOBAL_SEARCH_OPTION, true)
    put(SignDataStoreManager.IS_SCROLL_TO_NEXT_FIELD, true)
    put(SignDataStoreManager.SHOW_IN_APP_REVIEW, false)
    put(SignDataStoreManager.IN_APP_REVIEW_REDIRECTED_TIME, 0L)
}
