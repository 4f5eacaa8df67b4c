package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences as PreferenceEditor

/**
 * Stores the URL unchecked; clearAll writes an empty string back.
 */
suspend fun PreferenceEditor.setGuestServiceUrl(guestServiceUrl: String) {
    set(SignDataStoreManager.GUEST_SERVICE_URL, guestServiceUrl)
}
