/*
 * Overwrites the stored FCM token, which clearAll leaves in place.
 */
package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setFcmToken(fcmToken: String) {
    set(SignDataStoreManager.FCM_TOKEN, fcmToken)
}
