package com.zoho.sign.zohosign.datastore

import preferences.PreferenceEditor

/**
 * Stores the id unchecked; clearAll overwrites it with an empty string.
 */
suspend fun PreferenceEditor.setInstallationId(installationId: String) {
    put(SignDataStoreManager.INSTALLATION_ID, installationId)
}
