package com.zoho.sign.zohosign.datastore

import preferences.PreferenceEditor

/**
 * Stores the token unchecked; clearAll keeps it while clearing FCM_REGISTERED.
 */
suspend fun PreferenceEditor.setFcmToken(fcmToken: String) {
    put(SignDataStoreManager.FCM_TOKEN, fcmToken)
}
