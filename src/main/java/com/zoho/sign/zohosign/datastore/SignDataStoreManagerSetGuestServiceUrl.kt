package com.zoho.sign.zohosign.datastore

import preferences.PreferenceEditor

/**
 * Stores the URL unchecked; clearAll writes an empty string back.
 */
suspend fun PreferenceEditor.setGuestServiceUrl(guestServiceUrl: String) {
    put(SignDataStoreManager.GUEST_SERVICE_URL, guestServiceUrl)
}
