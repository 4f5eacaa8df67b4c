package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences as PreferenceEditor

/**
 * Stores the id unchecked; clearAll overwrites it with an empty string.
 */
suspend fun PreferenceEditor.setInstallationId(installationId: String) {
    set(SignDataStoreManager.INSTALLATION_ID, installationId)
}
