package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences as PreferenceEditor

/**
 * Stores the token unchecked; clearAll keeps it while clearing FCM_REGISTERED.
 */
suspend fun PreferenceEditor.setFcmToken(fcmToken: String) {
    set(SignDataStoreManager.FCM_TOKEN, fcmToken)
}
