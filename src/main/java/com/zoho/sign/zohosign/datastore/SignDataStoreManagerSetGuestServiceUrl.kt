/*
 * Overwrites the guest service URL; clearAll later resets this key to its default.
 */
package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setGuestServiceUrl(guestServiceUrl: String) {
    set(SignDataStoreManager.GUEST_SERVICE_URL, guestServiceUrl)
}
